/*
 * Holds the views of one carousel article item and appends one button per addButton call into its
 * button container. Every view is found once, when the holder is constructed. addButton builds a
 * ButtonView configured by CarouselButtonMapper and adds it at full width and wrapped height, with
 * a small top margin and a larger bottom one.
 */
package app.messaging.carousel

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.allwin.R

import listener.ButtonListener

import renderer.RendererCallbacks

import theme.resolveAttributes

import zendesk.ui.android.common.button.ButtonView

internal class CarouselItemViewHolder(view: View, private val rendererCallbacks: RendererCallbacks) : CarouselViewHolder(view) {
    private val rootView = view

    val itemContainer: LinearLayout = view.findViewById(R.id.zuia_carousel_list_item_container)
    val titleView: TextView = view.findViewById(R.id.zuia_carousel_list_item_title)
    val descriptionView: TextView = view.findViewById(R.id.zuia_carousel_list_item_description)
    val imageView: ImageView = view.findViewById(R.id.zuia_carousel_list_item_image)
    val articleButtonContainer: LinearLayout = view.findViewById(R.id.zuia_carousel_list_item_article_button_container)

    /**
     * With resolveRefs true, getValue follows resource references before float reads the result,
     * so the dimension resource must hold a plain float.
     */
    val attachmentBorderAlpha: Float = TypedValue().also {
        view.context.resources.getValue(R.dimen.zuia_article_attachment_border_alpha, it, true)
    }.float

    var listener: ButtonListener? = null

    fun addButton(rendering: ArticleButtonState, rowIndex: Int, columnIndex: Int, isAttached: Boolean) {
        val buttonView = ButtonView(itemView.context).apply {
            id = R.id.zuia_button
            c(CarouselButtonMapper(rendering, rowIndex, columnIndex, isAttached))
        }
        val buttonLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            rootView.context.resolveAttributes(intArrayOf(R.attr.messageCellRadiusSize))
            // Margins are converted from dp with the system display density, and toInt drops
            // fractions: at density 2.0, 2 dp becomes 4 px on top and 10 dp becomes 20 px below;
            // at 1.5, 2 dp becomes 3 px.
            setMargins(
                0,
                (2 * Resources.getSystem().displayMetrics.density).toInt(),
                0,
                (10 * Resources.getSystem().displayMetrics.density).toInt()
            )
        }
        // addView appends, so buttons appear in the order addButton is called, whatever row and
        // column indices are passed.
        articleButtonContainer.addView(buttonView, buttonLayoutParams)
    }

    companion object {
        const val VIEW_TYPE_ARTICLE = 0
    }
}
