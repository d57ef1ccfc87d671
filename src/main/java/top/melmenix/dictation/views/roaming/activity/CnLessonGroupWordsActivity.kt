/*
 * Shows one Chinese lesson as a vertical timeline of rounds, with a second list of practice
 * functions. initView puts every line of lessonItem into allWords, and splitWords cuts that list
 * into numbered rounds for lessonAdapter. Tapping a round opens CnLessonWordsActivity with the
 * round's 1-based number and totalRound. Tapping a function either builds a copybook from allWords
 * or runs submitHomework, which posts a homework request, fetches its detail and then opens the
 * screen that matches the game mode. bookItem and lessonItem feed the titles and every request,
 * and lessonItem must be non-null before submitHomework runs.
 */
package top.melmenix.dictation.views.roaming.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.ui.view.radius.RadiusTextView

import navigation.ActivityUtils

import app.network.getApi

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StatusBarColors
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActLessonGroupWordsBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnGroupWords
import top.melmenix.dictation.models.CnHwDetailParams
import top.melmenix.dictation.models.CnHwParams
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.GameFunctionItem
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.views.cn.CnCopybookSettingActivity
import top.melmenix.dictation.views.cn.CnDictationActivity
import top.melmenix.dictation.views.cn.CnDictationBingoActivity
import top.melmenix.dictation.views.cn.CnDictationPhoneActivity
import top.melmenix.dictation.views.cn.CnDictationPinziActivity
import top.melmenix.dictation.views.cn.CnDictationWordActivity
import top.melmenix.dictation.views.cn_pronun.CnDictationPronunActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.word_game.WordGameDetailActivity

class CnLessonGroupWordsActivity : SimpleActivity() {
	private var binding: ActLessonGroupWordsBinding? = null

	@ArgName
	private var bookItem: VelraRelItem? = null

	@ArgName
	private var lessonItem: CnLessonItem2? = null
	private lateinit var functionAdapter: BaseAdapter
	private lateinit var lessonAdapter: BaseAdapter
	/**
	 * Number of rounds that splitWords produced, sent with each round click so the next screen
	 * knows the total.
	 */
	private var totalRound = 0
	/**
	 * Every word of the lesson in line order; filled in initView and reused by
	 * openCopybookSetting.
	 */
	private val allWords = ArrayList<CnWordItem2>()

	/**
	 * Binds one round (CnGroupWords) to a timeline row: its title, its words, and a dot and
	 * indicator set chosen by status.
	 */
	class CnLessonWordsHolder(viewGroup: ViewGroup) :
		BaseHolder<CnGroupWords>(viewGroup, R.layout.item_select_timeline) {

		override fun convert(data: CnGroupWords) {
			val tvTitle = itemView.findViewById<TextView>(R.id.itemTitle)
			tvTitle.text = data.title
			val tvDot = itemView.findViewById<View>(R.id.itemDot)
			val ivProgress = itemView.findViewById<ImageView>(R.id.itemArrow)
			val ivLocked = itemView.findViewById<ImageView>(R.id.itemLock)
			val ivCompleted = itemView.findViewById<ImageView>(R.id.itemRight)
			val tvDesc = itemView.findViewById<TextView>(R.id.itemDesc)
			val rtvWrong = itemView.findViewById<RadiusTextView>(R.id.rtvWrong)

			// Puts two spaces after each word, so words "a" and "b" give "a  b  ", including a
			// trailing gap.
			var des = StringBuilder()
			val wordItem = data.words
			for (word in wordItem) {
				des.append(word.w)
				des.append("  ")
				val length = des.toString().length
			}

			tvDesc.text = des.toString()

			// Resets all four indicators first, because rows are recycled and the branches below
			// touch only some of them.
			ivLocked.setGone(false)
			ivCompleted.setGone(false)
			ivProgress.setGone(false)
			rtvWrong.setGone(false)
			// 根据数据状态配置UI元素
			when (data.status) {
				// 已解锁
				0 -> {
					// 显示对应的状态控件
					ivProgress.setGone(true)
					tvDot.setBackgroundResource(R.drawable.timeline_dot_progress)
				}
				// 已完成
				1 -> {
					ivProgress.setGone(false)
					// With wrong_count 3, the checkmark keeps setGone(false) and the badge reads
					// 错误：3; with 0, only the checkmark gets setGone(true) in the else branch.
					ivCompleted.setGone(data.wrong_count == 0)
					tvDot.setBackgroundResource(R.drawable.timeline_dot_completed)
					if (data.wrong_count > 0) {
						rtvWrong.setGone(true)
						rtvWrong.text = "错误：${data.wrong_count}"
					} else {
						ivCompleted.setGone(true)
					}

				}
				// 已锁定
				else -> {
					// Any status other than 0 or 1, including unknown values, is drawn with the
					// locked dot and lock icon.
					tvDot.setBackgroundResource(R.drawable.timeline_dot_locked)
					ivLocked.setGone(true)
					ivProgress.setGone(false)
					ivCompleted.setGone(false)
				}
			}
		}
	}

