/*
 * Builds the English homepage tab. It shows four tile lists: a two-column grid of practice
 * entries, a four-column quarter grid, a vertical list of larger line entries, and the current
 * homework list. Each tile click matches the tile's name against fixed strings and opens an
 * activity with a bundle of flags. initView creates the adapters and the lateinit views that
 * loadData and initListener later use, so it must run first. loadData reads pageData, rebuilds the
 * tiles and fetches homework, and the first homework drives the animated tip at the top. A
 * GetPageDataEvent either shows the network-error view or replaces pageData and reloads.
 */
package top.melmenix.dictation.views.homepage

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import imageloader.UrlUtils2
import com.aries.ui.view.radius.RadiusTextView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.dpF
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.DateUtils
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.widget.DragView
import top.melmenix.common.widget.MsgView
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.ApiClient
import top.melmenix.dictation.models.DictationPageBean
import top.melmenix.dictation.models.EnHomeworkBean
import top.melmenix.dictation.models.EnHwDetailParams
import top.melmenix.dictation.models.GetPageDataEvent
import top.melmenix.dictation.models.HomepageEnterModel
import top.melmenix.dictation.models.HwListParams
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.RecentBookListParams
import top.melmenix.dictation.models.UpdatePronunDictLogEvent
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.EbbinghausActivity
import top.melmenix.dictation.views.FileListActivity
import top.melmenix.dictation.views.FreeHwListActivity
import top.melmenix.dictation.views.HelpsActivity
import top.melmenix.dictation.views.HomeworkHistoryActivity
import top.melmenix.dictation.views.ScanActivity
import top.melmenix.dictation.views.SpecialSubjectListActivity
import top.melmenix.dictation.views.ViewHomeworkActivity
import top.melmenix.dictation.views.adapter.EnHomeworkHolder
import top.melmenix.dictation.views.adapter.HomepageEnterHolder
import top.melmenix.dictation.views.adapter.HomepageLineHolder
import top.melmenix.dictation.views.adapter.HomepageQuarterHolder
import top.melmenix.dictation.views.cn.CnTabSelectDictActivity
import top.melmenix.dictation.views.cn_en.CnEnActivity
import top.melmenix.dictation.views.cn_en.SelectDictActivity
import top.melmenix.dictation.views.cn_pronun.TabPinyinPracticeActivity
import top.melmenix.dictation.views.cobook.CobookTabActivity
import top.melmenix.dictation.views.en.EnDictationBingoActivity
import top.melmenix.dictation.views.en.EnDictationPairGameActivity
import top.melmenix.dictation.views.en.EnDictationPinziActivity
import top.melmenix.dictation.views.en.EnFollowReadingMenuListActivity
import top.melmenix.dictation.views.en.EnPhoneticsActivity
import top.melmenix.dictation.views.en.EnWrongbookActivity
import top.melmenix.dictation.views.en.hearing.EnHearingMenusActivity
import top.melmenix.dictation.views.en_pronun.EnDictationPronunActivity
import top.melmenix.dictation.views.en_pronun.EnWrongPronunActivity
import top.melmenix.dictation.views.en_pronun.PronunMenusActivity
import top.melmenix.dictation.views.fight.FightListActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.FamilyAccountUnBindDialog
import top.melmenix.dictation.widgets.SelectChildOrClassDialog
import top.melmenix.dictation.widgets.SelectChildOrClassModel
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import top.melmenix.common.base.ActivityNavigator
import top.melmenix.common.extension.dp
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.RecentBookListBean
import top.melmenix.dictation.views.dialogs.RecentBooksBottomDialog

class EnHomepageFragment : SimpleFragment(), ActivityNavigator {
    /**
     * Adapter of the two-column entry grid; it is created once in initView, and initEnterView
     * replaces its data on every load.
     */
    private lateinit var enterAdapter: BaseAdapter
    /**
     * Adapter of the four-column quarter grid; initQuarterView creates a new one each time it
     * runs.
     */
    private lateinit var quarterAdapter: BaseAdapter
    private lateinit var linesAdapter: BaseAdapter
    /**
     * Adapter of the homework list; its empty view opens the free-homework list.
     */
    private lateinit var hwAdapter: BaseAdapter
    /**
     * Page payload; it stays null until loadData copies DictationApplication.pageData or a
     * GetPageDataEvent supplies one. It is nulled after a child switch so the next payload is
     * taken fresh. Only the 艾宾浩斯 badge count and the child list read it.
     */
    private var pageData: DictationPageBean? = null
    /**
     * First homework of the last successful fetch, or null; it feeds the top tip and the tip's
     * click target.
     */
    private var homework: EnHomeworkBean? = null
    /**
     * Size of the last fetched homework list, shown as the badge count on rtvCount.
     */
    private var homeworkCount = 0
    /**
     * rtvCS, rtvRefresh and tvMessage live inside the vNetError container and are looked up from
     * it in initView; initListener and processMessageEvent need them assigned first.
     */
    private lateinit var rtvCS: RadiusTextView
    private lateinit var rtvRefresh: RadiusTextView
    private lateinit var tvMessage: TextView

