package app.banner

/** What a button banner tells: new messages below (the message log's banner) or a failed postback (the screen's). */
enum class BannerViewType { NEW_MESSAGES, FAILED_BANNER }

/** The message log's short name of the banner kinds. */
typealias f_2 = BannerViewType

/** The screen callbacks' name of the banner kinds. */
typealias BannerType = BannerViewType