	/**
	 * 打开抄写帖
	 */
	private fun openCopybookSetting() {
		// One course with an empty title holds every lesson word as Word(id, py, w); PyItem titles
		// it "book－lesson", and the book id goes along as textbookId.
		val copybookCourseParams = CopybookCourseParams("", arrayListOf())
		allWords.forEach {
			copybookCourseParams.words.add(Word(it.id, it.py, it.w))
		}
		val copyBookArg = ActivityFlag.CAN_BACK
		copyBookArg.bundle = bundleOf(
			"fromErrorBookPyItem" to PyItem(
				arrayListOf(copybookCourseParams), "${bookItem?.title}－${lessonItem?.title}"
			), "textbookId" to bookItem?.book_id
		)
		go2Next(CnCopybookSettingActivity::class.java, copyBookArg)
	}

	override fun initData() {

	}

	fun getBinding(): ActLessonGroupWordsBinding {
		// Throws if called before createContentView has set binding.
		return binding!!
	}

	/**
	 * Cuts the word list into rounds of nearly equal size, keeping the original word order.
	 */
	fun splitWords(words: ArrayList<CnWordItem2>): ArrayList<CnGroupWords> {
		val result = ArrayList<CnGroupWords>()
		// Round titles come from StringUtils.formatInteger of a counter that starts at 1 and rises
		// with each new group.
		var itemId = 1;
		var groupItem = CnGroupWords(
			title = "第${StringUtils.formatInteger(itemId)}关",
		)
		result.add(groupItem)
		// Lists of up to 10 words, including an empty list, stay a single round, so the result
		// always holds at least one group.
		if (words.size <= 10) {
			// 整个小节应该保持完整，不进行分割
			groupItem.words.addAll(words)
			return result
		}
		//计算期望的组数
		var times = words.size / 10
		// times starts at size/10 and gains one when there is a remainder and size/7 exceeds it.
		// For 23 words: times is 2, then 3 because 23/7 is 3. For 20 words there is no remainder,
		// so times stays 2.
		if (words.size % 10 > 0 && words.size / 7 > times)
			times += 1
		var eachCount = 7
		// eachCount grows from 7 until eachCount*times covers every word. For 23 words with times
		// 3, 7*3=21 is too small, so eachCount becomes 8 and the rounds hold 8, 8 and 7. For 20
		// words with times 2, eachCount reaches 10.
		while (words.size > eachCount * times) {
			eachCount++
		}
		logE(
			"visionText splitCnWord wordCount ${words.size} times $times eachCount $eachCount",
		)
		for (item in words) {
			// A new round opens only when the current one already holds eachCount words, so the
			// last round takes what remains and may be smaller.
			if (groupItem.words.size >= eachCount) {
				// 当前组已满，开始新的一组
				itemId++
				groupItem = CnGroupWords(
					title = "第${StringUtils.formatInteger(itemId)}关",
				)
				result.add(groupItem)
			}
			groupItem.words.add(item)
		}
		return result
	}

	override fun initImmersionBar() {
		// Status bar color 0 is fully transparent, and fitsSystemWindows(false) lets content draw
		// beneath it; both the immersion bar and StatusBarColors set dark icons.
		getImmersionBar()?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
		StatusBarColors.setDarkStatusBarIcons(this)
	}

	override fun initListener() {
		super.initListener()
		// binding is non-null here only if createContentView has already run.
		binding!!.ivBack.delayClick {
			ActivityUtils.finish(this)
		}
	}

