/*
 * Drives the Chinese section of the home page: it inflates its view binding, wires each tile to
 * open a practice screen, and fills a goal list from the server. Taps on the stroke, radical and
 * article tiles first reconcile a locally cached bean with the server by sending its ver, and
 * reuse the cached copy when the reply's not_modify is 1. Reloads are requested from the host
 * TabPagesActivity, and results come back as a GetPageDataEvent, which toggles the error view and
 * the badge. Goal rows are drawn by the nested GoalItemHolder, and prefix and rewardCount, filled
 * when the goal list arrives, are forwarded to the goal detail screen.
 */
package top.melmenix.dictation.views.homepage

import top.melmenix.dictation.models.SpecialSubjectDetailBean
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import app.network.api
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.base.go2Next
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmHomepageAdvanceBinding
import top.melmenix.dictation.databinding.ItemGoalBinding
import top.melmenix.dictation.models.CnHandwriteUnitBean
import top.melmenix.dictation.models.CnHandwriteUnitParams
import top.melmenix.dictation.models.GetPageDataEvent
import top.melmenix.dictation.models.GoalDetailParams
import top.melmenix.dictation.models.GoalItem
import top.melmenix.dictation.models.GoalListBean
import top.melmenix.dictation.models.GoalListParams
import top.melmenix.dictation.models.SpecialSubjectDetailParams
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UpdateHandwritePathsEvent
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.EbbinghausActivity
import top.melmenix.dictation.views.SpecialSubjectListActivity
import top.melmenix.dictation.views.cn.CnTabCopyBookActivity
import top.melmenix.dictation.views.cn.CnWrongbookActivity
import top.melmenix.dictation.views.cn_en.CnEnDubActivity
import top.melmenix.dictation.views.cn_en.CommonMenuListActivity
import top.melmenix.dictation.views.cn_en.SelectDictActivity
import top.melmenix.dictation.views.cn_handwrite.CnArticlePracticeActivity
import top.melmenix.dictation.views.cn_handwrite.CnBasicPracticeActivity
import top.melmenix.dictation.views.cn_handwrite.CnHandEasyWrongActivity
import top.melmenix.dictation.views.cobook.CobookTabActivity
import top.melmenix.dictation.views.en.hearing.EnHearingMenusActivity
import top.melmenix.dictation.views.goal.GoalDetaildActivity
import top.melmenix.dictation.views.goal.RewardGoalListDialog
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.common.base.go2Next

class HomepageAdvanceFragment : SimpleFragment() {
    /**
     * Non-null view of binding2. Reading it before createContentView has run throws, so every use
     * here assumes the view already exists.
     */
    private val binding get() = binding2!!
    private var binding2: FmHomepageAdvanceBinding? = null

    /**
     * Set in initView and applied to the tile labels there.
     */
    private var typeface: Typeface? = null
     /**
      * Prefix from the goal list reply. It stays empty until that reply arrives and is passed on
      * to the goal detail screen.
      */
     var prefix = ""

