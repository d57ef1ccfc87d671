/*
 * Shows a bottom sheet where the user ticks units from a list of EnDictItem2 and then submits the
 * choice. Ticks are first made on the draft flag tm_select, which is seeded from select when the
 * view is built. select is overwritten only when the submit button is pressed, so closing the
 * sheet any other way leaves select untouched. selectedCount is a running sum of the ticked units'
 * count values; row taps and select-all change it, and updateCountBadge shows it. The ids that
 * were selected on opening are stored as a string, so on submit the callback can say whether the
 * ticked set changed.
 */
package top.melmenix.dictation.views.dialogs

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnDictItem2
import top.melmenix.dictation.widgets.MaxHeightRecyclerView

class UnitFilterBottomDialog(
    private val baseView: BaseV,
    val title: String?,
    val items: List<EnDictItem2>?,
    val callback: (Boolean) -> Unit
) : BottomSheetDialogFragment() {
    private var adapter: BaseAdapter? = null
    private var selectedCount: Int = 0
    private var countBadge: MsgView? = null
    private var submitView: RadiusTextView? = null
    private var allCheckView: TextView? = null
    private var allSelected = false
    /**
     * Comma-joined ids of the units whose select was true on opening: ids 3 and 7 give "3,7,". The
     * submit handler builds the same kind of string for the current ticks and compares the two.
     */
    private var selectedIds: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.dialog_unit_filter, container, false)
        // Copying select into tm_select means every later tap edits only the draft.
        items?.forEach {
            it.tm_select = it.select
            if (it.select) {
                selectedCount += it.count
                selectedIds += "${it.id},"
            }
        }
        // When nothing was selected, the first unit is ticked in the draft only and selectedIds
        // stays empty. Submitting that default therefore counts as a change: a first id of 5 gives
        // "5," against "", so the callback gets true.
        if (selectedCount == 0) {
            items!![0].tm_select = true
            selectedCount += items[0].count
        }
        countBadge = view.findViewById(R.id.rtvCount)
        submitView = view.findViewById(R.id.rtvSubmit)
        allCheckView = view.findViewById(R.id.tvAll)
        val tvTitle: RadiusTextView = view.findViewById(R.id.tvTitle)
        tvTitle.text = title
        val rv: MaxHeightRecyclerView? = view.findViewById(R.id.rv)
        rv?.layoutManager = LinearLayoutManager(baseView.activity)
        rv?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds an 8dp gap below every row.
                outRect.bottom = 8.dp
            }
        })
        adapter = BaseAdapter(baseView).apply {
            // register the holder under the hash of its data type's class name
            val typeClass = ReflectUtils.getTypeClass(DictUnitItemHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), DictUnitItemHolder::class.java)
            }
            rv?.adapter = this
            setOnItemClickListener { adapter, itemView, position ->
                val item = adapter.getItem(position) as? EnDictItem2 ?: return@setOnItemClickListener
                val tvCheck = itemView.findViewById<TextView>(R.id.tvCheck)
                // The tapped row's icon is changed directly rather than rebound. The total moves
                // by the unit's word count: unticking a 12-word unit from 30 leaves 18.
                when (item.tm_select) {
                    true -> {
                        tvCheck.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
                        item.tm_select = false
                        selectedCount -= item.count
                    }

                    else -> {
                        tvCheck.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_status_all_en, 0, 0, 0)
                        item.tm_select = true
                        selectedCount += item.count
                    }
                }
                updateCountBadge()
                // Recomputes allSelected so the select-all toggle matches ticks made by hand.
                updateAllState()
            }
            @Suppress("UNCHECKED_CAST")
            setNewData(items as List<HolderData>?)
        }
        updateCountBadge()
        allCheckView?.delayClick {
            // Toggles from allSelected, which updateAllState keeps in sync. After every row has
            // been ticked by hand, the next tap here clears them all.
            allSelected = !allSelected
            selectAll(allSelected)
        }
        submitView?.delayClick {
            var ids = ""
            items?.forEach {
                if (it.tm_select) {
                    ids += "${it.id},"
                }
                // Every item's select is overwritten with its draft value, which commits the whole
                // choice.
                it.select = it.tm_select
            }
            // Both strings follow the same list order, so the same ticked set always gives the
            // same string. The callback gets true only when the set differs from the one on
            // opening.
            callback(selectedIds != ids)
            dismissAllowingStateLoss()
        }
        AnimationUtil.slideToUp(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300)
    }

    /**
     * Rebuilds the total from zero rather than adjusting it. It asks each row to rebind, so
     * convert redraws every icon from tm_select.
     */
    private fun selectAll(boolean: Boolean) {
        selectedCount = 0
        items?.forEachIndexed { position, item ->
            item.tm_select = boolean
            if (boolean) selectedCount += item.count
            adapter?.notifyItemChanged(position)
        }
        allCheckView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (allSelected) R.mipmap.ic_status_all_en
            else R.mipmap.ic_status_empty, 0, 0, 0
        )
        updateCountBadge()
    }

    private fun updateAllState() {
        // all returns true for an empty list.
        allSelected = items!!.all { it.tm_select }
        allCheckView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (allSelected) R.mipmap.ic_status_all_en
            else R.mipmap.ic_status_empty, 0, 0, 0
        )
    }

    private fun updateCountBadge() {
        UnreadMsgUtils.show2(countBadge, selectedCount)
        countBadge?.setGone(selectedCount > 0)
    }

    /**
     * Binds a row's title, its word count and its check icon; the icon is chosen from the draft
     * flag tm_select, not from select.
     */
    class DictUnitItemHolder(parent: ViewGroup) : BaseHolder<EnDictItem2>(parent, R.layout.select_dict_filter_item) {
        override fun convert(data: EnDictItem2) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            itemView.findViewById<TextView>(R.id.tvNumberOfWords).text = "${data.count}"
            itemView.findViewById<TextView>(R.id.tvCheck)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (data.tm_select) R.mipmap.ic_status_all_en
                    else R.mipmap.ic_status_empty, 0, 0, 0
                )
        }
    }
}
