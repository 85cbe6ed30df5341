package app.core

/** The status base [core.DownloadStatus] under the name the Java holders extend (Java sees no typealias). */
abstract class DownloadStatus(code: Int) : core.DownloadStatus(code)
