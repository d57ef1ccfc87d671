/*
 * Shows one leaderboard as a paged list: the top three entries fill a podium header, and the rest
 * become rows rendered by RankHolder, with an ad row sometimes spliced in. initData reads the
 * arguments, may wait for a batch of ads, and then starts the first load. loadHolderData calls
 * rankList, and on page 1 it records the page count, hands the user's own entry to the parent
 * RankTypeFragment and binds the podium; later pages only add rows. The podium views are lateinit
 * and set in onAdapterCreate, so that must run before the first page result is mapped. A class or
 * child change event reloads the list.
 */
package top.melmenix.dictation.views

import app.ads.ADLoad
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import com.aries.ui.view.radius.RadiusFrameLayout
import io.reactivex.Observable
import app.network.getApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.sp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.view.PentagonalView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.ADInListModel
import top.melmenix.dictation.models.ChangeCurClassOrChildEvent
import top.melmenix.dictation.models.RankBean
import top.melmenix.dictation.models.RankListParams
import top.melmenix.dictation.views.adapter.ADHolder
import top.melmenix.dictation.views.circle.UserHomepageActivity

class RankFragment : SimpleLceFragment() {
    /**
     * Besides choosing the "en_" request prefix and the podium image, RankHolder reads this to
     * pick text colors and default avatars.
     */
    var isEnglish = false
    /**
     * RankHolder reads this, and values 3, 4 and 5 put region names before the school; the request
     * sends 0 when it is null.
     */
    var rankId: Int? = null//排行榜类型

    private lateinit var firstBg: AppCompatImageView
    private lateinit var firstAvatar: PentagonalView
    private lateinit var firstName: TextView
    private lateinit var firstVolume: TextView
    private lateinit var firstSchool: TextView

    private lateinit var secondBg: AppCompatImageView
    private lateinit var secondAvatar: PentagonalView
    private lateinit var secondName: TextView
    private lateinit var secondVolume: TextView
    private lateinit var secondSchool: TextView

    private lateinit var thirdBg: AppCompatImageView
    private lateinit var thirdAvatar: PentagonalView
    private lateinit var thirdName: TextView
    private lateinit var thirdVolume: TextView
    private lateinit var thirdSchool: TextView
    /**
     * Set only from the page 1 response; loading stops once the requested page equals it.
     */
    private var pageCount = 0
    /*广告*/
    private var adList: ArrayList<ADInListModel>? = null
    /**
     * Index into adList of the next ad to insert, advanced once per inserted ad.
     */
    private var adIndex = 0

