/*
 * Lets the user pick a dictation textbook from a tree of VelraRelItem nodes, either by stepping
 * down level by level or by a text search over all leaf books. loadBooks fetches or reuses the
 * cached root list, and onBooksLoaded fills the main list and rebuilds searchList. A row click
 * either enters the node's sub_list or, on a leaf, saves the choice, reports it to the server,
 * posts UpdateTextbookEvent and closes the screen. The current position lives in bookItem,
 * atRootLevel and bookStack, which onTextbookItemClick pushes and onBackClick pops. A one-time
 * guide overlay is placed over the list after the first layout pass.
 */
package top.melmenix.dictation.views.roaming.dictionary

import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.Target
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.ads.ADLoad
import app.network.api
import app.storage.SpConstants
import imageloader.UrlUtils2
import device.DeviceInfo
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.afterTextChanged
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logI
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.InputUtils
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActChangeTextbookBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DictListBean
import top.melmenix.dictation.models.DictListParams
import top.melmenix.dictation.models.UpdateRecentBookBean
import top.melmenix.dictation.models.UpdateRecentBookParams
import top.melmenix.dictation.models.UpdateTextbookEvent
import top.melmenix.dictation.widgets.BigPictureDialog
import top.melmenix.dictation.widgets.GuideView

class ChangeTextbookActivity : SimpleActivity() {

    companion object {
        const val TAG = "ChangeTextbookActivity"
    }

    /**
     * Chooses the English or Chinese variant: which banner flag applies, the is_en flag stamped on
     * every item, and the 1 or 0 sent to updateRecentBook.
     */
    @ArgName
    private var isEn: Boolean = false

    /**
     * Key for the cached dictionary list, the saved default book and the dictList request; a value
     * of 1 also selects the Chinese guide key.
     */
    @ArgName
    private var typeId: Int = 0

    /**
     * Node whose sub_list is on screen; null means the root list from dictListBean is shown.
     */
    @ArgName
    private var bookItem: VelraRelItem? = null

    private var binding: ActChangeTextbookBinding? = null

    /**
     * Non-null view of binding; the !! throws if this is read before createContentView has run.
     */
    val binding2: ActChangeTextbookBinding get() = binding!!

    private lateinit var adapter: BaseAdapter
    private lateinit var searchAdapter: BaseAdapter

    /**
     * Root of the textbook tree, first read from the SpConstants cache and then replaced or kept
     * by onBooksLoaded depending on not_modify.
     */
    var dictListBean: DictListBean? = null

    /**
     * True only while the root list is shown; onBackClick uses it to tell a first-level node
     * (stack empty, flag false) from the root itself.
     */
    private var atRootLevel = true
    /**
     * Parents passed on the way down, not including the bookItem on screen; the root is never
     * pushed because it is represented by a null bookItem.
     */
    private val bookStack = ArrayList<VelraRelItem>()
    /**
     * Prefix from the server response handed to UrlUtils2.fullUrl for every image URL; it stays
     * empty until onBooksLoaded runs.
     */
    private var imgPrefix = ""

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = ActChangeTextbookBinding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    override fun initView() {
        binding2.rv.layoutManager = LinearLayoutManager(this)
        adapter = BaseAdapter(this)
        val holderManager = adapter.holderManager
        // Registers the holder under the hash of the data class name that ReflectUtils resolves
        // from its generic parameter; if no class is found, the holder is not registered.
        ReflectUtils.getTypeClass(ChangeTextbookItemHolder::class.java, HolderData::class.java)?.let {
            holderManager.mItemType2Holder.put(it.name.hashCode(), ChangeTextbookItemHolder::class.java)
        }
        binding2.rv.adapter = adapter
        loadBooks()
        adapter.setOnItemClickListener { _, _, position -> onTextbookItemClick(position) }

        // A blank 150 dp footer adds scrollable space below the last row.
        var footer = View(this)
        footer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(150))
        adapter.addFooterView(footer)

