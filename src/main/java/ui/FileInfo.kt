package ui

import messaging.ui2.FileUpload

/** A restored file to upload, as the restore reads it from its content URI. */
fun FileInfo(fileSizeInBytes: Long, fileUrl: String, originalFileName: String, contentType: String?) =
    FileUpload(fileUrl, originalFileName, fileSizeInBytes, contentType ?: "application/octet-stream")
