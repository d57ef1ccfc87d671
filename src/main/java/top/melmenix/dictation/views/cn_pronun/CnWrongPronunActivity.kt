/*
 * Shows a child's Chinese wrong-pronunciation wordbook as selectable word groups. Words come
 * either from the passed cnenLineList or from api.cnWrongbookWords for the chosen folder. Each
 * load replaces wordbooks, computeFilterCounts copies log counts onto the words, and
 * buildWordGroups or buildWordList turns them into adapter nodes of at most 20 words. The selected
 * words feed three actions: a sequential audio audition through exoPlayer, a dictation dialog that
 * hands the words on through MMKV, and the copybook screen. initListener dereferences
 * folderAdapter and wordsAdapter, which initView creates, so it depends on initView having run
 * first.
 */
package top.melmenix.dictation.views.cn_pronun

import navigation.ActivityUtils
import listener.OnPositionChanged
import app.media.ListSplitUtils
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.suke.widget.SwitchButton
import com.tencent.mmkv.MMKV
import app.media.DownloadCacheManager
import app.network.api
import app.ads.ADLoad
import app.storage.SpConstants
import imageloader.UrlUtils2
import kotlinx.coroutines.launch
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnWrongpronunBinding
import top.melmenix.dictation.models.CnCustomWordsGroupModel
import top.melmenix.dictation.models.CnCustomWordsModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel2
import top.melmenix.dictation.models.CnEnLineListItem
import top.melmenix.dictation.models.CnWordbookItem
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DubVoicesWordsBean
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.EnWrongbookParams
import top.melmenix.dictation.models.FolderUpdateEvent
import top.melmenix.dictation.models.PlayWordModel
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CnCustomWordsAdapter
import top.melmenix.dictation.views.cn.CnCopybookSettingActivity
import top.melmenix.dictation.views.cn.CnPreviewCustomHomeworkActivity
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.widgets.WordsFilterDialog

class CnWrongPronunActivity : SimpleActivity() {

  /**
   * Compared with 1 in fillVoiceUrls to prefer dub audio, and forwarded unchanged to the homework
   * preview.
   */
  @ArgName
  private var isDub: Int? = null

  /**
   * When its cnList is non-empty, initData shows these wordbooks directly and makes no network
   * request.
   */
  @ArgName
  private var cnenLineList: CnEnLineListItem? = null

  /**
   * Source of every audio URL, keyed by word id, and of the prefix used to complete them.
   */
  @ArgName
  private var dubVoicesWords: DubVoicesWordsBean? = null

  @ArgName
  private var voiceCid: Int? = null

  /**
   * Initial dictation type handed to BottomDictChoiceDialog.
   */
  @ArgName
  private var dictType = 2

  /**
   * Shown in the title bar, forwarded as activityTitle, and used as the prefix of the copybook
   * title.
   */
  @ArgName
  private var title: String = "语文错音本"

  private var _binding: ActCnWrongpronunBinding? = null
  /**
   * Throws through !! if read before createContentView has assigned _binding.
   */
  val binding: ActCnWrongpronunBinding
    get() = _binding!!

  /**
   * Filled once by fillVoiceUrls. The audition plays only selected words that have an entry here.
   */
  private val audioUrls: HashMap<Int?, String> = HashMap()
  /**
   * Replaced on each successful load. computeFilterCounts writes r_t, w_t and score into these
   * word objects in place.
   */
  private var wordbooks: ArrayList<CnWordbookItem>? = null
  private var filterItems: List<WordFilterItem> = arrayListOf()
  /**
   * Its widSet restricts which words buildWordList shows. Null means no restriction.
   */
  private var currentFilter: WordFilterItem? = null

  /**
   * Adopted from the response only while empty, so later loads keep the same adapter list and
   * update counts in place.
   */
  private var folderList: ArrayList<EnFolderItem> = arrayListOf()
  private var selectedFolder: EnFolderItem? = null
  /**
   * Starts at -1, which loadWrongWords treats like "not set" because only positive ids win.
   */
  private var selectedFolderId: Int = -1

  private lateinit var folderAdapter: FolderAdapter
  private lateinit var wordsAdapter: CnCustomWordsAdapter

