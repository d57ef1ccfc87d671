/*
 * Shows one level of a nested reading menu and opens the next level or a reading screen when a row
 * is tapped. With no menuItem argument it loads the top-level menus from enReadingList. Otherwise
 * it lists menuItem's sub_list, and if any child has is_foot 1 it first fetches read scores into
 * scoreList. A tapped leaf row loads its detail, using the cached version number, before the
 * activity opens EnOralExamActivity or EnPassageReading. PronunMenuHolder reads isEn, scoreList,
 * balloon and timeAdapter from its host activity, and onResume reloads the list each time the
 * screen returns.
 */
package top.melmenix.dictation.views.en_pronun

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import io.reactivex.Observable

import app.network.getApi
import app.storage.SpConstants

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.widget.MsgView
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnReadingDetailParams
import top.melmenix.dictation.models.EnReadingListParams
import top.melmenix.dictation.models.LessonScoreItem
import top.melmenix.dictation.models.ReadScore
import top.melmenix.dictation.models.ReadScoreListParams
import top.melmenix.dictation.models.ReadingMenuItem
import top.melmenix.dictation.views.en.EnPassageFollowReadingActivity
import top.melmenix.dictation.views.roaming.activity.EnOralExamActivity
import top.melmenix.dictation.views.roaming.activity.EnPassageReading

/**
 * The same class is reused for every menu level: tapping a row that has children starts a new
 * instance with that row passed as menuItem.
 */
class PronunMenusActivity : SimpleLceActivity() {

	/** 是否英语 */
	@ArgName
	private var isEn: Boolean = false

	/**
	 * Stays 0 until the first branch row is tapped, then takes that row's id and is forwarded
	 * unchanged to every deeper screen.
	 */
	@ArgName
	private var menuId = 0

	/**
	 * Null means the top level, loaded from the network; non-null means its sub_list is shown.
	 */
	@ArgName
	private var menuItem: ReadingMenuItem? = null

	/**
	 * Values 2 and 3 send leaf rows to EnOralExamActivity and enable the VIP check; if still 0, it
	 * is copied from menuItem.oral_type in onAdapterCreate.
	 */
	@ArgName
	private var oralType = 0

	/**
	 * Sent in the top-level list request and forwarded to nested menu screens.
	 */
	@ArgName
	private var typeId = 0

	@ArgName
	private var title = ""

	/**
	 * Cleared and refilled on each successful score fetch; rows and the arrow popup look up
	 * entries by lesson_id.
	 */
	@ArgName
	private var scoreList = ArrayList<LessonScoreItem>()

	private var clickedPosition = 0

	/**
	 * It is only ever assigned true, so once a foot child is seen it stays true for this instance.
	 */
	private var isRequestScore = false
	/**
	 * Created in initBalloon; the arrow click reads it, so initBalloon must have run before any
	 * row is tapped.
	 */
	private lateinit var timeAdapter: EnPassageFollowReadingActivity.PlanTimesAdapter
	private var balloon: Balloon? = null
	private var balloonRecycler: RecyclerView? = null
	private var balloonContainer: CardView? = null
	private var pageIndex = 0
	private var isLoaded = false

	/**
	 * Builds the attempts popup, which closes on an outside touch, on a click, or when shown
	 * again, and is tied to this activity's lifecycle.
	 */
	private fun initBalloon() {
		balloon = Balloon.Builder(baseContext).run{
			setLayout(R.layout.item_recycler)
			setWidth(Int.MIN_VALUE)
			setHeight(Int.MIN_VALUE)
			setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
			setArrowSize(10)
			setDismissWhenTouchOutside(true)
			setDismissWhenClicked(true)
			setDismissWhenShowAgain(true)
			setArrowColorResource(R.color.background_color)
			setArrowPosition(0.5f)
			setCornerRadius(8f)
			setBalloonAnimation(BalloonAnimation.OVERSHOOT)
			setLifecycleOwner(this@PronunMenusActivity)
			build()
		}
		// The popup content holds a list that starts with no data; the arrow click fills it later.
		balloonRecycler = balloon?.getContentView()?.findViewById(R.id.rv)
		balloonRecycler?.layoutManager = LinearLayoutManager(this)
		timeAdapter = EnPassageFollowReadingActivity.PlanTimesAdapter(null).apply {
			balloonRecycler?.adapter = this
		}
		// This container is resized on each arrow click to match the number of attempts.
		balloonContainer = balloon?.getContentView()?.findViewById(R.id.clBalloon)
	}

