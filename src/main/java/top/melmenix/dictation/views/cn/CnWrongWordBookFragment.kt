/*
 * Shows groups of wrong words passed in by the host and turns the words the user selected into a
 * copybook course, a server-side review plan or a locally previewed custom homework. onCreate
 * reads the "list" argument into wordItems, and loadHolderData hands that list to the adapter as
 * its whole data. Every action walks the adapter data, keeps only WrongWordContentModel rows and
 * gathers the words whose select flag is set. selectedCount is changed only through
 * updateSelectedCount, which also pushes it to the host CnWrongWordBookActivity. The result
 * launcher is created in onCreate and is then used by openCustomWordActivity.
 */
package top.melmenix.dictation.views.cn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

import io.reactivex.Observable

import java.util.Date

import top.melmenix.common.util.removeOnDestroy

import top.melmenix.common.event.EventBusHelper

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.DateUtils
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.ApiClient
import top.melmenix.dictation.models.ChildWordBean2
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.HausOrderParams
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.UpdateEbbinghausEvent
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.CustomWrongWordActivity
import top.melmenix.dictation.views.EbbinghausActivity
import top.melmenix.dictation.views.adapter.CustomHomeworkContentHolder
import top.melmenix.dictation.views.adapter.CustomHomeworkSourceHolder

class CnWrongWordBookFragment : SimpleLceFragment() {
    /**
     * Set from the "isRemoved" argument; it only chooses which empty-view message createEmptyView
     * shows.
     */
    var removed = false
    private lateinit var launcher: ActivityResultLauncher<Intent>
    var selectedCount = 0 //选中的字数
    private var wordItems: ArrayList<WordItem> = arrayListOf()
    private val selectedIds: ArrayList<Int> = arrayListOf()


    /**
     * Returns early only when a current user exists and canUseVipFunction refuses; with no user it
     * carries on.
     */
    private fun openCustomWordActivity(position: Int) {
        DictationApplication.curUser?.apply {
            if (!canUseVipFunction(childFragmentManager)) return
        }
        val data = lceDelegate.getAdapter().data
        val list = ArrayList<HolderData>()
        data.forEachIndexed { index, holderData ->
            if(holderData is WrongWordContentModel){
                // Only groups after the clicked row are passed on, e.g. a click at position 2 with
                // five rows passes the WrongWordContentModel rows at indexes 3 and 4.
                if(index > position){
                    list.add(holderData)
                }
                holderData.wordList.forEach { word ->
                    if(word.select){
                        selectedIds.add(word.id)
                    }
                }
            }
        }
        val intent = Intent(requireContext(), CustomWrongWordActivity::class.java)
        intent.putExtra("customList", list)
        // The result comes back to the callback registered in onCreate.
        launcher.launch(intent)
        (activity as? CnWrongWordBookActivity)?.anim2Next()
    }

    private fun reportChildInfo() {
        DictationApplication.curUser?.apply {
            uid
            DictationApplication.curUser?.curChild?.child_id
        }
    }

    /**
     * The override does nothing, so the base class's refreshing behaviour is not run for this
     * fragment.
     */
    override fun showRefreshing() {
        // no op
    }


    /**
     * Collects Word(id, py, w) for every selected word in adapter order, across all groups, then
     * opens the copybook settings screen.
     */
    fun startCopybookCourse(title: String, textbookId: Int? = 0) {
        val words = arrayListOf<Word>()
        val data = lceDelegate.getAdapter().data
        data.forEach {
            if (it is WrongWordContentModel) {
                it.wordList.forEach { word ->
                    if(word.select){
                        words.add(Word(word.id, word.py, word.w))
                    }
                }
            }
        }
        // With nothing selected, it shows a toast and does not navigate.
        if(words.size == 0){
            toast("请选择字帖内容")
            return
        }

        // All selected words go into one CopybookCourseParams with a null first argument, wrapped
        // in a one-item list inside PyItem.
        val wrong = CopybookCourseParams(
            null,
            words
        )
        val pys = arrayListOf<CopybookCourseParams>()
        pys.add(wrong)
        val params =
            arrayOf("fromErrorBookPyItem" to PyItem( pys ,title))
        val mode = ActivityFlag.CAN_BACK
        mode.setBundle(bundleOf(*params, "textbookId" to textbookId))
        go2Next(CnCopybookSettingActivity::class.java, mode)
    }


