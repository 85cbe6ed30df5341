package app.conversation.state

import java.io.File

/** The copies of the files the user picked, kept in [directory] until they are uploaded. */
class UploadFileResourceProvider(private val directory: File) {
    fun clearUploadedFiles() {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
