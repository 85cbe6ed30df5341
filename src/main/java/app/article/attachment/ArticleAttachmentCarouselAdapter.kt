/*
 * Binds each entry of the state's attachment list into an inflated card, showing title, a
 * shortened type and a formatted size, and tinting the texts, icon and card stroke with the
 * state's text color. Card clicks go through AttachmentClickListener and then to
 * onAttachmentClicked, which does nothing while that callback is null. cellState is lateinit, so
 * it must be set before RecyclerView asks for the item count or binds a row.
 */
package app.article.attachment

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.AccessibilityAnnouncement
import com.allwin.R
import di.l
import p3.s0_2
import util.DimensionUtils

/**
 * Adapter for the article attachment carousel.
 */
class ArticleAttachmentCarouselAdapter : RecyclerView.Adapter<ErrorLog>() {
    
    var onAttachmentClicked: ((Any) -> Unit)? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and both
     * getItemCount and onBindViewHolder read it.
     */
    lateinit var cellState: ArticleAttachmentCarouselCellState
    
    override fun getItemCount(): Int = cellState.attachmentListData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorLog {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.zuia_view_attachment_item_article_cell, parent, false)
        return ErrorLog(view)
    }

    override fun onBindViewHolder(holder: ErrorLog, position: Int) {
        // This is an unchecked cast, so any list entry that is not an ArticleAttachmentItem throws
        // ClassCastException here.
        val data = cellState.attachmentListData[position] as ArticleAttachmentItem
        val textColor = cellState.textColor
        // Reads the callback when a click happens, not when the row is bound, so a callback set
        // later still receives clicks.
        val listener: (ArticleAttachmentItem) -> Unit = { item -> onAttachmentClicked?.invoke(item) }
        
        val iconView = holder.iconView
        val bulletView = holder.bulletView
        val sizeView = holder.sizeView
        val typeView = holder.typeView
        val titleView = holder.titleView
        
        val containerView = holder.containerView
        val cardView = holder.cardView
        
        // Stroke the card background with a color derived from the text color
        val background = cardView.background as? GradientDrawable
        // Mutating first keeps the new stroke on this card's drawable, so other views that share
        // the same drawable state do not change.
        background?.mutate()
        val strokeWidth = DimensionUtils.toPx(cardView.resources.getDimension(R.dimen.zuia_inner_stroke_width))
        val dynamicStrokeColor = l.c(holder.strokeView, textColor)
        background?.setStroke(strokeWidth, dynamicStrokeColor)

        val name = data.title
        val size = data.size
        val type = data.type
        
        titleView.text = name
        
        var formattedType = type
        // Types longer than four characters are cut and get an ellipsis, for example "markdown"
        // becomes "mark...". The accessibility text below still uses the full type.
        if (type.length > 4) {
            formattedType = type.substring(0, 4) + "..."
        }
        
        typeView.text = formattedType
        sizeView.text = ErrorLog.Companion.formatSize(size, containerView.context)
        bulletView.text = "\u2022"
        
        iconView.setImageResource(R.drawable.zuia_ic_article_attachment_carousel)
        
        // Tint texts and icon with the text color
        titleView.setTextColor(textColor)
        typeView.setTextColor(textColor)
        sizeView.setTextColor(textColor)
        bulletView.setTextColor(textColor)
        iconView.setColorFilter(textColor)
        
        cardView.setOnClickListener(AttachmentClickListener(listener, data))
        
        // Accessibility bindings
        titleView.contentDescription = containerView.context.getString(R.string.zuia_guide_article_view_attachment_carousel_accessibility_value, name, type, ErrorLog.Companion.formatSize(size, containerView.context))
        
        val accessibilityLabel = containerView.context.getString(R.string.zuia_guide_article_view_attachment_carousel_accessibility_label)
        val accessibilityValue = containerView.context.getString(R.string.zuia_guide_article_view_attachment_carousel_accessibility_value, name, type, ErrorLog.Companion.formatSize(size, containerView.context))
        val accessibilityHint = containerView.context.getString(R.string.zuia_guide_article_view_attachment_carousel_accessibility_action)
        
        // The row is read as the label and the value, each ending in a period. The action hint is
        // supplied separately on the next line.
        containerView.contentDescription = "$accessibilityLabel. $accessibilityValue."
        s0_2.m(containerView, AccessibilityAnnouncement(accessibilityHint, 0))
    }
}
