/*
 * Display data for a file cell; its equality decides whether the cell redraws.
 */
package app.files

import androidx.annotation.DrawableRes

internal data class FileState(
    val fileName: String,
    val fileSize: Long,
    val textColor: Int,
    val iconColor: Int,
    val backgroundColor: Int,
    @field:DrawableRes val backgroundDrawable: Int?
)