	override fun configToolbar(): ToolbarConfig = getToolbarConfig(1) {
		it.title.text = title
	}

	/**
	 * page and size are not used: the whole list is returned in a single emission.
	 */
	override fun loadHolderData(
		page: Int,
		size: Int
	): Observable<List<HolderData>> {
		val holderData = arrayListOf<HolderData>()
		if (menuItem == null) {
			return getApi().enReadingList(
				EnReadingListParams(
					DictationApplication.uid,
					DictationApplication.childId,
					typeId,
					0
				)
			).map { baseResp ->
				baseResp.data?.menus?.let { holderData.addAll(it) }
				holderData
			}
		}
		// Collects the child ids so that one score request covers every row on this screen.
		val arrayList = arrayListOf<Int>()
		menuItem!!.sub_list?.forEach {
			arrayList.add(it.id)
			if (it.is_foot == 1) {
				isRequestScore = true
			}
		}
		logE("visionText isRequestScore $isRequestScore ")
		// The subject code is 2 for English and 1 otherwise.
		return if (isRequestScore) {
			getApi().readScoreList(
				ReadScoreListParams(
					DictationApplication.uid,
					DictationApplication.childId,
					if (isEn == true) 2 else 1,
					0,
					arrayList.toList(),
					null,
					2
				)
			)
				.map { baseResp ->
					scoreList.clear()
					baseResp.data?.let { data ->
						data.l_scores?.let { scoreList.addAll(it) }
					}
					logE("visionText scoreList ${scoreList}")
					// Rows are emitted only after scoreList is filled, so each row can find its
					// score when bound.
					holderData.addAll(menuItem!!.sub_list as List<HolderData>)
					holderData
				}
		} else {
			holderData.addAll(menuItem!!.sub_list as List<HolderData>)
			return Observable.just(holderData)
		}
	}

