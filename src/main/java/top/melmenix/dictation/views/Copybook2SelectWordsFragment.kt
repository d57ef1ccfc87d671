/*
 * Shows a paged, searchable list of word items of one Copybook2Type and lets the user tick items
 * into a selection that is reported to a SelectionListener. loadHolderData builds each request
 * from the search key, the chosen textbook ids, the type's tplId and the lastItemId cursor.
 * toSearchResults then picks the list matching the tplId out of the response, marks the items
 * already in selectedList and moves the cursor forward. Row clicks and the add dialogs change the
 * selection through updateSelection. The SelectedDialog path prunes selectedList with
 * removeUnselected and resyncs the visible rows. onAdapterCreate registers only the holder for the
 * fragment's tplId, so each fragment shows one kind of item.
 */
package top.melmenix.dictation.views

import io.reactivex.Observable
import listener.SelectionListener
import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.BaseResponse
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
import top.melmenix.dictation.views.adapter.XieHouYuHolder
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2SelectWordAddPolyPhoneItemDialog
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2SelectWordAddPyCheckItemDialog
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2SelectWordAddShapeWordItemDialog
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2SelectWordAddToneWordItemDialog
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2SelectWordAddXiehouyuItemDialog
import top.melmenix.dictation.widgets.copybook2_select_word.SelectedDialog

/**
 * textbookId is passed only to the add dialogs, while textbookIds only seeds the textbook filter
 * sent with every search; type's tplId selects the branch in every when block below.
 */
