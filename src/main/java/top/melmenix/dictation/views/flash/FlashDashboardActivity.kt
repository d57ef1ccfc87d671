/*
 * Shows the dashboard for one flashcard deck: a toolbar whose settings button opens a balloon menu
 * for deleting the deck or resetting one of its three progress kinds, three progress labels with
 * start buttons, and a pager of unit, bookmark and learner tabs. The deck comes from
 * userFlashcard, from enHearingMenuBean, or from the menu held in the shared
 * DictationApplication.flashDetailBean, whose view, study and test logs feed refreshProgress. A
 * reset sends flashcard_update, clears the matching log list on success and posts a
 * FlashcardRestEvent, which this screen's own subscriber answers by recounting. initData may first
 * load a word list before building the tabs. The study and test buttons open their screen directly
 * while fewer than ten answers are correct, and after that only for a VIP user.
 */
package top.melmenix.dictation.views.flash

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ads.ADLoad
import app.network.api
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import navigation.ActivityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.ITab
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setUpWithViewPager2
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFlashcardDashboardBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnDictWordsParams
import top.melmenix.dictation.models.EnHearingBean
import top.melmenix.dictation.models.EnHearingMenusBean
import top.melmenix.dictation.models.FlashGameType
import top.melmenix.dictation.models.FlashcardRestEvent
import top.melmenix.dictation.models.FlashcardUpdateBean
import top.melmenix.dictation.models.FlashcardUpdateParams
import top.melmenix.dictation.models.UserFlashcard
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.OpenVipDialog
import app.storage.SpConstants

@SuppressLint("ClickableViewAccessibility")
class FlashDashboardActivity : SimpleActivity() {

  /**
   * Set in createContentView; the binding getter throws if it is read before then.
   */
  private var _binding: ActFlashcardDashboardBinding? = null
  val binding: ActFlashcardDashboardBinding
    get() = _binding!!
  /**
   * Null until initBalloonMenu runs from initView; the toolbar click uses a safe call, so a click
   * before then does nothing.
   */
  private var balloon: Balloon? = null
  private var title: String = ""//词库名称
  /**
   * Recomputed on every refreshProgress, either from userFlashcard.word_count or from the item_ids
   * of the menu.
   */
  private var wordCount = 0
  /**
   * False only when a menu is present and its filter_op is -1. It hides the bookmark tab and makes
   * study and test search for a starting unit.
   */
  private var showBookmark = true
  /**
   * Word list for hearing_id 1701, taken from the SpConstants cache or fetched in initData, and
   * passed on as "enVelraRel" to the next screens; it stays null for other decks.
   */
  var enVelraRel: EnDictWordsBean? = null
  /**
   * Copies of the shared bean's ok counts, compared with 10 before the study and test screens are
   * opened.
   */
  private var okStudyCount: Int = 0
  private var okTestCount: Int = 0
  /**
   * Written as a side effect of isVipAvailable and then passed to OpenVipDialog, so isVipAvailable
   * must run before the dialog is built.
   */
  private var vipType: Int = 0

  /**
   * Chooses which VIP check isVipAvailable uses and which banner condition initView applies.
   */
  @ArgName
  private var flashTypeId = 0
  @ArgName
  private var userFlashcard: UserFlashcard? = null
  @ArgName
  private var enHearingMenuBean: EnHearingMenusBean? = null


