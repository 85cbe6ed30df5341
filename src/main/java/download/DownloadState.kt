package download

/** An attachment download; [hasError] once it failed. */
class DownloadState {
    var hasError: Boolean = false
}