    override fun enableRefresh(): Boolean {
        return true
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun goneLoadMoreView(): Boolean {
        return true
    }

    override fun initData() {
        isEnglish = arguments?.getBoolean("isEn") ?: false
        // Bundle.getInt returns 0 for a missing key, so rankId is null only when arguments itself
        // is null.
        rankId = arguments?.getInt("rankId")
        // With ads enabled, the first refresh waits until the ad callback has filled adList, so
        // page 1 can already carry an ad; otherwise the refresh starts at once.
        if (DictationApplication.showThird == 1) {
            adList = ArrayList()
            mActivity?.let {
                ADLoad.requestAd(it, DictationApplication.adXinxiliuId, 3) {
                    adList?.addAll(it)
                    lceDelegate.refreshData(false)
                }
            }
        } else {
            lceDelegate.refreshData(false)
        }
    }

    override fun loadHolderData(page: Int, offset: Int): Observable<List<HolderData>> {
        val curUser = DictationApplication.curUser
            ?: return Observable.just(ArrayList())
        val api = getApi()
        val enString = if (isEnglish) {
            "en_"
        } else {
            ""
        }
        // The class id falls back from the current class to the current child's class.
        return api.rankList(
            enString, RankListParams(
                DictationApplication.childId,
                DictationApplication.curClass?.class_id ?: DictationApplication.curChild?.class_id,
                curUser.gradeId,
                myself = when (page) {
                    // myself is 1 only on the first page request.
                    1 -> 1
                    else -> 0
                },
                page,
                rankId ?: 0
            )
        ).map { it ->
            arrayListOf<HolderData>().apply {
                it.data?.let { rankListBean ->
                    if (page == 1) {
                        pageCount = rankListBean.page_count
                        (parentFragment as RankTypeFragment?)?.setMySelf(rankListBean.self_item)
                        val first = rankListBean.rank_list?.safeGet(0)
                        val second = rankListBean.rank_list?.safeGet(1)
                        val third = rankListBean.rank_list?.safeGet(2)
                        bindPodium(first, second, third)
                        val listSize = rankListBean.rank_list?.size ?: 0
                        // Entries past index 2 become rows: 10 entries put ranks 1 to 3 on the
                        // podium and 7 rows in the list; with 1 to 3 entries the list stays empty
                        // and the unfilled podium slots show the waiting text.
                        if (listSize > 3) {
                            addAll(rankListBean.rank_list!!.subList(3, listSize))
                        } else if (listSize == 0) {
                            // An empty board yields 7 placeholder rows flagged isEmptyData, with
                            // it + 1 giving them 1 to 7.
                            repeat(7) {
                                add(
                                    RankBean(
                                        0, null, 0, null, null, null, null, null, it + 1, null, 0, 0,
                                        isEmptyData = true
                                    )
                                )
                            }
                        }

                    } else {
                        rankListBean.rank_list?.let { addAll(it) }
                    }
                }
                // This check runs before the start-page check, so a board whose last page is also
                // its first leaves load-more off. With page_count 3, page 3 turns it off and a
                // later reload of the start page turns it back on.
                if (pageCount == page) {
                    lceDelegate.adapter.setEnableLoadMore(false)
                } else if (page == pageStart()) {
                    lceDelegate.adapter.setEnableLoadMore(true)
                }
                // Every page's rows, not just page 1's, go through insertAd.
                insertAd(this)
            }
        }
    }

    /**
     * Visibility changes do nothing here.
     */
    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) = Unit

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // register each holder under the hash of the HolderData type it binds
        val holderManager = adapter.holderManager
        ReflectUtils.getTypeClass(RankHolder::class.java, HolderData::class.java)?.let {
            holderManager.mItemType2Holder.put(it.name.hashCode(), RankHolder::class.java)
        }
        // The same holderManager is used for the ad row type, so one adapter renders both
        // RankHolder and ADHolder items.
        val adHolderManager = adapter.holderManager
        ReflectUtils.getTypeClass(ADHolder::class.java, HolderData::class.java)?.let {
            adHolderManager.mItemType2Holder.put(it.name.hashCode(), ADHolder::class.java)
        }
        // Header slot 0 holds the podium, and the views captured below are the ones bindPodium
        // writes to.
        val headerView = layoutInflater.inflate(R.layout.view_rank_header, null, false)
        adapter.addHeaderView(headerView, 0)
        firstBg = headerView.findViewById(R.id.ivFirstBg)
        firstAvatar = headerView.findViewById(R.id.ivFirst)
        firstName = headerView.findViewById(R.id.tvFirstName)
        firstVolume = headerView.findViewById(R.id.tvFirstVocabularyVolume)
        firstSchool = headerView.findViewById(R.id.tvFirstSchool)

        secondBg = headerView.findViewById(R.id.ivSecondBg)
        secondAvatar = headerView.findViewById(R.id.ivSecond)
        secondName = headerView.findViewById(R.id.tvSecondName)
        secondVolume = headerView.findViewById(R.id.tvSecondVocabularyVolume)
        secondSchool = headerView.findViewById(R.id.tvSecondSchool)

        thirdBg = headerView.findViewById(R.id.ivThirdBg)
        thirdAvatar = headerView.findViewById(R.id.ivThird)
        thirdName = headerView.findViewById(R.id.tvThirdName)
        thirdVolume = headerView.findViewById(R.id.tvThirdVocabularyVolume)
        thirdSchool = headerView.findViewById(R.id.tvThirdSchool)
        headerView.findViewById<AppCompatImageView>(R.id.ivPodium)
            .setBackgroundResource(if (isEnglish) R.mipmap.bg_en_podium else R.mipmap.bg_cn_podium)

