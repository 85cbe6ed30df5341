package app.actions

import app.storage.DownloadStatus

/**
 * Action for updating download status
 * @param status The status value given.
 */
internal data class UpdateDownloadStatusAction(val status: DownloadStatus) : Action()