    /**
     * labelMode true posts a review plan to the server, and false stores the selection locally and
     * opens a preview; both do nothing while selectedCount is zero or below.
     */
    fun createHomework2(labelMode: Boolean = false, showAnswer: Boolean = true, hostTestable: Boolean = true) {
        if(selectedCount <= 0){
            return
        }
        if(labelMode){
            // With no current user, the label-mode branch does nothing.
            DictationApplication.curUser?.apply {
                val uid = this.uid
                // Falls back to 0 when there is no current child.
                val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
                // The title is today's date in DateUtils' format followed by a fixed suffix.
                val title = "${DateUtils.getDateFormat().format(Date())}复习计划"
                var wrongWordList = arrayListOf<WordItem>()
                var wrongCiList = arrayListOf<WordItem>()
                var wrongCiJuList = arrayListOf<WordItem>()
                val data = lceDelegate.getAdapter().data
                data.forEach {
                    if (it is WrongWordContentModel) {
                        it.wordList.forEach { item ->
                            if (item.select) {
                                // Words are split by the length of w: length 1 goes to the first
                                // list, 2 or 3 to the second, and anything else, including 0 or
                                // 4+, to the third.
                                if (item.w.length == 1) {
                                    wrongWordList.add(item)
                                } else if (item.w.length == 2 || item.w.length == 3) {
                                    wrongCiList.add(item)
                                } else {
                                    wrongCiJuList.add(item)
                                }
                            }
                        }
                    }
                }
                val pb = ChildWordBean2(wrongWordList, wrongCiList, wrongCiJuList)
                // Both flags are sent inverted: showAnswer true sends 0 and false sends 1, and
                // hostTestable works the same way.
                val params = HausOrderParams(1, uid,
                    childId, title,
                    null, pb, if (showAnswer) 0 else 1 , if (hostTestable) 0 else 1)
                // The subscription is tied to this fragment through removeOnDestroy, so it is
                // disposed of with the fragment.
                ApiClient.getApi().hausOrder(params).withActionLoading(activity as IActionLoading?)
                    .subscribe({
                        // Success feedback, the event and navigation happen only when the response
                        // carries data. Errors are printed and shown as a toast.
                        it.data?.apply {
                            toast("创建成功")
                            // Listeners get the response data before this screen moves to
                            // EbbinghausActivity with the clear-top flag.
                            EventBusHelper.post(UpdateEbbinghausEvent(this))
                            go2Next(EbbinghausActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
                        }
                    }, {
                        it.printStackTrace()
                        toast("创建失败")
                    }).also { removeOnDestroy(this@CnWrongWordBookFragment, it) }
            }
        } else {
            // Each group with at least one selected word is copied with id 0 and an empty list,
            // and then only its selected words are added. For example, words A (selected), B, C
            // (selected) give a copy holding [A, C]. Groups with no selection are skipped.
            val wrongWordList = arrayListOf<WrongWordContentModel>()
            val data = lceDelegate.getAdapter().data
            data.forEach {
                if (it is WrongWordContentModel && it.wordList.any { select -> select.select }) {
                    val custom = WrongWordContentModel(0, it.title,
                        ArrayList(), null, true, true, it.tagHeight, it.custom)
                    it.wordList.forEach { word ->
                        if (word.select) {
                            custom.wordList.add(word)
                        }
                    }
                    wrongWordList.add(custom)
                }
            }
            val homeworkJson = Gson().toJson(wrongWordList)
            // commit() writes synchronously and reports success, and the preview opens only when
            // it returns true.
            if (MMKV.defaultMMKV().putString("creating_homework_data", homeworkJson).commit()) {
                go2Next(CnPreviewCustomHomeworkActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
            }
        }
    }



    override fun createEmptyView(context: Context): View? {
        val emptyView = layoutInflater.inflate(R.layout.view_wrong_word_book_empty, null, false)
        val emptyText = emptyView.findViewById<TextView>(R.id.tv)
        emptyText.text = if (removed)
            getString(R.string.no_wrong_words1)
        else
            getString(R.string.no_wrong_words0)
        return emptyView
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // override height to full screen
        val emptyContainer = lceDelegate.getAdapter().getEmptyView()
        val layoutParams = emptyContainer.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        emptyContainer.layoutParams = layoutParams

        // Each holder is registered under the hashCode of the name of the HolderData type that
        // ReflectUtils finds for it. If no type is found, that holder is not registered.
        adapter.holderManager.apply {
            ReflectUtils.getTypeClass(CustomHomeworkSourceHolder::class.java, HolderData::class.java)
                ?.let { mItemType2Holder.put(it.name.hashCode(), CustomHomeworkSourceHolder::class.java) }
        }
        adapter.holderManager.apply {
            ReflectUtils.getTypeClass(CustomHomeworkContentHolder::class.java, HolderData::class.java)
                ?.let { mItemType2Holder.put(it.name.hashCode(), CustomHomeworkContentHolder::class.java) }
        }

        // Only the custom button reacts, and its adapter position becomes the cutoff in
        // openCustomWordActivity.
        adapter.setOnItemChildClickListener { _, childView, position ->
            when(childView.id){
                R.id.button_custom -> {
                    openCustomWordActivity(position)
                }
            }
        }

    }

    /**
     * loadHolderData returns the whole list at once, so there is no further page to load.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    fun isLazyLoadEnabled(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when there are no arguments or no such key.
        removed = arguments?.getBoolean("isRemoved", false) ?: false
        wordItems = arguments?.getSerializable("list") as ArrayList<WordItem>
        // Registered in onCreate so the launcher exists before the fragment is started.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if(it.resultCode == Activity.RESULT_OK){
                reportChildInfo()
            }
        }
    }

    /**
     * page and pageCount are ignored; every load returns the same wordItems list.
     */
    override fun loadHolderData(page: Int, pageCount: Int): Observable<List<HolderData>> {
        return Observable.just(wordItems)
    }

    /**
     * No bounds are applied. For example, with selectedCount 3, updateSelectedCount(false, 2)
     * leaves 1, which is then shown by the host activity.
     */
    fun updateSelectedCount(add: Boolean, count: Int = 1){
        if(add){
            selectedCount += count
        }else{
            selectedCount -= count
        }
        (activity as? CnWrongWordBookActivity)?.setWrongCount(selectedCount)
    }
}
