/*
 * Renders each homework entry as a row with its w text and a horizontal strip of py options, which
 * come from splitting the comma-separated pys string. At most one option starts selected: the
 * first one equal to the entry's current py. Tapping an unselected option clears the old
 * selection, selects the tapped one and writes its text back into the entry's py. The bound model
 * object therefore carries the user's choice, and no separate result is returned.
 */
package top.melmenix.dictation.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.HomeworkWordBean
import top.melmenix.dictation.models.HomeworkWordsBean
import top.melmenix.dictation.models.WordOrWordsModel

class SelectPinYinAdapter :
    BaseQuickAdapter<WordOrWordsModel, BaseViewHolder>(R.layout.item_select_pys) {
    override fun convert(helper: BaseViewHolder, item: WordOrWordsModel?) {
        val data = mutableListOf<SelectPyData>()
        // An entry of another type, or one with null pys, leaves pyList null, so the strip stays
        // empty; for example, pys "a,b" gives the options ["a", "b"].
        val pyList = when (item) {
            is HomeworkWordBean -> {
                item.pys?.split(",")
            }
            is HomeworkWordsBean -> {
                item.pys?.split(",")
            }
            else -> {
                null
            }
        }
        // If pys holds duplicates, this flag keeps only one option marked: with py "a" and pys
        // "a,b,a", only index 0 is selected.
        var selected = false
        val w = when (item) {
            is HomeworkWordBean -> {
                item.w
            }
            is HomeworkWordsBean -> {
                item.w
            }
            else -> {
                null
            }
        }
        val py = when (item) {
            is HomeworkWordBean -> {
                item.py
            }
            is HomeworkWordsBean -> {
                item.py
            }
            else -> {
                null
            }
        }
        // only the first entry matching the current py is marked as selected
        pyList?.forEach { s ->
            val sel = if (!selected && py == s) {
                selected = true
                true
            } else {
                false
            }
            data.add(SelectPyData(select = sel, py = s))
        }
        helper.setText(R.id.tvName, w)
        helper.getView<RecyclerView>(R.id.rvPys).also { rv ->
            rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            // A new adapter and layout manager are built on every bind, so a recycled row never
            // keeps another entry's options.
            val adapter = PyAdapter()
            rv.adapter = adapter

            adapter.setNewData(data)
            adapter.setOnItemClickListener { _, _, position ->
                val selectData: SelectPyData = adapter.getItem(position) as SelectPyData
                // Tapping the option that is already selected changes nothing and triggers no
                // redraw.
                if (selectData.select)
                    return@setOnItemClickListener
                // One pass clears the old mark and sets the new one; the tapped entry was
                // unselected, as checked above, so it always reaches the else branch.
                adapter.data.forEachIndexed { i, d ->
                    val pyData = d as SelectPyData
                    if (pyData.select) {
                        pyData.select = false
                        adapter.notifyItemChanged(i)
                    } else {
                        if (i == position) {
                            pyData.select = true
                            adapter.notifyItemChanged(i)

                            // The closure captured this row's item, so the choice is stored on
                            // that model object; entries of other types are left as they are.
                            when (item) {
                                is HomeworkWordBean -> {
                                    item.py = pyData.py
                                }
                                is HomeworkWordsBean -> {
                                    item.py = pyData.py
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
