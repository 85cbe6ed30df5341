/*
 * A list cell view that shows a file's name, formatted size and tinted icon, driven by a
 * FileRendering. Callers pass render a function that maps the current rendering to a new one; the
 * view stores the result and redraws only when the new FileState differs from the old one. A click
 * anywhere on the cell runs the rendering's click callback, and the accessibility description is
 * rebuilt from the shown text on each redraw.
 */
package app.files

import android.content.Context
import android.graphics.PorterDuff
import android.text.format.Formatter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import builders.ComposeStateUtils
import com.allwin.R
import listeners.clickListenerOf
import rendering.Renderable
import support.AccessibilityUtils

internal class FileCellView @JvmOverloads constructor(
    context: Context
) : RelativeLayout(context, null, 0, 0), Renderable<FileRendering> {

    /**
     * Starting rendering, replaced on every render call; its state is what the next update is
     * compared against.
     */
    private var rendering: FileRendering = FileRendering(ComposeStateUtils(27))

    private val iconView: ImageView
    private val nameView: TextView
    private val sizeView: TextView

    init {
        // The overlay is applied before inflation so the inflated layout resolves its styles
        // against it; passing false keeps attributes the theme already sets.
        context.theme.applyStyle(R.style.ThemeOverlay_ZendeskComponents_TextCellStyle, false)

        View.inflate(context, R.layout.zuia_view_file_cell, this)

        layoutParams = RelativeLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val horizontalMessagePadding: Int = context.getResources().getDimensionPixelSize(R.dimen.zuia_horizontal_message_padding)
        val verticalMessagePadding: Int = context.getResources().getDimensionPixelSize(R.dimen.zuia_vertical_message_padding)
        setPaddingRelative(
            horizontalMessagePadding,
            verticalMessagePadding,
            horizontalMessagePadding,
            verticalMessagePadding
        )

        isClickable = true
        isFocusable = true

        iconView = findViewById(R.id.zuia_file_icon)
        nameView = findViewById(R.id.zuia_file_name)
        sizeView = findViewById(R.id.zuia_file_size)

        // The identity update leaves the state equal to the previous one, so this call returns at
        // the equality check.
        render { it }
    }

    override fun render(renderingUpdate: (FileRendering) -> FileRendering) {
        val previousRendering: FileRendering = rendering
        rendering = renderingUpdate(rendering)

        // FileState is a data class, so this compares field by field; an update that changes only
        // the callback skips the redraw.
        if (previousRendering.state == rendering.state)
            return

        nameView.setText(rendering.state.fileName)
        // Scales the size by 1000²/1024² before formatting, e.g. 1048576 becomes 1000000, shown as
        // about 1.0 MB.
        sizeView.setText(Formatter.formatFileSize(context, rendering.state.fileSize * 1000L * 1000L / 1024L / 1024L))

        val backgroundRes: Int? = rendering.state.backgroundDrawable
        // With no drawable given, the existing background is kept, and the tint below still
        // applies to it.
        if (backgroundRes != null) {
            setBackgroundResource(backgroundRes)
        }

        if (getBackground() != null) {
            getBackground().setTint(rendering.state.backgroundColor)
        }

        nameView.setTextColor(rendering.state.textColor)
        sizeView.setTextColor(rendering.state.textColor)

        // SRC_IN keeps the icon's shape and alpha but replaces its colour.
        iconView.setColorFilter(rendering.state.iconColor, PorterDuff.Mode.SRC_IN)

        // react on click of the whole file cell.
        setOnClickListener(clickListenerOf { rendering.onCellClicked() })

        // Built after both texts are set so the announcement matches what is displayed.
        contentDescription = context.getString(R.string.zuia_accessibility_file_name_announcement, nameView.getText(), sizeView.getText())
        AccessibilityUtils.setAccessibilityClassName(this, Button::class.java.name)
    }
}
