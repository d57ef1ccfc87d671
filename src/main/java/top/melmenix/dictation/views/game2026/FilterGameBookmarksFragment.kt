/*
 * Lists one book's words for a single game type and lets the user act on a chosen subset. In
 * normal mode the words are grouped into starred, starred-and-wrong and wrong sections; in a
 * random test only reviewed words are shown. Word ids come from
 * DictationApplication.buildGameCommonIds(gameType), and word data comes from the book's
 * dict_list. refreshWords rebuilds the adapter tree from both, and setSelectCount keeps the badges
 * in step with each word's select flag. The three buttons read those flags back from the adapter
 * data. One unstars words through the API and the local game log, one starts a game through
 * BottomFilterGameDialog, and one opens a homework preview, copybook or reciting through
 * BottomDictChoiceDialog. initView must have run with a fragmentManager first, because the
 * handlers dereference it with !! and rely on the adapters it creates.
 */
package top.melmenix.dictation.views.game2026

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.tencent.mmkv.MMKV
import com.skydoves.balloon.showAlignBottom
import kotlin.math.min
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmFilterGameBookmarkBinding
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.CnCustomWordsGroupModel
import top.melmenix.dictation.models.CnCustomWordsModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel2
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.CnHandwriteWordItem
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnCustomWordsGroupModel
import top.melmenix.dictation.models.EnCustomWordsModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel2
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordList
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.PronunceGameScore
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.StarKnowErrorChangeEvent
import top.melmenix.dictation.models.StarKnowWidsParams
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.adapter.CnCustomWordsAdapter
import top.melmenix.dictation.views.adapter.EnCustomWordsAdapter
import top.melmenix.dictation.views.cn.CnCopybookSettingActivity
import top.melmenix.dictation.views.cn.CnPreviewCustomHomeworkActivity
import top.melmenix.dictation.views.en.EnCopybookSettingActivity
import top.melmenix.dictation.views.en.EnPreviewWrongWordBookHomeworkActivity
import top.melmenix.dictation.views.en.ReciteWordsActivity
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import app.network.getApi
import app.storage.SpConstants
import app.media.ListSplitUtils
import listener.OnPositionChanged
import top.melmenix.common.extension.dp

/**
 * Lists one book's starred and wrong words, or its reviewed words in a random test, for a single
 * game type. From the selection it starts a game, a homework preview, a copybook or reciting.
 * The defaults serve only the system, which makes the page anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; the page then
 * shows nothing until the screen gives it its book again through takeBookOf.
 */