        binding2.rvSearch.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first search row gets an 8 dp top gap, so the rows below are separated
                // by a single 8 dp bottom gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getDp(8)
                }
                outRect.left = getDp(16)
                outRect.right = getDp(16)
                outRect.bottom = getDp(8)
            }
        })
        binding2.rvSearch.layoutManager = LinearLayoutManager(this)
        searchAdapter = BaseAdapter(this)
        val searchHolderManager = searchAdapter.holderManager
        ReflectUtils.getTypeClass(SearchBookItemHolder::class.java, HolderData::class.java)?.let {
            searchHolderManager.mItemType2Holder.put(it.name.hashCode(), SearchBookItemHolder::class.java)
        }
        binding2.rvSearch.adapter = searchAdapter
        loadBooks()
        searchAdapter.setOnItemClickListener { _, _, position -> onSearchItemClick(position) }

        footer = View(this)
        footer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(200))
        searchAdapter.addFooterView(footer)

        // Shown by searchAdapter for an empty result; its contact link opens the customer service
        // chat.
        val emptyView = layoutInflater.inflate(R.layout.view_search_textbook_empty, null, false)
        val tvContact = emptyView.findViewById<TextView>(R.id.tvContact)
        searchAdapter.setEmptyView(emptyView)
        tvContact.delayClick { onContactClick() }

        // The banner loads only when the flag for the current language is on; the two conditions
        // can't both hold, so at most one banner request is made.
        if (!isEn && DictationApplication.isCnEnabled) {
            ADLoad.showBanner(
                this,
                binding2.flAd,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
        if (isEn && DictationApplication.isEnEnabled) {
            ADLoad.showBanner(
                this,
                binding2.flAd,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
        // Waits for the first layout so the list has a position on screen, then removes itself so
        // showGuide runs once per initView.
        binding2.rv.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                showGuide()
                binding2.rv.viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        })

    }

    /**
     * Opens a customer service chat through the WeChat open SDK; when the installed client reports
     * a supported API level below the threshold, nothing happens and no message is shown.
     */
    private fun onContactClick() {
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        if (wxApi.wxAppSupportAPI >= 671090490) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "YOUR_CORP_ID"
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
            wxApi.sendReq(req)
        }
    }

    /**
     * Handles a row click in the main list: a node with children is entered, and a leaf becomes
     * the selected textbook.
     */
    private fun onTextbookItemClick(position: Int) {
        val item = adapter.getItem(position) as? VelraRelItem ?: return
        if (!item.sub_list.isNullOrEmpty()) {
            // The current node is pushed before it is replaced; at the root bookItem is null, so
            // nothing is pushed. Example: root, then A, then B leaves bookStack = [A] and bookItem
            // = B.
            bookItem?.let {
                bookStack.add(it)
            }

            atRootLevel = false
            bookItem = item
            loadBooks()
        } else {
            // Image URLs are run through fullUrl with imgPrefix before the item is saved as the
            // default for typeId, so the stored copy carries the resolved addresses.
            item.img_url2 = UrlUtils2.fullUrl(item.img_url2, imgPrefix)
            item.img_url = UrlUtils2.fullUrl(item.img_url, imgPrefix)
            SpConstants.saveDefaultVelraRel(typeId, item)
            // The server call's result is only logged; the event and back2Pre below run at once
            // without waiting for it, and the subscription is tied to the activity through
            // removeOnDestroy.
            api.updateRecentBook(
                UpdateRecentBookParams(
                    DictationApplication.uid, DictationApplication.childId, item.type_id, item.press_id, item.book_id, if (isEn) {
                        1
                    } else {
                        0
                    }
                )
            ).subscribe(
                this::onTextbookRecentUpdated,
                this::onTextbookError,
                this::onTextbookComplete
            ).removeOnDestroy(this)
            EventBusHelper.post(UpdateTextbookEvent(isEn, item.type_id, item.press_id, item.book_id))
            back2Pre(true)
        }
    }

    /**
     * Logs the returned data; a null data field is ignored.
     */
    private fun onTextbookRecentUpdated(response: BaseResponse<UpdateRecentBookBean>) {
        response.data?.let {
            logE("visionText updateRecentBook $it")
        }
    }

    /**
     * Errors are only printed; the local save and the event have already gone through.
     */
    private fun onTextbookError(th: Throwable) {
        th.printStackTrace()
    }

    private fun onTextbookComplete() {

    }

    override fun getLayoutId(): Int {
        return R.layout.act_change_textbook
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        binding2.rclBack.delayClick { onBackClick() }

        binding2.retSearch.setOnEditorActionListener(::onSearchEditorAction)
        binding2.retSearch.afterTextChanged(::onSearchTextChanged)
        binding2.retSearch.setOnFocusChangeListener(::onSearchFocusChanged)

        binding2.overlay.delayClick { onOverlayClick() }
        binding2.ivClose.delayClick { onSearchClearClick() }
    }

    /**
     * Closes the keyboard on the search action; returning false leaves the action to the default
     * handling. Filtering itself happens in onSearchTextChanged on every edit.
     */
    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            logE("visionText retSearch ${binding2.retSearch.text}")
            InputUtils.closeKeyBoard(binding2.retSearch, this)
        }
        return false
    }

    /**
     * Filters searchList on every text change with a case-insensitive substring match on the book
     * title or its root title. For example, "grade" matches a book titled "Grade 3" or any book
     * under a root titled "Grade 3".
     */
    private fun onSearchTextChanged(s: Editable?) {
        val word = s.toString().lowercase()
        logE("visionText word $word")
        val list = ArrayList<VelraRelItem>()
        // Empty text clears the results and hides the clear icon; across this file setGone(true)
        // is used where a view should show and false where it should go.
        if (word.isEmpty()) {
            binding2.ivClose.setGone(false)
            searchAdapter.setNewData(null)
        } else {
            binding2.ivClose.setGone(true)
            for (item in searchList) {
                if (item.title.lowercase().contains(word) || item.top_title?.lowercase()
                        ?.contains(word) == true
                ) {
                    list.add(item)
                }
            }
            searchAdapter.setNewData(list)
            // More than six matches caps the panel height at half the screen height.
            if (list.size > 6) {
                val params = binding2.cvSearch.layoutParams as ConstraintLayout.LayoutParams
                params.height = screenHeight() / 2
                binding2.cvSearch.layoutParams = params
            }
        }
        // The panel and overlay are shown after every edit, including one that empties the box.
        binding2.cvSearch.setGone(true)
        binding2.overlay.setGone(true)
    }

    /**
     * Every leaf book of the whole tree, filled by buildSearchList and read only by
     * onSearchTextChanged.
     */
    val searchList = ArrayList<VelraRelItem>()

    /**
     * Rebuilds searchList from dictListBean and tags each leaf with the title of its root entry as
     * top_title, which search rows show as their heading. It runs after imgPrefix is set, so
     * flattenBooks resolves URLs with the current prefix.
     */
    fun buildSearchList() {
        searchList.clear()
        dictListBean?.list?.forEach { root ->
            val flat = flattenBooks(root)
            flat.forEach { flatItem ->
                flatItem.top_title = root.title
            }
            searchList.addAll(flat)
        }
        logE("visionText searchList ${searchList.size}")
    }

    /**
     * Gaining focus opens the results panel and overlay; losing focus leaves them as they are.
     */
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        logE("visionText hasFocus $hasFocus")
        if (hasFocus) {
            binding2.cvSearch.setGone(true)
            binding2.overlay.setGone(true)
        }
    }

    /**
     * Tapping the overlay hides it and the panel without clearing the query.
     */
    private fun onOverlayClick() {
        binding2.overlay.setGone(false)
        binding2.cvSearch.setGone(false)

    }

    private fun onSearchClearClick() {
        binding2.retSearch.setText("")
        searchAdapter.setNewData(null)
    }

    /**
     * Follows the same selection flow as a leaf in the main list, but the item comes from
     * searchList, whose URLs flattenBooks has already resolved.
     */
    private fun onSearchItemClick(position: Int) {
        val item = searchAdapter.getItem(position) as? VelraRelItem ?: return
        SpConstants.saveDefaultVelraRel(typeId, item)
        api.updateRecentBook(
            UpdateRecentBookParams(
                DictationApplication.uid, DictationApplication.childId, item.type_id, item.press_id, item.book_id, if (isEn) {
                    1
                } else {
                    0
                }
            )
        ).subscribe(
            this::onRecentBookUpdated,
            this::onRecentBookError,
            this::onRecentBookComplete
        ).removeOnDestroy(this)
        EventBusHelper.post(UpdateTextbookEvent(isEn, item.type_id, item.press_id, item.book_id))
        back2Pre(true)
    }

    private fun onRecentBookUpdated(response: BaseResponse<UpdateRecentBookBean>) {
        response.data?.let {
            logE("visionText updateRecentBook $it")
        }
    }

    private fun onRecentBookError(th: Throwable) {
        th.printStackTrace()
    }

    private fun onRecentBookComplete() {

    }

    /**
     * Walks back up the tree. Example from root, then A, then B: the first press restores A from
     * the stack. The second finds the stack empty with atRootLevel false and reloads the root. The
     * third closes the screen with back2Pre(true).
     */
    private fun onBackClick() {
        if (bookStack.isEmpty()) {
            if (atRootLevel) {
                back2Pre(true)
            } else {
                atRootLevel = true
                bookItem = null
                loadBooks()
            }
        } else {
            bookItem = bookStack.last()
            bookStack.removeAt(bookStack.size - 1)
            loadBooks()
        }
    }

    /**
     * Recursively collects only leaves, the nodes with a null or empty sub_list, resolving their
     * image URLs and setting is_en on the way. Example: R with children A(a1, a2) and B gives [a1,
     * a2, B]. A leaf passed in directly gives a list holding just itself, and inner nodes are
     * never returned.
     */
    fun flattenBooks(item: VelraRelItem): ArrayList<VelraRelItem> {
        val list = ArrayList<VelraRelItem>()
        if (item.sub_list.isNullOrEmpty()) {
            item.img_url = UrlUtils2.fullUrl(item.img_url, imgPrefix)
            item.img_url2 = UrlUtils2.fullUrl(item.img_url2, imgPrefix)
            item.is_en = isEn
            list.add(item)
            return list
        }
        item.sub_list?.forEach { element ->
            if (element.sub_list.isNullOrEmpty()) {
                element.img_url = UrlUtils2.fullUrl(element.img_url, imgPrefix)
                element.img_url2 = UrlUtils2.fullUrl(element.img_url2, imgPrefix)
                element.is_en = isEn
                list.add(element)
            } else {
                list.addAll(flattenBooks(element))
            }
        }
        return list
    }

    /**
     * With no current node, re-reads the cached root list and asks the server for the list of
     * typeId; the adapter is then filled by onBooksLoaded or onLoadError. With a node, its
     * children are shown from memory without a request.
     */
    private fun loadBooks() {
        if (bookItem == null) {
            dictListBean = SpConstants.getDictList(typeId)
            // An empty cache sends ver 0, and otherwise the cached ver is sent, which lets the
            // server answer not_modify = 1 and keep the cached tree. The last field is 1 when
            // DeviceInfo.isSpecialRom reports true and 0 otherwise.
            val ver = if (dictListBean?.list.isNullOrEmpty()) {
                0
            }else{
                dictListBean?.ver ?: 0
            }
            api.dictList(
                DictListParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    typeId,
                    ver,
                    if (DeviceInfo.isSpecialRom()) 1 else 0
                )
            ).withActionLoading().subscribe(
                this::onBooksLoaded, this::onLoadError
            ).removeOnDestroy(this)
            return
        }
        if (bookItem != null) {
            bookItem?.sub_list?.forEach { element ->
                element.img_url = UrlUtils2.fullUrl(element.img_url, imgPrefix)
                element.img_url2 = UrlUtils2.fullUrl(element.img_url2, imgPrefix)
                logE("visionText element.img_url ${element.img_url}")
                element.is_en = isEn
            }
            adapter.setNewData(bookItem?.sub_list)
        } else {
            val list = ArrayList<VelraRelItem>()
            dictListBean?.list?.forEach { element ->
                element.img_url = UrlUtils2.fullUrl(element.img_url, imgPrefix)
                element.img_url2 = UrlUtils2.fullUrl(element.img_url2, imgPrefix)
                element.is_en = isEn
                list.add(element)
            }
            adapter.setNewData(list)
        }
    }

    /**
     * Runs on success and also, with a null data field, from onLoadError. It takes whichever tree
     * applies, sets imgPrefix, shows the root level and rebuilds searchList.
     */
    private fun onBooksLoaded(response: BaseResponse<DictListBean>) {
        response.data?.let {
            // A changed list replaces both the cache and the in-memory tree. With not_modify = 1
            // the cached tree is kept but takes the new prefix; if there was no cached tree, that
            // prefix is dropped and imgPrefix below falls back to empty.
            if (it.not_modify != 1) {
                SpConstants.saveDictList(typeId, it)
                dictListBean = it
            } else {
                dictListBean?.run {
                    prefix = it.prefix
                }
            }
        }
        // Set before the URL loop and buildSearchList, which both read imgPrefix.
        imgPrefix = dictListBean?.prefix ?: ""
        val list = ArrayList<VelraRelItem>()
        dictListBean?.list?.forEach { element ->
            element.img_url = UrlUtils2.fullUrl(element.img_url, imgPrefix)
            element.img_url2 = UrlUtils2.fullUrl(element.img_url2, imgPrefix)
            element.is_en = isEn
            list.add(element)
        }
        adapter.setNewData(list)
        buildSearchList()
    }

    private fun onLoadError(th: Throwable) {
        th.printStackTrace()
        // Offline, the cached list is shown and searched as it is.
        onBooksLoaded(BaseResponse("0", null, ""))
    }

    /**
     * Row in the main list. Holders are reused for other items, so each branch of convert resets
     * every property that the other branch changes.
     */
    class ChangeTextbookItemHolder(parent: ViewGroup) :
        BaseHolder<VelraRelItem>(parent, R.layout.change_textbook_item) {

        val clParent = getView<ConstraintLayout>(R.id.clParent)
        val tvTitle = getView<TextView>(R.id.tvTitle)
        val tvNumberOfWords = getView<TextView>(R.id.tvNumberOfWords)
        val ivIcon = getView<ImageView>(R.id.ivIcon)
        /**
         * Title size and start margin from the layout, captured once so that rows with an image
         * can restore them after a row without one has changed them.
         */
        private val defaultTitleSize = tvTitle.textSize
        private val defaultTitleMarginStart = (tvTitle.layoutParams as ConstraintLayout.LayoutParams).marginStart

        /**
         * Tints the row by is_en and shows the word count only when it is above zero.
         */
        override fun convert(data: VelraRelItem) {
            val color = Color.parseColor(
                if (data.is_en) {
                    "#E8F2F3"
                } else {
                    "#FFEEE2"
                }
            )
            clParent.setBackgroundColor(color)
            tvTitle.text = data.title
            tvNumberOfWords.text = itemView.context.getString(
                R.string.number_of_words_format, data.word_count
            )
            tvNumberOfWords.setGone(data.word_count > 0)
            val path = data.img_url
            // Without an image the icon is hidden, and the title grows to 18 sp with a 12 dp start
            // margin.
            if (path.isBlank()) {
                ivIcon.visibility = View.GONE
                tvTitle.textSize = 18f
                val params = tvTitle.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = getDp(12f)
                tvTitle.layoutParams = params
                return
            }
            ivIcon.visibility = View.VISIBLE
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize)
            val params = tvTitle.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = defaultTitleMarginStart
            tvTitle.layoutParams = params
            // Loads the image at its original size, with the logo as placeholder and error image.
            GlideApp.with(mContext).load(path)
                .override(Target.SIZE_ORIGINAL)
                .error(R.mipmap.ic_logo1)
                .placeholder(R.mipmap.ic_logo1)
                .into(ivIcon)

            val bigUrl = data.img_url2
            // When the item has a large image, tapping the icon opens a BigPictureDialog with
            // img_url2 resolved against the item's own prefix, but only if mBaseV gives access to
            // the activity. Without a large image, any click listener left from a previous item is
            // removed.
            if (!bigUrl.isNullOrEmpty()) {
                ivIcon.delayClick {
                    data.img_url2?.let { url ->
                        logE("visionText url $url ${UrlUtils2.fullUrl(url, data.prefix)}")
                        mBaseV?.activity?.supportFragmentManager?.let {
                            BigPictureDialog(
                                UrlUtils2.fullUrl(
                                    url,
                                    data.prefix
                                ), data.is_en, data, null, -1
                            ).show(it, "BigPictureDialog")
                        }
                    }
                }
            } else {
                ivIcon.setOnClickListener(null)
                ivIcon.isClickable = false
            }
        }


    }

    /**
     * Search result row: the root title from buildSearchList is the heading and the book title is
     * the subtitle; rows without an image hide the icon.
     */
    class SearchBookItemHolder(parent: ViewGroup) :
        BaseHolder<VelraRelItem>(parent, R.layout.item_search_item) {

        val tvTitle = getView<TextView>(R.id.tvTitle)
        val tvSubTitle = getView<TextView>(R.id.tvSubTitle)
        val tvNumberOfWords = getView<TextView>(R.id.tvNumberOfWords)
        val ivIcon = getView<ImageView>(R.id.ivIcon)

        override fun convert(data: VelraRelItem) {
            tvTitle.text = data.top_title
            tvSubTitle.text = data.title
            tvNumberOfWords.text = itemView.context.getString(
                R.string.number_of_words_format, data.word_count
            )
            tvNumberOfWords.setGone(data.word_count > 0)
            val path = data.img_url
            if (path.isBlank()) {
                ivIcon.visibility = View.GONE
                ivIcon.setGone(false)
                return
            }
            ivIcon.visibility = View.VISIBLE
            GlideApp.with(mContext).load(path)
                .override(Target.SIZE_ORIGINAL)
                .error(R.mipmap.ic_logo1)
                .placeholder(R.mipmap.ic_logo1)
                .into(ivIcon)
        }
    }

    /**
     * Consumes every touch on the guide overlay so the views beneath it get none; only its button
     * dismisses it.
     */
    private fun ignoreTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Marks the guide done for this key and removes the overlay from the window.
     */
    private fun onGuideButtonClick(guideKey: String, group: ViewGroup?, guideView: View) {
        SpConstants.setGuideDone(guideKey)
        group?.removeView(guideView)

    }

    /**
     * The guide key depends on whether typeId is 1. The guide is skipped whenever
     * SpConstants.isGuideShown returns true for that key.
     */
    private fun showGuide() {
        val guideKey = if (typeId == 1) {
            "guide_cn_change_textbook"
        } else {
            "guide_en_change_textbook"
        }
        if (SpConstants.isGuideShown(guideKey)) {
            return
        }

        // The guide covers the whole decor view; if the decor view isn't a ViewGroup, nothing is
        // added.
        val guideView = GuideView(baseContext)
        val group = (window?.decorView as? ViewGroup)
        group?.addView(guideView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        guideView.rtvButton.delayClick {
            onGuideButtonClick(guideKey, group, guideView)
        }
        guideView.setOnTouchListener(this@ChangeTextbookActivity::ignoreTouch)
        // positionGuide reads the arrow and tips heights, which are zero until the overlay has
        // been laid out, so the call is posted through App.post with 100 rather than run at once.
        postShowGuide(guideView)
    }

    private fun postShowGuide(guideView: GuideView) {
        App.post(100) { positionGuide(guideView) }
    }

    /**
     * Places every guide part relative to the list's top y on screen. Example with y = 300 px and
     * 3 px per dp: the mask spans 30 px to the screen width minus 30 px, and from 300 to 795 px
     * vertically. The arrow sits at 840, the tips at 900 plus the arrow height, and the button at
     * 1005 plus the arrow and tips heights.
     */
    private fun positionGuide(guideView: GuideView) {
        val location1 = UrlUtils2.getLocationOnScreen(binding2.rv)
        val y = location1[1]

        logI("visionText location $location1")

        // Resets the rotation so the arrow points in its default direction.
        guideView.ivArrow.rotationX = 0f

        guideView.setMaskBackgroundDefault(
            getDp(10),
            y,
            screenWidth() - getDp(10),
            y + getDp(165)
        )

        guideView.updateArrow(
            screenWidth() / 2 - getDp(30),
            location1[1] + getDp(180)
        )
        // The tips text and button label are fixed strings passed here; the tips start 60 dp from
        // the left and the button 110 dp.
        guideView.updateTips(
            getDp(60),
            y + getDp(200) + guideView.ivArrow.height,
            "点击切换您要使用的听写教材\n新课标（新教材）随教学进度更新，请注意！"
        )

        guideView.updateButton(
            getDp(110),
            y + getDp(235) + guideView.ivArrow.height + guideView.tvTips.height,
            "知道了"
        )

    }

    /**
     * ADLoad.onPause runs after the base class teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        ADLoad.onPause()
    }

}
