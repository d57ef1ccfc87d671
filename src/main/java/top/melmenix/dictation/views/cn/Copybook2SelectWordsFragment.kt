/*
 * Shows a paged, searchable list of copybook word entries for one template type and keeps the set
 * of entries the user has picked. The fragment is built through newInstance, which puts the
 * textbook id and type into the arguments and sets the textbook ids and listener directly.
 * onAdapterCreate then registers the row holder for that type, and loadHolderData fetches pages
 * through a last-id cursor. Selection state lives in selectedWords. Row clicks, the add dialogs
 * and the selected-items dialog all change it through updateSelection or removeUnselected, and
 * each fetched page restores its ticks from it.
 */
package top.melmenix.dictation.views.cn

import io.reactivex.Observable
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import listener.SelectionListener
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.Copybook2SearchBean
import top.melmenix.dictation.models.Copybook2SearchParams
import top.melmenix.dictation.models.Copybook2SelectWordItem
import top.melmenix.dictation.models.Copybook2Type
import top.melmenix.dictation.models.PolyPhoneItem
import top.melmenix.dictation.models.PyCheckItem
import top.melmenix.dictation.models.ShapeWordItem
import top.melmenix.dictation.models.ToneWordItem
import top.melmenix.dictation.models.XieHouYuItem
import top.melmenix.dictation.views.adapter.PolyPhoneHolder
import top.melmenix.dictation.views.adapter.PyCheckHolder
import top.melmenix.dictation.views.adapter.ShapeWordHolder
import top.melmenix.dictation.views.ToneWordHolder
import top.melmenix.dictation.views.adapter.XieHouYuHolder
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2SelectWordAddPolyPhoneItemDialog
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2SelectWordAddPyCheckItemDialog
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2SelectWordAddShapeWordItemDialog
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2SelectWordAddToneWordItemDialog
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2SelectWordAddXiehouyuItemDialog
import top.melmenix.dictation.widgets.copybook2_select_word.SelectedDialog

class Copybook2SelectWordsFragment : SimpleLceFragment() {

    /**
     * Read from the arguments in onAdapterCreate; showAddDialog does nothing while it is null.
     */
    @JvmField
    var textbookId: Int? = null

    lateinit var type: Copybook2Type

    /**
     * Set only by setSelectionSource, which must run before onAdapterCreate reads it.
     */
    lateinit var textbookIds: ArrayList<Int>

    @JvmField
    var listener: SelectionListener? = null

    /**
     * Cursor for the next page: the id of the last entry received, reset to 0 when the first page
     * is requested.
     */
    @JvmField
    var lastId = 0

    /**
     * Search text sent with every request; null until setKeyword is first called.
     */
    @JvmField
    var keyword: String? = null

    /**
     * Textbook filter sent in each request; it starts as a copy of textbookIds and is replaced in
     * place by setPickedTextbookIds.
     */
    val pickedTextbookIds = arrayListOf<Int>()

    /**
     * Picked entries across all loaded pages, including entries created through the add dialogs.
     * The same list is handed to SelectedDialog, so edits made there are seen here.
     */
    val selectedWords = arrayListOf<Copybook2SelectWordItem>()

    /**
     * Assigned in onCreateFixedHeader; updateSelection and the save callback write the count into
     * it.
     */
    lateinit var tvSelected: TextView

    val typeTitle: String
        get() = type.title

