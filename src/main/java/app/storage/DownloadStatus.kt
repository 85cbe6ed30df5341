package app.storage

/** An attachment download's outcome under the name the store's action carries. */
typealias DownloadStatus = core.DownloadStatus
