/*
 * Values the viewer renders: image uri, header text and logo, bar colours and an optional
 * authorization token.
 */
package app.imageviewer

import android.net.Uri

data class ImageViewerState(
    val uri: String?,
    val title: String?,
    val description: String?,
    val logo: Uri?,
    val toolbarColor: Int?,
    val statusBarColor: Int?,
    val authorizationToken: String?
)