  /**
   * Gates the start button and the dictation dialog. Set by the adapter's listener, buildWordList
   * and updateSelectedCount.
   */
  private var selectedWordCount: Int = 0
  private var allSelected: Boolean = false

  // 试听相关
  private val playList = arrayListOf<PlayWordModel>()
  /**
   * Position in playList of the word being played. playNext advances it and the audition button
   * resets it to 0.
   */
  private var playIndex = 0
  private lateinit var exoPlayer: ExoAudioPlayer
  private lateinit var audioCache: DownloadCacheManager

  override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
    _binding = ActCnWrongpronunBinding.inflate(layoutInflater, group, false)
    return _binding?.root
  }

  override fun getLayoutId(): Int = R.layout.act_cn_wrongpronun

  override fun initImmersionBar() {
    immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
  }

  private var isPlaying = false
  override fun initListener() {
    super.initListener()

    binding.startText.delayClick {
      if (selectedWordCount == 0) {
        toast("请选择字词")
        return@delayClick
      }
      showDictChoiceDialog()
    }
    // Enforces single selection. For example, with folder 0 selected and folder 2 clicked, folder
    // 0 is cleared and folder 2 marked, and each changed row is redrawn. The click then reloads
    // words for the new folder.
    folderAdapter.setOnItemClickListener { _, _, position ->
      val item = folderAdapter.getItem(position) ?: return@setOnItemClickListener
      // 单选：取消其他项的选中
      folderAdapter.data.forEachIndexed { index, folder ->
        if (folder.select && position != index) {
          folder.select = false
          folderAdapter.notifyItemChanged(index)
        }
        if (index == position && !folder.select) {
          folder.select = true
          folderAdapter.notifyItemChanged(index)
        }
      }
      selectedFolder = item
      selectedFolderId = item.id
      updateFolderHeader()

      loadWrongWords()
    }
    // The adapter reports its own selection count, which keeps the badges and the start-button
    // check in step with manual picks.
    wordsAdapter.selectCountListener = OnPositionChanged {
      selectedWordCount = it
      updateSelectedCount(it)
    }

    // Child clicks come from the flDel view that FolderAdapter.convert registers.
    folderAdapter.setOnItemChildClickListener { _, _, position ->
      if (binding.folderList.visibility == View.VISIBLE) {
        toggleFolderList()
      }
      folderAdapter.getItem(position) ?: return@setOnItemChildClickListener

      toggleFolderList()
    }

    // 点击其他区域关闭收起列表
    binding.wordsList.setOnTouchListener { _, _ ->
      if (binding.folderList.visibility == View.VISIBLE) {
        updateFolderHeader()
      }
      // Returning false leaves the touch unconsumed, so the list still scrolls while the folder
      // list collapses.
      false
    }
    binding.leftImage.delayClick { ActivityUtils.finish(this) }
    binding.wordsFilterText.delayClick { showFilterDialog() }

    // The button label doubles as the audition state: "试听语音" starts playback and any other text
    // stops it.
    binding.auditionText.delayClick {
      if (binding.auditionText.text == "试听语音") {
        playList.clear()
        playIndex = 0
        var count = 0
        // Builds playList in adapter order from selected words that have an audio URL, numbering
        // entries from 0. For example, three selected words where one has no URL give two entries,
        // 0 and 1, and that word is skipped silently.
        for (item in wordsAdapter.data) {
          if (item !is CnCustomWordsModel) continue
          val words = item.wordList ?: continue
          for (w in words) {
            if (w.select) {
              val url = audioUrls[w.id]
              if (url != null) {
                playList.add(PlayWordModel(count++, w.w, url))
              }
            }
          }
        }
        if (playList.size == 0) {
          toast("请先选择要试听的内容")
          return@delayClick
        }
        // The label changes before playback starts, so a second tap goes to stopAudition.
        binding.auditionText.text = "停止试听"
        binding.followTextFrame.setGone(true)
        playCurrentWord()
      } else {
        stopAudition()
      }
    }

  }

  /**
   * Halts the player, hides the follow frame, collapses the word card to scale 0 and empties
   * playList. loadWrongWords calls it before each reload.
   */
  fun stopAudition() {
    exoPlayer.stopPlayback()
    exoPlayer.reset()
    binding.followTextFrame.setGone(false)
    binding.auditionText.text = "试听语音"
    binding.wordLayout.scaleX = 0f
    binding.wordLayout.scaleY = 0f
    playList.clear()
  }

  override fun initView() {
    setEnableGesture(false)
    // The player and cache must exist before initAudioPlayer attaches its listener.
    exoPlayer = ExoAudioPlayer(baseContext)
    audioCache = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
    initAudioPlayer()

    // The filter list comes from the global pronunciation log. It is empty when no log is loaded,
    // and then no filter can be picked.
    filterItems = DictationApplication.pronunDictLog?.filter_score ?: arrayListOf()
    binding.arrowImage.setColorFilter(
      ContextCompat.getColor(App.instance, R.color.black)
    )
    binding.folderText.delayClick { toggleFolderList() }
    binding.folderList.layoutManager = LinearLayoutManager(this)
    folderAdapter = FolderAdapter(null)
    binding.folderList.adapter = folderAdapter

    binding.wordsList.layoutManager = LinearLayoutManager(this)
    wordsAdapter = CnCustomWordsAdapter(this, supportFragmentManager, false, null)
    binding.wordsList.adapter = wordsAdapter
    // Tapping the empty view also collapses an open folder list, because an empty list has no rows
    // to receive touches.
    val empty = layoutInflater.inflate(R.layout.view_en_custom_word_empty, binding.wordsList, false)
    empty.setOnClickListener {
      if (binding.folderList.visibility == View.VISIBLE) {
        updateFolderHeader()
      }
    }
    empty.findViewById<TextView>(R.id.tvWrongbookEmpty).text = "错音本为空，\n请先进行发音训练！"
    wordsAdapter.setEmptyView(empty)
    wordsAdapter.scoreColorEnabled = true

    binding.titleText.text = title

    // Audio URLs are filled before any data loads, so they depend only on the launch arguments.
    fillVoiceUrls()
    updateSelectedCount(0)

    // Select-all rebuilds through buildWordList, which applies currentFilter and selects every
    // word that passes it, or deselects all of them.
    binding.allText.delayClick {
      allSelected = !allSelected
      buildWordList(allSelected)
      if (allSelected) {
        binding.allText.setTextColor(ContextCompat.getColor(this, R.color.cn_color))
        binding.allText.setCompoundDrawablesWithIntrinsicBounds(
          R.mipmap.ic_status_all, 0, 0, 0
        )
      } else {
        binding.allText.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        binding.allText.setCompoundDrawablesWithIntrinsicBounds(
          R.mipmap.ic_status_empty, 0, 0, 0
        )
      }
    }

    // Ignores isChecked: every change flips the global showRecordCn through
    // toggleWriteRecord(true), which then re-syncs the switch.
    binding.logSwitch.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
      override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        toggleWriteRecord(true)
      }
    })

    // The banner loads only when Chinese features are enabled.
    if (DictationApplication.isCnEnabled) {
      ADLoad.showBanner(
        this@CnWrongPronunActivity, binding.adContainer,
        DictationApplication.adHengfuId, screenWidth()
      )
    }
  }

  override fun initData() {
    logE("CnWrongPronunActivity visionText cnenLineList ${cnenLineList}")
    // With passed wordbooks the folder card is set gone and no folders are loaded, so folder
    // switching is unavailable on this path.
    if (!cnenLineList?.cnList.isNullOrEmpty()) {
      wordbooks = cnenLineList!!.cnList
      binding.folderCard.setGone(false)
      computeFilterCounts()
      buildWordGroups()
    } else {
      // selectedFolderId is still -1 here, so loadWrongWords falls back to selectedFolder, which
      // is null, and requests id 0.
      loadWrongWords(selectedFolderId)
    }
    // false only syncs the switch and label color with the stored flag, without flipping it.
    toggleWriteRecord(false)
  }

  /** 加载错音本数据 */
  private fun loadWrongWords(folderId: Int = 0) {
    // Each reload clears select-all, any audition and both selection counts before the request, so
    // stale selections never carry into new data.
    allSelected = false
    binding.allText.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
    binding.allText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
    stopAudition()
    updateSelectedCount(0)
    wordsAdapter.updateSelectedCount(0)
    // Without a logged-in user the method returns after resetting the UI, and no request is sent.
    val user = DictationApplication.curUser ?: return
    // A positive argument wins. Otherwise the current folder's id is used, else 0. For example,
    // folderId -1 with selectedFolder id 7 gives 7.
    val id = if (folderId > 0) folderId else selectedFolder?.id ?: 0
      val observable =
        api.cnWrongbookWords(EnWrongbookParams(user.uid, DictationApplication.childId, 12, id)).withActionLoading()
      val disposable = observable.subscribe({ response ->
        val resData = response.data
        // A null data field leaves the previous words on screen.
        if (null != resData) {
          wordbooks = resData.words
          // The server may name the folder it actually served, which then becomes the selected id.
          selectedFolderId = resData.folder_id ?: selectedFolderId

          computeFilterCounts()
          // The filter whose id is 1 becomes current, and its label shows the fresh count, for
          // example "title(12)".
          for (item in filterItems) {
            if (item.id == 1) {
              currentFilter = item
              binding.wordsFilterText.text = String.format("%s(%d)", item.title, item.count)
            }
          }

          // First load: the selected folder is the one matching selectedFolderId, else the first
          // folder, and it is marked selected before the adapter gets the list.
          if (folderList.isEmpty()) {
            folderList = resData.folder_list ?: arrayListOf()
            selectedFolder =
              if (selectedFolderId > 0) folderList.find { it.id == selectedFolderId } ?: folderList.safeGet(0)
              else folderList.safeGet(0)
            selectedFolder?.select = true
            selectedFolderId = selectedFolder?.id ?: 0
            folderAdapter.setNewData(folderList)
          } else {
            // Later loads only refresh the selected folder's word_count in place, and redraw its
            // row and the header when it changed.
            val folderInfo = resData.folder_list?.find { it.id == selectedFolderId }
            if (null != folderInfo) {
              selectedFolder = folderInfo
              folderAdapter.data.forEachIndexed { index, item ->
                if (item.id == selectedFolderId && item.word_count != folderInfo.word_count) {
                  item.word_count = folderInfo.word_count
                  binding.folderText.setText("${item.title}【${item.word_count}字词】")

                  folderAdapter.notifyItemChanged(index)
                }
              }
            }
          }

          // buildWordGroups shows every loaded word, without applying currentFilter.
          buildWordGroups()
        }
      }, { t -> t.printStackTrace() },)
      // The subscription is disposed when the activity is destroyed.
      removeOnDestroy(this, disposable)
  }

  /**
   * Packs the selected words, grouped by their adapter group, and lets the user pick a dictation
   * type for them.
   */
  fun showDictChoiceDialog() {
    if (selectedWordCount <= 0) {
      toast("请先选择生字词")
      return
    }

    val tempList = arrayListOf<WrongWordContentModel>()
    for (item in wordsAdapter.data) {
      if (item !is CnCustomWordsModel) continue
      // Groups with a null list or no selected word are skipped, so tempList holds only groups
      // with at least one pick.
      item.wordList?.find { it.select } ?: continue
      val model = WrongWordContentModel(0, item.title, arrayListOf(), null, true, true)
      item.wordList.forEach {
        if (it.select) {
          model.wordList.add(it)
        }
      }
      tempList.add(model)
    }
    // The JSON is taken when the dialog opens, so it reflects the selection at that moment.
    val jsonStr = Gson().toJson(tempList)
    val dictChoiceDialog =
      BottomDictChoiceDialog(
        this,
        supportFragmentManager,
        this,
        null,
        null,
        false,
        dictType,
        "选择听写类型",
        selectedWordCount
      ) {
        // Type 10 goes to the copybook screen, which re-reads the selection from the adapter
        // instead of using jsonStr.
        if (it.dictType == 10) {
          goToCopybookSettings()
        } else {
          val mmkv = MMKV.defaultMMKV()
          // The preview screen is opened only after commit reports the data written under
          // "creating_homework_data".
          val result = mmkv.putString("creating_homework_data", jsonStr).commit()
          if (result) {
            go2Next(
              CnPreviewCustomHomeworkActivity::class.java,
              ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf(
                  "subjectTitle" to selectedFolder?.title,
                  "dictType" to it.dictType,
                  "velraRelItem" to VelraRelItem(false, 4, 0, 0),
                  "activityTitle" to title,
                  "voiceCid" to voiceCid,
                  "isDub" to isDub
                )
              }
            )
          }
        }
      }
    dictChoiceDialog.show(supportFragmentManager, "BottomDictChoiceDialog")
  }

  /** 进入字帖设置页 */
  fun goToCopybookSettings() {
    // Collects every selected word across all groups as Word(id, py, w), in adapter order.
    val words = arrayListOf<Word>()
    for (item in wordsAdapter.data) {
      if (item !is CnCustomWordsModel) continue
      for (w in item.wordList ?: continue) {
        if (w.select) {
          words.add(Word(w.id, w.py, w.w))
        }
      }
    }
    if (words.size == 0) {
      toast("请选择字帖内容")
      return
    }
    // The title is the screen title followed by the folder title in 【】. With no selected folder,
    // String.format prints null inside the brackets.
    go2Next(
      CnCopybookSettingActivity::class.java,
      ActivityFlag.CAN_BACK.apply {
        bundle = bundleOf(
          "fromErrorBookPyItem" to PyItem(
            arrayListOf(CopybookCourseParams(null, words)),
            String.format(title + "【%s】", selectedFolder?.title)
          )
        )
      }
    )
  }

  private fun initAudioPlayer() {
    exoPlayer.setRepeatConfig(1, 1000L, true, false)
    exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
      override fun onTotalDuration(totalDurationMs: Long) {
        logE("visionText totalDurationMs $totalDurationMs")
      }

      override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
        logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
      }

      // Playback sequencing is driven from here: each finished item moves the audition on through
      // playNext.
      override fun onFinished() {
        logD("visionText onPlaylistComplete")
        playNext()
      }

      // An item error only shows the missing-voice tip, without calling playNext itself.
      override fun onItemError(index: Int) {
        logE("visionText onLoadFailed $index")
        showBottomTipsView(getString(top.melmenix.dictation.R.string.can_not_find_voice_file), top.melmenix.dictation.R.mipmap.ic_not_find, getDp(15))
      }
    })
  }

  /**
   * Resets all filter counts and id sets, then checks each word of each wordbook against every
   * filter, so one word can count toward several filters.
   */
  private fun computeFilterCounts() {
    filterItems.forEach { it.count = 0; it.widSet = hashSetOf() }
    val now = System.currentTimeMillis() / 1000
    // Throws through !! if any wordbook has null words. Each word is matched to the log by a
    // linear search of cn_words.
    wordbooks?.forEach { wb ->
      wb.words!!.forEach word@{ word ->
        val logWord = DictationApplication.pronunDictLog?.cn_words?.find { it.id == word.id }
        // A word with no log entry gets r_t = 0, w_t = 0 and score -1. A word with an entry
        // copies r_t, w_t and score from it.
        if (logWord == null) {
          word.r_t = 0
          word.w_t = 0
          word.score = -1
        } else {
          word.r_t = logWord.r
          word.w_t = logWord.w
          word.score = logWord.s
        }
        // Matching per type_id: 0 matches all words, 1 words without a log entry, 2 words with
        // one, 6 r > 0 and r > w, 7 w > 0 and w >= r, and 10 r within [min_score, max_score). For
        // example, r=3 and w=1 matches 0, 2 and 6, and matches 10 for the range 2..5.
        filterItems.forEach { filter ->
          val matched = when (filter.type_id) {
            0 -> true
            1 -> logWord == null
            2 -> logWord != null
            6 -> logWord != null && logWord.r > 0 && logWord.r > logWord.w
            7 -> logWord != null && logWord.w > 0 && logWord.w >= logWord.r
            10 -> logWord != null && logWord.r >= filter.min_score && logWord.r < filter.max_score
            else -> false
          }
          // Matched ids go into widSet, which buildWordList later uses as its filter.
          if (matched) {
            filter.count++
            filter.widSet?.add(word.id) // 收集满足条件的wid
          }
        }
      }
    }
  }

  /**
   * Builds audioUrls from dub_voices first, then lets training_voices override each id.
   */
  private fun fillVoiceUrls() {
    dubVoicesWords?.dub_voices?.forEach { item ->
      audioUrls[item.id] = UrlUtils2.fullUrl(item.url, dubVoicesWords?.prefix)
    }
    dubVoicesWords?.training_voices?.forEach { item ->
      val dbUrl = audioUrls[item.id]
      // Training audio replaces dub audio unless isDub is 1 and a dub URL exists. For example, id
      // 5 with both URLs keeps dub audio only when isDub == 1. Ids found only in dub_voices keep
      // their dub URL.
      val playUrl =
        if (isDub == 1 && dbUrl != null) {
          dbUrl
        } else {
          UrlUtils2.fullUrl(item.url, dubVoicesWords?.prefix)
        }
      audioUrls[item.id] = playUrl
    }
  }

  /**
   * Shrinks the shown word card, then advances. Another word is scheduled 1500 ms later, and past
   * the end the label resets and the player stops.
   */
  private fun playNext() {
    if (binding.followTextFrame.visibility == View.VISIBLE) {
      AnimationUtil.scale(binding.wordLayout, 200, 1.0f, 0.0f)
    }
    playIndex++
    if (playIndex < playList.size) {
      App.post(1500) { playCurrentWord() }
    } else {
      binding.auditionText.text = "试听语音"
      exoPlayer.reset()
      exoPlayer.stopPlayback()
    }
  }

  private fun playCurrentWord() {
    // Returns with nothing played when there is no entry at playIndex or its url is null.
    val model = playList.safeGet(playIndex) ?: return
    val url = model.url ?: return
    // A blank URL shows the tip and advances after 3000 ms, but only if playIndex still equals the
    // captured p, so a move made meanwhile is not repeated.
    if (url.isBlank()) {
      showBottomTipsView(getString(top.melmenix.dictation.R.string.can_not_find_voice_file), top.melmenix.dictation.R.mipmap.ic_not_find, getDp(15))
      val p = playIndex
      App.post(3000) {
        if (p == playIndex) {
          playNext()
        }
      }
      return
    }
    // Word text and "n/total" progress are shown only while the follow frame is visible. For
    // example, index 1 of 4 shows "2/4".
    if (binding.followTextFrame.visibility == View.VISIBLE) {
      val current = playList[playIndex]
      binding.wordText.text = current.word
      binding.progressText.text = "${playIndex + 1}/${playList.size}"
      AnimationUtil.scale(binding.wordLayout, 200, 0.0f, 1.0f)
    }
    // File resolution and playback run in lifecycleScope, so the coroutine is cancelled when the
    // activity is destroyed.
    lifecycleScope.launch {
      val file = audioCache.resolveFile(url)
      exoPlayer.playFile(file)
    }
  }

  /**
   * Flips the folder list's visibility. When open, the arrow turns -90° and the card gets 4 dp of
   * elevation; when closed, both reset to 0.
   */
  private fun toggleFolderList() {
    binding.folderList.setGone(binding.folderList.visibility != View.VISIBLE)
    binding.arrowImage.rotation = if (binding.folderList.visibility == View.VISIBLE) -90f else 0f
    binding.folderCard.elevation = if (binding.folderList.visibility == View.VISIBLE) getDp(4).toFloat() else 0f
  }

  private fun showFilterDialog() {
    var items = ArrayList<WordFilterItem>()
    // The dialog receives the same WordFilterItem objects, with select set only on the one
    // matching currentFilter by id.
    filterItems.forEach {
      val selected = currentFilter != null && it.id == currentFilter!!.id
      it.select = selected
      items.add(it)
    }
    val filterDialog =
      WordsFilterDialog(this, baseContext, items, false, 0) { item ->
        for (f in filterItems) {
          // Choosing a filter also clears select-all and rebuilds with nothing selected, so the
          // count drops to 0.
          if (f.id == item.id) {
            currentFilter = f
            binding.wordsFilterText.text = String.format("%s(%d)", f.title, f.count)
            allSelected = false
            binding.allText.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
            binding.allText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
            buildWordList()
          }
        }
      }
    filterDialog.show(supportFragmentManager, "WordsFilterDialog")
  }

  /**
   * Rebuilds the groups from wordbooks, hiding and deselecting words outside currentFilter's
   * widSet. allSelect marks every remaining word selected and counts them, and wordbooks whose
   * words all fail the filter are left out.
   */
  private fun buildWordList(allSelect: Boolean = false) {
    val groups = ArrayList<MultiItemEntity>()
    selectedWordCount = 0

    val copy = arrayListOf<CnWordbookItem>()
    if (!wordbooks.isNullOrEmpty()) {
      for (wb in wordbooks!!) {
        if (wb.words?.isEmpty()!!) continue
        val hitList = arrayListOf<WordItem>()
        val wids = currentFilter?.widSet
        wb.words?.forEach { w ->
          if (wids != null && !wids.contains(w.id)) {
            w.select = false
            return@forEach
          }
          if (allSelect) {
            w.select = true
            ++selectedWordCount
          } else {
            w.select = false
          }
          hitList.add(w)
        }
        if (hitList.isEmpty()) continue

        // Up to 20 hits become a single node. Larger sets are split into groups of 20 with 1-based
        // ranges, for example 45 words into "1-20", "21-40" and "41-45".
        if (hitList.size <= 20) {
          val parentNode = CnCustomWordsTypeModel2(2, wb.title, 0, true)
          val childNode = CnCustomWordsModel(hitList, true, null, 2, wb.title)
          parentNode.addSubItem(childNode)
          groups.add(parentNode)
        } else {
          val pieces = ListSplitUtils.splitByEachSize(hitList, 20)
          val parentNode = CnCustomWordsTypeModel(2, wb.title, 0, true)
          var i = 0
          var t = 0
          for (p in pieces) {
            i++
            val start = t + 1
            val end = t + p.size
            t = end
            val range = "$start-$end"
            var childNode =
              CnCustomWordsGroupModel(i, range, 1)
            val item = arrayListOf<WordItem>()
            item.addAll(p)
            childNode.addSubItem(CnCustomWordsModel(item, true, childNode.id, 2, "${wb.title} $range"))
            parentNode.addSubItem(childNode)
          }
          groups.add(parentNode)
        }
        copy.add(
          CnWordbookItem(wb.index, wb.title, 0, 0, 0, 0, hitList)
        )
      }
    }

    // Both the screen badges and the adapter get the recomputed count.
    wordsAdapter.setNewData(groups)
    wordsAdapter.expandAll()
    updateSelectedCount(selectedWordCount)
    wordsAdapter.updateSelectedCount(selectedWordCount)
  }

  /**
   * Shows every word of every wordbook, grouped like buildWordList, but keeps each word's existing
   * select flag and does not touch the counts.
   */
  fun buildWordGroups() {
    // Also collapses the folder list and refreshes the header text.
    updateFolderHeader()
    val groups = ArrayList<MultiItemEntity>()
    val source = wordbooks
    if (!source.isNullOrEmpty()) {
      for (wb in source) {
        var hitList = wb.words!!

        if (hitList.isEmpty()) continue

        if (hitList.size <= 20) {
          val parentNode = CnCustomWordsTypeModel2(2, wb.title, 0, true)
          val childNode = CnCustomWordsModel(wb.words, true, null, 2, wb.title)
          parentNode.addSubItem(childNode)
          groups.add(parentNode)
        } else {
          val pieces = ListSplitUtils.splitByEachSize(wb.words, 20)
          val parentNode = CnCustomWordsTypeModel(2, wb.title, 0, true)
          var i = 0
          var t = 0
          for (p in pieces) {
            i++
            val start = t + 1
            val end = t + p.size
            t = end
            val range = "$start-$end"
            var childNode =
              CnCustomWordsGroupModel(i, range, 1)
            val item = arrayListOf<WordItem>()
            item.addAll(p)
            childNode.addSubItem(CnCustomWordsModel(item, true, childNode.id, 2, "${wb.title} $range"))
            parentNode.addSubItem(childNode)
          }
          groups.add(parentNode)
        }
      }
    }
    wordsAdapter.setNewData(groups)
    wordsAdapter.expandAll()
  }

  /**
   * Shows the folder card only when folders exist, always collapses the folder list, and writes
   * "title【n字词】" for the selected folder.
   */
  @SuppressLint("SetTextI18n")
  fun updateFolderHeader() {
    if (folderList.isEmpty()) {
      binding.folderCard.setGone(false)
    } else {
      binding.folderCard.setGone(true)
    }
    binding.folderList.setGone(false)
    selectedFolder?.let {
      binding.folderText.text = "${it.title}【${it.word_count}字词】"
    }
  }

  /**
   * With show true, flips the global showRecordCn and saves it. In every case the switch and label
   * color are then set from the flag.
   */
  private fun toggleWriteRecord(show: Boolean = false) {
    if (show) {
      DictationApplication.showRecordCn = !DictationApplication.showRecordCn
      SpConstants.saveShowRecord(false, DictationApplication.showRecordCn)
      if (DictationApplication.showRecordCn) {
        toast("点击字词查看听写记录")
      }
    }
    val showRecordCn = DictationApplication.showRecordCn
    binding.logSwitch.setChecked(showRecordCn)
    if (showRecordCn) {
      binding.logText.setTextColor(ContextCompat.getColor(this, R.color.cn_color))
    } else {
      binding.logText.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
    }
  }

  /**
   * Stores the count and shows both badges only when it is above 0. At 0 the badges are hidden
   * without updating their text.
   */
  fun updateSelectedCount(selectedWordCount: Int) {
    this.selectedWordCount = selectedWordCount
    binding.countBadge1.setGone(selectedWordCount > 0)
    binding.countBadge2.setGone(selectedWordCount > 0)
    if (selectedWordCount > 0) {
      UnreadMsgUtils.show2(binding.countBadge1, selectedWordCount)
      UnreadMsgUtils.show2(binding.countBadge2, selectedWordCount)
    }
  }

  /**
   * Player pause and resume follow the activity's visibility.
   */
  override fun onPause() {
    super.onPause()
    exoPlayer.pause()
  }

  override fun onResume() {
    super.onResume()
    exoPlayer.resume()
  }

  /**
   * The player is released before the base class tears down the activity.
   */
  override fun onDestroy() {
    exoPlayer.release()
    super.onDestroy()
  }

  /**
   * True subscribes this activity to bus events, delivered on the main thread through
   * processMessageEvent.
   */
  override fun useEventBus(): Boolean {
    return true
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun processMessageEvent(event: BusEvent) {
    if (event is FolderUpdateEvent) {
      if (!event.isEn) {
        loadWrongWords(event.folderId)
      }
    }
  }

  /**
   * Renders one folder row: its title with word count, with colors set by its select and status
   * flags.
   */
  class FolderAdapter(list: MutableList<EnFolderItem>?) :
    BaseQuickAdapter<EnFolderItem, BaseViewHolder>(R.layout.item_en_custom_wrong_word_book_folder, list) {
    override fun convert(
      helper: BaseViewHolder,
      item: EnFolderItem
    ) {
      val tv = helper.getView<TextView>(R.id.tvName)
      tv.text = "${item.title}【${item.word_count}字词】"
      // Text is white on cn_color when selected. When unselected, it is dark gray if status > 0,
      // otherwise cn_color on the light background.
      tv.setTextColor(
        ContextCompat.getColor(
          App.instance,
          if (item.select) {
            R.color.white
          } else {
            if (item.status > 0) {
              R.color.dark_gray
            } else {
              R.color.cn_color
            }
          })
      )
      // The delete button appears only for DIY folders with status <= 0 that are not selected,
      // tinted cn_color. It is hidden for all other folders.
      if (item.status<=0 && item.wrongbookType == WrongbookType.DIY) {
        if (!item.select) {
          helper.getView<AppCompatImageView>(R.id.ivDel).setColorFilter(ContextCompat.getColor(App.instance, R.color.cn_color))
        }
        helper.setGone(R.id.flDel, !item.select)
      } else {
        helper.setGone(R.id.flDel, false)
      }
      helper.setBackgroundColor(
        R.id.clParent, ContextCompat.getColor(
          App.instance,
          if (item.select) {
            R.color.cn_color
          } else {
            R.color.cn_color_light
          })
      )
      // Registers flDel for the activity's child click listener.
      helper.addOnClickListener(R.id.flDel)
    }

  }
}
