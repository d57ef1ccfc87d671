/*
 * Lists the challenge records of one fight page by page and opens the matching fight screen when a
 * record or the floating button is tapped. History pages are fetched with maxRankId as a cursor,
 * and the history response can overwrite the id and title of fightItem. Fight details are loaded
 * once in onAdapterCreate and cached in fightDetail, which the floating button and the
 * challenge-me button reuse. openFightPage picks the target activity from dict_type and is_en.
 * When a record is given, it first fetches that record's steps and passes them on. Resuming the
 * page or receiving UpdateFightHistoryEvent resets the cursor to 0 so the list reloads from the
 * top.
 */
package top.melmenix.dictation.views.fight

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.Subscribe
import app.network.api
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.FightDetailBean
import top.melmenix.dictation.models.FightDetailParams
import top.melmenix.dictation.models.FightHistoryItemBean
import top.melmenix.dictation.models.FightHistoryParams
import top.melmenix.dictation.models.FightItemBean
import top.melmenix.dictation.models.FightStepsParams
import top.melmenix.dictation.models.UpdateFightHistoryEvent
import top.melmenix.dictation.views.adapter.FightHistoryItemHolder
import top.melmenix.dictation.views.circle.UserHomepageActivity
import top.melmenix.dictation.views.dialogs.FightHandResultBottomDialog
import ui.pageFailed
import top.melmenix.common.extension.dp

class FightChallengeHistoryActivity : SimpleLceActivity() {

  @ArgName
  val dictType: Int = -1

  @ArgName
  private var isMy: Int = 0

  @ArgName
  var roomId: Int = 0
    private set

  @ArgName
  var isEn: Boolean = false
    private set

  @ArgName
  private var fightItem: FightItemBean? = null

  private var canLoadMore = true

  /**
   * Paging cursor: the highest rank_id seen so far, sent with each history request. It must be
   * reset to 0 before any full refresh, or the reload would start after the old last record.
   */
  private var maxRankId = 0

  /**
   * Records from the response's my_list are appended on every page and never cleared here, so
   * refreshes keep adding to it.
   */
  private var myHistoryList = ArrayList<FightHistoryItemBean>()

  /**
   * Cached result of loadFightDetail. It stays null until the first detail request succeeds with
   * non-null data.
   */
  private var fightDetail: FightDetailBean? = null

  private lateinit var tvChallenge: TextView

  /**
   * Set only after a history response with code "1". onResume checks it so that the first resume
   * does not trigger a second load on top of the initial one.
   */
  private var historyLoaded: Boolean = false

