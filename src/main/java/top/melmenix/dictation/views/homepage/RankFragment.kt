/*
 * Shows one ranking page: the top three entries fill a fixed header and the rest fill a paged
 * list. Each page is fetched with rankList for the current user, and buildRankList splits the
 * reply between the header and the list rows. buildRankList also turns load-more on or off from
 * the page count the server reported. onAdapterCreate must run before the first page is built,
 * because it inflates the header and binds every header view that bindTopThree writes to. A
 * ChangeCurClassOrChildEvent on the bus reloads the list.
 */
package top.melmenix.dictation.views.homepage

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.aries.ui.view.radius.RadiusFrameLayout
import io.reactivex.Observable
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.sp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.view.PentagonalView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChangeCurClassOrChildEvent
import top.melmenix.dictation.models.RankBean
import top.melmenix.dictation.models.RankListBean
import top.melmenix.dictation.models.RankListParams
import top.melmenix.common.extension.getContextFromBaseV

class RankFragment : SimpleLceFragment() {
    /**
     * Read from the "rankId" argument in onAdapterCreate, and also read by RankHolder to pick
     * which region names to show. It is sent to the server as 0 when it is null.
     */
    var rankId: Int? = null

    /**
     * Set only while page 1 is built, so later pages are compared against the count received then.
     */
    private var pageCount = 0

    /**
     * Header views; they are lateinit and bound in onAdapterCreate, so bindTopThree fails if it
     * runs before that.
     */
    private lateinit var ivFirstBg: AppCompatImageView
    private lateinit var ivFirst: PentagonalView
    private lateinit var tvFirstName: TextView
    private lateinit var tvFirstVocabularyVolume: TextView
    private lateinit var tvFirstSchool: TextView
    private lateinit var ivSecondBg: AppCompatImageView
    private lateinit var ivSecond: PentagonalView
    private lateinit var tvSecondName: TextView
    private lateinit var tvSecondVocabularyVolume: TextView
    private lateinit var tvSecondSchool: TextView
    private lateinit var ivThirdBg: AppCompatImageView
    private lateinit var ivThird: PentagonalView
    private lateinit var tvThirdName: TextView
    private lateinit var tvThirdVocabularyVolume: TextView
    private lateinit var tvThirdSchool: TextView

