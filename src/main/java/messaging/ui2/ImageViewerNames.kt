package messaging.ui2

import android.content.Intent
import android.net.Uri
import app.imageviewer.ImageViewerConfig
import app.imageviewer.ImageViewerState as ViewerState
import app.ui.ConfigBuilder

/** The image viewer's view model state: the theme and the token a private attachment is fetched with. */
typealias ImageViewerModel = ImageViewerState

/** The token, sent only for a private attachment. */
internal val ImageViewerModel.title: String? get() = authorizationToken

/** The image's address (null when the intent names none), and whether it is a private attachment. */
internal var Intent.imageUri: String?
    get() = uri.ifEmpty { null }
    set(value) { uri = value.orEmpty() }
internal val Intent.showTitle: Boolean get() = privateAttachmentFlag

/** The viewer config's back button is its dismiss callback. */
internal var ConfigBuilder.onBackButtonClicked: Any?
    get() = callback
    set(value) { callback = value }
internal val ImageViewerConfig.onBackButtonClicked: () -> Unit get() = onDismiss

/** The viewer state's fields as the rendering mapper names them. */
internal val ViewerState.name: String? get() = title
internal val ViewerState.mimeType: String? get() = description
internal val ViewerState.localUri: Uri? get() = logo
