/*
 * Shows a paged list of per-student homework records for one homework id, in English or Chinese
 * mode. loadHolderData asks the API for each page using lastId as a cursor: it resets the cursor
 * to 0 on page 1, and parseHistoryList moves it to the id of the last record received.
 * onAdapterCreate registers TeachHwHistoryHolder to draw each TeachHwHistoryBean and adds spacing
 * between rows. The holder binds the avatar, counts, time used, an image banner and word tags, and
 * links out to the grading and image viewer screens. A CheckHomeworkEvent arriving on the event
 * bus shows a tip and reloads the list.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import io.reactivex.Observable
import app.network.getApi
import navigation.ActivityUtils
import imageloader.UrlUtils2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.TitleBar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemTeacherHomeworkHistoryBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CheckHomeworkEvent
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.TeachHwHistoryBean
import top.melmenix.dictation.models.TeachHwHistoryListBean
import top.melmenix.dictation.models.TeachHwHistoryParams
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.views.adapter.SnsImageAdapter
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity
import top.melmenix.dictation.widgets.TianZiGeView

/**
 * 派作业记录
 */
class TeacherHwHistoryActivity : SimpleLceActivity() {
    companion object {
        @JvmStatic
        private fun setupTitleBar(activity: TeacherHwHistoryActivity, titleBar: TitleBar) {
            // The title falls back to an empty string when no title argument was passed.
            titleBar.title.text = activity.title ?: ""
            titleBar.ivRight.setGone(true)
            // The right icon differs between English and Chinese mode; tapping it opens the
            // student list for the currently selected class.
            titleBar.ivRight.setImageResource(if (activity.isEn) R.mipmap.ic_teacher_hw_history_en else R.mipmap.ic_teacher_hw_history_cn)
            titleBar.ivRight.delayClick {
                // Nothing happens on tap when no class is selected.
                val it = DictationApplication.curClass ?: return@delayClick
                // Builds the class label as school name, then "-(", the class name and ")班", for
                // example "S-(3)班".
                val className = StringBuilder("").run {
                    append(it.school_name)
                    append("-(")
                    append(it.class_name)
                    append(")班")
                    toString()
                }
                val flag = ActivityFlag.CAN_BACK
                // Passes type 2 with the class ids and this screen's homework id, cid list and
                // language mode to ClassStudentListActivity.
                flag.bundle = bundleOf(
                    "type" to 2, "TclassId" to it.t_class_id, "classId" to it.class_id,
                    "classInfo" to className, "cidList" to activity.cidList, "hwId" to activity.hwId,
                    "isEn" to activity.isEn
                )
                activity.go2Next(ClassStudentListActivity::class.java, flag)
            }
        }

        /**
         * Turns one API page into adapter rows and, as a side effect, advances the activity's
         * paging cursor.
         */
        private fun parseHistoryList(
            activity: TeacherHwHistoryActivity,
            response: BaseResponse<TeachHwHistoryListBean>
        ): List<HolderData> {
            val data = ArrayList<HolderData>()
            // A null data or list yields an empty result and leaves lastId unchanged.
            response.data?.list?.let {
                data.addAll(it)
                // An empty page keeps the previous cursor, so the next request repeats the same
                // lastId.
                if (it.isNotEmpty()) {
                    activity.lastId = it.last().id
                }
            }
            return data
        }
    }

    @ArgName
    private var isEn = false

    @ArgName
    private var dictType = 0

    @ArgName
    private var hwId: Long? = null

    @ArgName
    private var cidList: List<Int>? = null

    @ArgName
    private var title: String? = null

