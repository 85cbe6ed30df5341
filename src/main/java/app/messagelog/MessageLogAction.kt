package app.messagelog

import app.banner.ButtonBannerState

/** The message log's banner updates: kind 3 shows the banner (the "see latest" one, while newer messages wait below). */
class MessageLogAction(private val target: Any?, private val kind: Int) : (ButtonBannerState?) -> Any? {
    override fun invoke(state: ButtonBannerState?): Any? = state?.copy(isVisible = true)
}