    val tplId: Int
        get() = type.tplId

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // The cast has no null fallback, so the "type" argument that newInstance puts in must be
        // present.
        type = arguments?.getSerializable("type") as Copybook2Type
        textbookId = arguments?.getInt("textbookId")
        // Copies textbookIds, so later changes to pickedTextbookIds leave the caller's list
        // untouched.
        pickedTextbookIds.addAll(textbookIds)
        // Register the holder of the current template, keyed by its item class name
        when (type.tplId) {
            Copybook2Type.SELECT_RIGHT_PRONUNCIATION.tplId -> {
                // If getTypeClass returns null, no holder is registered for this template.
                val typeClass = ReflectUtils.getTypeClass(PyCheckHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    adapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), PyCheckHolder::class.java)
                }
            }
            Copybook2Type.POLYPHONIC_WORD_FORMATION.tplId -> {
                val typeClass = ReflectUtils.getTypeClass(PolyPhoneHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    adapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), PolyPhoneHolder::class.java)
                }
            }
            Copybook2Type.NEAR_FORM_WORD_FORMATION.tplId -> {
                val typeClass = ReflectUtils.getTypeClass(ShapeWordHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    adapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ShapeWordHolder::class.java)
                }
            }
            Copybook2Type.HOMOPHONE_WORD_FORMATION.tplId -> {
                val typeClass = ReflectUtils.getTypeClass(ToneWordHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    adapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ToneWordHolder::class.java)
                }
            }
            Copybook2Type.ALLEGORICAL_SAYINGS.tplId -> {
                val typeClass = ReflectUtils.getTypeClass(XieHouYuHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    adapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), XieHouYuHolder::class.java)
                }
            }
        }
        // Only taps on the R.id.flSelect child toggle an entry; taps on other children are
        // ignored.
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.flSelect -> {
                    if (item is Copybook2SelectWordItem) {
                        // Flips the flag on the adapter's own item, redraws only that row, then
                        // records the change in selectedWords.
                        item.select = !item.select
                        adapter.notifyItemChanged(position)
                        updateSelection(item, item.select)
                    }
                }
            }
        }
    }

    /**
     * The header stays fixed above the list and carries the title, the tappable picked-count link
     * and the add button.
     */
    override fun onCreateFixedHeader(): View {
        val view = layoutInflater.inflate(R.layout.view_copybook2_select_words_header, null, false)
        view.findViewById<TextView>(R.id.tvTitle).text = type.title
        tvSelected = view.findViewById(R.id.tvSelected)
        // Shows the count at the time the header is built; updateSelection and the save callback
        // keep it current afterwards.
        tvSelected.text = getString(R.string.select_count2, selectedWords.size)
        tvSelected.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvSelected.delayClick {
            showSelectedDialog()
        }
        val tvAdd = view.findViewById<View>(R.id.tvAdd)
        tvAdd.delayClick {
            showAddDialog()
        }
        return view
    }

    /**
     * Opens the add dialog that matches the template. Each callback marks the new entry as
     * selected and appends it to selectedWords; the entry is not put into the adapter's list.
     */
    private fun showAddDialog() {
        textbookId?.let {
            when (type.tplId) {
                Copybook2Type.SELECT_RIGHT_PRONUNCIATION.tplId -> {
                    val addItemDialog = Copybook2SelectWordAddPyCheckItemDialog(it, type.tplId) {
                        toast("添加成功")
                        it.select = true
                        updateSelection(it, true)
                    }
                    addItemDialog.show(childFragmentManager, "Copybook2SelectWordAddPyCheckItemDialog")
                }
                Copybook2Type.POLYPHONIC_WORD_FORMATION.tplId -> {
                    val addItemDialog = Copybook2SelectWordAddPolyPhoneItemDialog(it, type.tplId) {
                        toast("添加成功")
                        it.select = true
                        updateSelection(it, true)
                    }
                    addItemDialog.show(childFragmentManager, "Copybook2SelectWordAddPolyPhoneItemDialog")
                }
                Copybook2Type.NEAR_FORM_WORD_FORMATION.tplId -> {
                    val addItemDialog = Copybook2SelectWordAddShapeWordItemDialog(it, type.tplId) {
                        toast("添加成功")
                        it.select = true
                        updateSelection(it, true)
                    }
                    addItemDialog.show(childFragmentManager, "Copybook2SelectWordAddShapeWordItemDialog")
                }
                Copybook2Type.HOMOPHONE_WORD_FORMATION.tplId -> {
                    val addItemDialog = Copybook2SelectWordAddToneWordItemDialog(it, type.tplId) {
                        toast("添加成功")
                        it.select = true
                        updateSelection(it, true)
                    }
                    addItemDialog.show(childFragmentManager, "Copybook2SelectWordAddShapeWordItemDialog")
                }
                Copybook2Type.ALLEGORICAL_SAYINGS.tplId -> {
                    val addItemDialog = Copybook2SelectWordAddXiehouyuItemDialog(it, type.tplId) {
                        toast("添加成功")
                        it.select = true
                        updateSelection(it, true)
                    }
                    addItemDialog.show(childFragmentManager, "Copybook2SelectWordAddShapeWordItemDialog")
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showSelectedDialog() {
        // The dialog works on selectedWords itself, so unticking there changes the select flags of
        // the picked entries directly. Closing without saving skips the resync below.
        val dialog = SelectedDialog(type.tplId, selectedWords) { isSave ->
            if (isSave) {
                // Unselected entries are dropped after the resync below, so deselected picks clear
                // their rows and the count uses only the kept picks.
                val adapter = lceDelegate.adapter
                // Rows are matched by childId, which loadHolderData sets from each entry's id. For
                // example, if the picks are ids 5 and 9 and the user unticks 9, row 9 is cleared,
                // removeUnselected leaves one pick, and the count shows 1.
                adapter.data.forEach {
                    if (it is Copybook2SelectWordItem) {
                        for (selected in selectedWords) {
                            if (it.childId == selected.childId) {
                                it.select = selected.select
                                break
                            }
                        }
                    }
                }
                removeUnselected()
                tvSelected.text = getString(R.string.select_count2, selectedWords.size)
                // A full refresh is used because the changed rows may lie anywhere in the list.
                adapter.notifyDataSetChanged()
            }
        }
        dialog.show(childFragmentManager, "PyCheckSelectedDialog")
    }

    override fun goneLoadMoreView() = true

    override fun enableRefresh() = false

    override fun enableLoadMore() = true

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
    }

    /**
     * Adds when select is true, otherwise removes the first element equal to the item. The
     * listener hears every change, and the header count is rewritten each time.
     */
    fun updateSelection(item: Copybook2SelectWordItem, select: Boolean) {
        if (select) {
            selectedWords.add(item)
        } else {
            selectedWords.remove(item)
        }
        listener?.onSelectChanged(select)
        tvSelected.text = getString(R.string.select_count2, selectedWords.size)
    }

    fun setKeyword(value: String) {
        // Setting the same text again does not reload. Any string differs from the initial null,
        // so the first call always reloads.
        if (value == keyword) {
            return
        }
        keyword = value
        refreshData()
    }

    /**
     * These values are not in the arguments bundle. They are set on the instance directly.
     */
    fun setSelectionSource(textbookIds: ArrayList<Int>, listener: SelectionListener) {
        this.textbookIds = textbookIds
        this.listener = listener
    }

    /**
     * Replaces the filter contents without reloading; the next request built by loadHolderData
     * uses the new ids.
     */
    fun setPickedTextbookIds(list: ArrayList<Int>) {
        this.pickedTextbookIds.clear()
        this.pickedTextbookIds.addAll(list)
    }

    /**
     * Keeps only the entries whose select flag is still true.
     */
    fun removeUnselected() {
        selectedWords.removeAll {
            !it.select
        }
    }

    override fun loadHolderData(start: Int, pageSize: Int): Observable<List<HolderData>> {
        // A request for the first page starts a fresh cursor and turns load-more back on, so a new
        // search is not blocked by an earlier last page.
        if (start == pageStart()) {
            lceDelegate.adapter.setEnableLoadMore(true)
            lastId = 0
        }
        // The request always asks for 20 entries with the current keyword, filter, template and
        // cursor; the size check below uses the same 20.
        val params = Copybook2SearchParams(
            keyword,
            1,
            pickedTextbookIds,
            type.tplId,
            lastId,
            start,
            20
        )
        // Only the list that belongs to the current template is read from the response. If the
        // body or that list is null, the page comes back empty.
        return getApi().searchWords2(params).map {
            val data = arrayListOf<HolderData>()
            (it.data as Copybook2SearchBean?)?.let { bean ->
                when (type.tplId) {
                    Copybook2Type.SELECT_RIGHT_PRONUNCIATION.tplId -> {
                        // Each entry gets childId from its id, and it is shown ticked when
                        // selectedWords holds an entry of the same class with that id, so picks
                        // survive reloads and new searches.
                        bean.py_item2?.py_checks?.onEach { item ->
                            item.childId = item.id
                            item.select = selectedWords.firstOrNull { selected ->
                                item.id == (selected as? PyCheckItem)?.id
                            } != null
                        }?.let { checks ->
                            data.addAll(checks)
                            if (checks.isNotEmpty()) {
                                // Moves the cursor to the last entry's id. For example, a page
                                // ending at id 57 makes the next request send lastId 57.
                                lastId = checks[checks.size - 1].id
                            }
                        }
                    }
                    Copybook2Type.POLYPHONIC_WORD_FORMATION.tplId -> {
                        bean.py_item2?.poly_words?.onEach { item ->
                            item.childId = item.id
                            item.select = selectedWords.firstOrNull { selected ->
                                item.id == (selected as? PolyPhoneItem)?.id
                            } != null
                        }?.let { checks ->
                            data.addAll(checks)
                            if (checks.isNotEmpty()) {
                                lastId = checks[checks.size - 1].id
                            }
                        }
                    }
                    Copybook2Type.NEAR_FORM_WORD_FORMATION.tplId -> {
                        bean.py_item2?.shape_words?.onEach { item ->
                            item.childId = item.id
                            item.select = selectedWords.firstOrNull { selected ->
                                item.id == (selected as? ShapeWordItem)?.id
                            } != null
                        }?.let { checks ->
                            data.addAll(checks)
                            if (checks.isNotEmpty()) {
                                lastId = checks[checks.size - 1].id
                            }
                        }
                    }
                    Copybook2Type.HOMOPHONE_WORD_FORMATION.tplId -> {
                        bean.py_item2?.tone_words?.onEach { item ->
                            item.childId = item.id
                            item.select = selectedWords.firstOrNull { selected ->
                                item.id == (selected as? ToneWordItem)?.id
                            } != null
                        }?.let { checks ->
                            data.addAll(checks)
                            if (checks.isNotEmpty()) {
                                lastId = checks[checks.size - 1].id
                            }
                        }
                    }
                    Copybook2Type.ALLEGORICAL_SAYINGS.tplId -> {
                        bean.py_item2?.xhy?.onEach { item ->
                            item.childId = item.id
                            item.select = selectedWords.firstOrNull { selected ->
                                item.id == (selected as? XieHouYuItem)?.id
                            } != null
                        }?.let { checks ->
                            data.addAll(checks)
                            if (checks.isNotEmpty()) {
                                lastId = checks[checks.size - 1].id
                            }
                        }
                    }
                }
            }
            // A short page is taken as the end of the results. With 13 entries, or an empty or
            // null response, load-more is turned off until the next first-page request.
            if (data.size < 20) {
                lceDelegate.adapter.setEnableLoadMore(false)
            }
            data
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            textbookId: Int,
            type: Copybook2Type,
            textbookIds: ArrayList<Int>,
            listener: SelectionListener
        ): Copybook2SelectWordsFragment {
            // Only textbookId and type go into the bundle. The textbook ids and listener are set
            // on the instance and are not in the bundle.
            val fragment = Copybook2SelectWordsFragment()
            val bundle = Bundle()
            bundle.putInt("textbookId", textbookId)
            bundle.putSerializable("type", type)
            fragment.arguments = bundle

            fragment.setSelectionSource(textbookIds, listener)

            return fragment
        }
    }
}