    override fun getLayoutId(): Int {
        return R.layout.fm_en_home_page
    }

    /**
     * Wires all four lists and the recent-books drag view. The entry adapter is assigned before
     * initEnterView fills it, and the line list is filled here only.
     */
    override fun initView() {
        val vNetError = requireView().findViewById<FrameLayout>(R.id.vNetError)
        rtvCS = vNetError.findViewById(R.id.rtvCS)
        // rtvRefresh's id comes from the common module's R, unlike the other two views in the same
        // container.
        rtvRefresh = vNetError.findViewById(top.melmenix.common.R.id.rtvRefresh)
        tvMessage = vNetError.findViewById(R.id.tvMessage)
        // Two columns to match GridItemDecoration, which sets the gaps for pairs of positions.
        requireView().findViewById<RecyclerView>(R.id.rvEnters).layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.rvEnters).addItemDecoration(GridItemDecoration())
        val adapter = BaseAdapter(this)
        // Registers HomepageEnterHolder under the hashCode of the class name that
        // ReflectUtils.getTypeClass resolves for it against HolderData. If that lookup returns
        // null, no holder is registered for the type.
        ReflectUtils.getTypeClass(HomepageEnterHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), HomepageEnterHolder::class.java)
        }
        // Items that are not HomepageEnterModel are ignored, and a name with no branch does
        // nothing. The branch strings must match the names built in initEnterView exactly; every
        // one of those twelve names has a branch here.
        adapter.setOnItemClickListener { adp, view, position ->
            adapter.getItem(position)?.let {
                val model = it as? HomepageEnterModel ?: return@setOnItemClickListener
                when (model.name) {
                    "无限Bingo" -> {
                        // Several tiles open CnTabSelectDictActivity and differ only in dictType:
                        // 3 here, 2 for 发音训练, 8 for 单词配对游戏 and 1 for 拼字游戏. These are the same
                        // numbers that gotoHw maps to the Bingo, pronunciation, pair-game and
                        // pinzi screens.
                        go2Next(CnTabSelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true, "dictType" to 3))
                        })
                    }
                    "易错音训练" -> {
                        go2Next(SelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(
                                bundleOf(
                                    "isEn" to true,
                                    "typeId" to 22,
                                    "dictType" to 2,
                                    "title" to "English 易错发音训练"
                                )
                            )
                        })
                    }
                    "字母发音训练" -> {
                        // The pronunciation-related tiles post UpdatePronunDictLogEvent before
                        // navigating, so subscribers receive it ahead of the new screen's start.
                        EventBusHelper.post(UpdatePronunDictLogEvent())
                        go2Next(
                            TabPinyinPracticeActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                setBundle(bundleOf("typeId" to 3))
                            })
                    }
                    "不熟悉" -> {
                        // 不熟悉 and 自定义单词 both open EnWrongbookActivity and differ only by the
                        // wrongbookType they pass.
                        go2Next(EnWrongbookActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("wrongbookType" to WrongbookType.NOTSURE))
                        })
                    }
                    "错音本" -> {
                        EventBusHelper.post(UpdatePronunDictLogEvent())
                        go2Next(EnWrongPronunActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("dictType" to 2))
                        })
                    }
                    "错题本" -> {
                        // The plain 错题本 entry passes an empty bundle, so EnWrongbookActivity gets
                        // no wrongbookType here.
                        go2Next(EnWrongbookActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
                    }
                    "中英互译" -> {
                        go2Next(CnEnActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
                    }
                    "发音训练" -> {
                        EventBusHelper.post(UpdatePronunDictLogEvent())
                        go2Next(CnTabSelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true, "dictType" to 2))
                        })
                    }
                    "单词配对游戏" -> {
                        go2Next(CnTabSelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true, "dictType" to 8))
                        })
                    }
                    "音标发音训练" -> {
                        EventBusHelper.post(UpdatePronunDictLogEvent())
                        go2Next(
                            TabPinyinPracticeActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                setBundle(bundleOf("typeId" to 2))
                            })
                    }
                    "拼字游戏" -> {
                        go2Next(CnTabSelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true, "dictType" to 1))
                        })
                    }
                    "自定义单词" -> {
                        go2Next(EnWrongbookActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("wrongbookType" to WrongbookType.DIY))
                        })
                    }
                }
            }
        }
        enterAdapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvEnters).adapter = enterAdapter

        requireView().findViewById<RecyclerView>(R.id.rvHomeworks).layoutManager = LinearLayoutManager(context)
        // Second list, the homework list, in one column.
        val placeholderAdapter = BaseAdapter(this)
        // The empty view appears only when the homework list has no rows. Tapping it opens the
        // free-homework list with dictType -1, the same value getHomeworkList sends as dict_type.
        val emptyV = layoutInflater.inflate(R.layout.item_cn_free_placeholder, null, false)
        emptyV.delayClick {
            go2Next(FreeHwListActivity::class.java, ActivityFlag.CAN_BACK.apply {
                setBundle(bundleOf("isEn" to true, "dictType" to -1))
            })
        }
        // Swaps the placeholder's arrow for the English-themed icon, since the layout is shared
        // with the Chinese placeholder.
        emptyV.findViewById<ImageView>(R.id.iv_right_arrow).setImageResource(R.mipmap.ic_next_en)
        placeholderAdapter.setEmptyView(emptyV)
        ReflectUtils.getTypeClass(EnHomeworkHolder::class.java, HolderData::class.java)?.let {
            placeholderAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), EnHomeworkHolder::class.java)
        }
        // A homework row tap fetches that homework's detail through gotoHw instead of opening a
        // screen directly.
        placeholderAdapter.setOnItemClickListener { adp, view, position ->
            placeholderAdapter.getItem(position)?.let {
                val model = it as? EnHomeworkBean ?: return@setOnItemClickListener

                gotoHw(model.id)
            }
        }
        hwAdapter = placeholderAdapter
        requireView().findViewById<RecyclerView>(R.id.rvHomeworks).adapter = hwAdapter

        // Runs only after enterAdapter is assigned above, because initEnterView writes straight
        // into it.
        initEnterView()

        // Only pull-to-refresh is enabled. Its listener in initListener asks TabPagesActivity to
        // reload, and finishRefresh is called only in getHomeworkList's callbacks.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setEnableRefresh(true)

        initQuarterView()

        initLineView()

        // Loads the APNG from assets as an animated background of the draggable recent-books
        // button.
        val loader = AssetStreamLoader(context, "ic_recent_books.png")
        val animDrawable = APNGDrawable(loader)
        requireView().findViewById<DragView>(R.id.dvRecent).setBackgroundDrawable(animDrawable)
    }

    /**
     * Builds the vertical list of wide entries. It is called once from initView, so its tiles are
     * never rebuilt by loadData.
     */
    private fun initLineView() {
        requireView().findViewById<RecyclerView>(R.id.rvLines).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvLines).apply {
            addItemDecoration(LineItemDecoration())
        }
        val adapter = BaseAdapter(this)
        ReflectUtils.getTypeClass(HomepageLineHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), HomepageLineHolder::class.java)
        }
        // Same name-matching scheme as the entry grid. The 对战 branch has no tile with that name in
        // the list below.
        adapter.setOnItemClickListener { adp, view, position ->
            adapter.getItem(position)?.let {
                val model = it as? HomepageEnterModel ?: return@setOnItemClickListener
                when (model.name) {
                    "拼单词比赛" -> {
                        // Both competitions open FightListActivity and are told apart only by
                        // dictType: 1 for spelling and 2 for speaking.
                        go2Next(FightListActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true, "dictType" to 1))
                        })
                    }
                    "对战" -> {
                        go2Next(CnTabSelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true))
                        })
                    }
                    "专题训练" -> {
                        go2Next(SpecialSubjectListActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true))
                        })
                    }
                    "口语比赛" -> {
                        go2Next(FightListActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true, "dictType" to 2))
                        })
                    }
                    "英语听力" -> {
                        // Listening and reading share EnHearingMenusActivity and are told apart by
                        // typeId: 1 for listening, 2 for reading.
                        go2Next(EnHearingMenusActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("typeId" to 1))
                        })
                    }
                    "阅读理解" -> {
                        go2Next(EnHearingMenusActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("typeId" to 2))
                        })
                    }
                    "短文跟读与背诵" -> {
                        EventBusHelper.post(UpdatePronunDictLogEvent())
                        go2Next(
                            PronunMenusActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                setBundle(bundleOf("isEn" to true, "typeId" to 0, "title" to "课文跟读与背诵"))
                            })
                    }
                }
            }
        }

        linesAdapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvLines).adapter = linesAdapter

        // The add order below is the on-screen order. Each model gets a name, icon, background
        // colour, a count of 0, a second image and a trailing string, and the name must match a
        // branch in the click handler.
        val list = ArrayList<HomepageEnterModel>()
        list += HomepageEnterModel(
            "短文跟读与背诵",
            R.mipmap.line_flag_recite,
            "#FFEBDC",
            0,
            R.mipmap.line_cn_fight, "ONE"
        )
        list += HomepageEnterModel("拼单词比赛", R.mipmap.line_flag_pinzi_en, "#FFEBDC", 0, R.mipmap.line_cn_pinzi, "")
        list += HomepageEnterModel("口语比赛", R.mipmap.line_flag_fight, "#FFEBDC", 0, R.mipmap.line_cn_pronun, "")
        list += HomepageEnterModel(
            "阅读理解",
            R.mipmap.line_flag_comprehension,
            "#FFEBDC",
            0,
            R.mipmap.line_cn_comprehension, "TWO"
        )
        list += HomepageEnterModel("英语听力", R.mipmap.line_flag_hearing, "#EEE8F3", 0, R.mipmap.line_cn_break, "THREE")
        list += HomepageEnterModel("专题训练", R.mipmap.line_flag_subject, "#F3F2E8", 0, R.mipmap.line_cn_subject, "FOUR")
        linesAdapter.setNewData(list)
    }

    /**
     * Builds the quarter grid. It runs from initView and again on every loadData, so the badge
     * count picks up pageData once it is set. Each run replaces both the layout manager and the
     * adapter.
     */
    private fun initQuarterView() {
        requireView().findViewById<RecyclerView>(R.id.rvQuarter).layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.rvQuarter).apply {
            // The guard stops repeated runs from stacking a second QuarterItemDecoration, which
            // would add the offsets again.
            if (itemDecorationCount == 0) addItemDecoration(QuarterItemDecoration())
        }
        val adapter = BaseAdapter(this)
        ReflectUtils.getTypeClass(HomepageQuarterHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), HomepageQuarterHolder::class.java)
        }
        adapter.setOnItemClickListener { adp, view, position ->
            adapter.getItem(position)?.let {
                val model = it as? HomepageEnterModel ?: return@setOnItemClickListener
                when (model.name) {
                    "字帖" -> {
                        // The textbook is read at click time, so it follows the current
                        // DictationApplication.enTextbook, including after a child switch.
                        val curBook = DictationApplication.enTextbook
                        go2Next(FileListActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("textbook" to curBook, "type" to 2))
                        })
                    }
                    "学音标" -> {
                        go2Next(EnPhoneticsActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
                    }
                    "背单词" -> {
                        go2Next(SelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true, "isRecite" to true, "dictType" to 11))
                        })
                    }
                    "共建题库" -> {
                        go2Next(CobookTabActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true))
                        })
                    }
                    "听写记录" -> {
                        go2Next(HomeworkHistoryActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true))
                        })
                    }
                    "艾宾浩斯" -> {
                        go2Next(EbbinghausActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true))
                        })
                    }
                    "课文跟读" -> {
                        // Follow-reading passes the same global textbook, but under the key
                        // textbookDetail instead of textbook.
                        val curBook = DictationApplication.enTextbook
                        go2Next(EnFollowReadingMenuListActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("textbookDetail" to curBook))
                        })
                    }
                    "默写报听" -> {
                        go2Next(CnTabSelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("isEn" to true, "dictType" to 0))
                        })
                    }
                }
            }
        }

        quarterAdapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvQuarter).adapter = quarterAdapter

        // Eight tiles over four columns give two rows, so QuarterItemDecoration puts a top gap on
        // positions 4 to 7 and a right gap on 3 and 7.
        val list = ArrayList<HomepageEnterModel>()
        list += HomepageEnterModel("默写报听", R.mipmap.quarter_en_default, "#FFEBDC", 0, isQuarter = true)
        list += HomepageEnterModel("共建题库", R.mipmap.quarter_en_cobook, "#FFEBDC", 0, isQuarter = true)
        // The only tile with a live count. From initView, pageData may still be null and the badge
        // shows 0 until loadData rebuilds the grid.
        list += HomepageEnterModel(
            "艾宾浩斯",
            R.mipmap.quarter_en_haus,
            "#EEE8F3",
            pageData?.cn_haus_today ?: 0,
            isQuarter = true
        )
        list += HomepageEnterModel("听写记录", R.mipmap.quarter_en_history, "#F3F2E8", 0, isQuarter = true)
        list += HomepageEnterModel("课文跟读", R.mipmap.quarter_en_reading, "#FFEBDC", 0, isQuarter = true)
        list += HomepageEnterModel("背单词", R.mipmap.quarter_en_recite, "#FFEBDC", 0, isQuarter = true)
        list += HomepageEnterModel("学音标", R.mipmap.quarter_en_ph, "#E8EBF3", 0, isQuarter = true)
        list += HomepageEnterModel("字帖", R.mipmap.quarter_en_copybook, "#F7F7D9", 0, isQuarter = true)
        quarterAdapter.setNewData(list)
    }

    /**
     * Twelve entries over two columns give six rows; GridItemDecoration drops the top gap for
     * positions 0 and 1 only.
     */
    private fun initEnterView() {
        val list = ArrayList<HomepageEnterModel>()
        list += HomepageEnterModel("拼字游戏", R.mipmap.ic_homepage_enter_pinzi, "#F6D5D1", 0)
        list += HomepageEnterModel("发音训练", R.mipmap.ic_homepage_enter_pronun, "#CCE8EB", 0)
        list += HomepageEnterModel("无限Bingo", R.mipmap.ic_homepage_enter_bingo, "#D0E9FD", 0)
        list += HomepageEnterModel("易错音训练", R.mipmap.ic_cn_homepage_enter_mispronun, "#EAE7FB", 0)
        list += HomepageEnterModel("错题本", R.mipmap.ic_cn_homepage_enter_error_book, "#F9E0CB", 0)
        list += HomepageEnterModel("错音本", R.mipmap.ic_cn_homepage_enter_error_pronun, "#F9E0CB", 0)
        list += HomepageEnterModel("不熟悉", R.mipmap.ic_homepage_enter_notsure, "#E9E7F9", 0)
        list += HomepageEnterModel("自定义单词", R.mipmap.ic_cn_homepage_enter_diy, "#DBEEDC", 0)
        list += HomepageEnterModel("中英互译", R.mipmap.ic_tab_page_cn_en1, "#E8F2F3", 0)
        list += HomepageEnterModel("音标发音训练", R.mipmap.ic_tab_page_en_ph, "#CCEAFE", 0)
        list += HomepageEnterModel("字母发音训练", R.mipmap.ic_tab_page_en_alphabet, "#FCDFCA", 0)
        list += HomepageEnterModel("单词配对游戏", R.mipmap.ic_tab_page_en_pair_game, "#FCDFCA", 0)
        enterAdapter.setNewData(list)
    }

    /**
     * Whenever the tab becomes visible, it recolours the status bar with a dark font and the
     * en_color2 colour. The homework list is fetched again only once pageData exists, so a tab
     * shown before the first load makes no request.
     */
    override fun onUserVisibilityChanged(visible: Boolean) {
        if (visible) {
            getImmersionBar()?.statusBarDarkFont(true)?.statusBarColorInt(ContextCompat.getColor(App.instance, R.color.en_color2))?.fitsSystemWindows(true)?.init()

            if (pageData != null) {
                getHomeworkList()
            }
        }
    }

    fun isLazyLoad(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() = loadData()

    /**
     * Stops quietly when there is no logged-in user or no page data either cached or global.
     * Otherwise it hides the error view, then refreshes tiles, book header, avatar and homework in
     * that order.
     */
    fun loadData() {
        if (DictationApplication.curUser == null) return
        // Keeps an already cached pageData, so a payload set by processMessageEvent is not
        // overwritten by the global one.
        if (pageData == null) {
            pageData = DictationApplication.pageData
        }

        if (pageData == null) {
            return
        }

        showNetError(false)

        // Rebuilds the enter and quarter tiles on every load. The line list is built only once,
        // in initView.
        initEnterView()

        initQuarterView()

        showBookInfo()

        showChildInfo()

        getHomeworkList()
    }

    /**
     * Fetches the homework list for the current uid and childId with dict_type -1. On success it
     * replaces the adapter data and updates the top tip; on failure it only ends the refresh and
     * logs.
     */
    private fun getHomeworkList() {
        val id = DictationApplication.uid
        val child_id = DictationApplication.childId
        val disposable = ApiClient.getApi()
            .enHwList2(
                HwListParams(
                    id,
                    child_id,
                    dict_type = -1
                )
            )
            .subscribe({ result ->
                requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
                // If data or list is null, the adapter keeps its old rows, but homeworkCount still
                // becomes 0 and the tip hides. Example: a list of 3 rows sets homeworkCount to 3
                // and homework to row 0.
                result.data?.list?.let {
                    hwAdapter.setNewData(it)
                }

                // homework holds the first row, or null when the list has no rows. After ivClose
                // clears it, the next non-empty fetch brings the tip back. An empty list sets the
                // badge count to 0.
                homeworkCount = result.data?.list?.size ?: 0
                homework = if (homeworkCount > 0) result.data?.list?.get(0) else null
                showTopHwTips()
            }, {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
                it.printStackTrace()
            })
        // The subscription is handed to removeOnDestroy together with this fragment.
        removeOnDestroy(this, disposable)
    }

    /**
     * Fetches one homework's detail for the current uid and childId and routes on it. Nothing
     * opens when the response has no data or the request fails; a failure is only logged.
     */
    private fun gotoHw(hwId: Long) {
        val observable = ApiClient.getApi()
            .enHwDetail2(EnHwDetailParams(DictationApplication.uid, DictationApplication.childId, hwId))
        // While the detail loads, the host's loading view is shown through withActionLoading.
        val disposable = observable.withActionLoading(activity as IActionLoading?)
            .subscribe({ result ->
                result.data?.let { data ->
                    // Hidden preview: open the exercise directly, otherwise show the homework first
                    if (data.preview_hide == 1 && data.dict_type > 0) {
                        // Only dict_type 1, 2, 3 and 8 have a direct screen. With preview_hide 1
                        // and, for example, dict_type 4 or 5, no branch matches and nothing opens.
                        // A dict_type of 0 or less always falls to ViewHomeworkActivity because of
                        // the > 0 check.
                        when (data.dict_type) {
                            1 -> go2Next(EnDictationPinziActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                setBundle(bundleOf("enHwDetail" to data))
                            })
                            2 -> go2Next(EnDictationPronunActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                setBundle(bundleOf("enHwDetail" to data))
                            })
                            3 -> go2Next(EnDictationBingoActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                setBundle(bundleOf("enHwDetail" to data))
                            })
                            8 -> go2Next(EnDictationPairGameActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                setBundle(bundleOf("enHwDetail" to data))
                            })
                        }
                    } else {
                        // Example: preview_hide 0 and dict_type 3 opens ViewHomeworkActivity with
                        // dictType 3 rather than the Bingo screen.
                        go2Next(ViewHomeworkActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("enHwDetail" to data, "dictType" to data.dict_type))
                        })
                    }
                }
            }, { it.printStackTrace() })
        removeOnDestroy(this, disposable)
    }

    /**
     * srl gets !error and vNetError gets error, so the two views always receive opposite flags.
     */
    private fun showNetError(error: Boolean) {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setGone(!error)
        requireView().findViewById<FrameLayout>(R.id.vNetError).setGone(error)
    }

    /**
     * Writes the current English textbook into tvLatest as one string. When no textbook is set,
     * the previous text stays.
     */
    private fun showBookInfo() {
        DictationApplication.enTextbook?.let {
            val bookName = it.book_name ?: ""
            val press = "【${it.press_name}】"
            val count = "(${it.word_count}单词)"

            // Example: book_name "ABC" gives a span of 0..3 at 18dp, and from 3 to the end (press
            // and word count) at 12dp. A null book_name becomes an empty name, and the 18dp span
            // is then empty.
            requireView().findViewById<TextView>(R.id.tvLatest).text = SpannableStringBuilder("${bookName}${press}$count").apply {
                setSpan(AbsoluteSizeSpan(18.dp), 0, bookName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(12.dp), bookName.length, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Shows the current child's avatar and name. With no child, it shows the user's own avatar and
     * opens FamilyAccountUnBindDialog, whose callback asks TabPagesActivity to reload page data.
     * Every loadData without a child opens the dialog again.
     */
    private fun showChildInfo() {
        val app = DictationApplication
        if (app.curChild != null) {
            UrlUtils2.loadAvatar(app.curChild?.img_url, app.curChild?.child_bg_id ?: 0, app.curChild?.name,
                    requireView().findViewById<RoundedImageView>(R.id.ivChildAvatar), requireView().findViewById<TextView>(R.id.tvName))
        } else {
            UrlUtils2.loadAvatar(app.curUser?.img_url, app.curUser?.user_bg_id ?: 0, app.curUser?.username,
                    requireView().findViewById<RoundedImageView>(R.id.ivChildAvatar), requireView().findViewById<TextView>(R.id.tvName))
            FamilyAccountUnBindDialog {
                (activity as? TabPagesActivity)?.getPageData()
            }.show(childFragmentManager, "FamilyAccountUnBindDialog")
        }
    }

    /**
     * Only GetPageDataEvent is handled. An error shows the network-error view with the event's
     * message. A success replaces pageData, even when one is cached, and reruns loadData.
     */
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is GetPageDataEvent -> {
                if (event.isError) {
                    showNetError(error = true)
                    tvMessage.text = event.message
                } else {
                    pageData = event.pageData
                    loadData()
                }
            }
        }
    }

    /**
     * Refreshes the badge from homeworkCount, then shows the tip only when homework is set. The
     * scale-in and fade-in run only in that case.
     */
    private fun showTopHwTips() {
        UnreadMsgUtils.show(requireView().findViewById<MsgView>(R.id.rtvCount), homeworkCount)

        requireView().findViewById<RadiusConstraintLayout>(R.id.rclTopHwTips).setGone(homework != null)
        homework?.let {
            // scaleX, scaleY and alpha each animate from 0 to 1 together over 500 ms, so the tip
            // grows from its pivot while fading in.
            val translationInAnim = ObjectAnimator.ofFloat(requireView().findViewById<RadiusConstraintLayout>(R.id.rclTopHwTips), "scaleX", 0f, 1f)
            val translationXInAnim = ObjectAnimator.ofFloat(requireView().findViewById<RadiusConstraintLayout>(R.id.rclTopHwTips), "scaleY", 0f, 1f)
            val alphaInAnim = ObjectAnimator.ofFloat(requireView().findViewById<RadiusConstraintLayout>(R.id.rclTopHwTips), "alpha", 0f, 1f)
            AnimatorSet().apply {
                duration = 500
                play(translationInAnim).with(translationXInAnim).with(alphaInAnim)
                start()
            }

            requireView().findViewById<TextView>(R.id.tvHwTitle).text = it.title
            val flag = requireView().findViewById<TextView>(R.id.tvFlag)
            // Icons exist for dict_type 1 to 5 and 8; any other value clears the left drawable so
            // an old icon does not linger.
            when(it.dict_type) {
                1 -> flag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type1, 0, 0, 0)
                2 -> flag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type2, 0, 0, 0)
                3 -> flag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type3, 0, 0, 0)
                4 -> flag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type4, 0, 0, 0)
                5 -> flag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type5, 0, 0, 0)
                8 -> flag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type8, 0, 0, 0)
                else -> flag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // expire_ts is in seconds and toDate gets milliseconds. For example, 3600 becomes
            // 3,600,000. A null expire_ts is treated as 0.
            val time = DateUtils.formatDate(DateUtils.toDate((it.expire_ts ?: 0L) * 1000))
            requireView().findViewById<TextView>(R.id.tvTime).text = context?.getString(R.string.homework_expire, time)
        }
    }

    /**
     * Wires the header buttons, pull-to-refresh, the error-view buttons, avatar switching, the
     * recent-books button and the top tip. rtvCS and rtvRefresh must already be assigned by
     * initView.
     */
    override fun initListener() {
        super.initListener()

        requireView().findViewById<TextView>(R.id.tvHistory).delayClick {
            // Scroll target = the summed heights of the three blocks above the history section,
            // read at click time so the current layout is used.
            val top = requireView().findViewById<RelativeLayout>(R.id.rlBlock1).height + requireView().findViewById<RelativeLayout>(R.id.rlBlock2).height + requireView().findViewById<RelativeLayout>(R.id.rlBlock3).height

            requireView().findViewById<NestedScrollView>(R.id.nsv).smoothScrollTo(0, top)
        }
        requireView().findViewById<ImageView>(R.id.tvGuideHelp).delayClick {
            go2Next(HelpsActivity::class.java, ActivityFlag.CAN_BACK.apply {
                setBundle(bundleOf("typeId" to 2))
            })
        }
        requireView().findViewById<ImageView>(R.id.ivScan).delayClick {
            // The scan screen opens only when camera permission is already granted. Otherwise
            // CommonDialog explains the need, and its button requests the permission with request
            // code 0; the scan does not open in that path.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                go2Next(ScanActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    setBundle(bundleOf("tips" to "扫一扫查看答案"))
                })
            } else {
                CommonDialog("申请权限", "快乐听写需要访问你的摄像头以扫描二维码，请授予权限。", "授予权限") {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 0)
                }.show(childFragmentManager, "CommonDialog")
            }
        }
        // Reloading goes through TabPagesActivity; if the host is another activity, the pull does
        // nothing and the refresh indicator stays.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            (activity as? TabPagesActivity)?.getPageData()
        }
        rtvCS.delayClick {
            val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
            // The customer-service chat request is sent only when the installed WeChat reports an
            // API level of at least this value; otherwise the tap does nothing.
            if (api.wxAppSupportAPI >= 671090490) {
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = "YOUR_CORP_ID"
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                api.sendReq(req)
            }
        }
        // The retry button on the error view uses the same reload path as pull-to-refresh.
        rtvRefresh.delayClick {
            (activity as? TabPagesActivity)?.getPageData()
        }
        requireView().findViewById<RoundedImageView>(R.id.ivChildAvatar).delayClick {
            openSwitchDialog()
        }

        requireView().findViewById<DragView>(R.id.dvRecent).delayClick {
            // Requests the recent book list for the current uid and childId with a third argument
            // of 1, showing the host's loading view while it runs.
            val observable = ApiClient.getApi()
                .recentBookList(RecentBookListParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    1
                ))
            val disposable = observable.withActionLoading(activity as? IActionLoading)
                .subscribe({
                }, { it.printStackTrace() })
            removeOnDestroy(this, disposable)
        }
        // Hides the tip and clears homework, so tapping the hidden container does nothing until
        // the next fetch sets homework again.
        requireView().findViewById<AppCompatImageView>(R.id.ivClose).delayClick {
            requireView().findViewById<RadiusConstraintLayout>(R.id.rclTopHwTips).setGone(false)
            homework = null
        }
        // Opens the tipped homework and hides the tip. homework stays set, so the badge and state
        // remain until the next fetch.
        requireView().findViewById<RadiusConstraintLayout>(R.id.rclTopHwTips).delayClick {
            homework?.let {
                gotoHw(it.id)
                requireView().findViewById<RadiusConstraintLayout>(R.id.rclTopHwTips).setGone(false)
            }
        }
    }

    /**
     * Lists every child in pageData for switching, marking the one whose child_id equals the
     * global childId as selected. Without a user it does nothing, and with no pageData the dialog
     * opens with an empty list.
     */
    private fun openSwitchDialog() {
        DictationApplication.curUser ?: return

        val selectList = ArrayList<SelectChildOrClassModel>()
        pageData?.child_list?.forEach { child ->
            val item = SelectChildOrClassModel(
                IdAndNameBean(
                    child.name!!,
                    child.child_id.toLong(),
                    child.child_id == DictationApplication.childId,
                    null
                ),
                child.role_name!!,
                child.words_count,
                child.en_words_count,
                child.is_sub != 1,
                child.img_url,
                child.class_id,
                child.school_name,
                child.child_bg_id,
                false
            )
            selectList.add(item)
        }

        (activity as? TabPagesActivity)?.supportFragmentManager?.let { fm ->
            SelectChildOrClassDialog(getString(R.string._switch), false, false, selectList) { selectBean ->
                DictationApplication.curUser?.let { user ->
                    user.curChild = pageData?.child_list?.find { it.child_id == selectBean.idAndNameBean.id.toInt() }
                    // After the choice, the user is saved and the global child, childId and both
                    // textbooks are updated before the reload. pageData is nulled so the cached
                    // payload of the previous child is not reused.
                    user.save()
                    DictationApplication.curChild = user.curChild
                    DictationApplication.childId = user.curChild?.child_id!!
                    DictationApplication.setCnBook(user.curChild?.curCnBook)
                    DictationApplication.setEnBook(user.curChild?.curEnBook)
                    pageData = null
                    (activity as? TabPagesActivity)?.getPageData()
                }
            }.show(fm, "")
        }
    }

    class LineItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            parent.getChildAdapterPosition(view)
        }
    }

    // Four columns: no top gap on the first row, a small right gap on the last column
    class QuarterItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Example: position 5 is in the second row, so its top is 5dp, and its right is 0
            // since (5 + 1) % 4 is not 0. Position 3 gets top 0 and right 2dp.
            parent.getChildAdapterPosition(view).also {
                if (it < 4) {
                    outRect.top = 0
                } else {
                    outRect.top = 5.dp
                }
            }.also {
                if ((it + 1) % 4 == 0) {
                    outRect.right = 2.dp
                } else {
                    outRect.right = 0.dp
                }
            }
        }
    }

    // Two columns: no top gap on the first row, a gap between the left and right item
    class GridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Example: position 4 (even, left column) gets a top of 5dp and right 2dp, and
            // position 5 gets left 2dp. Together they leave 4dp between the columns.
            parent.getChildAdapterPosition(view).also {
                if (it == 0 || it == 1) {
                    outRect.top = 0
                } else {
                    outRect.top = 5.dp
                }
            }.also {
                if (it % 2 == 0) {
                    outRect.right = 2.dp
                } else {
                    outRect.left = 2.dp
                }
            }
        }
    }

    /**
     * Prints the stack trace of any Throwable it receives, in the form of an RxJava error
     * callback; ThrowableLoggerAlt and RecentBooksErrorLogger do the same.
     */
    object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    object ThrowableLoggerAlt : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Opens ScanActivity with the same tips bundle as the ivScan click, on the fragment it was
     * built with.
     */
    class ScanLauncher(private val fragment: EnHomepageFragment) : () -> Unit {
        override fun invoke() {
            fragment.go2Next(
                ScanActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    setBundle(
                        bundleOf(
                            "tips" to "扫一扫查看答案"
                        )
                    )
                }
            )
        }
    }

    /**
     * Shows RecentBooksBottomDialog with the response's prefix and list in the fragment's child
     * fragment manager; a response with null data shows nothing.
     */
    class RecentBooksDialogShower(private val fragment: EnHomepageFragment) :
        (BaseResponse<RecentBookListBean>) -> Unit {
        override fun invoke(pojo: BaseResponse<RecentBookListBean>) {
            fragment.apply {
                pojo.data?.let {
                    RecentBooksBottomDialog(
                        fragment,
                        true,
                        it.prefix,
                        it.list
                    ).show(childFragmentManager, "")
                }
            }
        }
    }

    object RecentBooksErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
