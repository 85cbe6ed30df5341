package state

import android.net.Uri
import android.webkit.MimeTypeMap

/** The MIME type that the URI's file extension names; null when unknown. */
val Uri.mimeType: String?
    get() = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(toString()))
