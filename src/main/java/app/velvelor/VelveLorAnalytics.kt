package app.velvelor

import messaging.analytics.MessagingEventReporter
import messaging.analytics.VelveLorDisplayed

/** The extension sizes a page can ask for, by launch argument name, and their analytics name. */
enum class FileSize(val typeName: String) {
    COMPACT("compact"),
    TALL("tall"),
    FULL("full"),
    ;

    /** The analytics name, as the log's web view actions hand it on. */
    val value: String get() = typeName
}

/**
 * Reports that the extension page of [size] (a [FileSize] name; an unknown one is reported as
 * empty) was displayed after a launch of [launchType]. The view model's analytics job.
 */
internal suspend fun MessagingEventReporter.onVelveLorLoaded(size: String, launchType: String) {
    val sizeName = try {
        FileSize.valueOf(size).typeName
    } catch (_: IllegalArgumentException) {
        ""
    }
    sendEvent(VelveLorDisplayed(launchType, sizeName))
}
