/*
 * Outer RecyclerView adapter with one row per news category, each row holding an inner
 * RecyclerView of that category's items. submitCategories must run before any bind, because it
 * supplies the click listener that binding needs. Changing the data, the filter or the empty
 * message redraws every row. On bind, a fresh ItemsAdapter is filled and attached, the row whose
 * name equals the filter is marked selected, and that row scrolls to the item whose id equals
 * selectedId. Item cards choose their media view from a generator registry by the media's class.
 */
package category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.media.registry.MediaViewGeneratorRegistry
import app.ui.binding.CardItemBinding
import app.wien.core.ViewIds
import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.NewsItem
import newsfeed.MediaItemClickListener

/**
 * The feed by category: one row per category, each with its news cards. The category named by the
 * filter is marked selected, and its card with the selected id is scrolled to.
 */
abstract class CategoryAdapterBase : RecyclerView.Adapter<CategoryAdapterBase.ViewHolder>() {

    /**
     * Public and mutable; changes made directly show only after a notify call.
     */
    val categories: MutableList<NewsCategory> = mutableListOf()
    private var listener: MediaItemClickListener? = null
    private var errorMessage: String? = null
    private var categoryFilter: String? = null
    /**
     * Read only while binding. setSelectedId does not notify, so a new id takes effect on the next
     * bind.
     */
    private var selectedId: String? = null

    fun submitCategories(data: List<NewsCategory>, onItemClickListener: MediaItemClickListener) {
        listener = onItemClickListener
        categories.clear()
        categories.addAll(data)
        notifyDataSetChanged()
    }

    fun setCategoryFilter(name: String) {
        categoryFilter = name
        notifyDataSetChanged()
    }

    /**
     * Matches on either name or fixedId, and returns -1 when nothing matches, including for an
     * empty list.
     */
    fun positionOf(name: String): Int = categories.indexOfFirst { it.name == name || it.fixedId == name }

    fun setEmptyMessage(message: String?) {
        errorMessage = message
        notifyDataSetChanged()
    }

    fun setSelectedId(id: String) {
        selectedId = id
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        // The listener!! throws if submitCategories has not run yet.
        holder.bind(category, listener!!, errorMessage)
        // The items adapter is attached after bind, which may still change its stable-id setting.
        val itemsView = holder.itemView.findViewById<RecyclerView>(ViewIds.itemsRecyclerView)
        // A new adapter is attached on every bind, so the inner list loses its scroll position and
        // view holders each time.
        itemsView.adapter = holder.itemsAdapter
        // Matches on name only, while positionOf also accepts fixedId.
        holder.itemView.isSelected = category.name == categoryFilter
        val selected = category.items.indexOfFirst { it.id == selectedId }
        // Scrolls only in the selected row. If selectedId equals the third item's id, selected is
        // 2; an id not in the list gives -1 and no scroll.
        if (holder.itemView.isSelected && selected >= 0) itemsView.scrollToPosition(selected)
    }

    open class ViewHolder(v: View, isHorizontal: Boolean) : RecyclerView.ViewHolder(v) {
        var itemsAdapter = ItemsAdapter()

        open fun bind(data: NewsCategory, onItemClickListener: MediaItemClickListener, errorMessage: String?) {
            itemView.findViewById<TextView>(ViewIds.categoryTitleView)?.text = data.name
            // A new adapter on every bind, so a recycled row never keeps the items of the row it
            // showed before.
            itemsAdapter = ItemsAdapter()
            itemsAdapter.setItems(data.items, onItemClickListener, errorMessage)
        }
    }

    /** A category's news cards, each showing its media through the media view generators. */
    class ItemsAdapter : RecyclerView.Adapter<ItemsAdapter.ItemHolder>() {
        private val items = ArrayList<NewsItem>()
        private var listener: MediaItemClickListener? = null
        private var errorMessage: String? = null

        fun setItems(data: List<NewsItem>, onItemClickListener: MediaItemClickListener, message: String?) {
            items.clear()
            items.addAll(data)
            listener = onItemClickListener
            errorMessage = message
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        /**
         * Used only when stable ids are enabled. The id is hashed, and a null id falls back to the
         * position text; for example, position 3 hashes "3".
         */
        override fun getItemId(position: Int): Long = (items[position].id ?: position.toString()).hashCode().toLong()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
            ItemHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            holder.binding.header.titleText.text = item.title
            holder.binding.header.subtitleText.text = item.subtitle
            holder.binding.header.valueText.text = item.provider
            // Cleared first because holders are recycled and would otherwise keep the previous
            // item's media view.
            holder.binding.body.removeAllViews()
            // Takes the first generator whose modelClass equals the media's exact runtime class.
            // Null media, or a class with no generator, leaves the body empty.
            holder.generators.firstOrNull { it.modelClass == item.media?.javaClass }
                ?.let { holder.binding.body.addView(it.createView(item, listener, errorMessage)) }
            // The whole card is the click target, and it always reports its current item.
            holder.itemView.setOnClickListener { listener?.onItemClick(item) }
        }

        class ItemHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Created once per holder for its body and itemView, then reused across binds.
             */
            val generators = MediaViewGeneratorRegistry.using(binding.body, itemView)
        }
    }

    /**
     * Categories are matched by name for identity and by equals for content, so a renamed category
     * counts as one removed and one inserted.
     */
    class DiffCallback(private val oldList: List<NewsCategory>, private val newList: List<NewsCategory>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].name == newList[newItemPosition].name
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