    /**
     * Handwriting unit data shared by the stroke and radical tiles. Once it is non-null, later
     * taps open the practice screen without any request.
     */
    private var cnHandwriteUnit: CnHandwriteUnitBean? = null
     /**
      * Number of goals in the goal list whose is_reward is at least 1. It is computed in
      * handleGoalList and passed on to the goal detail screen.
      */
     var rewardCount = 0

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        binding2 = FmHomepageAdvanceBinding.inflate(inflater, container, false)
        return binding2?.root
    }

    override fun getLayoutId(): Int =
        R.layout.fm_homepage_advance

    override fun initData() {
        setErrorVisible(false)
        // Uses the app-wide page data for the badge count, falling back to 0 when that data or its
        // cn_haus_today value is absent.
        UnreadMsgUtils.show2(binding.countBadge, DictationApplication.pageData?.cn_haus_today ?: 0)
    }

    /**
     * Switches between the refreshable content and the network error view. The two calls take
     * opposite arguments, so the two views stay in step.
     */
    private fun setErrorVisible(visible: Boolean) {
        binding.refreshLayout.setGone(!visible)
        binding.vNetError.setGone(visible)
    }

    override fun initListener() {
        super.initListener()
        // Pull-to-refresh only asks the host activity to reload. The spinner is stopped in
        // processMessageEvent when the GetPageDataEvent arrives. If the host is not a
        // TabPagesActivity, nothing reloads.
        binding.refreshLayout.setOnRefreshListener {
            (mActivity as? TabPagesActivity)?.getPageData()
        }
        binding.netError.rtvCS
            .delayClick {
                // Opens the WeChat customer service chat through the open SDK. This happens only
                // when the installed client reports an API level at or above the threshold;
                // otherwise the tap does nothing.
                val api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID")
                if (api.wxAppSupportAPI >= 671090490) {
                    val req = WXOpenCustomerServiceChat.Req().apply {
                        //企业ID
                        corpId = "YOUR_CORP_ID"
                        //客服URL
                        url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                    }
                    api.sendReq(req)
                }
            }
        binding.netError.rtvRefresh.delayClick {
            (mActivity as? TabPagesActivity)?.getPageData()
        }
        binding.blockEasyError.delayClick {
            // The update event is posted before the practice screen is started.
            EventBusHelper.post(UpdateHandwritePathsEvent())
            go2Next<CnHandEasyWrongActivity>(ActivityFlag.CAN_BACK.apply {
                bundle = Bundle()
            })
        }
        binding.cnStroke.delayClick {
            // The stroke and radical tiles share cnHandwriteUnit and differ only in the typeId
            // they pass: 1 here and 2 for radicals.
            if (cnHandwriteUnit != null) {
                go2Next<CnBasicPracticeActivity>(ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf("typeId" to 1, "handwriteBean" to cnHandwriteUnit)
                })
            } else {
                // The cold path loads the stored bean first, so that its ver can be sent with the
                // request.
                cnHandwriteUnit = SpConstants.getHandwriteBean()
                val handwriteUnitParams = CnHandwriteUnitParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    cnHandwriteUnit?.ver ?: 0 //第一次传0拉取最新数据
                )
                api.cnHandwriteUnit(handwriteUnitParams)
                    .withActionLoading(activity as IActionLoading?)
                    .subscribe({ response ->
                        response.data?.let { data ->
                            if (data.not_modify != 1) {
                                cnHandwriteUnit = data
                                SpConstants.saveHandwriteBean(data)
                            }
                            go2Next<CnBasicPracticeActivity>(ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf("typeId" to 1, "handwriteBean" to cnHandwriteUnit)
                            })
                        }
                    }, {
                        it.printStackTrace()
                    })
                    .removeOnDestroy(this)
            }

        }
        binding.cnRadical.delayClick {

            // Same flow as the stroke tile, with typeId 2.
            if (cnHandwriteUnit != null) {
                go2Next<CnBasicPracticeActivity>(ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf("typeId" to 2, "handwriteBean" to cnHandwriteUnit)
                })

            } else {
                cnHandwriteUnit = SpConstants.getHandwriteBean()
                val handwriteUnitParams = CnHandwriteUnitParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    cnHandwriteUnit?.ver ?: 0 //第一次传0拉取最新数据
                )

                api.cnHandwriteUnit(handwriteUnitParams)
                    .withActionLoading(activity as IActionLoading?)
                    .subscribe({ response ->
                        response.data?.let { data ->
                            if (data.not_modify != 1) {
                                cnHandwriteUnit = data
                                SpConstants.saveHandwriteBean(data)
                            }
                            go2Next<CnBasicPracticeActivity>(ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf("typeId" to 2, "handwriteBean" to cnHandwriteUnit)
                            })

                        }
                    }, {
                        it.printStackTrace()
                    })
                    .removeOnDestroy(this)
            }
        }
        binding.handwriteThree.delayClick {
            // Fixed subject id. It also forms the cache key, giving special_subject_144.
            val subjectId = 144
            val localSubjectBean =
                SpConstants.getCacheData<SpecialSubjectDetailBean>("special_subject_$subjectId")
            // Sends the cached ver, or 0 when nothing is cached, so the server can answer with
            // not_modify.
            val subjectParams = SpecialSubjectDetailParams(
                DictationApplication.uid,
                DictationApplication.childId.toLong(),
                subjectId,
                0,
                localSubjectBean?.ver ?: 0,
                0,
                1
            )
            api.cnSubjectWords(subjectParams)
                .withActionLoading(activity as IActionLoading?)
                .subscribe({ response ->
                    response.data?.let { data ->
                        if (data.not_modify == 1) {
                            go2Next<CnArticlePracticeActivity>(ActivityFlag.CAN_BACK.apply {
                                bundle =
                                    bundleOf("subjectId" to subjectId, "subjectBean" to localSubjectBean)
                            })
                        } else {
                            go2Next<CnArticlePracticeActivity>(ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf("subjectId" to subjectId, "subjectBean" to data)
                            })
                            SpConstants.saveCacheData("special_subject_$subjectId", data)
                        }
                    }
                }, {
                    it.printStackTrace()
                })
                .removeOnDestroy(this)

        }

        binding.handwriteClassic.delayClick {
            go2Next<SpecialSubjectListActivity>(ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("typeId" to 1, "isEn" to false)
            })
        }

        binding.blockRecite.delayClick {
            go2Next<CommonMenuListActivity>(ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("isEn" to false, "typeId" to 2, "title" to "用心背课文")
            })
        }

        binding.blockCopybook.delayClick {

            // Builds a fixed textbook descriptor for the copybook screen instead of fetching one.
            val bean =
                TextbookDetailData(
                    1,
                    "",
                    1,
                    "",
                    0,
                    5,
                    0,
                    ""
                )
            go2Next<CnTabCopyBookActivity>(ActivityFlag.CAN_BACK.apply {
                bundle =
                    bundleOf("textbook" to bean)
            })

        }

        binding.blockReading.delayClick {
            go2Next<EnHearingMenusActivity>(ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("typeId" to 4, "isEn" to false)
            })
        }

        binding.blockHaus.delayClick {
            go2Next<EbbinghausActivity>(ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("isEn" to false)
            })
        }


        binding.blockSpecial.delayClick {
            go2Next<SpecialSubjectListActivity>(ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("isEn" to false)
            })
        }
        binding.blockCobook.delayClick {
            go2Next<CobookTabActivity>(ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("isEn" to false)
            })
        }

        binding.blockCnErrorPronun.delayClick {
            go2Next<SelectDictActivity>(ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf(
                    "typeId" to 12,
                    "dictType" to 2,
                    "title" to "语文易错音发音训练"
                )
            })
        }
        binding.dub.delayClick {
            go2Next<CnEnDubActivity>(ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("isEn" to false)
            })
        }

        binding.handwriteError.delayClick {
            go2Next<CnWrongbookActivity>(ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("wrongbookType" to WrongbookType.HAND_WRITE, "dictType" to 4)
            })
        }


    }

    override fun initView() {


        // Bold variant of the kaiti font from assets, applied to the four tile labels below.
        typeface =
            Typeface.create(
                Typeface.createFromAsset(activity?.baseContext?.assets, "font/kaiti.ttf"),
                Typeface.BOLD
            );
        binding.cnStrokeText.typeface = typeface
        binding.handwriteClassicText.typeface = typeface
        binding.radicalText.typeface = typeface
        binding.handwriteThreeText.typeface = typeface
        // Only pull-to-refresh is enabled; the list never loads more.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        // The goal list is built and requested on each initView.
        initGoalList()
    }



    fun initGoalList() {
        logD("visionText initGoalList ")
        binding.list1.setLayoutManager(LinearLayoutManager(mContext))
        val handAdapter1 = BaseAdapter(this)
        val holderManager = handAdapter1.holderManager
        // Register the holder under the hash of its data class name
        val typeClass = ReflectUtils.getTypeClass(GoalItemHolder::class.java, HolderData::class.java)
        // If getTypeClass returns null, no holder is registered for the goal rows.
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), GoalItemHolder::class.java)
        }
        handAdapter = handAdapter1
        binding.list1.setAdapter(handAdapter)
        handAdapter.setOnItemClickListener { adapter, view, position ->
            val itemData = adapter.getItem(position)
            // Clicks on rows that are not a GoalItem, such as the header, are ignored.
            val goalItem = itemData as? GoalItem ?: return@setOnItemClickListener

            // VIP-only goals prompt non-VIP users to open VIP. When curUser is null, the
            // comparison is null == false, which is false, so the detail request still goes out.
            if (goalItem.is_vip == 1 && DictationApplication.curUser?.isVip() == false) {
                val dialog = OpenVipDialog(1)
                dialog.show(childFragmentManager, "OpenVipDialog")
                return@setOnItemClickListener
            }

            val goalDetailParams = GoalDetailParams(
                DictationApplication.uid,
                DictationApplication.childId,
                goalItem.id
            )
            api.goalDetail(goalDetailParams)
                .withActionLoading(activity as IActionLoading?)
                .subscribe({ response ->
                    val detailBean = response.data ?: return@subscribe
                    go2Next<GoalDetaildActivity>(ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "prefix" to prefix,
                            "goalItem" to goalItem,
                            "isEn" to false,
                            "detailBean" to detailBean,
                            "gameType" to 2,
                            "rewardCount" to rewardCount
                        )
                    })
                }, {
                    it.printStackTrace()
                })
                .removeOnDestroy(this)
        }


        // The header row with the section title is added before the data arrives.
        val header = layoutInflater.inflate(R.layout.item_plan_passage_header, null, false)
        header.findViewById<TextView>(R.id.tvTitle).text = "汉字手写挑战"
        handAdapter.addHeaderView(header)

        val goalListParams = GoalListParams(
            DictationApplication.uid,
            DictationApplication.childId,
            0
        )
        api.goalList(goalListParams)
            .withActionLoading(activity as IActionLoading?)
            .subscribe({ response ->
                if (response.code == "1") {
                    // handleGoalList runs before prefix is assigned. Its dialog callback reads
                    // prefix only when an item is picked, and by then prefix is set.
                    handleGoalList(response.data)
                    prefix = response.data?.prefix ?: ""
                    handAdapter.setNewData(response.data?.list_hand as List<HolderData>)
                    logE("visionText err response.msg 1111 ${response.data?.list_hand?.size}")

                } else {
                    logE("visionText err response.msg ${response.msg}")
                }
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }

     /**
      * Adds the rewarded goals to rewardCount. When none are rewarded and show_reward is 1, it
      * offers RewardGoalListDialog; picking an item there fetches that item's detail and opens the
      * goal detail screen, as a list click does. For example, is_reward values 0, 2 and 1 add 2.
      * The data!! cannot fail, because data?.show_reward == 1 is true only for non-null data.
      */
     fun handleGoalList(data: GoalListBean?){
        data?.list_hand?.forEach{
            if(it.is_reward >= 1){
                rewardCount += 1
            }
        }
        logE("visionText rewardCount ${rewardCount}")
        if(rewardCount == 0 && data?.show_reward == 1){
            RewardGoalListDialog(data!!.list_hand) { selectGoalItem ->
                logE("visionText selectGoalItem ${selectGoalItem}")
                val goalDetailParams = GoalDetailParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    selectGoalItem.id
                )
                api.goalDetail(goalDetailParams)
                    .withActionLoading(activity as IActionLoading?)
                    .subscribe({ response ->
                        val detailBean = response.data ?: return@subscribe
                        go2Next<GoalDetaildActivity>(ActivityFlag.CAN_BACK.apply {
                            bundle = bundleOf(
                                "prefix" to prefix,
                                "goalItem" to selectGoalItem,
                                "isEn" to false,
                                "detailBean" to detailBean,
                                "gameType" to 2,
                                "rewardCount" to rewardCount
                            )
                        })
                    }, {
                        it.printStackTrace()
                    })
                    .removeOnDestroy(this)
            }.show(childFragmentManager, "RewardGoalListDialog")
        }
        // The reward_cn flag is written after every goal list, whether or not the dialog was
        // shown.
        MMKV.defaultMMKV().putBoolean("reward_cn", true)
    }



    override fun onResume() {
        super.onResume()

    }

    /**
     * Each time the page becomes visible, it reapplies a white status bar with dark icons that
     * fits system windows.
     */
    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            immersionBar
                ?.statusBarDarkFont(true)
                ?.statusBarColorInt(ContextCompat.getColor(App.instance, R.color.white))
                ?.fitsSystemWindows(true)
                ?.init()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is GetPageDataEvent) {
            if (event.isError) {
                setErrorVisible(true)
                mActivity?.findViewById<TextView>(R.id.tvMessage)?.text = event.message
            } else {
                initData()
            }
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Opts into EventBus so that processMessageEvent receives posts.
     */
    override fun useEventBus(): Boolean = true


    /**
     * Assigned in initGoalList. Any use before that throws.
     */
    lateinit var handAdapter: BaseAdapter
     lateinit var pageAdapter: BaseAdapter


    class GoalItemHolder(parent: ViewGroup) :
        BaseHolder<GoalItem>(parent, R.layout.item_goal) {
        private val binding get() = binding2!!
        private var binding2: ItemGoalBinding? = ItemGoalBinding.bind(itemView)
        /**
         * The original background state is captured when the holder is created. A recycled row
         * that was tinted green can then get a fresh copy back.
         */
        private val defaultBackground = binding.clParent.background?.constantState
        override fun convert(data: GoalItem) {

            // For example, day_count 21 and title X give 21天X. The colour and bold spans both
            // cover the first 3 characters, the length of 21天.
            val text = "${data.day_count}天${data.title}"
            val spannableString =
                SpannableString(text)
            val color =
                ContextCompat.getColor(App.instance,if (data.is_en==1) R.color.en_color2 else R.color.cn_color)
            spannableString.setSpan(
                ForegroundColorSpan(color), 0,
                ("${data.day_count}天").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0,   ("${data.day_count}天").length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            itemView.findViewById<TextView>(R.id.tvRemainDays).apply {
                // A day_index of 0 shows the not-started text and restores the default background.
                // Otherwise the remaining days are day_count − day_index + 1 (21 and 5 give 17),
                // shown on a light green background.
                if (data.day_index == 0) {
                    this.text = "未开始"
                    binding.clParent.background = defaultBackground?.newDrawable()
                } else {
                    this.text = "剩余${data.day_count - data.day_index + 1}天"
                    binding.clParent.setBackgroundColor(Color.parseColor("#E8FFED"))
                }
            }

            binding.tvRewardMonths.setGone(data.is_reward == 1)
            // A value of 12 months is shown as one year; any other count is shown in months.
            if (data.reward_months == 12) {
                binding.tvRewardMonths.text = "--" + "1年语文会员+额外奖励"
            } else {
                binding.tvRewardMonths.text =
                    "--" + "${data.reward_months}月语文会员+额外奖励"
            }
            binding.ivVipFlag.setGone(data.is_vip == 1)
            binding.ivIcon.setGone(data.is_reward == 1)


            itemView.findViewById<TextView>(R.id.tvTitle).text = spannableString

        }

    }


}