class FilterGameBookmarksFragment(
  private var fragmentManager: FragmentManager? = null,
  private var isEn: Boolean = false,
  private var velraRelItem: VelraRelItem? = null,
  private var cnDictWords: CnDictWordsBean? = null,
  private var enDictWords: EnDictWordsBean? = null,
  private var isRandomTest: Boolean = false,
  private var gameType: Int =
    1,//当前游戏类型，1筛词法，2手写闯关：3 发音训练，4 拼单词/汉字
) : SimpleFragment() {
  private var _binding: FmFilterGameBookmarkBinding? = null
  /**
   * Backed by _binding, which createContentView sets; reading binding before that throws through
   * the !! in the getter.
   */
  val binding: FmFilterGameBookmarkBinding
    get() = _binding!!
  /**
   * initView creates only the adapter for the current language. The other stays null, so every ?.
   * call on it does nothing, and loops over its data add no words.
   */
  private var enAdapter: EnCustomWordsAdapter? = null
  private var cnAdapter: CnCustomWordsAdapter? = null


  /**
   * A single Balloon shared by every word or tag tap. It is built on the first tap that finds log
   * data for the word. Later taps dismiss it, refill its content view and show it again under the
   * new anchor.
   */
  private var balloon: Balloon? = null


  override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
    _binding = FmFilterGameBookmarkBinding.inflate(layoutInflater, container, false)
    return _binding?.root
  }

  override fun initData() {
    logE("visionText BookmarksFragment initData")
  }

  override fun initListener() {
    // Unstars the selected words that are starred for this game type. Selected words that are not
    // starred are ignored. If none of the selected words is starred, only a toast is shown and no
    // request is sent.
    binding.starButton.delayClick {
      if (selectCount == 0) toast(
        "选择需要取消收藏的单词"
      )
      else {
        val starIds = ArrayList<Int>()
        // The star set is read fresh on each click, so it reflects any removals made by an earlier
        // successful request.
        val wids = DictationApplication.buildGameCommonIds(gameType).star_ids
        if (isEn) enAdapter?.data?.forEach {
          if (it is EnCustomWordsModel) it.wordList?.forEach { word ->
            val wordId = if (word.sid > 1) word.sid else word.id
            if (word.select && wids?.contains(wordId) == true) starIds.add(wordId)
          }
        }
        else cnAdapter?.data?.forEach {
          if (it is CnCustomWordsModel) it.wordList?.forEach { word ->
            if (word.select && wids?.contains(word.id) == true) starIds.add(word.id)
          }
        }
        // starIds holds only keys that passed both tests, so its size is the count named in the
        // confirmation dialog.
        if (starIds.size > 0) {
          CommonDialog("取消收藏",
            "是否要将这${starIds.size}个单词取消收藏。",
            "取消收藏") {
            // Sends the uid, child id, a language code (2 for English, 1 for Chinese), the game
            // type and the collected ids. The action-loading wrapper uses the host activity as
            // IActionLoading, and removeOnDestroy ties the subscription to this fragment.
            getApi().starKnowWids(
              StarKnowWidsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                if (isEn) 2 else 1,
                gameType,
                1,
                starIds,
                1
              )
            ).withActionLoading(activity as IActionLoading?).subscribe({
              logE("makeStarKnow response $it")
              // On success the same ids are removed from the local log bean that matches gameType,
              // and that bean is saved for the child under language flag 1 for English or 0 for
              // Chinese. A gameType outside 1 to 4 updates nothing locally.
              if (gameType == 1) {
                starIds.forEach { id ->
                  DictationApplication.filterGameLogBean?.star_ids?.remove(id)
                }
                SpConstants.saveFilterGameLog(
                  DictationApplication.childId,
                  if (isEn) 1 else 0,
                  DictationApplication.filterGameLogBean
                )
              } else if (gameType == 2) {
                starIds.forEach { id ->
                  DictationApplication.writeGameLogBean?.star_ids?.remove(id)
                }
                SpConstants.saveWriteGameLog(
                  DictationApplication.childId,
                  if (isEn) 1 else 0,
                  DictationApplication.writeGameLogBean
                )
              } else if (gameType == 3) {
                starIds.forEach { id ->
                  DictationApplication.pronunceGameLogBean?.star_ids?.remove(id)
                }
                SpConstants.savePronunceGameLog(
                  DictationApplication.childId,
                  if (isEn) 1 else 0,
                  DictationApplication.pronunceGameLogBean
                )
              } else if (gameType == 4) {
                starIds.forEach { id ->
                  DictationApplication.pinziGameLogBean?.star_ids?.remove(id)
                }
                SpConstants.savePinziGameLog(
                  DictationApplication.childId,
                  if (isEn) 1 else 0,
                  DictationApplication.pinziGameLogBean
                )
              }
              // cleanEmpty is false here, so wrong words keep their current select flags instead
              // of being marked selected again during the rebuild.
              refreshWords(false)
            }, { e ->
              e.printStackTrace()
            }).removeOnDestroy(this@FilterGameBookmarksFragment)

          }.show(fragmentManager!!, "CommonDialog")

        } else toast(
          "请选中需要取消的，收藏过的${
            if (isEn) "单词"
            else "生字词"
          }"
        )
      }
    }
    // Opens a game on the selected words. In a random test the prompt and the dialog mode change,
    // but the word collection is the same.
    binding.reviewText.delayClick {
      if (selectCount == 0) toast(
        "请选择需要${if (isRandomTest) "随机测试" else "复习"}的${
          if (isEn) "单词"
          else "生字词"
        }"
      )
      else {
        val curUser = if (isEn) null else DictationApplication.curUser
        val curEnUser = if (isEn) DictationApplication.curUser else null

        // Only the language in use is checked. For Chinese, curEnUser is null, so the second
        // clause is true and the result rests on curUser being null or isVip(). For English, the
        // first clause is true and the result rests on isEnVip(). A failed check shows
        // OpenVipDialog with 1 for Chinese or 2 for English.
        if ((isEn || curUser == null || curUser.isVip()) && (!isEn || curEnUser == null || curEnUser.isEnVip())) {
          // Selected words are gathered in adapter order. English items are added as they are;
          // Chinese items are copied into CnWordItem2 with id, text, pinyin and images.
          val enWordList = ArrayList<EnWordItem>()
          val cnWordList = ArrayList<CnWordItem2>()
          if (isEn) enAdapter?.data?.forEach {
            if (it is EnCustomWordsModel) it.wordList?.forEach { word ->
              if (word.select) {
                enWordList.add(word)
              }
            }
          }
          else cnAdapter?.data?.forEach {
            if (it is CnCustomWordsModel) it.wordList?.forEach { word ->
              if (word.select) {
                cnWordList.add(
                  CnWordItem2(word.id, word.w, word.py, word.img_list)
                )
              }
            }
          }

          // The dialog gets mode 3 for a random test and 2 otherwise. Its callback receives the
          // chosen setting, and nothing else here runs until the user confirms.
          BottomFilterGameDialog(
            fragmentManager!!,
            velraRelItem?.title,
            enWordList.size,
            0,
            if (isRandomTest) 3 else 2,
            isEn
          ) { setting ->
            val prefix: String? =
              if (isEn) enDictWords?.prefix
              else cnDictWords?.prefix
            val enWords = ArrayList<EnWordItem>()
            val cnWords = ArrayList<CnWordItem2>()
            val wids = ArrayList<Int>()
            if (isEn) {
              enDictWords?.dict_list?.forEach {
                it.units?.forEach { unit ->
                  unit.lessons?.forEach { lesson ->
                    if ((lesson.lines?.size ?: 0) > 0) {
                      lesson.lines?.forEach { enLine ->
                        enLine.words?.forEach { word ->
                          if (!wids.contains(if (word.sid > 1) word.sid else word.id)) {
                            enWords.add(word)
                          }
                        }
                      }
                    }
                  }
                }
              }
            } else {
              cnDictWords?.dict_list?.forEach {
                it.units?.forEach { unit ->
                  unit.lessons?.forEach { lesson ->
                    if ((lesson.lines?.size ?: 0) > 0) lesson.lines?.forEach { line ->
                      line.words?.forEach { word ->
                        if (!wids.contains(word.id)) {
                          cnWords.add(word)
                        }
                        word.words?.forEach {
                          if (!wids.contains(it.id)) {
                            cnWords.add(
                              CnWordItem2(it.id, it.w, it.py, it.img_list)
                            )
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
            val gameWordList = GameFilterGameActivity.FilterGameWordList(
              null,
              enWords,
              null,
              cnWords
            )
            // For the current language, the selected list replaces the matching list in
            // gameWordList; the other language's list is left as built above.
            if (isEn) {
              // Returning from the lambda leaves the dialog callback without starting any game
              // screen.
              if (enWordList.isEmpty()) {
                toast("没有需要${
                  when (gameType) {
                    1 -> "筛选"
                    2 -> "手写闯关"
                    3 -> "发音训练"
                    else -> "拼单词游戏"
                  }
                }的单词")
                return@BottomFilterGameDialog// 直接退出
              }
              // The list is shuffled only when the setting asks for random order, and then at most
              // perCount words are kept. For example, 30 selected with perCount 10 keeps 10 words
              // (random ones if shuffled, else the first 10), and perCount 50 keeps all 30.
              // toList() copies the subList view so the bundle holds a separate list.
              if (setting.isRandom) enWordList.shuffle()
              gameWordList.enWords = enWordList.subList(
                0,
                min(setting.perCount, enWordList.size)
              ).toList()
            } else {
              if (cnWordList.isEmpty()) {
                toast("没有需要${
                  when (gameType) {
                    1 -> "筛选"
                    2 -> "手写闯关"
                    3 -> "发音训练"
                    else -> "拼字游戏"
                  }
                }的生字词")
                return@BottomFilterGameDialog// 直接退出
              }
              if (setting.isRandom) cnWordList.shuffle()
              gameWordList.cnWords = cnWordList.subList(
                0,
                min(setting.perCount, cnWordList.size)
              ).toList()
            }

            // Each game type opens its own activity per language. Every activity gets the book
            // item, the word list, the prefix and a title built from the book title. Game type 1
            // uses one activity for both languages and passes isEn; an unknown type opens nothing.
            when (gameType) {
              1 -> {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                  "isEn" to isEn,
                  "bookItem" to velraRelItem,
                  "gameWordList" to gameWordList,
                  "prefix" to prefix,
                  "title" to "${velraRelItem?.title} 筛词游戏"
                )
                go2Next(GameFilterGameActivity::class.java, flag)
              }

              2 -> {
                if (isEn) {
                  val flag = ActivityFlag.CAN_BACK
                  flag.bundle = bundleOf(
                    "isEn" to true,
                    "bookItem" to velraRelItem,
                    "gameWordList" to gameWordList,
                    "prefix" to prefix,
                    "title" to "${velraRelItem?.title} 手写闯关"
                  )
                  go2Next(EnHandwriteGameActivity::class.java, flag)
                } else {
                  val flag = ActivityFlag.CAN_BACK
                  flag.bundle = bundleOf(
                    "isEn" to true,
                    "bookItem" to velraRelItem,
                    "gameWordList" to gameWordList,
                    "prefix" to prefix,
                    "title" to "${velraRelItem?.title} 手写闯关"
                  )
                  go2Next(CnHandwriteGameActivity::class.java, flag)
                }
              }

              3 -> {
                if (isEn) {
                  val flag = ActivityFlag.CAN_BACK
                  flag.bundle = bundleOf(
                    "bookItem" to velraRelItem,
                    "gameWordList" to gameWordList,
                    "prefix" to prefix,
                    "title" to "${velraRelItem?.title} 发音闯关"
                  )
                  go2Next(EnPronunceGameActivity::class.java, flag)
                } else {
                  val flag = ActivityFlag.CAN_BACK
                  flag.bundle = bundleOf(
                    "bookItem" to velraRelItem,
                    "gameWordList" to gameWordList,
                    "prefix" to prefix,
                    "title" to "${velraRelItem?.title} 发音闯关"
                  )
                  go2Next(CnPronounceGameActivity::class.java, flag)
                }
              }

              4 -> {
                if (isEn) {
                  val flag = ActivityFlag.CAN_BACK
                  flag.bundle = bundleOf(
                    "bookItem" to velraRelItem,
                    "gameWordList" to gameWordList,
                    "prefix" to prefix,
                    "title" to "${velraRelItem?.title} 拼单词"
                  )
                  go2Next(EnPinziGameActivity::class.java, flag)
                } else {
                  val flag = ActivityFlag.CAN_BACK
                  flag.bundle = bundleOf(
                    "bookItem" to velraRelItem,
                    "gameWordList" to gameWordList,
                    "prefix" to prefix,
                    "title" to "${velraRelItem?.title} 拼汉字"
                  )
                  go2Next(CnPinziGameActivity::class.java, flag)
                }
              }

              else -> {

              }
            }
          }.show(fragmentManager!!, "BottomFilterGameDialog")

        } else {
          // 显示开通VIP的通知
          OpenVipDialog(
            if (!isEn) 1 else 2
          ).show(fragmentManager!!, "")
        }
      }
    }
    binding.startButton.delayClick {
      if (selectCount == 0) toast("请选择需要学习的字词")
      else {
        // Builds one content model for each adapter word model that has at least one selected
        // word, keeping the model's title and only its selected words. Models with no selection
        // are left out, so the list mirrors the on-screen grouping.
        val list = ArrayList<Any>()
        if (isEn) enAdapter?.data?.forEach {
          if (it is EnCustomWordsModel) {
            if (it.wordList?.any { word -> word.select } == true) {
              val enWrongWordContentModel =
                EnWrongWordContentModel(
                  it.title,
                  ArrayList(),
                  null,
                  true,
                  true,
                  0,
                  true
                )
              it.wordList?.forEach {
                if (it.select) enWrongWordContentModel.wordList.add(it)
              }
              list.add(enWrongWordContentModel)
            }
          }
        } else cnAdapter?.data?.forEach {
          if (it is CnCustomWordsModel) {
            if (it.wordList?.any { word -> word.select } == true) {
              val wrongWordContentModel =
                WrongWordContentModel(
                  0,
                  it.title,
                  ArrayList(),
                  null,
                  true,
                  true
                )
              it.wordList?.forEach {
                if (it.select) wrongWordContentModel.wordList.add(it)
              }
              list.add(wrongWordContentModel)
            }
          }
        }
        // The JSON is taken once at click time. A selection changed while the dialog is open is
        // not reflected in what gets stored.
        val jsonString = Gson().toJson(list)
        BottomDictChoiceDialog(
          this, fragmentManager!!, requireContext(), null, null, isEn,
          -1, "选择听写类型", selectCount
        ) { setting ->
          if (isEn) {
            // For English, dictType 10 opens the copybook and 11 starts reciting after a voice
            // source is settled. Any other type goes to the homework preview through stored JSON.
            when (setting.dictType) {
              10 -> {
                goToEnCopybook()
              }

              11 -> {
                requestVoiceSource()
              }

              else -> {
                // commit() writes synchronously and returns whether the write succeeded. The
                // preview opens only on success, so it never starts without the stored data under
                // this key.
                if (MMKV.defaultMMKV().putString("en_creating_homework_data", jsonString).commit()) {
                  val flag = ActivityFlag.CAN_BACK
                  flag.bundle = bundleOf(
                    "velraRelItem" to VelraRelItem(
                      false,
                      4,
                      0,
                      0
                    ),
                    "dictType" to setting.dictType,
                    "subjectTitle" to velraRelItem?.title,
                    "activityTitle" to when (gameType){
                      1->{
                        "筛选法复习"
                      }
                      2->{
                        "手写闯关"
                      }
                      3->{
                        "发音训练"
                      }
                      else->{
                        "拼单词游戏"
                      }
                    }
                  )
                  go2Next(EnPreviewWrongWordBookHomeworkActivity::class.java, flag)
                }
              }
            }
          } else when (setting.dictType) {
            10 -> {
              goToCnCopybook()
            }

            else -> {
              // Chinese uses its own storage key and preview activity; only dictType 10 (copybook)
              // is handled apart.
              if (MMKV.defaultMMKV().putString("creating_homework_data", jsonString).commit()) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                  "subjectTitle" to velraRelItem?.title,
                  "dictType" to setting.dictType,
                  "velraRelItem" to VelraRelItem(
                    false,
                    4,
                    0,
                    0
                  ),
                  "activityTitle" to  when (gameType){
                    1->{
                      "筛选法复习"
                    }
                    2->{
                      "手写闯关"
                    }
                    3->{
                      "发音训练"
                    }
                    else->{
                      "拼汉字游戏"
                    }
                  }
                )
                go2Next(CnPreviewCustomHomeworkActivity::class.java, flag)
              }
            }
          }
        }.show(fragmentManager!!, "BottomDictChoiceDialog")
      }
    }
  }

  override fun initView() {
    // A page made anew by the system has no fragmentManager yet, so it builds no adapters and
    // stays empty until takeBookOf calls this again.
    if (fragmentManager == null) return
    if (!isEn) {
      binding.starButton.delegate.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.cn_color))
      binding.startButton.delegate.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.cn_color))
      binding.reviewText.setBackgroundResource(R.drawable.btn_cn_gradient)
    }
    binding.dictList.layoutManager = LinearLayoutManager(mContext)

    val emptyView = TextView(context)
    emptyView.setPadding(
      8.dp, 16.dp, 8.dp, 16.dp
    )
    emptyView.setBackgroundColor(Color.WHITE)
    emptyView.setCompoundDrawablesWithIntrinsicBounds(
      0,
      R.mipmap.bg_en_custom_word_empty,
      0,
      0
    )
    emptyView.text =
      "1.出错的单词的消除方法是\n\n" +
          "复习，使其正确次数 > 错误次数。\n\n当前题库下的所有单词都完成后，将记录一次“完成”\n\n" +
          "对于掌握不牢固，和感兴存的单词，请一定加入收藏"

    val commendEmptyView = TextView(mContext)
    commendEmptyView.setPadding(
      8.dp, 16.dp, 8.dp, 16.dp
    )
    commendEmptyView.text =
      "1.红色角标为出错的次数\n2.出错的单词消除方法是：复习，使其正确次数 > 错误次数。"
    commendEmptyView.layoutParams =
      LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        220.dp
      )

    // In a random test the star button, the star badge and the count badge are switched through
    // setGone(false), the review button is relabelled, and both empty texts are replaced.
    if (isRandomTest) {
      binding.starButton.setGone(false)
      binding.countBadge2.setGone(false)
      binding.reviewText.text = "随机测试"
      binding.countBadge.setGone(false)
      emptyView.text = "1.已项固，是正确次数 > 错误次数的单词。"
      commendEmptyView.text = "已项固的单词，可点下一步做自由听写。"
    }
    if (isEn) {
      // The adapter is given this fragment and the fragmentManager captured at construction or
      // copied by takeBookOf.
      enAdapter = EnCustomWordsAdapter(this, fragmentManager!!, false, null)
      // The English adapter gets the game type only outside random tests. The Chinese adapter
      // always gets it through mode.
      if (!isRandomTest) enAdapter?.gameType = gameType
      enAdapter?.setEmptyView(emptyView)
      binding.dictList.adapter = enAdapter
      enAdapter?.addFooterView(commendEmptyView)
      // The adapter reports its new selection count here, and setSelectCount recounts the starred
      // part from the word flags.
      enAdapter?.setSelectedCountListener(object : OnPositionChanged {
        override fun onChanged(position: Int) {

          setSelectCount(position)

        }
      })
      // English taps always read the pronunciation log, whatever gameType is. A word with no entry
      // in words_map shows nothing.
      enAdapter?.setWordClickListener(object : EnCustomWordsAdapter.OnWordClickListener {
        override fun onWordClick(word: EnWordItem, view: View) {
          val wordId = if (word.sid > 1) word.sid else word.id
          val wordData = DictationApplication.pronunceGameLogBean?.words_map?.get(wordId)
          if (wordData != null) {
            this.logD("visionText onWordClick wordData $wordData")
            if (balloon != null) {
              balloon?.dismiss()
            } else {
              balloon = Balloon.Builder(requireContext())
                .setLayout(R.layout.item_match_balloon_tips)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setArrowSize(10)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowPosition(0.5f)
                .setDismissWhenTouchOutside(true)
                .setCornerRadius(8f)
                .setBackgroundColorResource(R.color.color_blue_window)
                .setBalloonAnimation(BalloonAnimation.ELASTIC)
                .setLifecycleOwner(view.findViewTreeLifecycleOwner())
                .build()
            }
            // The content view comes from item_match_balloon_tips. The views are looked up on
            // every tap because the one balloon is refilled each time.
            val tvSecs = balloon!!.getContentView().findViewById<TextView>(R.id.tvSecs)
            val tvAllRight = balloon!!.getContentView().findViewById<TextView>(R.id.tvAllRight)
            val rv = balloon!!.getContentView().findViewById<RecyclerView>(R.id.rv)
            tvAllRight.text = "最高分：${wordData.highest_score}%"
            tvSecs.setGone(false)
            rv.setGone(true)
            rv.layoutManager = LinearLayoutManager(this@FilterGameBookmarksFragment.mContext)
            val adapter =
              BaseAdapter(this@FilterGameBookmarksFragment)
            // The holder class is registered under the hash of the type name that
            // ReflectUtils.getTypeClass returns for it; when no type is found, the adapter gets no
            // mapping for this holder.
            val holderManager = adapter.holderManager
            val key = ReflectUtils.getTypeClass(
              PronounceScoreHolder::class.java, HolderData::class.java
            )
            if (key != null)
              holderManager.mItemType2Holder.put(
                key.name.hashCode(), PronounceScoreHolder::class.java
              )
            val todayLearnWords = wordData.score_list
            // At most 8 scores are shown, taken from the start of score_list. For example, 12
            // entries show the first 8, and null shows an empty list.
            if ((todayLearnWords?.size ?: 0) > 8) {
              val subList = todayLearnWords?.subList(0, 8)
              adapter.setNewData(subList)
            } else {
              adapter.setNewData(todayLearnWords)
            }
            rv.adapter = adapter
            // Shows the balloon aligned below the tapped view; it is dismissed on an outside touch
            // or when the lifecycle owner of the view tree ends.
            view.showAlignBottom(balloon!!)
          }
        }
      })
    } else {
      cnAdapter = CnCustomWordsAdapter(this, fragmentManager!!, false, null)
      cnAdapter?.mode = gameType
      cnAdapter?.setEmptyView(emptyView)
      binding.dictList.adapter = cnAdapter
      cnAdapter?.addFooterView(commendEmptyView)
      cnAdapter?.selectCountListener = object : OnPositionChanged {
        override fun onChanged(position: Int) {
          setSelectCount(position)
        }
      }
      // Chinese tag taps show the handwriting log for game type 2 and pronunciation scores for
      // game type 3; other game types show nothing.
      cnAdapter?.tagClickListener = object : CnCustomWordsAdapter.TagClickListener {
        override fun onTagClick(word: WordItem, view: View) {
          if (gameType == 2) {
            val wordData =
              DictationApplication.writeGameLogBean?.words_map?.get(word.id)
            if (wordData != null) {
              this.logD("visionText onWordClick writeGameLogBean $word")
              if (balloon != null) {
                balloon?.dismiss()
              } else {
                balloon = Balloon.Builder(requireContext())
                  .setLayout(R.layout.item_match_balloon_tips)
                  .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                  .setArrowSize(10)
                  .setArrowOrientation(ArrowOrientation.TOP)
                  .setArrowPosition(0.5f)
                  .setDismissWhenTouchOutside(true)
                  .setCornerRadius(8f)
                  .setBackgroundColorResource(R.color.color_blue_window)
                  .setBalloonAnimation(BalloonAnimation.ELASTIC)
                  .setLifecycleOwner(view.findViewTreeLifecycleOwner())
                  .build()
              }
              val tvSecs = balloon!!.getContentView().findViewById<TextView>(R.id.tvSecs)
              val tvAllRight = balloon!!.getContentView().findViewById<TextView>(R.id.tvAllRight)
              val rv = balloon!!.getContentView().findViewById<RecyclerView>(R.id.rv)
              tvSecs.setGone(false)
              rv.setGone(true)
              tvAllRight.text = "完全正确"
              // The summary line is switched through setGone according to whether the word's
              // handwriting list is null or empty.
              tvAllRight.setGone(wordData.list.isNullOrEmpty())

              rv.layoutManager = LinearLayoutManager(this@FilterGameBookmarksFragment.mContext)
              val adapter =
                BaseAdapter(this@FilterGameBookmarksFragment)
              val holderManager = adapter.holderManager
              val key = ReflectUtils.getTypeClass(
                CnHandwriteWordHolder::class.java, HolderData::class.java
              )
              if (key != null)
                holderManager.mItemType2Holder.put(
                  key.name.hashCode(), CnHandwriteWordHolder::class.java
                )
              adapter.setNewData(wordData.list)
              rv.adapter = adapter
              view.showAlignBottom(balloon!!)
            }
          } else if (gameType == 3) {
            val wordsMap = DictationApplication.pronunceGameLogBean?.words_map
            val wordData = wordsMap?.get(word.id)

            if (wordData != null) {
              this.logD("visionText onWordClick pronunceGameLogBean wordData $wordData")
              if (balloon != null) {
                balloon?.dismiss()
              } else {
                balloon = Balloon.Builder(requireContext())
                  .setLayout(R.layout.item_match_balloon_tips)
                  .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                  .setArrowSize(10)
                  .setArrowOrientation(ArrowOrientation.TOP)
                  .setArrowPosition(0.5f)
                  .setDismissWhenTouchOutside(true)
                  .setCornerRadius(8f)
                  .setBackgroundColorResource(R.color.color_blue_window)
                  .setBalloonAnimation(BalloonAnimation.ELASTIC)
                  .setLifecycleOwner(view.findViewTreeLifecycleOwner())
                  .build()
              }
              val tvSecs = balloon!!.getContentView().findViewById<TextView>(R.id.tvSecs)
              val tvAllRight = balloon!!.getContentView().findViewById<TextView>(R.id.tvAllRight)
              val rv = balloon!!.getContentView().findViewById<RecyclerView>(R.id.rv)
              tvAllRight.text = "最高分：${wordData.highest_score}%"
              tvSecs.setGone(false)
              rv.setGone(true)
              rv.layoutManager = LinearLayoutManager(this@FilterGameBookmarksFragment.mContext)
              val adapter =
                BaseAdapter(this@FilterGameBookmarksFragment)
              val holderManager = adapter.holderManager
              val key = ReflectUtils.getTypeClass(
                PronounceScoreHolder::class.java, HolderData::class.java
              )
              if (key != null)
                holderManager.mItemType2Holder.put(
                  key.name.hashCode(), PronounceScoreHolder::class.java
                )
              val todayLearnWords = wordData.score_list
              if ((todayLearnWords?.size ?: 0) > 8) {
                val subList = todayLearnWords?.subList(0, 8)
                adapter.setNewData(subList)
              } else {
                adapter.setNewData(todayLearnWords)
              }
              rv.adapter = adapter
              view.showAlignBottom(balloon!!)
            }
          }
        }
      }

    }
    // Runs with cleanEmpty true, so on first display every wrong word is marked selected.
    refreshWords()
  }

  /**
   * A page that the pager kept, made anew without its book, takes that of the new page whose
   * place it takes, and shows it.
   */
  fun takeBookOf(page: FilterGameBookmarksFragment) {
    // Copies every setting from the given page and then reruns initView. That creates new
    // adapters, attaches them to the list and refreshes the words.
    fragmentManager = page.fragmentManager
    isEn = page.isEn
    velraRelItem = page.velraRelItem
    cnDictWords = page.cnDictWords
    enDictWords = page.enDictWords
    isRandomTest = page.isRandomTest
    gameType = page.gameType
    initView()
  }

  /**
   * selectCount counts the selected words in the adapters; it gates all three buttons and both
   * copybooks. starCount counts the selected words that are also starred.
   */
  private var selectCount = 0
  private var starCount = 0

  /**
   * Saves the handwriting log whatever gameType is. A page made anew saves nothing, as it does not
   * know its language yet.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Skipped on a page made anew, since isEn is not known yet and the log would be saved under
    // the wrong language flag.
    if (fragmentManager == null) return
    SpConstants.saveWriteGameLog(
      DictationApplication.childId,
      if (isEn) 1 else 0,
      DictationApplication.writeGameLogBean
    )
  }

  override fun onResume() {
    super.onResume()
  }

  override fun getLayoutId(): Int {
    return R.layout.fm_filter_game_bookmark
  }

  override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
  }

  /**
   * Registers the fragment with the event bus so processMessageEvent receives star changes.
   */
  override fun useEventBus(): Boolean {
    return true
  }

  private fun requestVoiceSource() {
    // The dialog is skipped only when the user chose not to be reminded and both stored source ids
    // are set, meaning neither still has the default -1.
    val noRemind = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
    val soundSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
    val cnSoundSourceId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
    if (noRemind && soundSourceId != -1 && cnSoundSourceId != -1) startRecite()
    else {

      getApi().voiceList(
        "en_", ChildIdParams(
          DictationApplication.uid,
          DictationApplication.childId
        )
      ).subscribe({ response ->
        response.data?.let {
          // Shown only when the response carries data. A null data field or a failed request
          // leaves the user without reciting.
          SelectVoicesSourceDialog(
            "开始背单词", "select_en_voice_no_reminders", 2, it
          ) {
            startRecite()
          }.show(fragmentManager!!, "SelectVoicesSourceDialog")
        }
      }, {
        it.printStackTrace()
      }).removeOnDestroy(this)

    }
  }

  /**
   * Collects the selected English words in adapter order and opens reciting with them wrapped in
   * EnWordList. Selecting nothing shows a toast instead.
   */
  private fun startRecite() {
    val selectWords = ArrayList<EnWordItem>()
    enAdapter?.data?.forEach {
      if (it is EnCustomWordsModel) {
        it.wordList?.forEach {
          if (it.select) selectWords.add(it)
        }
      }
    }
    if (selectWords.isEmpty()) {
      toast("请先选择单词")
      return
    }
    val flag = ActivityFlag.CAN_BACK
    flag.bundle = bundleOf(
      "enWordsItem" to EnWordList(selectWords)
    )
    go2Next(ReciteWordsActivity::class.java, flag)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun processMessageEvent(event: BusEvent) {
    logE("visionText FilterGameBookmarksFragment $event")
    // Only star changes trigger a rebuild. It uses cleanEmpty true, so wrong words are selected
    // again.
    if (event is StarKnowErrorChangeEvent) {
      if (event.isStar) {
        refreshWords()
      }
    }
  }


  /**
   * Wraps a word list in the adapter's expandable models under heading s. Lists of up to 20 words
   * get one flat section; longer lists get a section with numbered groups of words.
   */
  private fun buildCnWordItems(
    list: ArrayList<WordItem>, s: String
  ): ArrayList<MultiItemEntity> {
    val itemList = ArrayList<MultiItemEntity>()
    // The boundary is inclusive: exactly 20 words still give a single section with one word model.
    if (list.size <= 20) {
      val typeModel2 = CnCustomWordsTypeModel2(0, s, 0, true)
      typeModel2.addSubItem(
        CnCustomWordsModel(list, true, null, 2, s)
      )
      itemList.add(typeModel2)
    } else {
      val chunkedList = ListSplitUtils.splitByEachSize(list, 20)
      val typeModel = CnCustomWordsTypeModel(0, s, 0, true)
      var number = 0
      var limit = 0
      for (wordList in chunkedList) {
        number++
        val title = "${limit + 1}-${limit + wordList.size}"
        limit += wordList.size
        val wordsModel = CnCustomWordsGroupModel(number, title, 1)
        val words = java.util.ArrayList<WordItem>().apply {
          this.addAll(wordList)
        }
        // Each group holds one word model, whose title joins the section heading and the range,
        // such as the heading followed by 21-40.
        val model = CnCustomWordsModel(
          words, true, wordsModel.id, 2, "$s ${wordsModel.title}"
        )

        wordsModel.addSubItem(model)
        typeModel.addSubItem(wordsModel)
      }
      itemList.add(typeModel)
    }
    return itemList
  }

  private fun buildEnWordItems(
    list: ArrayList<EnWordItem>, s: String
  ): ArrayList<MultiItemEntity> {
    val itemList = ArrayList<MultiItemEntity>()
    if (list.size <= 20) {
      val typeModel2 = EnCustomWordsTypeModel2(0, s, 0, true)
      typeModel2.addSubItem(
        EnCustomWordsModel(
          s,
          list,
          true,
          null,
          2
        )
      )
      itemList.add(typeModel2)
    } else {
      // Same grouping as the Chinese version: an inclusive limit of 20, running range titles and
      // one word model per group.
      val chunkedList = ListSplitUtils.splitByEachSize(list, 20)
      val typeModel = EnCustomWordsTypeModel(0, s, 0, true)
      var number = 0
      var limit = 0
      for (wordList in chunkedList) {
        number++
        val title = "${limit + 1}-${limit + wordList.size}"
        limit += wordList.size
        val wordsModel = EnCustomWordsGroupModel(number, title, 1)
        val words = java.util.ArrayList<EnWordItem>().apply {
          this.addAll(wordList)
        }
        val enModel = EnCustomWordsModel(
          "$s ${wordsModel.title}",
          words, true, wordsModel.id, 2
        )

        wordsModel.addSubItem(enModel)
        typeModel.addSubItem(wordsModel)
      }
      itemList.add(typeModel)
    }
    return itemList
  }

  /**
   * Rebuilds the Chinese list from cnDictWords and the id sets of the current game type. Each id
   * is shown at most once per section, whether it comes from a top-level word or a nested one.
   */
  fun refreshCnWords(cleanEmpty: Boolean = true) {
    val adapterData = ArrayList<MultiItemEntity>()
    val cnWords = ArrayList<WordItem>()
    val cnWordIdSet = HashSet<Int>()
    val starCnWords = ArrayList<WordItem>()
    val starCnWidsIdSet = HashSet<Int>()
    val starAndErrorCnWords = ArrayList<WordItem>()
    val gameCommonIds = DictationApplication.buildGameCommonIds(gameType)
    val reviewed_wids = gameCommonIds.reviewed_wids
    val wrong_wids = gameCommonIds.wrong_wids
    val star_ids = gameCommonIds.star_ids

    // In a random test, only words in reviewed_wids are shown. Stars and wrong ids are not
    // consulted, and starCount is left as it was.
    if (isRandomTest) {
      cnDictWords?.dict_list?.forEach {
        it.units?.forEach { unit ->
          unit.lessons?.forEach { lesson ->
            lesson.lines?.forEach { enLine ->
              enLine.words?.forEach { word ->
                if (reviewed_wids?.contains(word.id) == true) {
                  // cnWordIdSet deduplicates across lines, lessons and nested words, so an id seen
                  // twice keeps only its first occurrence.
                  if (!cnWordIdSet.contains(word.id)) {
                    cnWordIdSet.add(word.id)
                    val wordItem =
                      WordItem(
                        word.id,
                        word.w,
                        word.py,
                        img_list = word.img_list
                      )
                    cnWords.add(wordItem)
                  }
                }
                word.words?.forEach {
                  if (reviewed_wids?.contains(it.id) == true) {
                    if (!cnWordIdSet.contains(it.id)) {
                      cnWordIdSet.add(it.id)
                      val wordItem =
                        WordItem(
                          it.id,
                          it.w,
                          it.py,
                          img_list = it.img_list
                        )
                      cnWords.add(wordItem)
                    }
                  }
                }
              }
            }
          }
        }
      }
      logE("visionText DictationApplication.writeGameLogBean?.reviewed_wids ${DictationApplication.writeGameLogBean?.reviewed_wids} cnWords $cnWords")
      if (cnWords.isNotEmpty()) {
        // Over 100 words are cut into pieces, each with its own range heading. For example, pieces
        // of 100, 100 and 50 are titled 1-100, 101-200 and 201-250, and each 100-word piece is
        // further split into five groups of 20.
        if (cnWords.size > 100) {
          val chunkedList = ListSplitUtils.splitByEachSize(cnWords, 100)
          var limit = 0
          for (wordList in chunkedList) {
            val title = "${limit + 1}-${limit + wordList.size}"
            limit += wordList.size
            adapterData.addAll(
              buildCnWordItems(
                wordList.toCollection(ArrayList<WordItem>()), "已巩固生字词  $title"
              )
            )
          }
        } else adapterData.addAll(
          buildCnWordItems(
            cnWords, "已巩固单词"
          )
        )
      }

    } else {
      //star，收藏的，（无论正代都显示）
      if (!star_ids.isNullOrEmpty()) {
        cnDictWords?.dict_list?.forEach {
          it.units?.forEach { unit ->
            unit.lessons?.forEach { lesson ->
              lesson.lines?.forEach { enLine ->
                enLine.words?.forEach { word ->

                  if (star_ids.find { it == word.id } != null) {
                    if (!starCnWidsIdSet.contains(word.id)) {
                      starCnWords.add(
                        WordItem(
                          word.id,
                          word.w,
                          word.py,
                          img_list = word.img_list
                        )
                      )
                      starCnWidsIdSet.add(word.id)
                    }
                  }
                  word.words?.forEach {
                    if (star_ids.find { star -> star == it.id } != null) {
                      if (!starCnWidsIdSet.contains(it.id)) {
                        starCnWords.add(
                          WordItem(
                            it.id,
                            it.w,
                            it.py,
                            img_list = it.img_list
                          )
                        )
                        starCnWidsIdSet.add(it.id)
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      logE("visionText starWidSet $starCnWidsIdSet")
      // This count is replaced when setSelectCount runs at the end, which counts only starred
      // words that are also selected.
      starCount = starCnWidsIdSet.size
      cnDictWords?.dict_list?.forEach {
        it.units?.forEach { unit ->
          unit.lessons?.forEach { lesson ->
            lesson.lines?.forEach { enLine ->
              enLine.words?.forEach { word ->
                if (wrong_wids?.contains(word.id) == true) {
                  if (!cnWordIdSet.contains(word.id)) {
                    // With cleanEmpty true, an unselected wrong word is copied with select set to
                    // true, so wrong words start selected. Otherwise the copy is built without
                    // passing select.
                    if (cleanEmpty && !word.select) {
                      cnWords.add(
                        WordItem(
                          word.id,
                          word.w,
                          word.py,
                          img_list = word.img_list,
                          select = true
                        )
                      )
                    } else cnWords.add(
                      WordItem(
                        word.id,
                        word.w,
                        word.py,
                        img_list = word.img_list
                      )
                    )
                    cnWordIdSet.add(word.id)
                  }
                }
                word.words?.forEach {
                  if (wrong_wids?.contains(it.id) == true) {
                    if (!cnWordIdSet.contains(it.id)) {
                      if (cleanEmpty && !it.select) {
                        cnWords.add(
                          WordItem(
                            it.id,
                            it.w,
                            it.py,
                            img_list = it.img_list,
                            select = true
                          )
                        )
                      } else {
                        cnWords.add(
                          WordItem(
                            it.id,
                            it.w,
                            it.py,
                            img_list = it.img_list
                          )
                        )
                      }
                      cnWordIdSet.add(it.id)
                    }
                  }
                }
              }
            }
          }
        }
      }

      // Ids both starred and wrong move to their own section. For example, stars {3, 5} and wrong
      // {5, 8} give starred {3}, starred-and-wrong {5} and wrong {8}. The shared items are taken
      // from cnWords, so they carry the wrong words' select flags.
      val intersect = cnWordIdSet.intersect(starCnWidsIdSet)
      if (intersect.isNotEmpty()) {
        intersect.forEach { id ->
          cnWords.forEach {
            if (it.id == id) starAndErrorCnWords.add(it)
          }
        }
      }
      // Both lists lose the shared ids, so no word appears in two sections.
      starCnWords.removeIf { intersect.contains(it.id) }
      cnWords.removeIf { intersect.contains(it.id) }

      // Sections are added in a fixed order: starred, then starred-and-wrong, then wrong. Empty
      // sections are left out.
      if (starCnWords.isNotEmpty()) {
        adapterData.addAll(
          buildCnWordItems(
            starCnWords, "收藏的生字词"
          )
        )
      }
      if (starAndErrorCnWords.isNotEmpty()) {
        adapterData.addAll(
          buildCnWordItems(
            starAndErrorCnWords, "收藏且出错的生字词"
          )
        )
      }

      logE("visionText cnWords $cnWords")
      if (cnWords.isNotEmpty()) {
        if (cnWords.size > 100) {
          val groupList = ListSplitUtils.splitByEachSize(cnWords, 100)
          var limit = 0
          for (group in groupList) {
            val title = "${limit + 1}-${limit + group.size}"
            limit += group.size
            adapterData.addAll(
              buildCnWordItems(
                group.toCollection(ArrayList<WordItem>()),
                "出错的生字词  $title"
              )
            )

          }
        } else adapterData.addAll(
          buildCnWordItems(
            cnWords,
            "出错的生字词"
          )
        )
      }
    }

    // The total is taken from the lists just built, before the adapter holds them. In a random
    // test both star lists are empty, so only cnWords counts.
    selectCount = starCnWords.count {
      it.select
    } + cnWords.count {
      it.select
    } + starAndErrorCnWords.count {
      it.select
    }
    // expandAll runs before setSelectCount, which counts stars by scanning the adapter's data for
    // word models.
    cnAdapter?.setNewData(adapterData)
    cnAdapter?.expandAll()

    setSelectCount(selectCount)
    cnAdapter?.updateSelectedCount(selectCount)

  }

  /**
   * Works like refreshCnWords but keeps the book's own EnWordItem objects instead of copies, and
   * matches by the sid-or-id key.
   */
  fun refreshEnWords(cleanEmpty: Boolean = true) {
    val adapterData = ArrayList<MultiItemEntity>()
    val enWords = ArrayList<EnWordItem>()
    val enWordIdSet = HashSet<Int>()
    val starEnWords = ArrayList<EnWordItem>()
    val starEnWidsIdSet = HashSet<Int>()
    val starAndErrorEnWords = ArrayList<EnWordItem>()
    val gameCommonIds = DictationApplication.buildGameCommonIds(gameType)

    val reviewed_wids = gameCommonIds.reviewed_wids
    val wrong_wids = gameCommonIds.wrong_wids
    val star_ids = gameCommonIds.star_ids

    if (isRandomTest) {
      enDictWords?.dict_list?.forEach {
        it.units?.forEach { unit ->
          unit.lessons?.forEach { lesson ->
            lesson.lines?.forEach { enLine ->
              enLine.words?.forEach { word ->
                val wordId = if (word.sid > 1) word.sid else word.id
                if (reviewed_wids?.contains(wordId) == true) {
                  if (!enWordIdSet.contains(wordId)) {
                    enWordIdSet.add(wordId)
                    // The same object is kept, so its select flag is shared with the book data and
                    // with every list that holds it.
                    val wordItem = word
                    enWords.add(wordItem)
                  }
                }
              }
            }
          }
        }
      }
      if (enWords.isNotEmpty()) {
        if (enWords.size > 100) {
          val groupList = ListSplitUtils.splitByEachSize(enWords, 100)
          var limit = 0
          for (group in groupList) {
            val title = "${limit + 1}-${limit + group.size}"
            limit += group.size
            adapterData.addAll(
              buildEnWordItems(
                group.toCollection(ArrayList<EnWordItem>()),
                "已巩固单词  $title"
              )
            )

          }
        } else adapterData.addAll(
          buildEnWordItems(
            enWords,
            "已巩固单词"
          )
        )

      }

    } else {
      //star，收藏的，（无论正代都显示）
      if (!star_ids.isNullOrEmpty()) {
        enDictWords?.dict_list?.forEach {
          it.units?.forEach { unit ->
            unit.lessons?.forEach { lesson ->
              lesson.lines?.forEach { enLine ->
                enLine.words?.forEach { word ->
                  val wordId = if (word.sid > 1) word.sid else word.id
                  if (star_ids.find { it == wordId } != null) {
                    if (!starEnWidsIdSet.contains(wordId)) {
                      starEnWidsIdSet.add(wordId)
                      val wordItem = word
                      starEnWords.add(wordItem)
                    }
                  }
                }
              }
            }
          }
        }
      }
      starCount = starEnWidsIdSet.size

      enDictWords?.dict_list?.forEach {
        it.units?.forEach { unit ->
          unit.lessons?.forEach { lesson ->
            lesson.lines?.forEach { enLine ->
              enLine.words?.forEach { word ->
                val wordId = if (word.sid > 1) word.sid else word.id
                if (wrong_wids?.contains(wordId) == true) {
                  if (!enWordIdSet.contains(wordId)) {
                    if (cleanEmpty && !word.select) {
                      // This sets the flag on the book's object itself, so the selection outlasts
                      // this refresh. With cleanEmpty false, each flag stays as the user left it.
                      word.select = true
                    }
                    enWordIdSet.add(wordId)
                    val wordItem = word
                    enWords.add(wordItem)
                  }
                }
              }
            }
          }
        }
      }

      // Same three-way split as the Chinese list. Here starEnWords and enWords can hold the same
      // object, so a shared word has one select flag in every list.
      val intersect = enWordIdSet.intersect(starEnWidsIdSet)
      if (intersect.isNotEmpty()) {
        intersect.forEach { id ->
          enWords.forEach {
            if ((if (it.sid > 1) it.sid else it.id) == id) starAndErrorEnWords.add(it)
          }
        }
      }

      starEnWords.removeIf { intersect.contains(if (it.sid > 1) it.sid else it.id) }
      enWords.removeIf { intersect.contains(if (it.sid > 1) it.sid else it.id) }

      if (starEnWords.isNotEmpty()) {
        adapterData.addAll(
          buildEnWordItems(starEnWords, "收藏的单词")
        )
      }
      if (starAndErrorEnWords.isNotEmpty()) {
        adapterData.addAll(
          buildEnWordItems(
            starAndErrorEnWords, "收藏且出错的单词"
          )
        )
      }

      if (enWords.isNotEmpty()) {
        if (enWords.size > 100) {
          val groupList = ListSplitUtils.splitByEachSize(enWords, 100)
          var limit = 0
          for (group in groupList) {
            val title = "${limit + 1}-${limit + group.size}"
            limit += group.size
            adapterData.addAll(
              buildEnWordItems(
                group.toCollection(ArrayList<EnWordItem>()),
                "出错的单词  $title"
              )
            )

          }
        } else adapterData.addAll(
          buildEnWordItems(enWords, "出错的单词")
        )
      }
    }

    selectCount = starEnWords.count {
      it.select
    } + enWords.count {
      it.select
    } + starAndErrorEnWords.count {
      it.select
    }
    enAdapter?.setNewData(adapterData)
    enAdapter?.expandAll()

    setSelectCount(selectCount)
    // The English adapter takes the count through resetSelectedCount, while the Chinese one uses
    // updateSelectedCount.
    enAdapter?.resetSelectedCount(selectCount)

  }

  /**
   * Picks the rebuild for the current language. cleanEmpty true marks every wrong word selected;
   * false keeps the current flags.
   */
  fun refreshWords(
    cleanEmpty: Boolean = true
  ) {
    if (isEn) {
      refreshEnWords(cleanEmpty)
    } else {
      refreshCnWords(cleanEmpty)
    }
  }

  /**
   * position is the number of selected words. starCount is recomputed from scratch over the
   * adapter's word models, counting words that are selected and whose key is in star_ids.
   */
  fun setSelectCount(
    position: Int
  ) {
    selectCount = position
    starCount = 0
    val star_ids = DictationApplication.buildGameCommonIds(gameType).star_ids

    if (isEn) enAdapter?.data?.forEach {
      if (it is EnCustomWordsModel) it.wordList?.forEach {
        val wordId = if (it.sid > 1) it.sid else it.id
        if (it.select && star_ids?.contains(wordId) == true) starCount++
      }
    }
    else cnAdapter?.data?.forEach {
      if (it is CnCustomWordsModel) it.wordList?.forEach {
        if (it.select && star_ids?.contains(it.id) == true) starCount++
      }
    }
    // countBadge and countBadge3 show the selection count and countBadge2 the starred count.
    // Outside a random test, setGone is passed whether each count is above zero; in a random test,
    // countBadge and countBadge2 are passed false, and countBadge3 still follows the count.
    UnreadMsgUtils.show2(binding.countBadge2, starCount)

    UnreadMsgUtils.show2(binding.countBadge, position)
    UnreadMsgUtils.show2(binding.countBadge3, position)
    binding.countBadge2.setGone(starCount > 0 && !isRandomTest)
    binding.countBadge.setGone(position > 0 && !isRandomTest)
    binding.countBadge3.setGone(position > 0)
  }


  /**
   * Builds a Chinese copybook from the selected words, all in one unit with no name. The title
   * joins a game label with the book title in brackets.
   */
  private fun goToCnCopybook() {
    if (selectCount == 0) {
      toast("请先选择生字词")
    } else {
      val copybookCourseParamsList = ArrayList<Word>()
      cnAdapter?.data?.forEach {
        if (it is CnCustomWordsModel) {
          it.wordList?.forEach {
            if (it.select) copybookCourseParamsList.add(
              Word(
                it.id,
                it.py,
                it.w
              )
            )
          }
        }
      }

      // This second check covers a non-zero count while the adapter data holds no selected word
      // models.
      if (copybookCourseParamsList.size == 0) {
        toast("请选择字帖内容")
      } else {

        val gameTitle = when (gameType) {
          1 -> "筛选法复习"
          2 -> "手写闯关"
          3 -> "发音训练"
          else -> "拼汉字游戏"
        }
        val title = "${gameTitle}【${velraRelItem?.title}】"
        val unit = CopybookCourseParams(
          null,
          copybookCourseParamsList
        )
        val units = arrayListOf(unit)
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf(
          "fromErrorBookPyItem" to PyItem(
            units,
            title,
          )
        )
        go2Next(CnCopybookSettingActivity::class.java, flag)
      }
    }
  }

  /**
   * Builds an English copybook from the selected words, each taken with its id, text and meaning,
   * in one unit with no name.
   */
  private fun goToEnCopybook() {
    if (selectCount == 0) {
      toast("请先选择单词")
    } else {
      val enWordList = ArrayList<EnWord>()

      enAdapter?.data?.forEach {
        if (it is EnCustomWordsModel) {
          it.wordList?.forEach {
            if (it.select) enWordList.add(
              EnWord(
                it.id,
                it.w,
                it.cn
              )
            )
          }
        }
      }

      if (enWordList.isEmpty()) {
        toast("请选择字帖内容")
      } else {
        val gameTitle = when (gameType) {
          1 -> "筛选法复习"
          2 -> "手写闯关"
          3 -> "发音训练"
          else -> "拼单词游戏"
        }
        val title = "${gameTitle}【${velraRelItem?.title}】"
        val unit = EnUnit(null, enWordList)
        val units = arrayListOf(unit)
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf(
          "fromErrorBookPdfData" to EnPdfData(
            title,
            units,
          )
        )
        go2Next(EnCopybookSettingActivity::class.java, flag)
      }
    }
  }

  /**
   * Renders one pronunciation score as a time and a coloured percentage. The three colours are
   * resolved once per holder.
   */
  class PronounceScoreHolder(viewGroup: ViewGroup) :
    BaseHolder<PronunceGameScore>(viewGroup, R.layout.item_pronounce_balloon_score) {
    val redColor = ContextCompat.getColor(mContext, R.color.color_google_red)
    val yellowColor = ContextCompat.getColor(mContext, R.color.color_google_yellow)
    val greenColor = ContextCompat.getColor(mContext, R.color.color_google_green)


    override fun convert(data: PronunceGameScore) {
      val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
      val tvScore = itemView.findViewById<TextView>(R.id.tvScore)

      // ts is scaled by 1000L before formatting, and the product is a Long.
      tvTime.text = "${TimeUtils.formatTime(data.ts * 1000L)}："
      tvScore.text = "${data.s}%"

      // Score bands: below 60 is red, 85 and above is green, and the rest is yellow. For example,
      // 59 is red, 60 and 84 are yellow, and 85 is green.
      tvScore.setTextColor(
        when {
          data.s < 60 -> {
            redColor
          }

          data.s >= 85 -> {
            greenColor
          }

          else -> {
            yellowColor

          }
        }
      )

    }

  }

  /**
   * Renders one handwriting entry as the character with its wrong and right counts.
   */
  class CnHandwriteWordHolder(viewGroup: ViewGroup) :
    BaseHolder<CnHandwriteWordItem>(viewGroup, R.layout.item_match_balloon_item) {
    override fun convert(data: CnHandwriteWordItem) {
      val tvWord = itemView.findViewById<TextView>(R.id.tvWord)
      val tvScore = itemView.findViewById<TextView>(R.id.tvScore)
      val tvRight = itemView.findViewById<TextView>(R.id.tvRight)
      // Each count's view is switched through setGone according to whether that count is above
      // zero.
      tvScore.setGone(data.w > 0)
      tvRight.setGone(data.r > 0)
      tvWord.text = "${data.cn}："
      tvScore.text = "错：${data.w}"
      tvRight.text = "对：${data.r}"

    }

  }


}
