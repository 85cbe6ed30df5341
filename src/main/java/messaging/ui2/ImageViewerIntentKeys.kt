package messaging.ui2

import android.content.Intent
import app.messaging.IntentExtraProperty

// The second argument selects the kind of extra: 0 for a boolean, 1 for a string.
internal var Intent.uri : String by IntentExtraProperty<String>("INTENT_URI", 1)
internal var Intent.privateAttachmentFlag : Boolean by IntentExtraProperty<Boolean>("INTENT_PRIVATE_ATTACHMENT_FLAG", 0)
/**
 * Stored as a string extra, so ImageViewerIntent sets credentials through this property.
 */
internal var Intent.credentials : String by IntentExtraProperty<String>("INTENT_CREDENTIALS", 1)
