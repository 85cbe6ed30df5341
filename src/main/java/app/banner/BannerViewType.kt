package app.banner

/** What a button banner shows; no kind is named in the sources. */
enum class BannerViewType