	/**
	 * Maps the holder's data class, keyed by the hash code of its class name, to PronunMenuHolder
	 * so ReadingMenuItem rows use it.
	 */
	override fun onAdapterCreate(adapter: BaseAdapter) {
		adapter.holderManager.run {
			//item type2 holder
			ReflectUtils.getTypeClass(PronunMenuHolder::class.java, HolderData::class.java)
				?.let { typeClass -> mItemType2Holder.put(typeClass.name.hashCode(), PronunMenuHolder::class.java) }
		}

		adapter.setOnItemClickListener { _, _, position ->
			val item = adapter.getItem(position) as? ReadingMenuItem
			item ?: return@setOnItemClickListener
			// A row with children and is_foot 0 opens a deeper menu, and a row with is_foot 1
			// opens a reading screen. A row with is_foot 0 and no children does nothing.
			if ((item.sub_list?.size ?: 0) > 0 && item.is_foot == 0) {
				// Example: on the top screen menuId is 0; tapping row 12 sets it to 12, and every
				// deeper screen keeps 12.
				if (menuId == 0) {
					menuId = item.id
				}
				go2Next(
					PronunMenusActivity::class.java,
					ActivityFlag.CAN_BACK.apply {
						bundle = bundleOf(
							"menuItem" to item,
							"typeId" to typeId,
							"title" to item.title,
							"oralType" to oralType,
							"isEn" to isEn,
							"menuId" to menuId,
						)
					}
				)
			} else if (item.is_foot == 1) {
				// The VIP check applies only to oral types 2 and 3 on rows marked is_vip 1; if
				// access is refused, the tap is ignored.
				if ((oralType == 2 || oralType == 3) && item.is_vip == 1) {
					if (!DictationApplication.curUser?.canUseVipFunction(supportFragmentManager, isEn)!!) {
						return@setOnItemClickListener
					}
				}
				//请求详情
				val ver =
					SpConstants.getEnReadingDetail(2, item.id)?.ver ?: 0
				getApi().enReadingDetail(
						EnReadingDetailParams(
							DictationApplication.uid,
							DictationApplication.childId,
							item.id,
							ver
						)
					).withActionLoading()
					.subscribe({ baseResp ->
						val result = baseResp.data
						result ?: return@subscribe
						// The cache is overwritten only when not_modify is not 1; either way, the
						// received result is passed on.
						if (result.not_modify != 1)//有更新
						{
							SpConstants.saveEnReadingDetail(
								2,
								item.id,
								result
							)
						}
						if (oralType == 2 || oralType == 3) {
							go2Next(
								EnOralExamActivity::class.java,
								ActivityFlag.CAN_BACK.apply {
									bundle = bundleOf(
										"detailBean" to result,
										"title" to item.title,
										"isEn" to isEn,
										"keyId" to item.id,
										"menuId" to menuId,
										"oralType" to oralType,
									)
								}
							)
						} else {
							clickedPosition = position
							go2Next(
								EnPassageReading::class.java,
								ActivityFlag.CAN_BACK.apply {
									bundle = bundleOf(
										"detailBean" to result,
										"title" to item.title,
										"isEn" to isEn,
										"keyId" to item.id,
										"menuId" to menuId,
										"lessonScoreItem" to scoreList.find { it.lesson_id == item.id },
									)
								}
							)
						}

					}, { it.printStackTrace() })
					.removeOnDestroy(this)
			}

		}
		// A non-empty remark adds a text header, plus a 150dp blank footer that leaves space below
		// the last row.
		if (menuItem?.remark?.isNotEmpty() == true) {
			logE("visionText remark ${menuItem?.remark} ")
			val tvHeader = TextView(baseContext)
			tvHeader.layoutParams = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
			)
			tvHeader.textSize = 14f
			tvHeader.setTextColor(Color.parseColor("#000000"))
			tvHeader.setPadding(getDp(16), 0, getDp(16), 0)
			tvHeader.text = menuItem?.remark
			lceDelegate.adapter.addHeaderView(tvHeader)
			val lastItem = View(baseContext)
			lastItem.layoutParams = LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				getDp(150)
			)
			lceDelegate.adapter.addFooterView(lastItem)
		}
		// An explicitly passed oralType wins; otherwise the menu item's own value is used.
		if (oralType == 0 && (menuItem?.oral_type ?: 0) > 0) {
			oralType = menuItem?.oral_type ?: 0
		}
		// Runs last, after the adapter is set up, and creates timeAdapter, which the rows need.
		initBalloon()
	}

	/**
	 * Also runs when returning from a child screen, so new scores appear without restarting.
	 */
	override fun onResume() {
		super.onResume()
		refreshData()
	}

	class PronunMenuHolder(container: ViewGroup) :
		BaseHolder<ReadingMenuItem>(container, R.layout.item_pronun_menu) {
		val iconView = itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
		val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
		val countView = itemView.findViewById<TextView>(R.id.tvCount)
		val parentLayout = itemView.findViewById<RadiusConstraintLayout>(R.id.rclParent)
		/**
		 * Resolved once per holder and used by the score colour thresholds below.
		 */
		val redColor: Int = ContextCompat.getColor(mContext, R.color.color_google_red)
		val yellowColor: Int = ContextCompat.getColor(mContext, R.color.color_google_yellow)
		val greenColor: Int = ContextCompat.getColor(mContext, R.color.color_google_green)

		@SuppressLint("SetTextI18n")
		override fun convert(data: ReadingMenuItem) {
			iconView.setGone(false)
			countView.setGone(data.word_count > 1)
			countView.text = "${data.word_count}篇"
			// Fails if the holder is hosted anywhere other than this activity.
			val isEn = (mBaseV as? PronunMenusActivity)?.isEn!!
			parentLayout.delegate.setBackgroundColor(
				ContextCompat.getColor(
					mContext,
					if (isEn) R.color.hearing_en_bg else R.color.hearing_cn_bg
				)
			)
			titleView.setTextColor(
				ContextCompat.getColor(
					mContext,
					if (isEn) R.color.en_color2 else R.color.cn_color
				)
			)
			val postReadAch = itemView.findViewById<MsgView>(R.id.rtvReadTimes)
			val arrow = itemView.findViewById<ImageView>(R.id.ivArrowFlag)
			postReadAch.setGone(false)
			arrow.setGone(false)
			val scores = (mBaseV as? PronunMenusActivity)?.scoreList
			titleView.text = data.title

			// A locally stored score is applied first, and -1 or a missing value means no score.
			// Below 60 is red, 85 or more is green, anything else is yellow; for example, 72 shows
			// yellow.
			val score: Int?
			if (data.is_foot == 1) {
				//统计分数
				score = DictationApplication.pronunDictLog?.en_article_scores?.get(data.id)
				if (score != null && score != -1) {
					val color = when {
						score < 60 -> {
							redColor
						}
						score >= 85 -> {
							greenColor
						}
						else -> {
							yellowColor
						}
					}
					titleView.text = "${data.title} $score%"
					titleView.setTextColor(color)
					postReadAch.setBackgroundColor(color)
				}
				// When the server also has a score, it overwrites the title and colours set from
				// the local score.
				val score2 = scores?.firstOrNull { it.lesson_id == data.id }
				if (score2 != null) {
					val color = when {
						score2.score < 60 -> {
							redColor
						}
						score2.score >= 85 -> {
							greenColor
						}
						else -> {
							yellowColor
						}
					}
					titleView.text = "${data.title} ${score2.score}%"
					titleView.setTextColor(color)
					postReadAch.setBackgroundColor(color)
					// The badge shows read_times, and both the badge and the arrow follow whether
					// any attempts exist.
					val count = score2.score_list?.size ?: 0
					UnreadMsgUtils.show2(postReadAch, score2.read_times)
					postReadAch.setGone(count > 0)
					arrow.setGone(count > 0)
				}
			}

			// The popup is built from the host's current scoreList when tapped, not when the row
			// was bound.
			arrow.delayClick {
				mBaseV.let {
					if (it is PronunMenusActivity) {
						val balloon = it.balloon ?: return@delayClick
						val scoreItem = it.scoreList.find { it.lesson_id == data.id }
						scoreItem?.let { score ->
							if (score.score_list == null) return@delayClick
							val adapter = it.timeAdapter
							val container = it.balloonContainer ?: return@let
							val times = score.score_list!!.size
							// More than 10 attempts caps the popup at half the screen height;
							// otherwise it is 41dp per row, so 4 attempts give 164dp.
							if (times > 10) {
								val lp = container.layoutParams as FrameLayout.LayoutParams
								lp.height = screenHeight() / 2
								container.layoutParams = lp
							} else {
								val lp = container.layoutParams as FrameLayout.LayoutParams
								lp.height = getDp(41) * times
								container.layoutParams = lp
							}
							// The attempts are copied into ReadScore items and numbered from 1 in
							// list order.
							val list = arrayListOf<ReadScore>()
							score.score_list?.forEach {
								list.add(
									ReadScore(
										it.type_id,
										it.ts,
										it.score,
										url = it.url
									)
								)
							}
							list.indices.forEach {
								list[it].index = it + 1
							}
							logE("visionText submitPlanReadScore back $data")
							adapter.setNewData(list)
							// The popup opens below the tapped arrow.
							balloon.showAlignBottom(arrow)
						}

					}

				}

			}

		}
	}

}