  private fun initBalloonMenu() {
    // Balloon ties itself to this activity's lifecycle through setLifecycleOwner; outside touches
    // are handled by the listener below instead of the built-in dismissal.
    balloon = Balloon.Builder(baseContext)
        .setLayout(R.layout.item_balloon_menu_flashcard)
        .setWidth(Int.MIN_VALUE)
        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setArrowSize(10)
        .setArrowPosition(0.5f)
        .setDismissWhenTouchOutside(false)
        .setCornerRadius(8f)
        .setBackgroundColorResource(R.color.cn_color_light)
        .setBalloonAnimation(BalloonAnimation.FADE)
        .setLifecycleOwner(this)
        .setPadding(-12)
        .build()
    // Looked up with safe calls, so if an id is missing from the menu layout, that row simply gets
    // no listener.
    val tvDel = balloon!!.getContentView().findViewById<TextView>(R.id.tvDel)
    val tvRestView = balloon!!.getContentView().findViewById<TextView>(R.id.tvRestView)
    val tvRestStudy = balloon!!.getContentView().findViewById<TextView>(R.id.tvRestStudy)
    val tvRestTest = balloon!!.getContentView().findViewById<TextView>(R.id.tvRestTest)
    // Delete does not close the menu; on success the whole screen finishes instead.
    tvDel?.delayClick {
      deleteFlashcard()
    }
    tvRestView?.delayClick {
      showResetViewDialog()
    }
    tvRestStudy?.delayClick {
      showStudyResetDialog()
    }
    tvRestTest?.delayClick {
      showTestResetDialog()
    }
    balloon!!.setOnBalloonClickListener {
      onEmptyClick(it)
    }
    // Because setDismissWhenTouchOutside is false, this listener is what closes the menu on a
    // touch outside it.
    balloon!!.setOnBalloonOutsideTouchListener { view, event ->
      onBalloonTouch(view, event)
    }
  }

  private fun showResetViewDialog() {
    // Only the confirm button's lambda starts the reset; cancelling sends nothing.
    val dialog = CommonDialog("提示", "是否重置《$title》的“识记”全部进度？", "重置", "取消") {
      resetViewProgress()
    }
    dialog.show(supportFragmentManager, "CommonDialog")
  }

  private fun resetViewProgress() {
    val uid = DictationApplication.uid
    val childId = DictationApplication.childId
    // Ids fall back to 0 without a userFlashcard. The three reset calls differ only in the ninth
    // value: 1 here, 2 in resetStudyProgress and 3 in resetTestProgress, each matched with the log
    // list that its success handler clears.
    val req = FlashcardUpdateParams(
        uid,
        childId,
        userFlashcard?.hearing_id ?: 0,
        userFlashcard?.type_id ?: 0,
        userFlashcard?.press_id ?: 0,
        userFlashcard?.book_id ?: 0,
        0,
        1,
        1,
        arrayListOf(-1)
    )

    api.flashcard_update(req).withActionLoading()
        .subscribe(::onResetViewResponse, ::onResetError)
        .removeOnDestroy(this)
    // The menu closes as soon as the request is sent, before any answer arrives, so it is closed
    // even if the call fails.
    balloon?.dismiss()
  }

  /**
   * 重置识记进度成功
   */
  private fun onResetViewResponse(response: BaseResponse<*>) {
    // Only code "1" counts as success; any other code leaves the logs and labels as they were.
    if (response.code == "1") {
      // Emptying the shared list makes the refreshProgress that the event triggers count zero
      // viewed words.
      DictationApplication.flashDetailBean?.view_logs?.clear()
      postResetEvent(response)
    }
  }

  /**
   * Failures are only printed; the user sees no message.
   */
  private fun onResetError(e: Throwable) {
    e.printStackTrace()
  }

  private fun showStudyResetDialog() {
    val dialog = CommonDialog("提示", "是否重置《$title》的“学习”全部进度？", "重置", "取消") {
      resetStudyProgress()
    }
    dialog.show(supportFragmentManager, "CommonDialog")
  }

  private fun resetStudyProgress() {
    val uid = DictationApplication.uid
    val childId = DictationApplication.childId
    val req = FlashcardUpdateParams(
        uid,
        childId,
        userFlashcard?.hearing_id ?: 0,
        userFlashcard?.type_id ?: 0,
        userFlashcard?.press_id ?: 0,
        userFlashcard?.book_id ?: 0,
        0,
        1,
        2,
        arrayListOf(-1)
    )

    api.flashcard_update(req).withActionLoading()
        .subscribe(::onStudyResetResponse, ::onStudyResetError)
        .removeOnDestroy(this)
    balloon?.dismiss()
  }