  /**
   * Opens the fight screen for bean. With a null rightBean the mode opens directly; with a record
   * it carries that record as "fightRight" and, on the non-spelling path, also its fetched steps
   * as "rightSteps". Each bundle passes the dictType value of the branch taken.
   */
  private fun openFightPage(bean: FightDetailBean, rightBean: FightHistoryItemBean?) {
    // dict_type 1 (spelling) is handled here for every record and opens the pinzi activity at
    // once, choosing Chinese or English by is_en. It never fetches steps, and rightBean may be
    // null.
    when (bean.dict_type) {
      1 -> {
        // 拼字大战
        if (bean.is_en == 0) {
          // 中文拼字
          val flag = ActivityFlag.CAN_BACK
          flag.bundle = bundleOf(
            "fightDetail" to bean,
            "isMy" to isMy,
            "fightRight" to rightBean,
            "dictType" to 1
          )
          go2Next(CnFightPinziActivity::class.java, flag)
        } else {
          // 英文拼字
          val flag = ActivityFlag.CAN_BACK
          flag.bundle = bundleOf(
            "fightDetail" to bean,
            "isMy" to isMy,
            "fightRight" to rightBean,
            "dictType" to 1
          )
          go2Next(EnFightPinziActivity::class.java, flag)
        }
      }
      else -> {
        // No record: open a fresh challenge by language and mode. Mode 3 and any unlisted
        // combination open nothing.
        if (rightBean == null) {
          if (bean.is_en == 1) {
            // 英文对战
            if (bean.dict_type == 1) {
              // 英文 拼字
              val flag = ActivityFlag.CAN_BACK
              flag.bundle = bundleOf(
                "fightDetail" to bean,
                "isMy" to isMy,
                "dictType" to 1
              )
              go2Next(EnFightPinziActivity::class.java, flag)
            } else if (bean.dict_type == 2) {
              // 英文 朗读
              val flag = ActivityFlag.CAN_BACK
              flag.bundle = bundleOf(
                "fightDetail" to bean,
                "isMy" to isMy,
                "dictType" to 2
              )
              go2Next(EnFightPronunActivity::class.java, flag)
            }
          } else {
            // 非英文对战
            when (bean.dict_type) {
              1 -> {
                // 普通话 拼字
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                  "fightDetail" to bean,
                  "isMy" to isMy,
                  "dictType" to 1
                )
                go2Next(CnFightPinziActivity::class.java, flag)
              }
              2 -> {
                // 普通话 朗读
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                  "fightDetail" to bean,
                  "isMy" to isMy,
                  "dictType" to 2
                )
                go2Next(CnFightPronunActivity::class.java, flag)
              }
              3 -> {
              }
              4 -> {
                // 手机模式
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                  "fightDetail" to bean,
                  "isMy" to isMy,
                  "dictType" to 4
                )
                go2Next(CnFightPhoneActivity::class.java, flag)
              }
            }
          }
        } else {
          // With a record, its steps are fetched first by the record's id (a Long narrowed to
          // Int). The page opens only if the response carries data; errors are only printed.
          val disposable = api.getFightSteps(
              FightStepsParams(
                DictationApplication.uid, DictationApplication.childId, rightBean.id.toInt(), isMy
              )
            ).withActionLoading().subscribe(
            { stepsResponse ->
              stepsResponse.data?.let { rightSteps ->
                if (bean.is_en == 1) {
                  // 英文对战
                  when (bean.dict_type) {
                    1 -> {
                      // 英文 拼字
                      val flag = ActivityFlag.CAN_BACK
                      flag.bundle = bundleOf(
                        "fightDetail" to bean,
                        "isMy" to isMy,
                        "fightRight" to rightBean,
                        "rightSteps" to rightSteps,
                        "dictType" to 1
                      )
                      go2Next(EnFightPinziActivity::class.java, flag)
                    }
                    2 -> {
                      // 英文 跟读
                      val flag = ActivityFlag.CAN_BACK
                      flag.bundle = bundleOf(
                        "fightDetail" to bean,
                        "isMy" to isMy,
                        "fightRight" to rightBean,
                        "rightSteps" to rightSteps,
                        "dictType" to 2
                      )
                      go2Next(EnFightPronunActivity::class.java, flag)
                    }
                    3 -> {
                    }
                  }
                } else {
                  // 中文对战
                  when (bean.dict_type) {
                    1 -> {
                      // 中文拼字
                      val flag = ActivityFlag.CAN_BACK
                      flag.bundle = bundleOf(
                        "fightDetail" to bean,
                        "isMy" to isMy,
                        "fightRight" to rightBean,
                        "rightSteps" to rightSteps,
                        "dictType" to 1
                      )
                      go2Next(CnFightPinziActivity::class.java, flag)
                    }
                    2 -> {
                      // 中文跟读
                      val flag = ActivityFlag.CAN_BACK
                      flag.bundle = bundleOf(
                        "fightDetail" to bean,
                        "isMy" to isMy,
                        "fightRight" to rightBean,
                        "rightSteps" to rightSteps,
                        "dictType" to 2
                      )
                      go2Next(CnFightPronunActivity::class.java, flag)
                    }
                    3 -> {
                    }
                    4 -> {
                      // 中文手机
                      val flag = ActivityFlag.CAN_BACK
                      flag.bundle = bundleOf(
                        "fightDetail" to bean,
                        "isMy" to isMy,
                        "fightRight" to rightBean,
                        "rightSteps" to rightSteps,
                        "dictType" to 4
                      )
                      go2Next(CnFightPhoneActivity::class.java, flag)
                    }
                  }
                }
              }
            }, { e ->
              e.printStackTrace()
            }
          )
          // Ties the request to the activity's destroy so a late response does not start a page
          // after the activity is gone.
          disposable.removeOnDestroy(this)
        }
      }
    }
  }

  /**
   * Fetches details for the current fightItem id, or 0 when fightItem is null, plus roomId and
   * isMy. It only fills the cache and opens nothing; a failure leaves fightDetail unchanged.
   */
  private fun loadFightDetail() {
    val disposable = api.getFightDetail(
        FightDetailParams(DictationApplication.uid, DictationApplication.childId, fightItem?.id ?: 0, roomId, isMy)
      ).withActionLoading().subscribe({ response ->
      response.data?.let { bean ->
        fightDetail = bean
      }
    }, { e ->
      e.printStackTrace()
    })
    disposable.removeOnDestroy(this)
  }

  override fun enableRefresh(): Boolean {
    return false
  }

  override fun enableLoadMore(): Boolean {
    return true
  }

  override fun goneLoadMoreView(): Boolean {
    return true
  }

  override fun configToolbar(): ToolbarConfig {
    return IToolbar.simpleToolbarConfig("【挑战记录】${fightItem?.title}")
  }

  /**
   * pageNo and pageSize are only logged. The request always asks for 20 records after maxRankId,
   * so paging depends entirely on the cursor.
   */
  override fun loadHolderData(pageNo: Int, pageSize: Int) = run {
    logE("visionText pageNo $pageNo pageSize $pageSize")
    val list = ArrayList<HolderData>()

    api.getFightHistory(
      FightHistoryParams(
        DictationApplication.uid, DictationApplication.childId, fightItem?.id ?: 0, fightItem?.room_id ?: 0,
        isMy, maxRankId, 20
      )
    ).map<List<HolderData>> { response ->
      if (response.code != "1") {
        // On a non-"1" code the error page is shown and an empty list is emitted, so historyLoaded
        // stays false.
        canLoadMore = false
        pageFailed()
        return@map list
      }
      historyLoaded = true
      response.data?.let { bean ->
        bean.list?.let { arrayList ->
          for (item in arrayList) {
            list.add(item)
            // Tracks the largest rank_id on the page regardless of order. For example, ranks 5,
            // 12, 9 leave maxRankId at 12, and the next request asks after 12.
            if (item.rank_id > maxRankId) maxRankId = item.rank_id
          }
        }
        // A positive fight_id from the server replaces the id and title of the passed-in
        // fightItem. Later detail and history requests then use the server's id.
        if (bean.fight_id > 0) {
          fightItem?.id = bean.fight_id
          fightItem?.title = bean.title
        }
        bean.my_list?.let {
          myHistoryList.addAll(it)
        }
      }
      logE("visionText list.size ${list.size}")
      // A short page marks the end. For example, 7 records disable load-more, while exactly 20
      // allow one more request, which may come back empty.
      if (list.size < 20) {
        lceDelegate.getAdapter().setEnableLoadMore(false)
      }
      return@map list
    }
  }

  override fun onAdapterCreate(adapter: BaseAdapter) {
    // 注册holder
    ReflectUtils.getTypeClass(
      FightHistoryItemHolder::class.java, HolderData::class.java
    )?.apply {
      // Registers the history holder under the hash code of the class name that ReflectUtils
      // returns, so the adapter can map history items to FightHistoryItemHolder. Nothing is
      // registered if that lookup yields null.
      adapter.holderManager.mItemType2Holder.put(name.hashCode(), FightHistoryItemHolder::class.java)
    }
    lceDelegate.getRecyclerView().addItemDecoration(object :
      RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        val pos = parent.getChildAdapterPosition(view)
        // Only the first item gets a top gap; every item gets 16dp at the sides and 8dp below.
        if (pos == 0) outRect.top = 16.dp
        outRect.left = 16.dp
        outRect.right = 16.dp
        outRect.bottom = 8.dp
      }
    })
    adapter.setOnItemClickListener { _, _, position ->
      adapter.getItem(position)?.let { item ->
        if (item is FightHistoryItemBean) {
          // Chinese phone mode shows the result in a bottom dialog instead of opening a page. A tap
          // before fightDetail has loaded fetches it again instead.
          if (fightItem?.dict_type == 4 && fightItem?.is_en == 0) {
            // This tap only starts loading details; the user must tap again once fightDetail is
            // cached.
            if (fightDetail == null) {
              loadFightDetail()
              return@setOnItemClickListener
            }
            // 手机模式
            val disposable = api.getFightSteps(
                FightStepsParams(
                  DictationApplication.uid, DictationApplication.childId, item.id.toInt(), isMy
                )
              ).withActionLoading().subscribe(
              { stepsResponse ->
                stepsResponse.data?.let { rightSteps ->
                  FightHandResultBottomDialog(
                    this, fightDetail?.title, fightDetail, isMy, item, rightSteps
                  ).show(supportFragmentManager, "")
                }
              },
              { e ->
                e.printStackTrace()
                logE("visionText setOnItemClickListener printStackTrace ${e.message}")
              })
            disposable.removeOnDestroy(this)
            return@setOnItemClickListener
          }
          // Other modes fetch the details again on every tap instead of using the cache, then open
          // the page with the tapped record.
          val disposable = api.getFightDetail(
              FightDetailParams(
                DictationApplication.uid, DictationApplication.childId, fightItem?.id ?: 0, roomId, isMy
              )
            ).withActionLoading().subscribe({ response ->
            response.data?.let { bean ->
              openFightPage(bean, item)
            }
          }, { e ->
            e.printStackTrace()
          })
          disposable.removeOnDestroy(this)
        }
      }
    }
    adapter.setOnItemChildClickListener { _, view, position ->
      adapter.getItem(position)?.let { item ->
        if (item is FightHistoryItemBean) {
          // Challenge-me uses the cached details. If they are not loaded yet, the tap only starts
          // loading them and opens nothing.
          if (view.id == R.id.tvChallengeMe) {
            fightDetail?.let {
              openFightPage(it, item)
            } ?: loadFightDetail()
          } else if (view.id == R.id.rivAvatar) {
            // A missing or non-positive uid is treated as an account that no longer exists, so a
            // toast is shown instead of the homepage.
            if ((item.uid ?: 0) > 0) {
              val flag = ActivityFlag.CAN_BACK
              flag.bundle = bundleOf("oppUid" to item.uid, "oppChildId" to item.child_id)
              go2Next(UserHomepageActivity::class.java, flag)
            } else {
              toast("用户已注销")
            }
          }
        }
      }
    }
    val empty = TextView(this).apply {
      text = "暂无挑战记录"
      setPadding(8.dp, 16.dp, 8.dp, 16.dp)
      setBackgroundColor(Color.WHITE)
      setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bg_empty_user_dubbing, 0, 0)
    }
    adapter.setEmptyView(empty)
    // Prefetches the fight details as soon as the adapter exists, so later taps can usually use
    // the cache.
    loadFightDetail()
  }

  override fun onCreateFixedHeader(): View? {
    logE("visionText myHistoryList $myHistoryList")

    // No fixed header is shown; the method only logs the collected my_list records.
    return null
  }

  /**
   * Builds the floating "challenge" button, a 126x38dp view anchored 50dp above the bottom.
   */
  override fun onCreateFixedFloating(): View? {
    tvChallenge = TextView(this)
    tvChallenge.text = "我要挑战"
    tvChallenge.textSize = 18f
    tvChallenge.setTextColor(Color.WHITE)
    tvChallenge.gravity = Gravity.CENTER
    tvChallenge.setBackgroundResource(
      R.drawable.ppw_menu_cn_selected
    )
    val params = FrameLayout.LayoutParams(126.dp, 38.dp)
    params.gravity = Gravity.BOTTOM
    params.bottomMargin = 50.dp
    // Left margin that roughly centres the button. For example, on a 1080 px wide screen at
    // density 3, 62dp is 186 px, giving a margin of 540 - 186 = 354 px.
    params.leftMargin = screenWidth() / 2 - 62.dp
    tvChallenge.layoutParams = params
    tvChallenge.delayClick {
      // Only an id of exactly 0 shows the error page. A null fightItem compares as null, not 0,
      // and falls through.
      if (fightItem?.id == 0) {
        pageFailed()
        return@delayClick
      }
      fightDetail?.let {
        openFightPage(it, null)
      } ?: run {
        // Fallback when the cache is empty: fetch the details and open a fresh challenge. Unlike
        // the other detail requests, this one is not wrapped in withActionLoading.
        val disposable = api.getFightDetail(
          FightDetailParams(
            DictationApplication.uid, DictationApplication.childId, fightItem?.id ?: 0, roomId, isMy
          )
        ).subscribe({ response ->
          response.data?.let { bean ->
            openFightPage(bean, null)
          }
        }, { e ->
          e.printStackTrace()
        })
        disposable.removeOnDestroy(this)
      }
    }
    return tvChallenge
  }

  override fun useEventBus(): Boolean {
    return true
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun processMessageEvent(event: BusEvent) {
    if (event is UpdateFightHistoryEvent) {
      // Restarts paging: the cursor is reset before the reload so the first page is requested from
      // the top.
      pageStart()
      maxRankId = 0
      lceDelegate.refreshData(false)
    }
  }

  override fun onResume() {
    super.onResume()
    // Reload from the top after returning from a fight screen, but only once a history page has
    // loaded successfully.
    if (historyLoaded) {
      maxRankId = 0
      refreshData()
    }
  }
}