        // A 16dp white strip with rounded top corners, placed as header slot 1 under the podium so
        // the list looks like a card starting there.
        val frameLayout = RadiusFrameLayout(mContext)
        frameLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 16.dp)
        frameLayout.delegate.apply {
            setTopLeftRadius(16.dp)
            setTopRightRadius(16.dp)
            setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        adapter.addHeaderView(frameLayout, 1)
    }


    /**
     * Adds an ad only when this page has more than 10 rows, at index 10. With 12 rows the ad
     * becomes the 11th item and the old 11th and 12th move down one place; pages of 10 or fewer
     * rows get no ad, and adIndex stays put.
     */
    private fun insertAd(it: ArrayList<HolderData>) {
        if (it.isNotEmpty()) {
            val ad = adList?.safeGet(adIndex)
            ad?.let { ads ->
                if (it.size > 10) {
                    it.add(10, ads)//在第十个位置插入广告
                    adIndex++
                    //如果插入完了，就继续请求
                    if (adIndex == (adList?.size ?: 0) - 1) {
                        mActivity?.let {
                            ADLoad.requestAd(it, DictationApplication.adXinxiliuId, 3) {
                                adList?.addAll(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread, so refreshData can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is ChangeCurClassOrChildEvent -> {//切换班级刷新
                refreshData()
            }
        }
    }

    /**
     * Returning true opts this fragment into the event bus so processMessageEvent receives class
     * and child changes.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    private fun bindPodium(first: RankBean?, second: RankBean?, third: RankBean?) {
        // A null slot, meaning the board has fewer than three entries, shows the waiting text and
        // a default avatar.
        bindRankItem(first, firstAvatar, firstName, firstVolume, firstSchool)
        bindRankItem(second, secondAvatar, secondName, secondVolume, secondSchool)
        bindRankItem(third, thirdAvatar, thirdName, thirdVolume, thirdSchool)
    }

    private fun bindRankItem(
        bean: RankBean?,
        pentagonalView: PentagonalView,
        nameView: TextView,
        volumeView: TextView,
        schoolView: TextView
    ) {
        if (bean == null) {
            pentagonalView.setDefaultDrawable()
            nameView.text = getString(R.string.rank_waiting)
            volumeView.text = ""
            schoolView.text = ""
        } else {
            if (bean.img_url.isNullOrBlank()) {
                pentagonalView.setDefaultDrawable()
            } else {
                // load the avatar after a short delay
                App.post(100) {
                    loadAvatar(pentagonalView, bean)
                }
            }
            // For name "Amy" and class "C2", characters 0 to 3 are white at 16sp, and the two
            // spaces plus the class are translucent white at 10sp. If child_name is null, both
            // span ranges are empty and the text keeps its default style.
            val sb = SpannableString("${bean.child_name}  ${bean.class_name}")
            sb.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0,
                bean.child_name?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                AbsoluteSizeSpan(16.sp),
                0,
                bean.child_name?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                ForegroundColorSpan(Color.parseColor("#8FFFFFFF")),
                bean.child_name?.length ?: sb.length,
                sb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                AbsoluteSizeSpan(10.sp),
                bean.child_name?.length ?: sb.length,
                sb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            nameView.text = sb
            volumeView.text = getString(R.string.vocabulary_volume_format, bean.words_count)
            schoolView.text = bean.school_name
        }
        // The listener is set even for an empty slot; onRankItemClick ignores a null bean.
        pentagonalView.setOnClickListener {
            onRankItemClick(bean)
        }
    }

    private fun onRankItemClick(bean: RankBean?) {
        bean?.let { rankBean ->
            if (rankBean.uid < 0) {
                ToastUtils.show(mContext, "用户已注销")
                return
            }
            val flag = ActivityFlag.CAN_BACK
            // Passes the tapped user's uid and child id to UserHomepageActivity under the keys
            // oppUid and oppChildId.
            flag.bundle = bundleOf(
                "oppUid" to rankBean.uid,
                "oppChildId" to rankBean.child_id
            )
            go2Next(UserHomepageActivity::class.java, flag)
        }
    }

    private fun loadAvatar(pentagonalView: PentagonalView, it: RankBean) {
        pentagonalView.loadUrlImg(it.img_url)
    }


}