  /**
   * 重置学习进度成功
   */
  private fun onStudyResetResponse(response: BaseResponse<*>) {
    if (response.code == "1") {
      DictationApplication.flashDetailBean?.study_logs?.clear()
      postResetEvent(response)
    }
  }

  private fun onStudyResetError(e: Throwable) {
    e.printStackTrace()
  }

  private fun showTestResetDialog() {
    val dialog = CommonDialog("提示", "是否重置《$title》的“测试”全部进度？", "重置", "取消") {
      resetTestProgress()
    }
    dialog.show(supportFragmentManager, "CommonDialog")
  }

  private fun resetTestProgress() {
    val uid = DictationApplication.uid
    val childId = DictationApplication.childId
    val req = FlashcardUpdateParams(
        uid,
        childId,
        userFlashcard?.hearing_id ?: 0,
        userFlashcard?.type_id ?: 0,
        userFlashcard?.press_id ?: 0,
        userFlashcard?.book_id ?: 0,
        0,
        1,
        3,
        arrayListOf(-1)
    )

    api.flashcard_update(req).withActionLoading()
        .subscribe(::onTestResetResponse, ::onTestResetError)
        .removeOnDestroy(this)
    balloon?.dismiss()
  }

  /**
   * 重置测试进度成功
   */
  private fun onTestResetResponse(response: BaseResponse<*>) {
    if (response.code == "1") {
      DictationApplication.flashDetailBean?.test_logs?.clear()
      postResetEvent(response)
    }
  }

  private fun onTestResetError(e: Throwable) {
    e.printStackTrace()
  }

  private fun postResetEvent(it: BaseResponse<*>) {
    // A non-matching payload still posts the event, with null fields, so subscribers still
    // refresh.
    val bean = it.data as? FlashcardUpdateBean
    EventBusHelper.post(FlashcardRestEvent(bean?.game_type, bean?.book_id, bean?.wids))
  }


  private fun onEmptyClick(view: View) {

  }

  /**
   * Any touch outside the menu closes it; the view and event are not read.
   */
  private fun onBalloonTouch(view: View, event: MotionEvent) {
    balloon!!.dismiss()
  }

  private fun deleteFlashcard() {
    val uid = DictationApplication.uid
    val childId = DictationApplication.childId
    // Uses the shorter constructor: the seventh value is 1 here, where the reset calls pass 0.
    val req = FlashcardUpdateParams(
        uid,
        childId,
        userFlashcard?.hearing_id ?: 0,
        userFlashcard?.type_id ?: 0,
        userFlashcard?.press_id ?: 0,
        userFlashcard?.book_id ?: 0,
        1
    )

    api.flashcard_update(req).withActionLoading()
        .subscribe({
          // On success this screen finishes; any other code leaves it open without a message.
          if (it.code == "1") {
            ActivityUtils.finish(this)
          }
        }, ::onDeleteError)
        .removeOnDestroy(this)
  }

  private fun onDeleteError(e: Throwable) {
    e.printStackTrace()
  }

  override fun configToolbar(): ToolbarConfig {
    // Prefers the userFlashcard title, then the menu title, with "闪卡" when that title is null.
    // With neither source the title stays empty. The same title also appears in the reset dialogs.
    if (userFlashcard != null) {
      title = userFlashcard?.title ?: "闪卡"
    } else if (enHearingMenuBean != null) {
      title = enHearingMenuBean?.title ?: "闪卡"
    }
    return getToolbarConfig(1) { bar ->
      bar.title.text = title
      // setGone gets true only for a userFlashcard whose id is above 0; for a menu-based deck, or
      // for id 0 or null, it gets false.
      bar.ivRight.setGone(userFlashcard != null && (userFlashcard?.id ?: 0) > 0)
      bar.ivRight.setImageResource(R.mipmap.ic_flash_setting)
      bar.ivRight.delayClick {
        balloon?.showAlignBottom(bar.ivRight)
      }
    }
  }

