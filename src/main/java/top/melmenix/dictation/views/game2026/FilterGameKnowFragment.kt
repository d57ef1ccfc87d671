/*
 * Lists the words a game has marked as known, found by matching that game's known ids against the
 * book's dictionary tree, and lets the user select some and take them out of that set. initView
 * builds one of two expandable adapters depending on cnMode, and refreshList fills it; selection
 * changes come back through a listener into setSelectCount, which drives the badge and the delete
 * gate. The delete button gathers selected ids from the adapter's leaf word models, asks for
 * confirmation in a dialog, and postStarKnowWords sends them to the server. On success it strips
 * the same ids from the game log kept on DictationApplication, saves that log and rebuilds the
 * list. A StarKnowErrorChangeEvent from the event bus also triggers a rebuild.
 */
package top.melmenix.dictation.views.game2026

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import listener.OnPositionChanged
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network.getApi
import app.storage.SpConstants
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmFilterGameKnowBinding
import top.melmenix.dictation.models.CnCustomWordsGroupModel
import top.melmenix.dictation.models.CnCustomWordsModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel2
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnCustomWordsGroupModel
import top.melmenix.dictation.models.EnCustomWordsModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel2
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.StarKnowErrorChangeEvent
import top.melmenix.dictation.models.StarKnowWidsParams
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.views.adapter.CnCustomWordsAdapter
import top.melmenix.dictation.views.adapter.EnCustomWordsAdapter
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.common.extension.dp

/**
 * Shows the words the current game has marked as known and lets the user move selected ones out of
 * that list. When cnMode is true, it lists English words through enAdapter. Otherwise it lists
 * Chinese characters and words through cnAdapter.
 * The defaults serve only the system, which makes the page anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; the page then
 * shows nothing until the screen gives it its book again through takeBookOf.
 */
