/*
 * Shows a dialog where the user picks a textbook by semester and grade from the list passed in the
 * arguments, then passes the matching textbook to a callback. initView reads the arguments, takes
 * the starting selection from the current textbook, and builds a grade list and a press list
 * through setupRecycler. The two semester buttons call selectSemester and then refreshGrades,
 * which rebuilds the grade list for the new semester. semesterId and selectedGradeId are written
 * by the semester buttons and grade clicks, and the save button reads them. binding is only usable
 * after createContentView has inflated _binding.
 */
package top.melmenix.dictation.widgets

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.base.putArg
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.getDp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ScreenUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogSelectTextbookBinding
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.IdAndNameBean

class SelectTextbookDialog(
    val callback: (DictationTextbookBean) -> Unit,
    val dismissListener: () -> Unit
) : BaseDialogFragment() {

    companion object {
        fun newInstance(
            curTextbook: DictationTextbookBean,
            data: List<DictationTextbookBean>,
            callback: (DictationTextbookBean) -> Unit
        ): SelectTextbookDialog {
            // Passes an empty dismiss listener so onDismiss can always invoke one; initView reads
            // the arguments back under the same "curTextbook" and "data" keys.
            return SelectTextbookDialog(callback, {}).putArg("curTextbook" to curTextbook, "data" to data)
        }

        fun newInstance(
            curTextbook: DictationTextbookBean,
            data: List<DictationTextbookBean>,
            callback: (DictationTextbookBean) -> Unit,
            dismissListener: () -> Unit
        ): SelectTextbookDialog {
            return SelectTextbookDialog(callback, dismissListener).putArg("curTextbook" to curTextbook, "data" to data)
        }
    }

    /**
     * Assigned in createContentView; the binding getter throws if it is read while this is still
     * null.
     */
    var _binding: DialogSelectTextbookBinding? = null
    /**
     * Holds 1 or 2 once selectSemester has run; the save button matches textbooks against it.
     */
    var semesterId: Int = 1
    /**
     * Stored as Long to match the LongSparseArray keys; the save button converts it back with
     * toInt before comparing it to grade_id.
     */
    var selectedGradeId: Long? = null

    /**
     * initView only fills this from the arguments when it is still null, so a value that is
     * already set is kept.
     */
    var selectedTextbook: DictationTextbookBean? = null

    /**
     * Copy of the argument list, read by refreshGrades and by the save button.
     */
    val textbooks = ArrayList<DictationTextbookBean>()

    override fun getLayoutId(): Int = R.layout.dialog_select_textbook

    override fun initView() {
        super.initView()
        @Suppress("UNCHECKED_CAST")
        val data = arguments?.getSerializable("data")!! as List<DictationTextbookBean>
        textbooks.addAll(data)
        if (selectedTextbook == null) {
            selectedTextbook = arguments?.getSerializable("curTextbook") as? DictationTextbookBean
        }
        if (selectedGradeId == null) {
            selectedGradeId = selectedTextbook?.grade_id?.toLong()
        }
        // Falls back to semester 1 when there is no current textbook or it has no semester_id.
        selectSemester(selectedTextbook?.semester_id ?: 1)
        binding.rtvLastTerm.setOnClickListener { _ ->
            selectSemester(1)
            refreshGrades()
        }
        binding.rtvNextTerm.setOnClickListener { _ ->
            selectSemester(2)
            refreshGrades()
        }

        // LongSparseArray keeps keys sorted and a repeated key keeps the last name put, so
        // textbooks with grade ids 3, 1, 3 give two items in the order 1, 3.
        val grades = LongSparseArray<String>()
        for (textbook in data) {
            if (selectedTextbook?.semester_id == textbook.semester_id) {
                textbook.grade_id?.let { grades.put(it.toLong(), textbook.grade_name) }
            }
        }
        val presses = LongSparseArray<String>()
        // The press list has a single fixed entry, key 1, and it is only added when at least one
        // grade exists.
        if (grades.size() > 0) {
            presses.put(1, "人民教育出版社")
        }
        setupRecycler(binding.rvGrades, grades, selectedTextbook?.grade_id?.toLong())
        setupRecycler(binding.rvPresses, presses, 1)

        // Takes the first textbook whose semester and grade both match; if none matches, nothing
        // happens and the dialog stays open.
        binding.rtvSave.delayClick { _ ->
            for (textbook in textbooks) {
                if (textbook.semester_id != semesterId) continue
                if (textbook.grade_id != selectedGradeId?.toInt()) continue
                selectedTextbook = textbook
                callback.invoke(textbook)
                dismissAllowingStateLoss()
                break
            }
        }
        binding.ivClose.setOnClickListener { _ ->
            dismissAllowingStateLoss()
        }
    }

    /**
     * Term 1 highlights the last-term button, and any other value highlights the next-term button
     * by swapping the two colors between them.
     */
    fun selectSemester(term: Int) {
        this.semesterId = term
        if (term == 1) {
            binding.rtvLastTerm.delegate.setBackgroundColor(Color.parseColor("#216BFB"))
            binding.rtvLastTerm.setTextColor(Color.parseColor("#FFFFFF"))

            binding.rtvNextTerm.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.rtvNextTerm.setTextColor(Color.parseColor("#216BFB"))
        } else {
            binding.rtvNextTerm.delegate.setBackgroundColor(Color.parseColor("#216BFB"))
            binding.rtvNextTerm.setTextColor(Color.parseColor("#FFFFFF"))

            binding.rtvLastTerm.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.rtvLastTerm.setTextColor(Color.parseColor("#216BFB"))
        }
    }

    /**
     * Builds a new adapter for the given list; the holder class depends on whether the recycler is
     * rvGrades.
     */
    fun setupRecycler(recyclerView: RecyclerView, data: LongSparseArray<String>, selectedKey: Long?) {
        val adapter = BaseAdapter(this)
        // Register the holder under the hash of its data type's class name
        if (recyclerView.id == R.id.rvGrades) {
            val holderManager = adapter.holderManager
            val typeClass = ReflectUtils.getTypeClass(GradeHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), GradeHolder::class.java)
            }
        } else {
            val holderManager = adapter.holderManager
            val typeClass = ReflectUtils.getTypeClass(VersionHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), VersionHolder::class.java)
            }
        }
        val values = mutableListOf<HolderData>()
        for (i in 0 until data.size()) {
            val key = data.keyAt(i)
            val value = data.valueAt(i)
            // A null selectedKey becomes 0, so no item starts selected unless a key of 0 exists.
            values += IdAndNameBean(value, key, key == (selectedKey ?: 0L))
        }
        adapter.setNewData(values.toMutableList<HolderData>())
        // Deselects every other selected item and selects the clicked one, refreshing only the
        // rows that changed; clicking an item that is already selected does nothing. Only the
        // grade list records its choice in selectedGradeId.
        adapter.setOnItemClickListener { _, _, position ->
            for ((index, holderData) in adapter.data.withIndex()) {
                val bean = holderData as? IdAndNameBean ?: continue
                if (bean.select && index != position) {
                    bean.select = false
                    adapter.notifyItemChanged(index)
                } else if (!bean.select && index == position) {
                    bean.select = true
                    adapter.notifyItemChanged(position)
                    if (recyclerView.id == R.id.rvGrades) {
                        selectedGradeId = bean.id
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ItemDecoration())
    }

    /**
     * Rebuilds the grade items for the current semesterId. selectedGradeId is not cleared, so a
     * grade that also exists in the new semester stays highlighted and save still uses it.
     */
    fun refreshGrades() {
        val grades = LongSparseArray<String>()
        for (textbook in textbooks) {
            if (semesterId != textbook.semester_id) continue
            textbook.grade_id?.let { grades.put(it.toLong(), textbook.grade_name) }
        }

        val values = mutableListOf<IdAndNameBean>()
        for (i in 0 until grades.size()) {
            val key = grades.keyAt(i)
            val value = grades.valueAt(i)
            // A null selectedGradeId never equals a key, so no item is highlighted in that case.
            values += IdAndNameBean(value, key, key == selectedGradeId)
        }

        // Reuses the adapter that setupRecycler attached, so this must only run after initView.
        val adapter = (binding.rvGrades.adapter as? BaseAdapter)!!
        adapter.setNewData(values.toMutableList<HolderData>())
    }

    /**
     * Looks up the text view again on every bind.
     */
    class GradeHolder(viewGroup: ViewGroup) :
        BaseHolder<IdAndNameBean>(viewGroup, R.layout.item_single_radius_text) {
        override fun convert(data: IdAndNameBean) {
            val tv = itemView.findViewById<RadiusTextView>(R.id.rtv)
            tv.delegate.setBackgroundColor(if (data.select) Color.parseColor("#216BFB") else Color.parseColor("#FFFFFF"))
            tv.setTextColor(if (data.select) Color.parseColor("#FFFFFF") else Color.parseColor("#216BFB"))
            tv.text = data.name
        }
    }

    class VersionHolder(viewGroup: ViewGroup) :
        BaseHolder<IdAndNameBean>(viewGroup, R.layout.item_single_radius_text) {

        /**
         * Looked up once per holder and reused on every bind and in onContextSet.
         */
        val textView: RadiusTextView = itemView.findViewById(R.id.rtv)

        override fun convert(data: IdAndNameBean) {
            textView.delegate.setBackgroundColor(if (data.select) Color.parseColor("#216BFB") else Color.parseColor("#FFFFFF"))
            textView.setTextColor(if (data.select) Color.parseColor("#FFFFFF") else Color.parseColor("#216BFB"))
            textView.text = data.name
        }

        override fun onContextSet() {
            super.onContextSet()
            val lp = textView.layoutParams as FrameLayout.LayoutParams
            // Makes each item half of the screen width minus 64dp; for example, 1080px at density
            // 3 gives (1080 - 192) / 2 = 444px. The cast requires the view's parent to give
            // FrameLayout params.
            lp.width = (ScreenUtils.getOutMetrics(mContext).widthPixels - 64.dp) / 2
            textView.layoutParams = lp
        }
    }

    class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Adds a 6.5dp gap below every item, including the last.
            outRect.bottom = getDp(6.5)
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = DialogSelectTextbookBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    /**
     * Runs the listener on every dismissal: after a save, after the close button, and after any
     * other dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener.invoke()
    }

    /**
     * Sets the window width here because the dialog window only exists once the dialog has been
     * created.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
    }

    /**
     * Throws a NullPointerException if it is read before createContentView or after _binding is
     * cleared.
     */
    val binding: DialogSelectTextbookBinding get() = _binding!!
}
