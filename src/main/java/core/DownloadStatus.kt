package core

/**
 * Outcome of an attachment download; [code] is the status code the SDK gives the outcome
 * (success and failure share 15 and are told apart by type).
 */
abstract class DownloadStatus(val code: Int)