class FilterGameKnowFragment(
    private var fragmentManager: FragmentManager? = null,
    private var cnMode: Boolean = false,
    private var velraRel: VelraRelItem? = null,
    private var cnDictWords: CnDictWordsBean? = null,
    private var enDictWords: EnDictWordsBean? = null,
    private var gameType: Int = 1
) :
    SimpleFragment() {
    /**
     * Set only in createContentView; getBinding asserts it is non-null, so every view access here
     * must happen after the view is created.
     */
    private var binding: FmFilterGameKnowBinding? = null
    /**
     * Mirrors the count the active adapter last reported; the delete button refuses to act while
     * it is zero.
     */
    private var selectCount: Int = 0
    /**
     * Only one of these two adapters is created per initView: enAdapter when cnMode is true,
     * cnAdapter otherwise; the other stays null, so calls on it through ?. do nothing.
     */
    var enAdapter: EnCustomWordsAdapter? = null
    var cnAdapter: CnCustomWordsAdapter? = null

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        binding = FmFilterGameKnowBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_filter_game_know
    }

    override fun initListener() {
        getBinding().deleteButton.delayClick {
            // With nothing selected, only a prompt is shown, so no request is ever sent for an
            // empty list.
            if(selectCount==0){
                toast("选择需要移出熟知词的${if(cnMode)"单词" else "生字词"}")
                return@delayClick
            }
            // Only leaf word models are scanned; type and group header entries fail the is checks
            // and are skipped, so a word is read once even when nested under a group.
            val ids = arrayListOf<Int>()
            if (cnMode) {
                enAdapter?.data?.forEach {
                    if (it is EnCustomWordsModel) {
                        it.wordList?.forEach { item ->
                            //优先取sid
                            if (item.select) ids.add(if (item.sid > 1) item.sid else item.id)
                        }
                    }
                }
            } else {
                //生字词取id
                cnAdapter?.data?.forEach {
                    if (it is CnCustomWordsModel) {
                        it.wordList?.forEach { item ->
                            if (item.select) ids.add(item.id)
                        }
                    }
                }
            }
            // Guards the case where the reported count is above zero but no selected word is found
            // in the adapter data.
            if (ids.size > 0) {
                CommonDialog(
                    "移出熟词表", "是否要将这${ids.size}个${if (cnMode) "单词" else "生字词"}移出熟词表，移出后将不会自动跳过学习。", "移出熟词表",
                    callback = {
                        postStarKnowWords(ids)
                    }
                ).show(fragmentManager!!, "CommonDialog")
            }
        }
    }

    /**
     * Holds a per-round word count plus reset, wrong-word and random flags; includeWrong and
     * isRandom default to false.
     */
    data class FilterGameSetting(
        var perCount: Int,
        var isReset: Boolean,
        var includeWrong: Boolean = false,
        var isRandom: Boolean = false
    )

    /**
     * Called by the adapters' listeners with their current count and with 0 after a removal; the
     * badge shows the number, and its visibility is passed to setGone as count > 0.
     */
    fun setSelectCount(count: Int) {
        selectCount = count
        UnreadMsgUtils.show2(getBinding().countBadge, count)
        getBinding().countBadge.setGone(count > 0)
    }

    private fun postStarKnowWords(list: ArrayList<Int>) {
        // The request carries the user and child ids, 2 for English mode and 1 otherwise, the game
        // type, 0 as the operation, the collected ids and a trailing 1.
        val disposable = getApi().starKnowWids(
            StarKnowWidsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                if (cnMode) 2 else 1,
                gameType,
                0, // 0 移出
                list,
                1,
            )
        ).withActionLoading(activity as IActionLoading?)
            .subscribe({
                logE("makeStarKnow response $it")
                // Each gameType from 1 to 4 has its own log bean and save call; the mode flag
                // saved is 1 for English and 0 otherwise, the reverse of the 2/1 sent to the
                // server. Any other gameType skips the local update but still clears selection and
                // rebuilds.
                if (gameType == 1) {
                    for (i in list) {
                        DictationApplication.filterGameLogBean?.know_ids?.remove(i)
                    }
                    SpConstants.saveFilterGameLog(
                        DictationApplication.childId,
                        if (cnMode) 1 else 0,
                        DictationApplication.filterGameLogBean
                    )
                } else if (gameType == 2) {
                    for (i in list) {
                        DictationApplication.writeGameLogBean?.know_ids?.remove(i)
                    }
                    SpConstants.saveWriteGameLog(
                        DictationApplication.childId,
                        if (cnMode) 1 else 0,
                        DictationApplication.writeGameLogBean
                    )
                } else if (gameType == 3) {
                    for (i in list) {
                        DictationApplication.pronunceGameLogBean?.know_ids?.remove(i)
                    }
                    SpConstants.savePronunceGameLog(
                        DictationApplication.childId,
                        if (cnMode) 1 else 0,
                        DictationApplication.pronunceGameLogBean
                    )

                } else if (gameType == 4) {
                    for (i in list) {
                        DictationApplication.pinziGameLogBean?.know_ids?.remove(i)
                    }
                    SpConstants.savePinziGameLog(
                        DictationApplication.childId,
                        if (cnMode) 1 else 0,
                        DictationApplication.pinziGameLogBean
                    )
                }
                // Both adapters are reset because only one exists; clearing the counts and the
                // badge before rebuilding keeps the delete gate at zero for the fresh list.
                cnAdapter?.updateSelectedCount(0)
                enAdapter?.resetSelectedCount(0)
                setSelectCount(0)
                refreshList()
            }, {
                // On failure the list and the current selection are left as they were, so the user
                // can press delete again.
                it.printStackTrace()
                toast("移出熟词表失败，请稍后重试")
            })

        disposable.removeOnDestroy(this)
    }

    // 刷新列表
    private fun refreshList() {
        // cnMode true means the English list, matching the adapter choice in initView.
        if (cnMode) {
            refreshEnAdapter()
        } else {
            refreshCnAdapter()
        }
    }

    override fun initData() {
        logE("visionText BookmarksFragment initData")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {}

    /**
     * Runs on the main thread because the rebuild touches the adapters and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is StarKnowErrorChangeEvent) {
            refreshList()
        }
    }

    /**
     * Opts into the event bus so processMessageEvent can receive StarKnowErrorChangeEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        // A null fragmentManager marks a page the system made without its book; returning here
        // leaves it blank until takeBookOf supplies the fields and calls initView again.
        if (fragmentManager == null) return
        if (!cnMode) {
            getBinding().deleteButton.delegate.setBackgroundColor(
                ContextCompat.getColor(App.instance, R.color.cn_color)
            )
        }
        getBinding().dictList.layoutManager = LinearLayoutManager(mContext)
        // The empty view appears when setNewData gets an empty list, which happens when no known
        // id matches a word in the book.
        val emptyView = TextView(context)
        emptyView.setPadding(8.dp, 16.dp, 8.dp, 16.dp)
        emptyView.setBackgroundColor(Color.WHITE)
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bg_en_custom_word_empty, 0, 0)
        emptyView.textSize = 14f
        emptyView.text =
            "熟知词，将不再参闯关\n\n请确保熟知词是您完全掌握了书写、词意和用法的。"
        // Footer hint with a fixed 220dp height, added below the list in both modes.
        val fv = TextView(mContext)
        fv.setPadding(8.dp, 16.dp, 8.dp, 16.dp)
        fv.text = "1.红色角标为出错的次数\n2.熟词表的词将不再学习。"
        fv.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            220.dp
        )
        if (cnMode) {
            enAdapter = EnCustomWordsAdapter(this, fragmentManager!!, false, null)
            enAdapter?.inGameMode = true
            enAdapter?.setEmptyView(emptyView)
            getBinding().dictList.adapter = enAdapter
            enAdapter?.addFooterView(fv)
            // Forwards the adapter's selection count so the badge and the delete gate stay in step
            // with the checked words.
            enAdapter?.setSelectedCountListener(object : OnPositionChanged {
                override fun onChanged(index: Int) {
                    setSelectCount(index)
                }
            })
        } else {
            cnAdapter = CnCustomWordsAdapter(this, fragmentManager!!, false, null)
            cnAdapter?.tagClickDisabled = true
            cnAdapter?.setEmptyView(emptyView)
            getBinding().dictList.adapter = cnAdapter
            cnAdapter?.addFooterView(fv)
            cnAdapter?.selectCountListener = object : OnPositionChanged {
                override fun onChanged(index: Int) {
                    setSelectCount(index)
                }
            }
        }
        // First fill; later rebuilds come from a removal or a bus event.
        refreshList()
    }

    /**
     * A page that the pager kept, made anew without its book, takes that of the new page whose
     * place it takes, and shows it.
     */
    fun takeBookOf(page: FilterGameKnowFragment) {
        // All six constructor fields are copied before initView runs, because initView and the
        // refresh methods read fragmentManager, cnMode, gameType and the dictionary beans; the
        // binding must already exist, since getBinding asserts it.
        fragmentManager = page.fragmentManager
        cnMode = page.cnMode
        velraRel = page.velraRel
        cnDictWords = page.cnDictWords
        enDictWords = page.enDictWords
        gameType = page.gameType
        initView()
    }

    private fun getBinding(): FmFilterGameKnowBinding {
        return binding!!
    }

    fun refreshCnAdapter() {
        // Resets the stored count only; the badge keeps its number until a listener or
        // setSelectCount updates it.
        selectCount = 0
        val enList = arrayListOf<MultiItemEntity>()
        val idsSet = hashSetOf<Int>()
        val wordList = arrayListOf<WordItem>()
        // The known ids come from DictationApplication.buildGameCommonIds for this gameType; the
        // local removal in postStarKnowWords edits the per-game log beans on DictationApplication.
        val know_ids =
            DictationApplication.buildGameCommonIds(gameType).know_ids

        logE("visionText know_ids $know_ids")
        // With no known ids, wordList stays empty and the adapter receives an empty list.
        if (know_ids.isNullOrEmpty()) {
        } else {
            // Walks the book from dictionaries through units, lessons and lines to words, testing
            // each word and then each word nested inside it; every test scans know_ids with
            // firstOrNull, so the cost grows with words times ids.
            cnDictWords?.dict_list?.forEach { itl ->
                itl.units?.forEach { itt ->
                    itt.lessons?.forEach { itx ->
                        itx.lines?.forEach { itz ->
                            itz.words?.forEach { itw ->
                                val log =
                                    know_ids?.firstOrNull { id ->
                                        id == itw.id.toInt()
                                    }
                                // idsSet keeps a word once even when it appears in several
                                // lessons, and the list follows book order, not know_ids order:
                                // with know_ids [5, 9], 9 in lesson 1 and 5 in lessons 2 and 3,
                                // the list is 9 then 5.
                                if (log != null && !idsSet.contains(itw.id)) {
                                    idsSet.add(itw.id)
                                    wordList.add(
                                        WordItem(
                                            itw.id.toInt(),
                                            itw.w,
                                            itw.py,
                                            img_list = itw.img_list
                                        )
                                    )
                                }
                                itw.words?.forEach { itv ->
                                    val log2 =
                                        know_ids?.firstOrNull { id ->
                                            id == itv.id.toInt()
                                        }

                                    if (log2 != null && !idsSet.contains(itv.id)) {
                                        idsSet.add(itv.id)
                                        wordList.add(
                                            WordItem(
                                                itv.id.toInt(),
                                                itv.w,
                                                itv.py,
                                                img_list = itv.img_list,
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Known ids with no matching word in this book add nothing, and with nothing found no
        // header is built at all.
        if (wordList.isNotEmpty()) {
            enList.addAll(buildCnItems(wordList, "已熟知不需要再学习的生字词"))
        }

        cnAdapter?.setNewData(enList)
        // Expanding puts the leaf word models on screen and into the adapter data that the delete
        // button scans.
        cnAdapter?.expandAll()
    }

    /**
     * Builds the Chinese tree: more than 20 words become a header with groups of 20, and 20 or
     * fewer become a single flat header with one leaf.
     */
    private fun buildCnItems(wordList: ArrayList<WordItem>, title: String): ArrayList<MultiItemEntity> {
        val result = arrayListOf<MultiItemEntity>()
        // Exactly 20 words still take the flat branch.
        if (wordList.size > 20) {
            val subGroups = wordList.chunked(20)
            var start = 0
            val typeEntity = CnCustomWordsTypeModel(0, title, 0, true)
            subGroups.forEachIndexed { index, list ->
                val end = start + 1
                // Titles are 1-based ranges: 45 words chunk into 20, 20 and 5, giving 1-20, 21-40
                // and 41-45.
                val groupTitle = "$end-${list.size + start}"
                val subTypeEntity =
                    CnCustomWordsGroupModel(index + 1, groupTitle, 1)
                val items = arrayListOf<WordItem>()
                items.addAll(list)
                subTypeEntity.addSubItem(
                    CnCustomWordsModel(
                        items,
                        canSelect = true,
                        groupId = subTypeEntity.id,
                        typeId = 2,
                        title = "$title ${subTypeEntity.title}"
                    )
                )
                start += list.size
                typeEntity.addSubItem(subTypeEntity)
            }
            result.add(typeEntity)
        } else {
            // The flat form uses the second type model and a leaf with a null groupId that holds
            // wordList itself.
            val typeEntity = CnCustomWordsTypeModel2(0, title, 0, true)
            typeEntity.addSubItem(
                CnCustomWordsModel(
                    wordList,
                    canSelect = true,
                    groupId = null,
                    typeId = 2,
                    title = title
                )
            )
            result.add(typeEntity)
        }
        return result
    }

    /**
     * Builds the English list the same way as refreshCnAdapter, but with no nested words and no
     * reset of selectCount.
     */
    fun refreshEnAdapter() {
        val enList = arrayListOf<MultiItemEntity>()
        val idsSet = hashSetOf<Int>()
        val wordList = arrayListOf<EnWordItem>()
        val know_ids =
            DictationApplication.buildGameCommonIds(gameType).know_ids

        if (know_ids.isNullOrEmpty()) {
        } else {
            enDictWords?.dict_list?.forEach { itl ->
                itl.units?.forEach { itt ->
                    itt.lessons?.forEach { itx ->
                        itx.lines?.forEach { itz ->
                            itz.words?.forEach { itw ->
                                val id = if (itw.sid > 1) itw.sid else itw.id
                                val log =
                                    know_ids?.firstOrNull { i -> i == id }
                                if (log != null && !idsSet.contains(id)) {
                                    idsSet.add(id)
                                    // Both id and sid are kept on the item so the delete button
                                    // can recompute the same key.
                                    wordList.add(
                                        EnWordItem(
                                            itw.id,
                                            itw.sid,
                                            itw.ph,
                                            itw.w,
                                            itw.cn,
                                            itw.b
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        if (wordList.isNotEmpty()) {
            enList.addAll(buildEnItems(wordList, "已熟知不需要再学习的单词"))
        }
        enAdapter?.setNewData(enList)
        enAdapter?.expandAll()
    }

    /**
     * Mirrors buildCnItems with English models, which take the title as their first argument:
     * above 20 words it makes grouped ranges of 20, otherwise one flat selectable leaf.
     */
    private fun buildEnItems(wordList: ArrayList<EnWordItem>, title: String): ArrayList<MultiItemEntity> {
        val enList = arrayListOf<MultiItemEntity>()
        if (wordList.size > 20) {
            val subGroups = wordList.chunked(20)
            var start = 0
            val typeEntity = EnCustomWordsTypeModel(0, title, 0, true)
            subGroups.forEachIndexed { index, list ->
                val end = start + 1
                // With 21 words the groups read 1-20 and 21-21.
                val groupTitle = "$end-${list.size + start}"
                val subTypeEntity =
                    EnCustomWordsGroupModel(index + 1, groupTitle, 1)
                val items = arrayListOf<EnWordItem>()
                items.addAll(list)
                subTypeEntity.addSubItem(
                    EnCustomWordsModel(
                        "$title ${subTypeEntity.title}",
                        items,
                        canSelect = true,
                        groupId = subTypeEntity.id,
                        typeId = 2
                    )
                )
                start += list.size
                typeEntity.addSubItem(subTypeEntity)
            }
            enList.add(typeEntity)
        } else {
            // The flat English header holds a single selectable leaf with a null groupId.
            val typeEntity = EnCustomWordsTypeModel2(0, title, 0, true)
            typeEntity.addSubItem(
                EnCustomWordsModel(
                    title,
                    wordList,
                    canSelect = true,
                    groupId = null,
                    typeId = 2
                )
            )
            enList.add(typeEntity)
        }
        return enList
    }


}