    // 处理事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        // Runs on the main thread. A change of class or child makes the old ranking stale, so the
        // whole list is refreshed.
        when (event) {
            is ChangeCurClassOrChildEvent -> {
                refreshData()
            }

        }
    }

    override fun enableLoadMore() = true

    override fun initListener() {
    }

    override fun enableRefresh() = true

    override fun useEventBus(): Boolean {
        return true
    }

    fun isLazyLoad() = true

    override fun onUserVisibilityChanged(userVisible: Boolean) {
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // With no logged-in user, an empty page is returned and no request is made.
        val data = DictationApplication.curUser ?: return Observable.just(arrayListOf())
        val api = apiClient
        // The fifth argument is 1 only for page 1 and 0 for every later page.
        val params = RankListParams(data.childId, data.curClassId,
                data.gradeId, if (pageNo == 1) 1 else 0, pageNo, rankId ?: 0)
        return api.rankList("", params)
                .map { t -> buildRankList(pageNo, t) }
    }

    /**
     * Builds the adapter rows for one page. On page 1 the first three entries go to the header and
     * only entries from index 3 onward become rows. Later pages are appended whole.
     */
    private fun buildRankList(pageNo: Int, t: BaseResponse<RankListBean>): List<HolderData> {
        val list = arrayListOf<HolderData>()
        val bean: RankListBean? = t.data
        if (bean != null) {
            if (pageNo == 1) {
                // The parent is cast to RanksFragment so it receives the self_item entry for its
                // own display.
                pageCount = bean.page_count
                (parentFragment as RanksFragment?)?.setMySelf(bean.self_item)
                // safeGet yields null past the end, so a list of two leaves the third header slot
                // null and bindRankItem shows the waiting text there.
                val first = bean.rank_list?.safeGet(0)
                val second = bean.rank_list?.safeGet(1)
                val third = bean.rank_list?.safeGet(2)
                bindTopThree(first, second, third)
                val size = bean.rank_list?.size ?: 0
                // With exactly 1 to 3 entries, everything goes to the header and the list stays
                // empty.
                if (size > 3) {
                    list.addAll(bean.rank_list!!.subList(3, size))
                } else if (size == 0) {
                    // With an empty ranking, seven placeholder beans are added, with i taking the
                    // values 1 through 7; the do-while adds one, then loops while i <= 6.
                    var i = 0
                    do {
                        i++
                        list.add(RankBean(0, null, 0, null, null, null, null, null, i, null, 0, 0, true))
                    } while (i <= 6)
                }
            } else {
                bean.rank_list?.let { list.addAll(it) }
            }
        }
        // Example: with page_count 3, loading page 3 disables load-more. A later reload at
        // pageStart() turns it back on, since an earlier last page may have turned it off.
        if (pageCount == pageNo) {
            lceDelegate.refreshLayout.setEnableLoadMore(false)
        } else if (pageNo == pageStart()) {
            lceDelegate.refreshLayout.setEnableLoadMore(true)
        }
        return list
    }

    private fun bindTopThree(first: RankBean?, second: RankBean?, third: RankBean?) {
        bindRankItem(first, ivFirst, tvFirstName, tvFirstVocabularyVolume, tvFirstSchool)
        bindRankItem(second, ivSecond, tvSecondName, tvSecondVocabularyVolume, tvSecondSchool)
        bindRankItem(third, ivThird, tvThirdName, tvThirdVocabularyVolume, tvThirdSchool)
    }

    /**
     * A null bean clears the slot to a default icon and the waiting text. Otherwise it shows the
     * avatar, the styled name line, the word count and the school.
     */
    private fun bindRankItem(bean: RankBean?, ivIcon: PentagonalView, tvName: TextView, tvVocabularyVolume: TextView, tvSchool: TextView) {
        if (bean == null) {
            ivIcon.setDefaultDrawable()
            tvName.text = getString(R.string.rank_waiting)
            tvVocabularyVolume.text = ""
            tvSchool.text = ""
        } else {
            // The image load runs inside a block given to App.post rather than directly here.
            bean.img_url?.let { App.post(100) { ivIcon.loadUrlImg(it) } }

            val childName = bean.child_name
            // Example: child "Amy" and class "Class 2" give "Amy  Class 2". Characters 0–3 become
            // white at 16sp, and characters 3–12 (the two spaces and the class name) become
            // translucent white at 10sp.
            val cn = childName + "  " + bean.class_name
            val spannableString = SpannableString(cn)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
            spannableString.setSpan(colorSpan, 0, childName?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val spanSizeAbsolute = AbsoluteSizeSpan(16.sp)
            spannableString.setSpan(spanSizeAbsolute, 0, childName?.length
                    ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val colorSpan2 = ForegroundColorSpan(Color.parseColor("#8FFFFFFF"))
            spannableString.setSpan(colorSpan2, childName?.length
                    ?: spannableString.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val spanSizeAbsolute2 = AbsoluteSizeSpan(10.sp)
            spannableString.setSpan(spanSizeAbsolute2, childName?.length
                    ?: spannableString.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            tvName.text = spannableString

            tvVocabularyVolume.text = getString(R.string.vocabulary_volume_format, bean.words_count)
            tvSchool.text = bean.school_name
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Set here, before any page loads, so loadHolderData and RankHolder see it. Bundle.getInt
        // gives 0 when the key is absent.
        rankId = arguments?.getInt("rankId")
        // 以数据类名的 hashCode 为 key 注册 RankHolder
        val holderManager = adapter.holderManager
        // The key is the hashCode of the holder's generic data class name. A RankBean row is then
        // matched to RankHolder under that key.
        val dataClass = ReflectUtils.getTypeClass(RankHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            holderManager.mItemType2Holder.put(dataClass.name.hashCode(), RankHolder::class.java)
        }
        // The podium header sits at header position 0.
        val headerView = layoutInflater.inflate(R.layout.view_rank_header, null, false)
        adapter.addHeaderView(headerView, 0)

        ivFirstBg = headerView.findViewById(R.id.ivFirstBg)
        ivFirst = headerView.findViewById(R.id.ivFirst)
        tvFirstName = headerView.findViewById(R.id.tvFirstName)
        tvFirstVocabularyVolume = headerView.findViewById(R.id.tvFirstVocabularyVolume)
        tvFirstSchool = headerView.findViewById(R.id.tvFirstSchool)
        ivSecondBg = headerView.findViewById(R.id.ivSecondBg)
        ivSecond = headerView.findViewById(R.id.ivSecond)
        tvSecondName = headerView.findViewById(R.id.tvSecondName)
        tvSecondVocabularyVolume = headerView.findViewById(R.id.tvSecondVocabularyVolume)
        tvSecondSchool = headerView.findViewById(R.id.tvSecondSchool)
        ivThirdBg = headerView.findViewById(R.id.ivThirdBg)
        ivThird = headerView.findViewById(R.id.ivThird)
        tvThirdName = headerView.findViewById(R.id.tvThirdName)
        tvThirdVocabularyVolume = headerView.findViewById(R.id.tvThirdVocabularyVolume)
        tvThirdSchool = headerView.findViewById(R.id.tvThirdSchool)

        // A 16dp strip with a white fill and rounded top corners is placed at header position 1,
        // between the podium and the list.
        val rl = RadiusFrameLayout(getContextFromBaseV(this))
        rl.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(16))
        rl.delegate.apply {
            val ws = dp(16)
            setTopLeftRadius(ws)
            setTopRightRadius(ws)
            setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        adapter.addHeaderView(rl, 1)
    }

}
