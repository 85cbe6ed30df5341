package attachment

import java.io.File
import core.Request

/**
 * Request for an attachment whose underlying [file] is already present in storage
 */
data class AttachmentAvailableInStorage(val file: File) : Request()
