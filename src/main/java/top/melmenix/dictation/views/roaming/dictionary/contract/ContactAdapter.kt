/*
 * Adapts a flat contact list to a RecyclerView, rendering items flagged isHeader as section titles
 * and the rest as tag rows. HeaderItemDecoration calls isHeader, findHeaderPosition, getLayoutId
 * and bindHeader to draw a pinned title. The fast-scroll side reads getIndexMap, whose positions
 * index into the same list, so the list must not change after the map is first built.
 */
package top.melmenix.dictation.views.roaming.dictionary.contract

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import contact.ContactItem
import contact.FastScrollAdapter
import top.melmenix.dictation.R

class ContactAdapter(val contacts: List<ContactItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), HeaderItemDecoration.HeaderAdapter, FastScrollAdapter {

    /**
     * Built once, on first access. Every item with a non-empty name, header or not, is keyed by
     * its uppercased name. Duplicate keys overwrite earlier ones, and indexOf returns the first
     * element equal to the item. mutableMapOf keeps first-insertion order, which becomes the order
     * of the index letters.
     */
    val letterIndexMap: Map<String, Int> by lazy {
        val indexMap = mutableMapOf<String,Int>()
        contacts.forEach { item ->
            if (item.name.isNotEmpty()) {
                indexMap[item.name.uppercase()] = contacts.indexOf(item)
            }
        }
        indexMap
    }

    override fun getIndexMap(): Map<String, Int> = letterIndexMap

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    override fun isHeader(position: Int): Boolean {
        return contacts[position].isHeader
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_header
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (!contacts[position].isHeader) TYPE_ITEM else TYPE_HEADER
    }

    override fun bindHeader(header: View, position: Int) {
        (header as TextView).text = contacts[position].name
    }

    /**
     * Walks back to the nearest header at or above position. Returns -1 when there is none, for
     * example when the first row is not a header.
     */
    override fun findHeaderPosition(position: Int): Int {
        var headerPos = position
        while (headerPos >= 0 && !isHeader(headerPos)) {
            headerPos--
        }
        return if (headerPos >= 0) headerPos else -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = contacts[position]
        if (holder is HeaderViewHolder) {
            holder.bindTitle(item.type, item.name)
        } else {
            (holder as ItemViewHolder).bindTags(item.tags)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(inflater.inflate(R.layout.item_header, parent, false))
        } else {
            ItemViewHolder(inflater.inflate(R.layout.item_contact, parent, false))
        }
    }
}
