/*
 * Binds a carousel message's cells to rows, where each cell's type decides whether it gets an
 * avatar layout or an item layout. Assigning new cell state redraws the whole list. Item rows hide
 * the description and picture when they have none, load the picture with Coil, and rebuild their
 * buttons on every bind.
 */
package app.messaging.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ImageLoaderProvider
import coil.request.ImageRequest
import com.allwin.R
import renderer.RendererCallbacks

/**
 * A carousel message's horizontal list: the cells of [cellState], the avatar through [AvatarViewHolder] (its view
 * rendered by [AvatarStateMapper]), each item through [CarouselItemViewHolder] (its picture, title, description and
 * a button per action, whose tap runs the button state's callback).
 */
internal class CarouselAdapter : RecyclerView.Adapter<CarouselViewHolder>(), RendererCallbacks {

    /**
     * Starts with no cells, and every assignment redraws every row.
     */
    var cellState = CarouselCellState(emptyList(), null, CarouselRendering())
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = cellState.cellData.size

    /**
     * The cell type's ordinal is the view type; onCreateViewHolder treats AVATAR as the avatar
     * layout and any other value as the item layout.
     */
    override fun getItemViewType(position: Int) = cellState.cellData[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == CellType.AVATAR.ordinal) {
            AvatarViewHolder(inflater.inflate(R.layout.zuia_view_carousel_list_avatar, parent, false))
        } else {
            CarouselItemViewHolder(inflater.inflate(R.layout.zuia_view_carousel_list_item, parent, false), this)
        }
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val cell = cellState.cellData[position]
        // Avatar rows only render their state and skip the item steps.
        if (holder is AvatarViewHolder) {
            holder.avatarView.render(AvatarStateMapper(cell as AvatarCell))
            return
        }
        // These casts expect that an item holder always gets an ItemCell.
        holder as CarouselItemViewHolder
        cell as ItemCell
        holder.titleView.text = cell.title
        holder.descriptionView.text = cell.description
        // A null or empty description hides its view.
        holder.descriptionView.visibility = if (cell.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Without a mediaUrl the picture is hidden and nothing is loaded.
        holder.imageView.visibility = if (cell.mediaUrl == null) View.GONE else View.VISIBLE
        if (cell.mediaUrl != null) {
            ImageLoaderProvider.getImageLoader(holder.itemView.context)
                .enqueue(ImageRequest.Builder(holder.itemView.context).data(cell.mediaUrl).target(holder.imageView).build())
        }
        // Holders are recycled, so old buttons are cleared first; without this, buttons from
        // earlier binds would pile up.
        holder.articleButtonContainer.removeAllViews()
        // Each action becomes a button, given its index and the row's position.
        cell.actions.forEachIndexed { index, button -> holder.addButton(button as ArticleButtonState, index, position, false) }
    }
}
