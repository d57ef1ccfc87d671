/*
 * Runs a spelling drill for English homework words: each word's letters are shuffled into
 * clickable tiles, the learner moves them into an answer row, and each placed letter is checked
 * against the same position in the correct spelling. initData flattens the homework's lessons into
 * wordItems and starts a one-second elapsed timer. loadVoiceList then fetches voice sources,
 * queues audio downloads and calls showCurrentWord at the index saved in MMKV. showCurrentWord
 * rebuilds two tag adapters over shuffledLetters and answerWords, and each tile click moves a
 * letter between those lists and calls updateResultViews, which marks letters, records the word in
 * rightIds or errorIds once no tiles remain, and finishes on the last word. finishHomework hands
 * the id sets and elapsed time to the result screen and clears the saved position.
 */
package top.melmenix.dictation.views.en

import app.ads.ADLoad
import android.os.Bundle
import android.annotation.SuppressLint
import android.graphics.Color
import android.media.SoundPool
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.network.getApi
import com.ruffian.library.widget.RTextView
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.media.addIfHttp
import navigation.ActivityUtils
import timer.CountDownListener
import timer.CountDownTimer2
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Random
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logI
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationEnPinziBinding
import top.melmenix.dictation.models.EnFlowWord
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.cn.CnDictationResultActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.BigPictureDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import imageloader.UrlUtils2

/**
 * Per-word state lives in plain fields that showCurrentWord resets for each word, while the three
 * id sets, streakCount and elapsedMs accumulate over the whole session.
 */
class EnDictationPinziActivity : SimpleActivity() {

  /**
   * Set in createContentView; reading getBinding before then throws a NullPointerException.
   */
  private var binding: ActDictationEnPinziBinding? = null
  val getBinding: ActDictationEnPinziBinding get() = binding!!

  var bannerView: Banner<String, EnDictationActivity.ImageAdapter>? = null
  var isFlagged = false
  lateinit var soundPool: SoundPool
  var errorColor = 0
  var rightColor = 0
  var cnVoiceUser: VoiceUserBean? = null
  var enVoiceUser: VoiceUserBean? = null

  @ArgName
  private var enHwDetail: EnHwDetailBean? = null

  var currentWord: EnWordItem? = null
  var currentIndex = 0
  /**
   * Audio URLs keyed by voice id; playWordAudio reads them with the current word's id, and a word
   * with no English entry plays nothing.
   */
  val enVoiceUrls = HashMap<Int, String>()
  val cnVoiceUrls = HashMap<Int, String>()
  val wordItems = ArrayList<EnWordItem>()
  /**
   * Outcome sets keyed by word id, so a word finished twice is recorded once. A word sits in at
   * most one of rightIds and errorIds, and finishHomework moves every id in timeoutIds into
   * errorIds.
   */
  private val rightIds = HashSet<Int>()
  private val errorIds = HashSet<Int>()
  private val timeoutIds = HashSet<Int>()

  /**
   * Counts words spelled right in a row; it rises only the first time a word enters rightIds and
   * drops to 0 on a wrong word.
   */
  var streakCount = 0
  var soundUpId = 0
  var soundDownId = 0
  var soundSuccessId = 0
  var soundFailId = 0
  lateinit var cacheManager: DownloadCacheManager
  lateinit var exoPlayer: ExoAudioPlayer
  @ArgName
  private var isTest = false
  var countDownTimer: CountDownTimer2? = null
  /**
   * Milliseconds since the timer started, advanced by 1000 per tick and formatted into tvSecs.
   */
  var elapsedMs = 0L
  /**
   * shuffledLetters holds the tiles still to place, correctLetters the word's letters in order,
   * and answerWords the letters placed so far; a letter is always in exactly one of
   * shuffledLetters and answerWords, so answerWords never outgrows correctLetters.
   */
  var shuffledLetters = ArrayList<String>()
  var correctLetters = ArrayList<String>()
  var answerWords = ArrayList<EnFlowWord>()
  /**
   * Full-size image URLs for the current word, matched by position to banner pages for
   * BigPictureDialog.
   */
  private val originImageUrls = ArrayList<String>()
  val bgColors = ArrayList<Int>()
  /**
   * Maps a letter to its index in bgColors; a repeated letter keeps the index of its last
   * occurrence, so all copies share one colour, and entries from earlier words stay until
   * overwritten.
   */
  val letterIndexMap = HashMap<String, Int>()
  private val rightTips = ArrayList<String>()
  private val wrongTips = ArrayList<String>()
  private val startTips = ArrayList<String>()

