/*
 * Binds one RecentItem into a single image cell. Clicks and long clicks are forwarded to the
 * constructor callbacks, and the selection flag sets the view's selected state. Type 1 shows a
 * fixed add icon with a start margin, and type 2 loads the item's network image as a circle.
 */
package app.main.cell

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide

import app.main.common.display.DensityUtils
import platform.common.model.RecentItem
import app.ui.widget.ClickBinder
import app.common.ui.adapter.ItemBinder
import app.common.ui.adapter.ItemViewHolder

class CopyItemAdapter(
    val onItemClick: (RecentItem) -> Unit,
    val onItemLongClick: (RecentItem) -> Boolean
) : ItemBinder<RecentItem>() {

    override fun getLayoutRes(): Int = R.layout.item_home_fj

    override fun bind(item: RecentItem, holder: ItemViewHolder) {
        // The !! throws if the inflated layout lacks this id.
        val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_label_content)!!

        ClickBinder.INSTANCE.bind(imageView) {
            onItemClick(item)
        }
        // The callback's Boolean is returned to the listener, and true consumes the long press.
        imageView.setOnLongClickListener { handleLongClick(item, it) }

        imageView.isSelected = item.isSelected

        // Type 1 sets a start margin of 20 dp converted to pixels; any type other than 1 or 2
        // changes neither the image nor the scale type here.
        if (item.type == 1) {
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageView.setImageResource(R.drawable.icon_add_bf)
            (imageView.layoutParams as ViewGroup.MarginLayoutParams)
                .also { it.marginStart = DensityUtils.dp2px(imageView.context, 20f) }
                .let { imageView.layoutParams = it }
        } else if (item.type == 2) {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // With a null URL no load is started, so the view keeps whatever image it already had.
            item.image.networkUrl?.let { url ->
                Glide.with(imageView)
                    .load(url)
                    .circleCrop()
                    .into(imageView)
            }
        }
    }

    private fun handleLongClick(item: RecentItem, view: View): Boolean {
        return onItemLongClick(item)
    }
}