  override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
    _binding = ActFlashcardDashboardBinding.inflate(layoutInflater, parent, false)
    return _binding?.root
  }

  override fun getLayoutId(): Int {
    return R.layout.act_flashcard_dashboard
  }

  override fun initData() {
    // A menu held in the shared bean replaces the one passed in as an argument.
    if (DictationApplication.flashDetailBean != null && DictationApplication.flashDetailBean?.hearing_menu != null) {
      enHearingMenuBean = DictationApplication.flashDetailBean?.hearing_menu
    }
    // For example, with no menu this is true; with a menu whose filter_op is -1 it is false; any
    // other filter_op gives true.
    showBookmark = enHearingMenuBean == null || enHearingMenuBean?.filter_op != -1
    logE("visionText initData showBookmark $showBookmark")
    // Made anew, e.g. after the phone turns, the pager shows the pages it kept, which the system
    // made anew without their data; they take it here, before they build their views.
    for (kept in supportFragmentManager.fragments) {
      (kept as? DictUnitsFragment)?.takeData(supportFragmentManager, userFlashcard, enHearingMenuBean, flashTypeId)
      (kept as? BookmarksFragment)?.takeData(flashTypeId, enHearingMenuBean, userFlashcard)
    }
    // For 1701 the cached list is keyed by type, press and book id, and the !! throws if any of
    // them is null. The request runs only when the cache is empty, and in that case tabs are built
    // later in onDictWordsLoaded. For 1801 no tabs are built at all.
    if (userFlashcard?.hearing_id == 1701) {
      enVelraRel =
        SpConstants.getEnDictWords(userFlashcard?.type_id!!, userFlashcard?.press_id!!, userFlashcard?.book_id!!)
      // A cached bean whose dict_list is null counts as usable, because null == true is false.
      if (enVelraRel == null || enVelraRel!!.dict_list?.isEmpty() == true) {
        val uid = DictationApplication.uid
        val childId = DictationApplication.childId
        val req = EnDictWordsParams(uid, childId, userFlashcard?.type_id!!, userFlashcard?.press_id!!,
            userFlashcard?.book_id!!, 0)
        api.enDictWords(req).withActionLoading()
            .subscribe(::onDictWordsLoaded, ::onDictLoadError)
            .removeOnDestroy(this)
        return
      }
    } else if (userFlashcard?.hearing_id == 1801) {
      return
    }
    setupTabs()
  }

  /**
   * After a failed load the tabs are never built; only a bottom tip asking the user to retry later
   * is shown.
   */
  private fun onDictLoadError(e: Throwable) {
    e.printStackTrace()
    showBottomTipsView("加载失败，请稍后重试")
  }

  private fun onDictWordsLoaded(it: BaseResponse<*>) {
    // If the payload is not an EnDictWordsBean, the method returns without building tabs.
    val book = it.data as? EnDictWordsBean ?: return
    // When not_modify is 1 nothing is saved and enVelraRel keeps the cached value, but tabs are
    // still built.
    if (book.not_modify != 1) {
      SpConstants.saveEnDictWords(userFlashcard?.type_id!!, userFlashcard?.press_id!!, userFlashcard?.book_id!!, book)
      enVelraRel = book
    }
    setupTabs()
  }

  private fun setupTabs() {
    // Tab order is Decks, then Bookmarks if shown, then Learners.
    val tabs: MutableList<ITab> = ArrayList()
    tabs.add(DecksTab())
    if (showBookmark) {
      tabs.add(BookmarksTab())
    }
    tabs.add(LearnersTab())
    // The factory picks a fragment by tab title text, so the titles must stay distinct; any title
    // other than Learners or Bookmarks gets a DictUnitsFragment.
    binding.tabs.setUpWithViewPager2(this, binding.pager, tabs) { contentTab ->
      return@setUpWithViewPager2 when (contentTab.tabTitle()) {
        LearnersTab().tabTitle() -> LearnersFragment()
        BookmarksTab().tabTitle() -> BookmarksFragment(flashTypeId, enHearingMenuBean, userFlashcard)
        else -> {
          // Re-reads the shared menu when the units fragment is created, so a menu set after
          // initData is still picked up.
          if (DictationApplication.flashDetailBean != null && DictationApplication.flashDetailBean?.hearing_menu != null) {
            enHearingMenuBean = DictationApplication.flashDetailBean?.hearing_menu
          }
          DictUnitsFragment(supportFragmentManager, userFlashcard, enHearingMenuBean, flashTypeId)
        }
      }
    }
  }

  /**
   * Runs from initView, from onResume and for every FlashcardRestEvent, and writes its counts back
   * into the shared bean.
   */
  fun refreshProgress() {
    wordCount = 0
    if (userFlashcard != null) {
      wordCount = userFlashcard?.word_count ?: 0
    }
    // A unit with children counts only its children's ids. For example, one unit with children
    // holding 3 and 4 ids plus one plain unit holding 5 ids gives 12.
    if (userFlashcard == null && enHearingMenuBean != null) {
      enHearingMenuBean?.sub_list?.forEach {
        if (!it.sub_list.isNullOrEmpty()) {
          it.sub_list?.forEach { bean ->
            wordCount += bean.item_ids?.size ?: 0
          }
        } else {
          wordCount += it.item_ids?.size ?: 0
        }
      }
    }

    // Without the shared bean the method stops here and leaves every label as it was.
    val bean = DictationApplication.flashDetailBean ?: return
    val viewCount = bean.view_logs?.size ?: 0
    val percent = if (viewCount > 0 && wordCount > 0) {
      // For example, 30 viewed out of 120 words gives 3000 / 120, shown as "25.00%". With no views
      // or no words the label shows "0%".
      String.format("%.2f", (viewCount * 100).toFloat() / wordCount.toFloat())
    } else {
      "0"
    }
    binding.viewLabel.text = "$percent%"

    // The counters are zeroed first so that repeated calls do not add up. They live on the shared
    // bean, where initListener reads ok_study_count and ok_test_count.
    bean.ok_count = 0
    bean.notok_count = 0
    bean.ok_study_count = 0
    bean.notok_study_count = 0
    bean.ok_test_count = 0
    bean.notok_test_count = 0

    // Only s == 1 counts as correct; every other value, including -1, counts as not correct.
    bean.view_logs?.forEach { wordLog ->
      if (wordLog.s == 1) {
        bean.ok_count += 1
      } else {
        bean.notok_count += 1
      }
    }
    bean.study_logs?.forEach { wordLog ->
      if (wordLog.s == 1) {
        bean.ok_study_count += 1
      } else {
        bean.notok_study_count += 1
      }
    }
    bean.test_logs?.forEach { wordLog ->
      if (wordLog.s == 1) {
        bean.ok_test_count += 1
      } else {
        bean.notok_test_count += 1
      }
    }

    binding.studyLabel.text = "${bean.ok_study_count}/${bean.notok_study_count}"
    binding.testLabel.text = "${bean.ok_test_count}/${bean.notok_test_count}"

    // Each button shows the words not yet correct; for example, 120 words with 45 correct gives
    // "开始 (75)".
    binding.viewButton.text = "开始 (${wordCount - bean.ok_count})"
    binding.studyButton.text = "学习 (${wordCount - bean.ok_study_count})"
    binding.testButton.text = "测试 (${wordCount - bean.ok_test_count})"
  }

  /**
   * These titles serve both as tab labels and as the keys that setupTabs matches on.
   */
  class DecksTab : ITab {
    override fun tabTitle(): CharSequence {
      return "Decks"
    }
  }

  class BookmarksTab : ITab {
    override fun tabTitle(): CharSequence {
      return "Bookmarks"
    }
  }

  class LearnersTab : ITab {
    override fun tabTitle(): CharSequence {
      return "Learners"
    }
  }

  /**
   * For example, 1701 or 1702 sets vipType 2 and checks isEnVip, 1801 sets 1 and checks isVip, and
   * any other id sets 0 and accepts either. With no current user the result is false.
   */
  fun isVipAvailable(): Boolean {
    if (flashTypeId == 1701 || flashTypeId == 1702) {
      vipType = 2
      return DictationApplication.curUser?.isEnVip() ?: false
    } else if (flashTypeId == 1801) {
      vipType = 1
      return DictationApplication.curUser?.isVip() ?: false
    } else {
      vipType = 0
      return DictationApplication.curUser?.isEnVip() ?: false || DictationApplication.curUser?.isVip() ?: false
    }
  }

  /**
   * Turns on the bus so that processMessageEvent receives events, including the ones this screen
   * posts itself.
   */
  override fun useEventBus(): Boolean {
    return true
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun processMessageEvent(event: BusEvent) {
    // Any FlashcardRestEvent triggers a recount, whatever its book_id or game type.
    if (event is FlashcardRestEvent) {
      refreshProgress()
    }
  }

  override fun initListener() {
    super.initListener()
    binding.viewButton.delayClick {
      val flag = ActivityFlag.CAN_BACK
      // The view screen always gets a null enHearingBean; only study and test may pass a starting
      // unit.
      flag.setBundle(
          bundleOf("enHearingBean" to null,
              "enHearingMenuBean" to enHearingMenuBean, "userFlashcard" to userFlashcard,
              "flashTypeId" to flashTypeId, "gameType" to FlashGameType.FLADH_GAME_VIEW.toInt(),
              "enVelraRel" to enVelraRel))
      go2Next(FlashMemorizeActivity::class.java, flag)
    }
    // Read once, when the listeners are set up; later recounts do not change these copies.
    okStudyCount = DictationApplication.flashDetailBean?.ok_study_count ?: 0
    okTestCount = DictationApplication.flashDetailBean?.ok_test_count ?: 0
    binding.studyButton.delayClick {
      // isVipAvailable runs only when the count is 10 or more, and it sets vipType before the
      // dialog is built. For example, 9 correct opens the screen directly, while 10 correct needs
      // VIP or else shows the dialog.
      if (okStudyCount < 10 || isVipAvailable()) {
        openStudyActivity()
      } else {
        val dialog = OpenVipDialog(vipType)
        dialog.show(supportFragmentManager, "")
      }
    }
    binding.testButton.delayClick {
      if (okTestCount < 10 || isVipAvailable()) {
        openTestActivity()
      } else {
        val dialog = OpenVipDialog(vipType)
        dialog.show(supportFragmentManager, "")
      }
    }

  }

  private fun openTestActivity() {
    var enHearingBean: EnHearingBean? = null
    // Runs only when bookmarks are hidden. It walks the menu in order and picks the first unit
    // holding an item whose study log is missing or has s == -1. For a unit with children, the
    // matching child is chosen instead of the parent. If nothing matches, enHearingBean stays
    // null.
    if (!showBookmark) {
      // 找到第一个含有未学习单词的单元
      LOOP@ for (i in 0 until (enHearingMenuBean?.sub_list?.size ?: 0)) {
        val enHearingBean1 = enHearingMenuBean?.sub_list?.get(i)
        if ((enHearingBean1?.sub_list?.size ?: 0) == 0) {
          for (k in 0 until (enHearingBean1?.item_ids?.size ?: 0)) {
            val itemId = enHearingBean1?.item_ids?.get(k)
            // A linear search for each item, so the cost grows with items times logs.
            val studyLog = DictationApplication.flashDetailBean?.study_logs?.firstOrNull { studyLog ->
              itemId != null && studyLog.id == itemId
            }
            if (studyLog == null || studyLog.s == -1) {
              enHearingBean = enHearingBean1
              break@LOOP
            }
          }
        } else {
          for (j in 0 until (enHearingBean1?.sub_list?.size ?: 0)) {
            val enHearingBean2 = enHearingBean1?.sub_list?.get(j)
            for (k in 0 until (enHearingBean2?.item_ids?.size ?: 0)) {
              val itemId = enHearingBean2?.item_ids?.get(k)
              val studyLog =
                DictationApplication.flashDetailBean?.study_logs?.firstOrNull { studyLog ->
                  itemId != null && studyLog.id == itemId
                }
              if (studyLog == null || studyLog.s == -1) {
                enHearingBean = enHearingBean2
                break@LOOP
              }
            }
          }
        }

      }
    }
    val flag = ActivityFlag.CAN_BACK
    flag.setBundle(
        bundleOf("enHearingBean" to enHearingBean,
            "enHearingMenuBean" to enHearingMenuBean, "flashTypeId" to flashTypeId,
            "gameType" to FlashGameType.FLADH_GAME_TEST.toInt(), "enVelraRel" to enVelraRel,
            "userFlashcard" to userFlashcard))
    // Passes the test game type to the same screen that openStudyActivity opens.
    go2Next(FlashStudyTestActivity::class.java, flag)
  }

  private fun openStudyActivity() {
    var enHearingBean: EnHearingBean? = null
    // Same search as in openTestActivity; only the game type passed on below differs.
    if (!showBookmark) {
      // 找到第一个含有未学习单词的单元
      LOOP@ for (i in 0 until (enHearingMenuBean?.sub_list?.size ?: 0)) {
        val enHearingBean1 = enHearingMenuBean?.sub_list?.get(i)
        if ((enHearingBean1?.sub_list?.size ?: 0) == 0) {
          for (k in 0 until (enHearingBean1?.item_ids?.size ?: 0)) {
            val itemId = enHearingBean1?.item_ids?.get(k)
            val studyLog = DictationApplication.flashDetailBean?.study_logs?.firstOrNull { studyLog ->
              itemId != null && studyLog.id == itemId
            }
            if (studyLog == null || studyLog.s == -1) {
              enHearingBean = enHearingBean1
              break@LOOP
            }
          }
        } else {
          for (j in 0 until (enHearingBean1?.sub_list?.size ?: 0)) {
            val enHearingBean2 = enHearingBean1?.sub_list?.get(j)
            for (k in 0 until (enHearingBean2?.item_ids?.size ?: 0)) {
              val itemId = enHearingBean2?.item_ids?.get(k)
              val studyLog =
                  DictationApplication.flashDetailBean?.study_logs?.firstOrNull { studyLog ->
                    itemId != null && studyLog.id == itemId
                  }
              if (studyLog == null || studyLog.s == -1) {
                enHearingBean = enHearingBean2
                break@LOOP
              }
            }
          }
        }

      }
    }
    val flag = ActivityFlag.CAN_BACK
    flag.setBundle(
        bundleOf("enHearingBean" to enHearingBean,
            "enHearingMenuBean" to enHearingMenuBean, "flashTypeId" to flashTypeId,
            "gameType" to FlashGameType.FLADH_GAME_STUDY.toInt(), "enVelraRel" to enVelraRel,
            "userFlashcard" to userFlashcard))
    // Passes the study game type to FlashStudyTestActivity.
    go2Next(FlashStudyTestActivity::class.java, flag)
  }

  override fun initView() {
    setEnableGesture(false)
    // The balloon must exist before the toolbar button is clicked.
    initBalloonMenu()
    binding.tabs.setSelectedTabIndicatorColor(Color.parseColor("#F5AC04"))
    // Keeps one page on each side of the current one alive.
    binding.pager.offscreenPageLimit = 1
    refreshProgress()
    // For 1701 and 1702 the banner needs only isEnEnabled; any other type needs both isCnEnabled
    // and isEnEnabled.
    if (flashTypeId == 1701 || flashTypeId == 1702) {
      if (DictationApplication.isEnEnabled) {
        ADLoad.showBanner(this, binding.adLayout, DictationApplication.adHengfuId, screenWidth())
      }
    } else {
      if (DictationApplication.isCnEnabled && DictationApplication.isEnEnabled) {
        ADLoad.showBanner(this, binding.adLayout, DictationApplication.adHengfuId, screenWidth())
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // Recounts on every return, so progress made in the study, test or view screens shows up here.
    refreshProgress()
  }

}