class Copybook2SelectWordsFragment(
    private val textbookId: Int,
    private val type: Copybook2Type,
    private val textbookIds: ArrayList<Int>,
    private val listener: SelectionListener,
) : SimpleLceFragment() {
    /**
     * A separate list filled from textbookIds, so setSelectedTextbookIds clearing it leaves the
     * caller's list untouched.
     */
    private val selectedTextbookIds = ArrayList<Int>()
    /**
     * Holds the user's picks across pages and searches; it keeps the item objects themselves, and
     * fresh server items are matched to them by kind and id in toSearchResults.
     */
    private val selectedList = ArrayList<Copybook2SelectWordItem>()
    /**
     * Stays null until setSearchKey is called, and is sent as is in every request.
     */
    private var searchKey: String? = null

    // id of the last item loaded, used as the paging cursor
    private var lastItemId = 0

    init {
        selectedTextbookIds.addAll(textbookIds)
    }

    /**
     * 设置已选定的教材ID
     */
    fun setSelectedTextbookIds(ids: ArrayList<Int>) {
        // Does not reload; the new ids take effect on the next loadHolderData call.
        selectedTextbookIds.clear()
        selectedTextbookIds.addAll(ids)
    }

    /**
     * Returns the live list rather than a copy, so later picks show up in it and changes made by
     * the caller affect this fragment.
     */
    fun getSelectedWords(): ArrayList<Copybook2SelectWordItem> {
        return selectedList
    }

    /**
     * 获取已选定的教材ID
     */
    fun getSelectedTextbookIds(): java.util.ArrayList<Int> {
        // Also the live list, so changes made through it reach the next request.
        return selectedTextbookIds
    }

    fun getTypeTitle() = type.title

    fun getTemplateId() = type.tplId

    fun setSearchKey(key: String) {
        // Because key is non-null, the first call always differs from the initial null and
        // triggers a load.
        if (key == searchKey) return
        searchKey = key
        // refreshData starts from the first page, which resets the cursor in loadHolderData.
        refreshData()
    }

    private fun showAddDialog() {
        // A tplId matching no branch shows no dialog. Each callback only adds the new item to
        // selectedList and the count; the visible list is not changed.
        when (type.tplId) {
            Copybook2Type.SELECT_RIGHT_PRONUNCIATION.tplId -> {
                Copybook2SelectWordAddPyCheckItemDialog(
                    textbookId,
                    type.tplId,
                ) {
                    toast("添加成功")
                    // Marked selected before it is stored, so a later removeUnselected keeps it.
                    it.select = true
                    updateSelection(it, true)
                }.show(childFragmentManager, "Copybook2SelectWordAddPyCheckItemDialog")
            }

            Copybook2Type.POLYPHONIC_WORD_FORMATION.tplId -> {
                Copybook2SelectWordAddPolyPhoneItemDialog(
                    textbookId,
                    type.tplId,
                ) {
                    toast("添加成功")
                    it.select = true
                    updateSelection(it, true)
                }.show(childFragmentManager, "Copybook2SelectWordAddPolyPhoneItemDialog")
            }

            Copybook2Type.NEAR_FORM_WORD_FORMATION.tplId -> {
                Copybook2SelectWordAddShapeWordItemDialog(
                    textbookId,
                    type.tplId,
                ) {
                    toast("添加成功")
                    it.select = true
                    updateSelection(it, true)
                }.show(childFragmentManager, "Copybook2SelectWordAddShapeWordItemDialog")
            }

            Copybook2Type.HOMOPHONE_WORD_FORMATION.tplId -> {
                Copybook2SelectWordAddToneWordItemDialog(
                    textbookId,
                    type.tplId,
                ) {
                    toast("添加成功")
                    it.select = true
                    updateSelection(it, true)
                }.show(childFragmentManager, "Copybook2SelectWordAddShapeWordItemDialog")
            }

            Copybook2Type.ALLEGORICAL_SAYINGS.tplId -> {
                Copybook2SelectWordAddXiehouyuItemDialog(
                    textbookId,
                    type.tplId,
                ) {
                    toast("添加成功")
                    it.select = true
                    updateSelection(it, true)
                }.show(childFragmentManager, "Copybook2SelectWordAddShapeWordItemDialog")
            }
        }
    }

    /**
     * add appends without a duplicate check, while remove drops the first equal element. The
     * listener learns only the direction, not the item. tvSelected is lateinit, so this needs
     * onCreateFixedHeader to have run first.
     */
    private fun updateSelection(data: Copybook2SelectWordItem, addOrRemove: Boolean) {
        if (addOrRemove) selectedList.add(data) else selectedList.remove(data)
        listener.onSelectChanged(addOrRemove)
        tvSelected.text = getString(R.string.select_count2, selectedList.size)
    }


    /**
     * A null response data or a tplId with no branch yields an empty list, which also turns off
     * load-more. For example, a page of 20 items whose last id is 57 sets lastItemId to 57 for the
     * next request.
     */
    private fun toSearchResults(response: BaseResponse<Copybook2SearchBean>): MutableList<HolderData> {
        val list = ArrayList<HolderData>()
        response.data?.apply {
            when (this@Copybook2SelectWordsFragment.type.tplId) {
                Copybook2Type.SELECT_RIGHT_PRONUNCIATION.tplId -> {
                    py_item2?.py_checks?.run {
                        forEach { item ->
                            val selectedItem =
                                selectedList.firstOrNull { it is PyCheckItem && item.id == it.id }
                            // childId is the key showSelectedDialog uses to match rows against
                            // selectedList.
                            item.childId = item.id
                            // Selection is decided by kind and id rather than identity, so a new
                            // object for an item already picked still shows as ticked.
                            item.select = selectedItem != null
                        }
                        list.addAll(this)
                        // Only a non-empty page moves the cursor, so an empty page keeps the
                        // previous value.
                        if (this.isNotEmpty()) lastItemId = this[this.size - 1].id
                    }
                }

                // Same steps as the branch above, applied to poly_words; the next three branches
                // do the same for their own lists.
                Copybook2Type.POLYPHONIC_WORD_FORMATION.tplId -> {
                    py_item2?.poly_words?.run {
                        forEach { item ->
                            val selectedItem =
                                selectedList.firstOrNull { it is PolyPhoneItem && item.id == it.id }
                            item.childId = item.id
                            item.select = selectedItem != null
                        }
                        list.addAll(this)
                        if (this.isNotEmpty()) lastItemId = this[this.size - 1].id
                    }
                }

                Copybook2Type.NEAR_FORM_WORD_FORMATION.tplId -> {
                    py_item2?.shape_words?.run {
                        forEach { item ->
                            val selectedItem =
                                selectedList.firstOrNull { it is ShapeWordItem && item.id == it.id }
                            item.childId = item.id
                            item.select = selectedItem != null
                        }
                        list.addAll(this)
                        if (this.isNotEmpty()) lastItemId = this[this.size - 1].id
                    }
                }

                Copybook2Type.HOMOPHONE_WORD_FORMATION.tplId -> {
                    py_item2?.tone_words?.run {
                        forEach { item ->
                            val selectedItem =
                                selectedList.firstOrNull { it is ToneWordItem && item.id == it.id }
                            item.childId = item.id
                            item.select = selectedItem != null
                        }
                        list.addAll(this)
                        if (this.isNotEmpty()) lastItemId = this[this.size - 1].id
                    }
                }

                // The xhy list follows the same pattern, with XieHouYuItem as the kind check.
                Copybook2Type.ALLEGORICAL_SAYINGS.tplId -> {
                    py_item2?.xhy?.run {
                        forEach { item ->
                            val selectedItem =
                                selectedList.firstOrNull { it is XieHouYuItem && item.id == it.id }
                            item.childId = item.id
                            item.select = selectedItem != null
                        }
                        list.addAll(this)
                        if (this.isNotEmpty()) lastItemId = this[this.size - 1].id
                    }
                }
            }
        }
        // The page size sent in loadHolderData is 20, so a shorter page means the results are used up
        // and load-more is turned off. Both numbers must change together.
        if (list.size < 20) {
            // Turned back on only when loadHolderData asks for the first page.
            lceDelegate.adapter.setEnableLoadMore(false)
        }
        return list
    }

    /**
     * Always true and not an override, so it has no effect inside this class.
     */
    fun isAutoLoadEnabled(): Boolean {
        return true
    }
    /**
     * Pull-to-refresh is off; reloads come from setSearchKey through refreshData.
     */
    override fun enableRefresh(): Boolean {
        return false
    }
    private lateinit var tvSelected: TextView
    /**
     * Assigns tvSelected, which updateSelection and showSelectedDialog need. The count starts from
     * whatever selectedList already holds.
     */
    override fun onCreateFixedHeader(): View? {
        return layoutInflater.inflate(R.layout.view_copybook2_select_words_header,null,false).also { view ->
            view.findViewById<TextView>(R.id.txtTypeName).setText(type.title)
            tvSelected = view.findViewById<View?>(R.id.tvSelected) as TextView
            tvSelected.setText(getString(R.string.select_count2, selectedList.size))
            tvSelected.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // Tapping the count opens the review dialog, and tvAdd opens the add dialog for the
            // current type.
            tvSelected.delayClick{
                showSelectedDialog()
            }
            view.findViewById<TextView>(R.id.tvAdd).delayClick{
                showAddDialog()
            }
        }
    }

    /**
     * The page size parameter is ignored and 20 is always sent. On the first page the cursor goes
     * back to 0, and later pages send the last id from the previous page.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        if (pageNo == pageStart()) {
            lceDelegate.adapter.setEnableLoadMore(true)
            lastItemId = 0
        }
        return apiClient.searchWords2(Copybook2SearchParams(searchKey, 1, this.selectedTextbookIds, type.tplId, lastItemId, pageNo, 20))
            .map {
                toSearchResults(it)
            }
    }

    /**
     * The holder is stored under the hashCode of the name of the class that
     * ReflectUtils.getTypeClass returns; if that is null, no holder is registered for the type.
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        when (type.tplId) {
            Copybook2Type.SELECT_RIGHT_PRONUNCIATION.tplId -> {
                adapter.holderManager.apply {
                    ReflectUtils.getTypeClass(PyCheckHolder::class.java, HolderData::class.java)
                        ?.let { mItemType2Holder.put(it.name.hashCode(), PyCheckHolder::class.java) }
                }
            }

            Copybook2Type.POLYPHONIC_WORD_FORMATION.tplId -> {
                adapter.holderManager.apply {
                    ReflectUtils.getTypeClass(PolyPhoneHolder::class.java, HolderData::class.java)
                        ?.let { mItemType2Holder.put(it.name.hashCode(), PolyPhoneHolder::class.java) }
                }
            }

            Copybook2Type.NEAR_FORM_WORD_FORMATION.tplId -> {
                adapter.holderManager.apply {
                    ReflectUtils.getTypeClass(ShapeWordHolder::class.java, HolderData::class.java)
                        ?.let { mItemType2Holder.put(it.name.hashCode(), ShapeWordHolder::class.java) }
                }
            }

            Copybook2Type.HOMOPHONE_WORD_FORMATION.tplId -> {
                adapter.holderManager.apply {
                    ReflectUtils.getTypeClass(ToneWordHolder::class.java, HolderData::class.java)
                        ?.let { mItemType2Holder.put(it.name.hashCode(), ToneWordHolder::class.java) }
                }
            }

            Copybook2Type.ALLEGORICAL_SAYINGS.tplId -> {
                adapter.holderManager.apply {
                    ReflectUtils.getTypeClass(XieHouYuHolder::class.java, HolderData::class.java)
                        ?.let { mItemType2Holder.put(it.name.hashCode(), XieHouYuHolder::class.java) }
                }
            }
        }
        // Passes the BaseAdapter along so the handler can read the item and redraw its row.
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onItemChildClick(adapter, quickAdapter, view, position)
        }
    }

    private fun onItemChildClick(
        baseAdapter: BaseAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The item may be of another type, which the is check below filters out.
        val data = baseAdapter.getItem(position)
        when (view.id) {
            R.id.flSelect -> {
                if (data is Copybook2SelectWordItem) {
                    // The item is flipped, its row is redrawn, and the new state is passed on; for
                    // example, an unticked item becomes selected and is added.
                    data.select = !data.select
                    baseAdapter.notifyItemChanged(position)
                    updateSelection(data, data.select)
                }
            }
        }
    }

    /**
     * Starts enabled; toSearchResults turns it off after a short page.
     */
    override fun enableLoadMore(): Boolean = true

    /**
     * No action when visibility changes.
     */
    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
    }

    /**
     * Tapping the error view does nothing.
     */
    override fun onErrorViewClicked() {
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showSelectedDialog() {
        // When pass is false nothing changes. When it is true, entries whose select is false are
        // dropped first, and the loaded rows are then synced.
        val itemValidator: (Boolean) -> Unit = { pass ->
            if (pass) {
                removeUnselected()
                val entityData = lceDelegate.adapter
                val dataList = entityData.data
                // Each row is reset to unticked, then takes the select state of the first
                // selectedList entry with the same childId. For example, if row 12 has a matching
                // entry with select true it stays ticked, and if it has none it stays unticked.
                for (entity in dataList) {
                    if (entity !is Copybook2SelectWordItem) continue
                    entity.select = false
                    for (item in selectedList) {
                        val matched = entity.childId == item.childId
                        entity.childId.apply {
                            println(this)
                        }
                        if (matched) {
                            entity.select = item.select
                        }
                        if (matched) break
                    }
                }
                tvSelected.setText(getString(R.string.select_count2, selectedList.size))
                // A full refresh, since any row may have changed.
                entityData.notifyDataSetChanged()
            }
        }

        SelectedDialog(type.tplId, selectedList, itemValidator)
            .show(childFragmentManager, "PyCheckSelectedDialog")
    }

    /**
     * Removes through the iterator, because removing from the list inside a for loop would throw
     * ConcurrentModificationException.
     */
    private fun removeUnselected() {
        val iterator = selectedList.iterator()
        while (iterator.hasNext()) {
            if (!iterator.next().select) {
                iterator.remove()
            }
        }
    }
}
