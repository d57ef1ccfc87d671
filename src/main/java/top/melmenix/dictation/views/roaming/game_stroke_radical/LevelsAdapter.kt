/*
 * Backs a RecyclerView list of group headers, each followed by level entries shown in either a
 * plain or a Py layout. Each ListEntry subtype maps to a view type, which picks the layout and
 * holder to create, and binding casts the entry back to that same subtype. A level's state depends
 * only on its item index. Clicks on headers and on level circles go to the two optional callbacks
 * set by the owner.
 */
package top.melmenix.dictation.views.roaming.game_stroke_radical

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import game.GameItem
import game.LevelState
import top.melmenix.dictation.R

/**
 * The list is only read here. Positions from RecyclerView index straight into it, and the level
 * binders also look at the entry after the bound one.
 */
class LevelsAdapter(private val items: List<ListEntry> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_LEVEL = 2
        private const val TYPE_LEVEL_PY = 3
    }

    /**
     * Both callbacks may stay null, in which case clicks are dropped because the dispatch methods
     * use safe calls.
     */
    var onHeaderClick: ((Int) -> Unit)? = null
    var onLevelClick: ((groupIndex: Int, levelIndex: Int, item: GameItem) -> Unit)? = null

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ListEntry.Header -> TYPE_HEADER
        is ListEntry.Level -> TYPE_LEVEL
        is ListEntry.LevelPy -> TYPE_LEVEL_PY
    }

    /**
     * Any view type other than header or plain level gets the Py layout. The casts assume the root
     * of each level layout is the matching custom view; otherwise they throw ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_group_header, parent, false)
                HeaderViewHolder(v)
            }

            TYPE_LEVEL -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_level_compound, parent, false)
                LevelViewHolder(v as LevelItemView)
            }

            else -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_level_py_compound, parent, false)
                LevelPyViewHolder(v as LevelItemPyView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because the holder was created for the view type derived from this same
        // position's entry.
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder, items[position] as ListEntry.Header)
            is LevelViewHolder -> bindLevel(holder, items[position] as ListEntry.Level, position)
            is LevelPyViewHolder -> bindLevelPy(holder, items[position] as ListEntry.LevelPy, position)
        }
    }

    override fun getItemCount(): Int = items.size

    private fun bindHeader(holder: HeaderViewHolder, header: ListEntry.Header) {
        val tv = holder.itemView.findViewById<TextView>(R.id.title)
        tv.text = header.title
        tv.setOnClickListener {
            dispatchHeaderClick(header, it)
        }
    }

    private fun bindLevel(holder: LevelViewHolder, level: ListEntry.Level, position: Int) {
        val itemView = holder.view
        // Stores the group and item indices on the view itself as a Pair.
        itemView.tag = Pair(level.groupIndex, level.itemIndex)

        val state = getLevelState(level.itemIndex)
        // State of the following level in the same group, or this level's own state if there is none
        val nextState = if (position + 1 < items.size) {
            val nxtEntry = items[position + 1]
            if (nxtEntry is ListEntry.Level && nxtEntry.groupIndex == level.groupIndex) {
                getLevelState(nxtEntry.itemIndex)
            } else {
                state
            }
        } else {
            state
        }

        // The third argument is true when the next level of the same group is in state R; for a
        // group's last level it uses this level's own state instead. For example, itemIndex 0
        // followed by itemIndex 1 gives state M and true.
        itemView.bind(level.item, state, nextState == LevelState.R)
        // Reassigned on every bind so that a recycled view reports the entry it currently shows.
        itemView.onCircleClick = {
            dispatchLevelClick(level)
        }
    }

    /**
     * Same neighbour rule as bindLevel, but only a following LevelPy entry of the same group
     * counts.
     */
    private fun bindLevelPy(holder: LevelPyViewHolder, level: ListEntry.LevelPy, position: Int) {
        val itemView = holder.view
        itemView.tag = Pair(level.groupIndex, level.itemIndex)

        val state = getLevelState(level.itemIndex)
        // State of the following level in the same group, or this level's own state if there is none
        val nextState = if (position + 1 < items.size) {
            val nxtEntry = items[position + 1]
            if (nxtEntry is ListEntry.LevelPy && nxtEntry.groupIndex == level.groupIndex) {
                getLevelState(nxtEntry.itemIndex)
            } else {
                state
            }
        } else {
            state
        }

        itemView.bind(level.item, state, nextState == LevelState.R)
        itemView.onCircleClick = {
            dispatchLevelPyClick(level)
        }
    }

    /**
     * The state repeats every four indices: 5 % 4 = 1 gives R, and 7 gives L. A negative index
     * that is not a multiple of four leaves a negative remainder and falls to L.
     */
    private fun getLevelState(index: Int) = when (index % 4) {
        0 -> LevelState.M
        1 -> LevelState.R
        2 -> LevelState.M
        else -> LevelState.L
    }

    private fun dispatchLevelClick(entry: ListEntry.Level) {
        onLevelClick?.invoke(entry.groupIndex, entry.itemIndex, entry.item)
    }

    /**
     * Py levels use the same onLevelClick callback, so the listener gets the same arguments for
     * both kinds.
     */
    private fun dispatchLevelPyClick(entry: ListEntry.LevelPy) {
        onLevelClick?.invoke(entry.groupIndex, entry.itemIndex, entry.item)
    }

    private fun dispatchHeaderClick(entry: ListEntry.Header, view: View) {
        // Headers pass only their group index to the callback.
        onHeaderClick?.invoke(entry.groupIndex)
    }

    class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v)
    class LevelViewHolder(val view: LevelItemView) : RecyclerView.ViewHolder(view)
    class LevelPyViewHolder(val view: LevelItemPyView) : RecyclerView.ViewHolder(view)
}