    // id of the last loaded record, used as the paging cursor
    private var lastId = 0

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            setupTitleBar(this, it)
        }
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun loadHolderData(page: Int, size: Int): Observable<List<HolderData>> {
        // Page 1 means a fresh load or a refresh, so the cursor starts over from 0.
        if (page == 1) {
            lastId = 0
        }
        return DictationApplication.curUser?.run {
            // The request carries the user's uid, a fixed 0, the homework id, type 2 for English
            // or 1 for Chinese, the cursor and the page size.
            getApi().teachHwHistory(TeachHwHistoryParams(uid,0,hwId!!,if (isEn) 2 else 1, lastId, size))
                .map {
                    parseHistoryList(this@TeacherHwHistoryActivity,it)
                }
        } ?: Observable.just<List<HolderData>>(ArrayList())
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Without a homework id nothing can be queried, so the screen closes at once.
        if (hwId == null) {
            ActivityUtils.finish(this)
            return
        }
        val holderManager = adapter.holderManager
        // Works out the HolderData type that TeachHwHistoryHolder binds and maps it, keyed by the
        // hash of that class name, to this holder so that matching rows use it.
        val itemTypeClass =
            ReflectUtils.getTypeClass(TeachHwHistoryHolder::class.java, HolderData::class.java)
        if (null != itemTypeClass) {
            holderManager.mItemType2Holder.put(itemTypeClass.name.hashCode(), TeachHwHistoryHolder::class.java)
        }
        lceDelegate.refreshLayout.setBackgroundColor(Color.parseColor("#F3F5F8"))
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first row gets a 13dp top gap; every row gets 8dp below it, so two rows
                // sit 8dp apart.
                outRect.top = if (parent.getChildAdapterPosition(view) == 0) 13.dp else 0
                outRect.bottom = 8.dp
            }
        })
    }

    override fun pageSize(): Int {
        return 15
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is CheckHomeworkEvent -> {
                showBottomTipsView(event.tip)
                refreshData()
            }
        }
    }

    /**
     * Lets holders read the mode through their host, mBaseV.
     */
    fun isEnglishMode() = isEn

    fun setIsEn(isEn: Boolean) {
        this.isEn = isEn
    }

    class TeachHwHistoryHolder(viewGroup: ViewGroup) :
        BaseHolder<TeachHwHistoryBean>(viewGroup, R.layout.item_teacher_homework_history) {
        var _binding: ItemTeacherHomeworkHistoryBinding? = ItemTeacherHomeworkHistoryBinding.bind(itemView)

        val binding: ItemTeacherHomeworkHistoryBinding
            get() = _binding!!
        private var bannerObserverAdded = false
        override fun convert(data: TeachHwHistoryBean) {
            // Falls back to Chinese mode when the host is not this activity.
            val isEn = (mBaseV as? TeacherHwHistoryActivity)?.isEnglishMode() ?: false
            // One accent colour, chosen by mode, tints both titles and the grade button's
            // background.
            val color = ContextCompat.getColor(App.instance, if (isEn) R.color.en_color2 else R.color.cn_color)
            binding.tvResultTitle.setTextColor(color)
            binding.tvUseTimeTitle.setTextColor(color)
            binding.rtvCorrect.delegate.setBackgroundColor(color)

            val childImgUrl = data.child_img_url
            val childName = data.child_name
            val cid = data.child_bg_id
            // A uid above 0 loads the student's avatar, or falls back to the name's initial.
            // Otherwise a fixed account image is shown and setGone(false) is applied to the
            // initial view.
            if (data.uid > 0) {
                UrlUtils2.loadAvatar(childImgUrl, cid, childName, binding.ivAvatar, binding.tvFirstName)
            } else {
                binding.ivAvatar.setImageResource(R.mipmap.ic_delete_account)
                binding.tvFirstName.setGone(false)
            }
            binding.tvFullName.text = data.child_name
            // Shows wrong_count over total_count, so 3 and 20 display as "3/20".
            val correctRate = StringBuilder("").run {
                append(data.wrong_count)
                append("/")
                append(data.total_count)
                toString()
            }
            binding.tvResultCount.text = correctRate
            // secs is in seconds and the formatter takes milliseconds: 95 secs becomes 95000.
            binding.tvUseTime.text = TimeUtils.formatChineseDateMinsSecs(data.secs * 1000L)
            // can_check drives two parts of the row. The grade button gets can_check == 1 and the
            // checked-result group gets can_check == 2.
            binding.rtvCorrect.setGone(data.can_check == 1)
            data.complete_time?.let {
                // Keeps only the text before the first colon of complete_time.
                binding.tvCommitTime.text = it.substring(0, it.indexOf(":"))
            }

            // 图片列表
            binding.rvPhoto.setGone((data.img_list?.size ?: 0) > 0)
            data.img_list?.let { imgList ->
                if (imgList.size > 0) {
                    val list = ArrayList<String>()
                    imgList.forEach {
                        list.add(it)
                    }
                    if (list.size == 0) {
                        binding.rvPhoto.setGone(false)
                    }
                    (binding.rvPhoto as Banner<String, SnsImageAdapter>).run {
                        // convert runs on every rebind, so the flag makes sure the lifecycle
                        // observer is added only once per holder. It is set only when a lifecycle
                        // owner was found, so a miss is retried on the next bind.
                        if (!bannerObserverAdded) {
                            ViewTreeLifecycleOwner.get(itemView)?.let {
                                addBannerLifecycleObserver(it)
                                bannerObserverAdded = true
                            }
                        }
                        setIndicator(CircleIndicator(itemView.context))
                        setPageTransformer(AlphaPageTransformer())
                        setAdapter(SnsImageAdapter(list))
                        // Tapping a picture opens the image browser with the full list and the
                        // tapped index.
                        setOnBannerListener { _, position ->
                            mBaseV?.let {
                                val flag = ActivityFlag.CAN_BACK
                                flag.bundle = bundleOf(
                                    "photoList" to list, "currentIndex" to position
                                )
                                it.go2Next(ImageBrowseActivity::class.java, flag)
                            }
                        }
                    }
                }
            }

            // The value is null when the host is not this activity. Both tag adapters test
            // dictType != 4, so null falls back to plain text tags.
            val dictType = (mBaseV as? TeacherHwHistoryActivity)?.dictType
            if (isEn) {
                // English mode shows each item's w from en_words as black 12sp text with 8dp right
                // and bottom padding.
                binding.tflErrorWords.adapter = object : TagAdapter<EnWordItem>(data.en_words) {

                    override fun getView(parent: FlowLayout?, position: Int, bean: EnWordItem?): View {
                        return TextView(mContext).apply {
                            text = bean?.w
                            setTextColor(ContextCompat.getColor(mContext, R.color.black))
                            textSize = 12F
                            setPadding(0, 0, 8.dp, 8.dp)
                        }
                    }
                }
            } else {
                // Chinese mode shows words in black through CorrectWordTagAdapter, which uses grid
                // boxes when dictType is 4.
                binding.tflErrorWords.adapter = CorrectWordTagAdapter(dictType, this, data.words)
            }
            binding.groupCheck.setGone(data.can_check == 2)
            if (data.can_check == 2) {
                // Shows who graded the record and wrong_count2 over the same total_count, for
                // example "2/20".
                binding.tvCheckName.text = "${data.check_name}批改"
                binding.tvCheckCount.text = "${data.wrong_count2}/${data.total_count}"
                if (isEn) {
                    // English graded words use the error colour instead of black.
                    binding.tflCheckWords.adapter = object : TagAdapter<EnWordItem>(data.en_check_words) {
                        override fun getView(parent: FlowLayout?, position: Int, bean: EnWordItem?): View {
                            return TextView(mContext).apply {
                                text = bean?.w
                                setTextColor(ContextCompat.getColor(mContext, R.color.word_error_color))
                                textSize = 12F
                                setPadding(0, 0, 8.dp, 8.dp)
                            }
                        }
                    }
                } else {
                    binding.tflCheckWords.adapter = WrongWordTagAdapter(dictType, this, data.check_words)
                }
            }

            // Opens grading for this record: typeId is 2 for English or 1 for Chinese, hwId is the
            // record's own id rather than the screen's hwId, and the title includes the child's
            // name.
            binding.rtvCorrect.delayClick {
                mBaseV?.let {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                        "typeId" to if (isEn) 2 else 1,
                        "hwId" to data.id,
                        "title" to ("班级作业批改（${data.child_name}）")
                    )
                    it.go2Next(HomeworkCorrectActivity::class.java, flag)
                }
            }
        }

        /**
         * Draws one Chinese word tag in black. When dictType is 4 it renders the word in a
         * TianZiGeView with every box highlighted in the error colours; any other value gives a
         * plain text tag.
         */
        class CorrectWordTagAdapter(
            private val dictType: Int?,
            private val holder: TeachHwHistoryHolder, data: List<Word>?
        ) : TagAdapter<Word?>(data) {

            override fun getView(parent: FlowLayout?, position: Int, bean: Word?): View {
                return if (dictType != 4) {
                    TextView(holder.mContext).apply {
                        text = bean?.w
                        setTextColor(ContextCompat.getColor(holder.mContext, R.color.black))
                        textSize = 12F
                        setPadding(0, 0, 8.dp, 8.dp)
                    }
                } else {
                    // The view is inflated with no parent, so it gets no layout params from one.
                    // They are set here as wrap-content with 8dp top and right margins for the
                    // flow layout.
                    val view =
                        LayoutInflater.from(holder.mContext).inflate(R.layout.item_home_work_add_word, null, false)
                    view.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    ).also {
                        it.setMargins(0, 8.dp, 8.dp, 0)
                    }
                    val tzgWords: TianZiGeView? = view.findViewById(R.id.tzgWords)
                    val bgColor = ContextCompat.getColor(holder.mContext, R.color.word_err_bg)
                    val errorColor = ContextCompat.getColor(holder.mContext, R.color.word_error_color)
                    tzgWords?.setBackgroundColor(bgColor)
                    val boxes = mutableListOf<Int>()
                    var count = 0
                    // Builds one 1-based box number per character: a 3-character word gives [1, 2,
                    // 3], so every box is highlighted.
                    for (i in 0 until (bean?.w?.length ?: 0)) {
                        bean?.w?.get(i)
                        count += 1
                        boxes.add(count)
                    }
                    tzgWords?.setHighlight(boxes)
                    // Text, border and text colour are applied only when the word is non-null, and
                    // refreshAll then redraws the grid.
                    bean?.w?.let {
                        tzgWords?.withText(it)?.withBorderColor(errorColor)?.withTextColor(errorColor)?.refreshAll()
                    }
                    view
                }
            }
        }

        /**
         * Works the same way as CorrectWordTagAdapter, except that plain text tags use the error
         * colour instead of black, because it shows the graded wrong words.
         */
        class WrongWordTagAdapter(
            private val dictType: Int?,
            private val holder: TeachHwHistoryHolder, data: List<Word>?
        ) : TagAdapter<Word?>(data) {
            override fun getView(parent: FlowLayout?, position: Int, bean: Word?): View {
                return if (dictType != 4) {
                    TextView(holder.mContext).apply {
                        text = bean?.w
                        setTextColor(ContextCompat.getColor(holder.mContext, R.color.word_error_color))
                        textSize = 12F
                        setPadding(0, 0, 8.dp, 8.dp)
                    }
                } else {
                    val view =
                        LayoutInflater.from(holder.mContext).inflate(R.layout.item_home_work_add_word, null, false)
                    view.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    ).also {
                        it.setMargins(0, 8.dp, 8.dp, 0)
                    }
                    val tzgWords: TianZiGeView? = view.findViewById(R.id.tzgWords)
                    val bgColor = ContextCompat.getColor(holder.mContext, R.color.word_err_bg)
                    val errorColor = ContextCompat.getColor(holder.mContext, R.color.word_error_color)
                    tzgWords?.setBackgroundColor(bgColor)
                    val boxes = mutableListOf<Int>()
                    var count = 0
                    // As above, box numbers run from 1 to the word length, so an empty or null
                    // word highlights no boxes.
                    for (i in 0 until (bean?.w?.length ?: 0)) {
                        bean?.w?.get(i)
                        count += 1
                        boxes.add(count)
                    }
                    tzgWords?.setHighlight(boxes)
                    bean?.w?.let {
                        tzgWords?.withText(it)?.withBorderColor(errorColor)?.withTextColor(errorColor)?.refreshAll()
                    }
                    view
                }
            }
        }
    }
}