  override fun createContentView(
    inflater: LayoutInflater, container: ViewGroup?
  ): View? {
    binding = ActDictationEnPinziBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun getLayoutId() = R.layout.act_dictation_en_pinzi
  override fun initImmersionBar() {
    immersionBar
      ?.statusBarDarkFont(false)
      ?.statusBarColorInt(0)
      ?.fitsSystemWindows(false)
      ?.init()
  }

  override fun initData() {
    errorColor = ContextCompat.getColor(baseContext, R.color.word_error_color)
    rightColor = ContextCompat.getColor(baseContext, R.color.word_right_color)

    bgColors.add(Color.parseColor("#C8F7FF"))
    bgColors.add(Color.parseColor("#DFF4FA"))
    bgColors.add(Color.parseColor("#FFFFFF"))
    bgColors.add(Color.parseColor("#D9DDFF"))
    bgColors.add(Color.parseColor("#92DAFF"))
    bgColors.add(Color.parseColor("#BEFFED"))
    bgColors.add(Color.parseColor("#DDFFE2"))

    // Message pools picked at random: startTips when moving to the next word, rightTips and
    // wrongTips after a word is completed.
    startTips.add("我要全部找出来")
    startTips.add("这次一定要做对")
    startTips.add("看我的十三连击！")
    startTips.add("好好学习，天天向上")
    startTips.add("今天目标是50个单词")
    startTips.add("每天牢记15个单词")
    startTips.add("今天天气不错")
    startTips.add("今天心情不错")
    startTips.add("人是人他妈生的 妖是妖他妈生的")

    wrongTips.add("继续加油！")
    wrongTips.add("你是不是没吃干饭")
    wrongTips.add("不要气馁，再接再厉")
    wrongTips.add("失败是成功之母")
    wrongTips.add("此单词已加入错题本")

    rightTips.add("你真棒！")
    rightTips.add("你是世界第一等！")
    rightTips.add("能不能出个难点的？")
    rightTips.add("Sooooo Easy~")
    rightTips.add("张飞吃豆芽--小菜一碟")
    rightTips.add("你真牛！")
    rightTips.add("哇，真是单词小能手")
    rightTips.add("我对阁下的景仰有如滔滔江水......")
    rightTips.add("你肯定能当外交官！！！")
    rightTips.add("你这么优秀，要不要来我公司上班？")

    // The four effect ids are kept for playSoundById; SoundPool loads asynchronously, so a play
    // issued before loading ends may stay silent.
    soundPool = SoundPool.Builder().build()
    soundUpId = soundPool.load(baseContext, R.raw.up, 1)
    soundDownId = soundPool.load(baseContext, R.raw.down, 1)
    soundSuccessId = soundPool.load(baseContext, R.raw.success, 1)
    soundFailId = soundPool.load(baseContext, R.raw.fail, 1)

    // Flattens lessons, then lines, into one list in that order, skipping null lessons or lines;
    // currentIndex indexes this list.
    enHwDetail?.lessons?.forEach { lesson ->
      lesson.lines?.forEach { line ->
        line.words?.let { words -> wordItems.addAll(words) }
      }
    }

    // The bar's max is the word count while showCurrentWord sets progress to the zero-based index,
    // so it reaches max only when the last word is completed.
    getBinding.pbWord.max = wordItems.size
    getBinding.tvTotalCount.text = "1/" + wordItems.size

    // The first word is shown only once the voice-list request ends, so no tiles appear until
    // then.
    loadVoiceList()

    if (DictationApplication.isCnEnabled) {
      ADLoad.showBanner(
        this, getBinding.flAD, DictationApplication.adHengfuId, screenWidth()
      )
    }
    // The timer starts at once, so time spent waiting for the voice list counts toward elapsedMs.
    startTimer()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun initListener() {
    super.initListener()

    // Both restart controls only jump back to the first word; recorded outcomes, streakCount and
    // per-word undo counts are kept.
    getBinding.ivReStart.delayClick { restartByIcon(it) }
    getBinding.tvReStart.delayClick { restartByText(it) }
    getBinding.ivBack.setOnClickListener { onBackClicked(it) }
    getBinding.ivSound.delayClick { onSoundClicked(it) }
    getBinding.rtvContinue.delayClick { onContinueClicked(it) }
    getBinding.tvVoice.delayClick { onVoiceSourceClicked(it) }
  }

  override fun initView() {
    setEnableGesture(false)
    exoPlayer = ExoAudioPlayer(baseContext)
    val audioCacheDir = File(baseContext.cacheDir, "audio")
    // Downloads land in an audio folder under the app cache directory, which playWordAudio checks
    // before fetching again.
    cacheManager = DownloadCacheManager(audioCacheDir)
    setupPlayer()
    getBinding.tvHomeworkTitle.text = enHwDetail?.title
    // The banner starts with an empty list; showCurrentWord supplies each word's images through
    // setDatas.
    bannerView = getBinding.banner as Banner<String, EnDictationActivity.ImageAdapter>
    val banner = bannerView!!
    banner.addBannerLifecycleObserver(this)
    banner.setIndicator(CircleIndicator(this))
    banner.setPageTransformer(DepthPageTransformer())
    banner.addPageTransformer(AlphaPageTransformer())
    banner.setIndicatorSelectedColor(Color.RED)
    val imgUrls = ArrayList<String>()
    banner.setAdapter(EnDictationActivity.ImageAdapter(imgUrls))
    banner.setOnBannerListener { data, position -> onBannerClicked(data as String, position) }
  }

  override fun onDestroy() {
    countDownTimer?.stop()
    countDownTimer = null
    exoPlayer.release()
    soundPool.release()
    ADLoad.onPause()
    super.onDestroy()
  }

  /**
   * Pausing stops both the elapsed timer and playback, so background time is not counted; onResume
   * restarts both.
   */
  override fun onPause() {
    super.onPause()
    countDownTimer?.pause()
    exoPlayer.pause()
  }

  override fun onResume() {
    super.onResume()
    countDownTimer?.resume()
    exoPlayer.resume()
  }

  private fun loadVoiceList() {
    // A non-zero voice_cid from the homework replaces the learner's stored English source (default
    // 1); the stored Chinese source id (default 3) is always requested.
    val prevVoiceCid = enHwDetail?.voice_cid ?: 0
    val voiceIds = ArrayList<Int>()
    if (prevVoiceCid == 0) {
      voiceIds.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))
    }
    voiceIds.add(MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3))
    val pinyinIds = ArrayList<Int>()
    // Word ids are sent only when haus_id is positive; otherwise an empty list goes out.
    if ((enHwDetail?.haus_id ?: 0) > 0) {
      enHwDetail?.lessons?.forEach { lesson ->
        lesson.lines?.forEach { line ->
          line.words.forEach { word ->
            pinyinIds.add(word.id)
          }
        }
      }
    }
    logE("voicdIdList $voiceIds")
    val setVoiceObb = getApi().enVoice(
      EnVoiceParams(
        DictationApplication.uid,
        DictationApplication.childId,
        0,
        prevVoiceCid,
        enHwDetail?.is_dub,
        enHwDetail!!.id,
        170,
        voiceIds,
        pinyinIds,
        enHwDetail?.round_review_id
      )
    )
    val disposable = setVoiceObb.withActionLoading().subscribe({
      val pinyinVoicesBean = it.data
      // A source with cn equal to 1 becomes the Chinese voice and any other the English one; when
      // several share a kind, the last in the list wins.
      pinyinVoicesBean?.voice_list?.forEach { voice ->
        if (voice.cn == 1) {
          cnVoiceUser = voice
        } else {
          enVoiceUser = voice
        }
      }
      getBinding.tvVoice.text = enVoiceUser?.title

      val urls = ArrayList<DownloadRequest>()
      enVoiceUser?.voices?.forEach { v ->
        val url = v.url?.let { UrlUtils2.fullUrl(it, enVoiceUser?.prefix) } ?: ""
        // A voice id already mapped keeps its first URL and blank URLs are dropped, so each id is
        // queued at most once here.
        if (!enVoiceUrls.containsKey(v.id) && !url.isBlank()) {
          enVoiceUrls[v.id] = url
          urls.addIfHttp(url)
        }
      }
      cnVoiceUser?.voices?.forEach { v ->
        val cnUrl = v.url?.let { UrlUtils2.fullUrl(it, cnVoiceUser?.prefix) } ?: ""
        if (!cnVoiceUrls.containsKey(v.id) && !cnUrl.isBlank()) {
          cnVoiceUrls[v.id] = cnUrl
          urls.addIfHttp(cnUrl)
        }
      }
      logD("visionText EnDictationActivity tasks ${urls.size}")
      // Downloads run in lifecycleScope and their result is ignored; playWordAudio fetches any
      // file still missing when it is needed.
      cacheManager.downloadVoices(lifecycleScope, urls) { _ -> }
      // The saved index is read after the voice maps are filled, so the first word shown can find
      // its audio; e.g. saved 4 of 20 words shows 5/20 and a tip naming the fifth word.
      currentIndex = MMKV.defaultMMKV().getInt("en_homework_id_${enHwDetail!!.id}", 0)
      if (currentIndex != 0) {
        getBinding.tvTotalCount.text = "${currentIndex + 1}/${wordItems.size}"
        getBinding.pbWord.progress = currentIndex + 1
        getBinding.tvTipsRate.text = "已为您定位到第${currentIndex + 1}个"
        getBinding.rllRateTips.setGone(true)
        // The tip is switched back after 3000 ms unless the activity is finishing.
        App.post(3000L) { if (isFinishing.not()) getBinding.rllRateTips.setGone(false) }
      }
      showCurrentWord()
    }, { e: Throwable ->
      e.printStackTrace()
      // Without voices the drill still starts at the saved word, and a voice chosen later brings them.
      showBottomTipsView("语音下载失败，请检查网络状况后再尝试")
      currentIndex = MMKV.defaultMMKV().getInt("en_homework_id_${enHwDetail!!.id}", 0)
      showCurrentWord()
    })
    disposable.removeOnDestroy(this)
  }

  private fun setupPlayer() {
    exoPlayer.setRepeatConfig(2, 1000, true, false)
    exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
      // A playback error on a playlist item shows a not-found tip; the other callbacks only log.
      override fun onItemError(playlistIndex: Int) {
        logE("visionText onLoadFailed $playlistIndex")
        showBottomTipsView(
          getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, getDp(15)
        )
      }

      override fun onProgressUpdate(
        currentPositionMs: Long, durationMs: Long
      ) {
        logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
      }

      override fun onTotalDuration(totalDurationMs: Long) {
        logE("visionText totalDurationMs $totalDurationMs")
      }

      override fun onFinished() {
        logE("visionText onPlaylistComplete")
      }
    })
  }

  private fun restartByIcon(view: View) {
    currentIndex = 0
    showCurrentWord()
  }

  private fun restartByText(view: View) {
    currentIndex = 0
    showCurrentWord()
  }

  private fun onBackClicked(view: View) {
    // Once past the first word, leaving needs confirmation through CommonDialog; on the first word
    // it leaves at once.
    if (currentIndex > 0) {
      CommonDialog("提示", "是否退出当前听写", "结束听写") {
        confirmExit()
      }.show(supportFragmentManager, "CommonDialog")
    } else if (isTest) {
      ActivityUtils.finish(this)
    } else {
      // Outside test mode the learner returns to the tab pages rather than the previous screen.
      go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.setBundle(Bundle()))
    }
  }

  private fun confirmExit() {
    if (isTest) {
      ActivityUtils.finish(this)
    } else {
      go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.setBundle(Bundle()))
    }
  }

  private fun onSoundClicked(view: View) {
    playWordAudio(currentWord?.id ?: 0, false)
  }

  private fun onContinueClicked(view: View) {
    // Advances before the bounds check: stepping past the last index ends the homework, since
    // finishHomework's guard passes when currentIndex is at or beyond the last index.
    currentIndex++
    if (currentIndex >= wordItems.size) {
      finishHomework()
    } else {
      showCurrentWord()
      getBinding.tvMsgbox0.text = startTips[Random().nextInt(startTips.size)]
      // Resets the panels for the new word; the streak label appears only from two in a row, e.g.
      // streakCount 3 shows 连对3题.
      getBinding.llPlaceholder.setGone(true)
      getBinding.llPlaceholder0.setGone(false)
      getBinding.llResult.setGone(false)
      if (streakCount > 1) {
        getBinding.tvContinuous.text = "连对${streakCount}题"
        getBinding.tvContinuous.setGone(true)
      } else {
        getBinding.tvContinuous.setGone(false)
      }
    }
  }

  private fun onVoiceSourceClicked(view: View) {
    val voiceDialog = SelectVoicesSourceDialog(
      "开始听写",
      "",
      12,
      null
    ) { voiceItem ->
      logE("visionText voiceItem $voiceItem")
      // Only a non-null choice reloads voices; dismissing the dialog changes nothing.
      if (voiceItem != null) {
        loadVoiceForItem(voiceItem)
      }
    }
    voiceDialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
  }

  private fun onBannerClicked(data: String, position: Int) {
    // A page without a matching full-size URL opens nothing.
    if (originImageUrls.size > position) {
      val dialog = BigPictureDialog(originImageUrls[position], null, null, null, null)
      dialog.show(supportFragmentManager, "")
    }
  }

  private fun showCurrentWord() {
    // Out-of-range indexes are ignored, so callers may increment freely; with no words nothing is
    // shown.
    if (currentIndex < 0 || currentIndex > wordItems.size - 1) return
    getBinding.pbWord.progress = currentIndex
    getBinding.tvTotalCount.text = "${currentIndex + 1}/${wordItems.size}"
    // The index is saved on every display, so reopening this homework resumes at the word last
    // shown.
    MMKV.defaultMMKV().putInt("en_homework_id_${enHwDetail!!.id}", currentIndex)
    currentWord = wordItems[currentIndex]
    // Words with images show the banner and an inset rounded word box; words without get a
    // full-width box with the image background, and the banner is switched with setGone(false).
    if (currentWord?.img_list?.isNotEmpty() == true) {
      getBinding.banner.setGone(true)
      val bannerImgUrls = ArrayList<String>()
      currentWord?.img_list?.forEach { item ->
        bannerImgUrls.add(UrlUtils2.fullUrl(item, enHwDetail?.prefix))
      }
      originImageUrls.clear()
      currentWord?.origin_list?.forEach { item ->
        originImageUrls.add(UrlUtils2.fullUrl(item, enHwDetail?.prefix))
      }
      bannerView?.setDatas(bannerImgUrls)

      val layoutParams = getBinding.llWord.layoutParams as ConstraintLayout.LayoutParams
      layoutParams.marginStart = getDp(16)
      layoutParams.marginEnd = getDp(16)
      getBinding.llWord.layoutParams = layoutParams
      getBinding.llWord.setBackgroundResource(R.drawable.shape_radius_linearlayout)
    } else {
      val layoutParams = getBinding.llWord.layoutParams as ConstraintLayout.LayoutParams
      layoutParams.marginStart = getDp(0)
      layoutParams.marginEnd = getDp(0)
      getBinding.llWord.layoutParams = layoutParams
      getBinding.llWord.setBackgroundResource(R.mipmap.bg_dictation_pinzi_box_en)
      getBinding.banner.setGone(false)
    }
    playWordAudio(currentWord?.id ?: 0, false)
    // Each word gets new lists; e.g. "cat" gives correctLetters c,a,t and shuffledLetters the same
    // letters in random order, with colours taken from a random start in bgColors and wrapping
    // after the seventh.
    this.correctLetters = ArrayList<String>()

    answerWords = ArrayList<EnFlowWord>()
    shuffledLetters = ArrayList<String>()
    var colorIndex = Random().nextInt(bgColors.size)
    // Only surrounding whitespace is trimmed; an inner space becomes a tile of its own.
    currentWord?.w?.trim()?.toList()?.forEach {
      shuffledLetters.add(it.toString())
      correctLetters.add(it.toString())
      letterIndexMap[it.toString()] = colorIndex
      colorIndex++
      if (colorIndex >= bgColors.size) {
        colorIndex = 0
      }
    }
    getBinding.tvEn.text = ""
    getBinding.tvPhoneticSymbol.text = currentWord?.ph
    getBinding.tvCn.text = currentWord?.cn
    Collections.shuffle(this.shuffledLetters)
    getBinding.tagFlow.adapter = object: TagAdapter<String>(
      shuffledLetters
    ) {
      override fun getView(parent: FlowLayout, position: Int, letter: String): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.dictation_pinzi_cn, null, false)
        val layoutParams = ViewGroup.MarginLayoutParams(
          ViewGroup.MarginLayoutParams.WRAP_CONTENT,
          ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(getDp(0), getDp(0), getDp(4), getDp(4))
        view.layoutParams = layoutParams
        val v = view.findViewById<RTextView>(R.id.rtvWord)
        v.helper.setBorderColorNormal(Color.parseColor("#7EA5AC"))
        v.text = letter
        v.helper.setBackgroundColorNormal(bgColors[letterIndexMap[letter] ?: 0])
        // A click appends the tile's letter to answerWords and removes it from shuffledLetters;
        // updateResultViews then judges the answer and refreshes both flows.
        v.delayClick {
          val word = shuffledLetters[position]
          answerWords.add(EnFlowWord(word))
          shuffledLetters.removeAt(position)
          playSoundById(soundUpId)
          updateResultViews()
        }
        return view
      }
    }

    getBinding.tagFlow0.adapter = object: TagAdapter<EnFlowWord>(
      answerWords
    ) {
      override fun getView(
        parent: FlowLayout, position: Int, pinyinWord: EnFlowWord
      ): View {
        val view = LayoutInflater.from(activity)
          .inflate(R.layout.dictation_pinzi_cn_selected, null, false)
        val layoutParams = ViewGroup.MarginLayoutParams(
          ViewGroup.MarginLayoutParams.WRAP_CONTENT,
          ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(getDp(0), getDp(0), getDp(2), getDp(2))
        view.layoutParams = layoutParams
        val v = view.findViewById<RTextView>(R.id.rtvWord)
        v.helper.setBorderColorNormal(Color.parseColor("#7EA5AC"))
        v.setTextColor(Color.parseColor("#5AB5C5"))
        v.text = pinyinWord.letter
        // s is -1 when updateResultViews found this letter in the wrong position, drawn white on
        // red.
        if (pinyinWord.s == -1) {
          v.setTextColor(Color.WHITE)
          v.helper.setBackgroundColorNormal(ContextCompat.getColor(baseContext, R.color.app_red))
        } else {
          v.helper.setBackgroundColorNormal(Color.parseColor("#C8EFF6"))
        }
        v.delayClick {
          var message = ""
          // Undo limits per word by difficult_type: 1 allows three undos, 2 allows one, 3 none,
          // and any other value has no limit; w_t counts this word's undos and lives on the word
          // item, so a restart keeps it.
          if (enHwDetail?.difficult_type ?: 0 == 1) {
            if (currentWord?.w_t!! >= 3) {
              message = "容易模式最多撤销3次"
            }
          } else if (enHwDetail?.difficult_type ?: 0 == 2) {
            if (currentWord?.w_t!! >= 1) {
              message = "普通模式最多撤销1次"
            }
          } else if (enHwDetail?.difficult_type ?: 0 == 3) {
            message = "困难模式不能撤销"
          }
          if (message.isNotEmpty()) {
            showBottomTipsView(message)
            return@delayClick
          }
          // Any undo puts the word in timeoutIds, which finishHomework counts as an error even if
          // the word is later spelled right.
          currentWord?.w_t = currentWord?.w_t?.plus(1)!!
          currentWord?.id?.let { id ->
            if (id > 0) timeoutIds.add(id)
          }
          // The letter returns to the end of shuffledLetters, not to its former place.
          answerWords.removeAt(position)
          shuffledLetters.add(pinyinWord.letter)
          playSoundById(soundDownId)
          updateResultViews()
          getBinding.llResult.setGone(false)
          getBinding.llPlaceholder0.setGone(false)
        }
        return view
      }
    }

  }

  /**
   * Plays the English clip and, if present, the Chinese one for a word id from cached files; a
   * word with no English URL plays nothing.
   */
  private fun playWordAudio(
    w_id: Int,
    isLocalFile: Boolean
  ) {
    val enUrl = enVoiceUrls[w_id] ?: return
    val cnUrl = cnVoiceUrls[w_id] ?: ""
    exoPlayer.reset()
    val playTask = ArrayList<DownloadRequest>()
    val enVoiceFile = cacheManager.findCachedFile(enUrl)
    // Cached files go into playlist slots 0 and 1; uncached ones are queued for download.
    if (enVoiceFile == null) playTask.addIfHttp(enUrl) else exoPlayer.addItem(
      0, enVoiceFile.absolutePath
    )
    val cnVoiceFile = cacheManager.findCachedFile(cnUrl)
    if (cnVoiceFile == null) playTask.addIfHttp(cnUrl) else exoPlayer.addItem(
      1, cnVoiceFile.absolutePath
    )

    if (playTask.isEmpty()) {
      logI("visionText 所有文件都在本地 $isLocalFile")
      exoPlayer.prepare()
      exoPlayer.play()
      return
    }
    // On the second pass, after a download, missing files are not fetched again, which prevents a
    // download loop.
    if (isLocalFile) {
      logE("visionText 未找到音频的文件 tasks $playTask")
      return
    }
    exoPlayer.reset()
    // When downloads end the word is replayed only if it is still current, so a late download does
    // not play over a newer word.
    cacheManager.downloadVoices(lifecycleScope, playTask) { _ ->
      if ((currentWord?.id ?: 0) == w_id) playWordAudio(w_id, true)
    }
  }

  private fun playSoundById(id: Int) {
    // Full volume on both channels, priority 1, no loop, normal rate.
    soundPool.play(id, 1f, 1f, 1, 0, 1f)
  }

  private fun updateTimeText() {
    val dateFmt = TimeUtils.getDataFormatMinsSecs()
    getBinding.tvSecs.text = dateFmt.format(Date(elapsedMs))
  }

  private fun startTimer() {
    // The countdown only supplies one-second ticks; its 86400000 ms span caps the session at one
    // day, and leftTime is ignored.
    countDownTimer = CountDownTimer2(86400000L, 1000L)
    countDownTimer!!.setListener(object : CountDownListener {
      override fun onTick(leftTime: Long) {
        elapsedMs += 1000
        updateTimeText()
      }

      override fun onFinish() {}
      override fun onCancel() {}
    })
    countDownTimer?.start()
  }

  private fun finishHomework() {
    // Proceeds only at or past the last word; calls at earlier indexes return without effect.
    if (currentIndex < wordItems.size - 1) return
    // Resets the saved position so the next run starts at the first word.
    MMKV.defaultMMKV().putInt("en_homework_id_${enHwDetail!!.id}", 0)
    // Undone words count as errors: e.g. rightIds {5,7} and timeoutIds {7} leave rightIds {5} and
    // add 7 to errorIds.
    timeoutIds.forEach {
      rightIds.remove(it)
      errorIds.add(it)
    }
    val bundle = bundleOf(
      "enHomeworkBean" to enHwDetail,
      "errorIdList" to ArrayList(errorIds),
      "isTest" to isTest,
      "dictType" to 1,
      "rightIdList" to ArrayList(rightIds),
      "timeoutIdList" to ArrayList(timeoutIds),
      "secs" to elapsedMs,
    )
    val flag = ActivityFlag.JUST_FINISH
    flag.setBundle(bundle)
    go2Next(
      CnDictationResultActivity::class.java,
      flag
    )
  }

  /**
   * Rebuilds the typed answer and judges each placed letter against the letter at the same index
   * of correctLetters; e.g. for "cat" an answer c,t marks t as -1 in red because position 1
   * expects a.
   */
  private fun updateResultViews() {
    getBinding.llPlaceholder.setGone(answerWords.isEmpty())
    val answerBuilder = SpannableStringBuilder("")
    answerWords.forEachIndexed { index, enFlowWord ->
      val startIndex = answerBuilder.length
      answerBuilder.append(enFlowWord.letter)
      val item = correctLetters[index]
      if (item == enFlowWord.letter) {
        enFlowWord.s = 1 // 答对
      } else {
        enFlowWord.s = -1 // 答错
        answerBuilder.setSpan(
          ForegroundColorSpan(errorColor),
          startIndex,
          answerBuilder.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
    }
    getBinding.tvEn.text = answerBuilder
    getBinding.tagFlow0.adapter.notifyDataChanged()
    getBinding.tagFlow.adapter.notifyDataChanged()
    // The word is judged only when no tiles remain; a word id of 0 or less changes no set, sound
    // or label.
    if (shuffledLetters.isEmpty()) {
      val isCorrect = answerWords.all { it.s == 1 }
      val wordId = currentWord?.id ?: 0
      if (isCorrect && wordId > 0) {
        errorIds.remove(wordId)
        // The streak grows only on the first correct entry for this word.
        if (rightIds.add(wordId)) streakCount++
        playSoundById(soundSuccessId)
        getBinding.tvResult.text = "正确"
        getBinding.tvResult.setTextColor(rightColor)
        getBinding.tvResult.setCompoundDrawablesWithIntrinsicBounds(
          R.mipmap.dictation_result_right, 0, 0, 0
        )
      } else if (wordId > 0) {
        rightIds.remove(wordId)
        errorIds.add(wordId)
        streakCount = 0
        playSoundById(soundFailId)
        getBinding.tvResult.text = "错误"
        getBinding.tvResult.setTextColor(errorColor)
        getBinding.tvResult.setCompoundDrawablesWithIntrinsicBounds(
          R.mipmap.dictation_result_wrong, 0, 0, 0
        )
      }
      // Before the last word a random tip and the result panel appear and rtvContinue moves on; on
      // the last word the homework finishes at once.
      if (currentIndex < wordItems.size - 1) {
        val random = Random()
        if (isCorrect) {
          getBinding.tvMsgbox.text = rightTips[random.nextInt(rightTips.size)]
        } else {
          getBinding.tvMsgbox.text = wrongTips[random.nextInt(wrongTips.size)]
        }
        getBinding.llPlaceholder0.setGone(true)
        getBinding.llResult.setVisible(true)
      } else {
        getBinding.pbWord.progress = currentIndex + 1
        finishHomework()
      }
    }
  }

  private fun loadVoiceForItem(item: VoiceListItem) {
    val voiceIds = ArrayList<Int>()
    // Unlike loadVoiceList, the homework's voice_cid is not used: a user voice (is_user 1) goes in
    // as voice_cid, and any other source joins voiceIds beside the stored Chinese source.
    voiceIds.add(MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3))
    var voice_cid = 0
    if (item.is_user == 1) {
      voice_cid = item.uid
    } else {
      voiceIds.add(item.uid)
    }
    // Here the id list stays null rather than empty when haus_id is not positive.
    var pinyinIds: ArrayList<Int>? = null
    if ((enHwDetail?.haus_id ?: 0) > 0) {
      pinyinIds = ArrayList<Int>()
      enHwDetail?.lessons?.forEach { lesson ->
        lesson.lines?.forEach { line ->
          line.words.forEach { w ->
            pinyinIds.add(w.id)
          }
        }
      }
    }
    if (enHwDetail == null) return
    val setVoiceObb = getApi().enVoice(
      EnVoiceParams(
        DictationApplication.uid,
        DictationApplication.childId,
        0,
        voice_cid,
        enHwDetail?.is_dub,
        enHwDetail!!.id,
        170,
        voiceIds,
        pinyinIds,
        enHwDetail?.round_review_id
      )
    )
    val disposable = setVoiceObb.withActionLoading().subscribe({
      if (it.data != null) {
        val pinyinVoicesBean = it.data
        // Only the English voice is replaced; the Chinese voice and its URLs are kept.
        pinyinVoicesBean?.voice_list?.forEach { voice ->
          if (voice.cn == 0) enVoiceUser = voice
        }
        getBinding.tvVoice.text = enVoiceUser?.title

        val urls = ArrayList<DownloadRequest>()
        // English URLs are cleared first so the old source's clips are not reused, and every
        // non-blank URL is queued as a DownloadRequest without addIfHttp.
        enVoiceUrls.clear()
        enVoiceUser?.voices?.forEach { v ->
          val url = v.url?.let { UrlUtils2.fullUrl(it, enVoiceUser?.prefix) } ?: ""
          if (!enVoiceUrls.containsKey(v.id) && !url.isBlank()) {
            enVoiceUrls[v.id] = url
            urls.add(DownloadRequest(url))
          }
        }
        logD("visionText EnDictationPairGameActivity tasks ${urls.size}")
        cacheManager.downloadVoices(lifecycleScope, urls) { _ -> }

        // Replays the current word with the new English voice; a failed request is only printed.
        playWordAudio(currentWord?.id ?: 0, false)
      }
    }, { e: Throwable -> e.printStackTrace() })
    disposable.removeOnDestroy(this)
  }
}