	override fun initView() {
		binding!!.tvTitle.text = "${bookItem?.title}－${lessonItem?.title}"
		binding!!.recyclerView.layoutManager = LinearLayoutManager(baseContext)
		lessonAdapter = BaseAdapter(this).apply {
			// The holder is registered under the hash of the class name that
			// ReflectUtils.getTypeClass returns for its HolderData type, so the adapter can match
			// items to CnLessonWordsHolder; if the lookup returns null, nothing is registered.
			val typeClass = ReflectUtils.getTypeClass(CnLessonWordsHolder::class.java, HolderData::class.java)
			if (typeClass != null) {
				holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnLessonWordsHolder::class.java)
			}
		}
		binding!!.recyclerView.adapter = lessonAdapter
		// allWords is appended to, not replaced, and after this loop holds the lesson's words line
		// by line.
		lessonItem?.lines?.forEach {
			it.words.forEach { item ->
				allWords.add(item)
			}
		}
		val lineList = splitWords(allWords)
		totalRound = lineList.size
		logE("visionText lineList $lineList")
		lessonAdapter.setNewData(lineList)
		binding!!.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
			override fun getItemOffsets(
				outRect: Rect,
				view: View,
				parent: RecyclerView,
				state: RecyclerView.State
			) {
				// Runs for each child on layout. Both connector views first get setGone(true);
				// then only the first row flips its top line, and only the last row its bottom
				// line, with setGone(false). The first row also gets 8dp of extra top space, and a
				// single-row list gets both lines.
				val pos = parent.getChildAdapterPosition(view)
				// 默认设置
				view.findViewById<View>(R.id.itemLineTop)?.setGone(true)
				view.findViewById<View>(R.id.itemLineBottom)?.setGone(true)
				//第一个
				if (pos == 0) {
					outRect.top = getDp(8)
					view.findViewById<View>(R.id.itemLineTop)?.setGone(false)
				}
				if (pos == lessonAdapter.itemCount - 1) {
					view.findViewById<View>(R.id.itemLineBottom)?.setGone(false)
				}
			}
		})
		// 设置点击事件
		lessonAdapter.setOnItemClickListener { _, view, position ->
			val item = lessonAdapter.getItem(position) as? CnGroupWords
			item?.let {
				logE("visionText setOnItemClickListener item $item")
				val clickArg = ActivityFlag.CAN_BACK
				clickArg.bundle = bundleOf(
					"bookItem" to bookItem,
					"groupWords" to item,
					"lessonId" to lessonItem?.id,
					"roundId" to position + 1,
					"totalRound" to totalRound
				)
				go2Next(CnLessonWordsActivity::class.java, clickArg)
			}
		}
		functionAdapter = BaseAdapter(this).apply {
			val typeClass = ReflectUtils.getTypeClass(
				WordGameDetailActivity.GameFunctionHolder::class.java,
				HolderData::class.java
			)
			if (typeClass != null) {
				holderManager.mItemType2Holder.put(
					typeClass.name.hashCode(),
					WordGameDetailActivity.GameFunctionHolder::class.java
				)
			}
		}
		binding!!.rvFunction.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		binding!!.rvFunction.adapter = functionAdapter
		binding!!.rvFunction.addItemDecoration(object : RecyclerView.ItemDecoration() {
			override fun getItemOffsets(
				outRect: Rect,
				view: View,
				parent: RecyclerView,
				state: RecyclerView.State
			) {
				// Same first-row and last-row handling as the lesson list, but without the reset
				// step.
				val pos = parent.getChildAdapterPosition(view)
				// 第一个
				if (pos == 0) {
					outRect.top = getDp(8)
					view.findViewById<View>(R.id.itemLineTop)?.setGone(false)
				}
				if (pos == functionAdapter.itemCount - 1) {
					view.findViewById<View>(R.id.itemLineBottom)?.setGone(false)
				}
			}
		})
		// 设置点击事件
		functionAdapter.setOnItemClickListener { adapter, view, position ->
			val item = functionAdapter.getItem(position) as? GameFunctionItem
			item?.let {
				// Ids 0 to 5 go straight to submitHomework as the game mode; id 10 builds the
				// copybook instead.
				when (it.id) {
					0 -> {
						submitHomework(it.id)
					}

					1 -> {
						submitHomework(it.id)
					}

					2 -> {
						submitHomework(it.id)
					}

					3 -> {
						submitHomework(it.id)
					}

					4 -> {
						submitHomework(it.id)
					}

					5 -> {
						submitHomework(it.id)
					}

					10 -> {
						openCopybookSetting()
					}

					else -> {

					}
				}
			}
		}
		setupFunctions()
	}

	//游戏区域
	fun setupFunctions() {
		// Every entry sets only an id, an icon and a label, with the other fields at zero or
		// false; entries appear in the order they are added.
		val list: MutableList<GameFunctionItem> = arrayListOf()
		list.add(GameFunctionItem(0, R.drawable.dp24_contract_edit, 0, 0, false, "默写报听", 0))
		list.add(GameFunctionItem(1, R.drawable.dp24_toys_and_games, 0, 0, false, "拼字游戏", 0))
		list.add(GameFunctionItem(4, R.drawable.dp24_stylus_note, 0, 0, false, "手写", 0))
		list.add(GameFunctionItem(7, R.drawable.dp32_flash_card1_fill, 0, 0, false, "记忆闪卡", 0))
		list.add(GameFunctionItem(10, R.mipmap.ic_pdf, 0, 0, false, "生成字帖", 0))

		list.add(GameFunctionItem(9, R.drawable.dp32_test_advanced, 0, 0, false, "分段测试", 0))
		functionAdapter.setNewData(list)
	}

	/**
	 * 提交作业，跳转到游戏
	 */
	fun submitHomework(gameMode: Int) {
		// Builds the request from the signed-in user and child, the book ids (0 when bookItem is
		// null) and lessonItem, which is dereferenced with !! and so must be set.
		val app = DictationApplication
		val homework = CnHwParams(
			app.uid,
			app.childId,
			0,
			0,
			null,
			0,
			null,
			null,
			null,
			1,
			2,
			gameMode,
			bookItem?.type_id,
			bookItem?.press_id ?: 0,
			bookItem?.book_id ?: 0,
			lessonItem?.id,
			0,
			"${bookItem?.title}－${lessonItem?.title}",
			1,
			listOf(lessonItem!!),
			0,
			0,
			0,
			1
		)
		// For the first request, a failure becomes a response with code "0", no data and a retry
		// message, instead of an error.
		getApi().cnHw(homework).withActionLoading()
			.onErrorReturn {
				BaseResponse("0", null, "请求失败请重试")
			}
			.flatMap {
				// When the homework comes back, its remaining dictation count is stored in
				// DictationApplication, and its id starts a second request for the detail with
				// round_review_id 1.
				it.data?.let { hwDetail ->
					val id = hwDetail.id
					DictationApplication.dictRemainTimes = it.data?.dict_remain_times ?: 0

					it.data?.let { itData ->
						val req2 = CnHwDetailParams(
							uid = DictationApplication.uid,
							child_id = DictationApplication.childId,
							id = itData.id,
							round_review_id = 1
						)
						return@flatMap getApi().cnHwDetail(req2)
					} ?: null
				} ?: null
			}
			.onErrorReturn {
				BaseResponse("0", null, "请求失败请重试")
			}
			.subscribe({ cnHwDetailResp ->
				//提交成功
				if (cnHwDetailResp.data == null) {
					val arg = ActivityFlag.CLEAR_TOP_UN_CREATE.setBundle(Bundle())
					go2Next(TabPagesActivity::class.java, arg)
				} else {
					cnHwDetailResp.data?.let {
						// round_review_id is set to 1 again on the detail before it is passed on.
						it.round_review_id = 1
						// Game modes 1 to 5 each open their own screen with CAN_BACK; any other
						// mode, such as 0, opens CnDictationActivity with CAN_CLOSE. Every branch
						// passes the detail under "cnHwDetail".
						when (gameMode) {
							1 -> {
								val pinziArg = ActivityFlag.CAN_BACK
								pinziArg.bundle = bundleOf(
									"cnHwDetail" to it
								)
								go2Next(
									CnDictationPinziActivity::class.java,
									pinziArg
								)
							}

							2 -> {
								val dictationArg = ActivityFlag.CAN_BACK
								dictationArg.bundle = bundleOf(
									"cnHwDetail" to it
								)
								go2Next(
									CnDictationPronunActivity::class.java,
									dictationArg
								)
							}

							3 -> {
								val bingoArg = ActivityFlag.CAN_BACK
								bingoArg.bundle = bundleOf(
									"cnHwDetail" to it
								)
								go2Next(
									CnDictationBingoActivity::class.java,
									bingoArg
								)
							}

							4 -> {
								val phoneArg = ActivityFlag.CAN_BACK
								phoneArg.bundle = bundleOf(
									"cnHwDetail" to it,
								)
								go2Next(
									CnDictationPhoneActivity::class.java, phoneArg
								)
							}

							5 -> {
								val dictationArg = ActivityFlag.CAN_BACK
								dictationArg.bundle = bundleOf(
									"cnHwDetail" to it
								)
								go2Next(
									CnDictationWordActivity::class.java,
									dictationArg
								)
							}

							else -> {
								val dictationArg = ActivityFlag.CAN_CLOSE
								dictationArg.bundle = bundleOf(
									"cnHwDetail" to it
								)
								go2Next(
									CnDictationActivity::class.java,
									dictationArg
								)
							}
						}
					}
				}
			}, { throwable -> throwable.printStackTrace() }).removeOnDestroy(this)
	}

	override fun createContentView(
		layoutInflater: LayoutInflater, container: ViewGroup?
	): View? {
		// Inflated without attaching to the container; the root becomes the content, and from then
		// on binding is usable by getBinding and the init methods.
		binding = ActLessonGroupWordsBinding.inflate(layoutInflater, container, false)
		return binding?.root
	}

	override fun getLayoutId() = R.layout.act_lesson_group_words

	override fun onDestroy() {
		super.onDestroy()
	}

}
