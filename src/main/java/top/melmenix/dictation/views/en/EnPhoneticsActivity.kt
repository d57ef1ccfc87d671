/*
 * Shows an English phonetic-symbol chart and plays symbol audio in two modes, dictation and
 * follow-along. initData fetches the server's symbol list and URL prefix, and buildPhoneticTree
 * merges that list into a hard-coded vowel/consonant table. The table is rendered by four nested
 * holders: level 1, level 2, level 3, then a five-column grid of symbols. The button listeners set
 * playState and currentIndex and start the first item. After that the player's onFinished callback
 * advances the index and posts the next item. Each item's audio is fetched through
 * DownloadCacheManager inside lifecycleScope and handed to ExoAudioPlayer, and the pause/resume
 * hooks keep the play button in step with the player.
 */
package top.melmenix.dictation.views.en

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import imageloader.UrlUtils2
import java.io.File
import java.util.Collections
import kotlinx.coroutines.launch
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnPhoneticsBinding
import top.melmenix.dictation.models.EnPhItem
import top.melmenix.dictation.models.PhListBean
import top.melmenix.dictation.models.PhoneticsParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.PhoneticsDictationOrderActivity
import top.melmenix.dictation.widgets.PhoneticsDictationSettingDialog

class EnPhoneticsActivity : SimpleActivity() {
    /**
     * Top-level chart adapter, assigned in initView. buildPhoneticTree calls it through a
     * null-safe call, so tree data that arrives while this is null is dropped.
     */
    private var adapter: BaseAdapter? = null
    /**
     * Server symbol list. It is the source for follow mode, the seed for dictationList and the
     * bundle for the contrast screen. EnPhHolder reaches it through the host activity to keep
     * click counts in sync.
     */
    var enPhItems: List<EnPhItem>? = null
    /**
     * URL prefix from the same response; UrlUtils2.fullUrl combines it with each item's url before
     * download.
     */
    private var phPrefix: String? = null
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Position in dictationList while playState is 1, or in enPhItems while it is 2. Each mode
     * sets it to 0 when it starts, and only onFinished increments it.
     */
    private var currentIndex: Int = 0
    private var playState: Int = 0 //1听写播放， 2跟读播放
    /**
     * Set by the play/continue button, and forced to true by onPause while the dictation panel is
     * shown. speakDictationList reads it after a download so a finished download does not override
     * the pause.
     */
    private var userPaused = false
    private var shuffleMode: Int = 0 //默认0顺序, 1乱序
    /**
     * Repeat count chosen in the settings dialog and passed as the first argument of
     * setRepeatConfig.
     */
    private var repeatTimes: Int = 1
    private var repeatCount: Int = 0
    /**
     * A fresh ArrayList filled from enPhItems each time dictation starts. Shuffling this copy
     * leaves the order of enPhItems untouched. The finished list is handed to
     * PhoneticsDictationOrderActivity.
     */
    var dictationList: ArrayList<EnPhItem>? = null
    private var _binding: ActEnPhoneticsBinding? = null
    /**
     * Valid only after createContentView has inflated the layout; any earlier access throws from
     * the non-null assertion.
     */
    val binding: ActEnPhoneticsBinding
        get() = _binding!!
    /**
     * True between onPause and onResume. It is checked after each dictation download, so an item
     * whose audio arrives while the screen is hidden is paused at once.
     */
    private var inBackground = false
    /**
     * Set when the contrast screen is opened. The next onResume then refetches the list, so
     * changes made there show up in the chart.
     */
    private var reloadOnResume = false

    /**
     * Requires exoPlayer to exist already, which is why initView calls this after constructing it.
     * The repeat settings made here stay in force until a dialog confirms new ones.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onProgressUpdate(
                currentPositionMs: Long,
                durationMs: Long,
            ) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            // Only shows a tip. currentIndex and playState are left as they are.
            override fun onItemError(reason: Int) {
                logE("visionText onLoadFailed $reason")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, getDp(15))
            }

            // Advances whichever mode playState names; with playState 0, after a stop, a finish
            // does nothing.
            override fun onFinished() {
                logE("visionText onPlaylistComplete speakType $playState")
                when (playState) {
                    1 -> {
                        // Example: with a 3-item dictationList, finishing the third item makes the
                        // index 3. 3 ≥ 3, so the panel is hidden and the list goes to the order
                        // screen. Otherwise the next item is posted 1000 ms later.
                        currentIndex++
                        if (currentIndex >= (dictationList?.size ?: 0)) {
                            binding.llDictation.setGone(false)
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "enDictationList" to dictationList,
                            )
                            go2Next(PhoneticsDictationOrderActivity::class.java, flag)
                            return
                        }
                        App.post(1000L) {
                            // playState is read again after the delay so that Back pressed during
                            // the 1000 ms (which sets playState to 0) cancels the queued item.
                            if (playState == 1) speakDictationList()
                        }
                    }

                    2 -> {
                        // The symbol shrinks after every item. Once the index reaches enPhItems'
                        // size nothing further is posted, and the follow panel stays open until
                        // the follow button cancels it.
                        currentIndex++
                        AnimationUtil.scale(binding.rllFollowText, 200L, 1f, 0f)
                        if (currentIndex < (enPhItems?.size ?: 0)) {
                            App.post(1000L) {
                                if (playState == 2) playFollowList()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.phonetic_symbol))
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
    ): View? {
        _binding = ActEnPhoneticsBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId() = R.layout.act_en_phonetics

    /**
     * Builds the request from the current user. The child id falls back to 0 when there is no
     * current child, and no request is made when there is no user at all.
     */
    override fun initData() {
        val user = DictationApplication.curUser
        val childId = user?.curChild?.child_id ?: 0
        val curUser = DictationApplication.curUser ?: return
        val book = getApi().en_ph_list(
            PhoneticsParams(
                1,
                curUser.uid,
                childId,
            ),
        ).withActionLoading().subscribe({
            // The prefix is stored even when ph_list is missing; enPhItems and the chart change
            // only when a list arrives.
            val data = it.data as PhListBean?
            phPrefix = data?.prefix

            val list = (it.data as PhListBean?)?.ph_list
            if (list != null) {
                enPhItems = list
                buildPhoneticTree(list)
            }
        }, {
            it.printStackTrace()
        })
        // Ties the subscription to this activity so a late response is not delivered after
        // destruction.
        book.removeOnDestroy(this)
    }

    override fun initListener() {
        // The three navigation buttons below return early while the dictation panel is visible, so
        // navigation cannot start mid-dictation.
        binding.tvPronunciation.delayClick {
            if (binding.llDictation.visibility == View.VISIBLE) return@delayClick
            go2Next(EnLetterSoundActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
        }
        binding.tvDistinguish.delayClick {
            if (binding.llDictation.visibility == View.VISIBLE) return@delayClick
            go2Next(DiffEnAndUsPhoneticsActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
        }
        binding.tvContrast.delayClick {
            if (binding.llDictation.visibility == View.VISIBLE) return@delayClick
            reloadOnResume = true
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "enPhItemList" to enPhItems,
            )
            go2Next(EnPhoneticsContrastLearnActivity::class.java, flag)
        }
        // Switches between the paused look (filled background, continue text) and the playing
        // look. It also pauses or resumes the player, without touching playState or currentIndex.
        binding.rtvPlay.setOnClickListener {
            userPaused = !userPaused
            if (userPaused) {
                binding.rtvPlay.delegate.setBackgroundColor(Color.parseColor("#70C9DA"))
                binding.rtvPlay.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_en_pause,
                    0,
                    0,
                    0,
                )
                binding.rtvPlay.text = getString(R.string.go_on)
                binding.rtvPlay.setTextColor(Color.parseColor("#FFFFFF"))
                exoPlayer.pause()
            } else {
                binding.rtvPlay.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                binding.rtvPlay.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_play_blue,
                    0,
                    0,
                    0,
                )
                binding.rtvPlay.text = getString(R.string.pause)
                binding.rtvPlay.setTextColor(Color.parseColor("#70C9DA"))
                exoPlayer.resume()
            }
        }
        // Leaves dictation. playState goes to 0 before any posted callback runs, so a queued next
        // item finds the wrong state and does nothing. The button is restored to its playing look
        // for the next run.
        binding.rtvBack.setOnClickListener {
            userPaused = false
            binding.llDictation.setGone(false)
            exoPlayer.stopPlayback()
            exoPlayer.reset()
            playState = 0

            binding.rtvPlay.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.rtvPlay.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_play_blue,
                0,
                0,
                0,
            )
            binding.rtvPlay.text = getString(R.string.pause)
            binding.rtvPlay.setTextColor(Color.parseColor("#70C9DA"))
        }
        // The dialog returns shuffle mode and repeat count. Its callback rebuilds dictationList,
        // shows the dictation panel, sets playState to 1 from index 0 and speaks the first item.
        binding.rtvDictation.setOnClickListener {
            PhoneticsDictationSettingDialog(
                false,
                true,
            ) { shuffle, times ->
                shuffleMode = shuffle
                repeatTimes = times
                // Repeat count and gap are reconfigured before the first item plays, so they apply
                // to every item in this run.
                exoPlayer.setRepeatConfig(repeatTimes, 1500L, true, false)
                dictationList = ArrayList()
                enPhItems?.let { items -> dictationList!!.addAll(items) }
                // Only the value 1 shuffles; any other value keeps the server order.
                if (shuffleMode == 1) {
                    Collections.shuffle(dictationList!!)
                }
                binding.llDictation.setGone(true)
                playState = 1
                currentIndex = 0
                speakDictationList()
            }.show(supportFragmentManager, "CnPhoneticsDictationSettingDialog")
        }
        // Acts as a toggle. When the follow panel is showing, a press cancels follow mode;
        // otherwise it opens the settings dialog to start it.
        binding.rtvFollow.setOnClickListener {
            if (binding.flFollowText.visibility == View.VISIBLE) {
                binding.rtvDictation.setGone(true)
                binding.rtvFollow.text = "跟读"
                binding.rtvFollow.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                // The panel is hidden only when the animation callback passes 1. The player is
                // stopped straight away, without waiting for the animation.
                AnimationUtil.scale(binding.rllFollowText, 200L, 1f, 0f) {
                    if (it == 1) {
                        binding.flFollowText.setGone(false)
                    }
                }
                exoPlayer.stopPlayback()
                exoPlayer.reset()
                playState = 0
                return@setOnClickListener
            }
            // The dialog's shuffle value is ignored here because follow mode always goes in server
            // order.
            PhoneticsDictationSettingDialog(
                false,
                false,
            ) { _, times ->
                repeatTimes = times
                exoPlayer.setRepeatConfig(repeatTimes, 1500L, true, false)
                // The new repeat config is applied even when there is no list yet. In that case
                // the panel is never shown and playback does not start.
                if (enPhItems == null) {
                    return@PhoneticsDictationSettingDialog
                }
                binding.rtvDictation.setGone(false)
                binding.flFollowText.setGone(true)
                // An empty listener makes the panel clickable, so it consumes taps instead of
                // letting them reach the chart underneath.
                binding.flFollowText.setOnClickListener { }
                exoPlayer.reset()
                binding.rtvFollow.text = "取消跟读"
                binding.rtvFollow.delegate.setBackgroundColor(Color.parseColor("#CCEAF0"))
                playState = 2
                currentIndex = 0
                playFollowList()
            }.show(supportFragmentManager, "CnPhoneticsDictationSettingDialog")
        }
        // Same purpose for the dictation panel: taps on it do not fall through to the views below.
        binding.llDictation.setOnClickListener { }
    }

    override fun initView() {
        // The player and the audio cache folder under cacheDir must exist before initPlayer and
        // before any playback method runs.
        exoPlayer = ExoAudioPlayer(baseContext)
        val cacheDir = File(baseContext.cacheDir, "audio")
        cacheManager = DownloadCacheManager(cacheDir)
        initPlayer()
        binding.rv.layoutManager = LinearLayoutManager(this)
        val baseAdapter = BaseAdapter(this)
        // map the holder's data type to the holder class
        val typeClass = ReflectUtils.getTypeClass(EnPhoneticsLevel1Holder::class.java, HolderData::class.java)
        if (typeClass != null) {
            // The registry key is the hash of the resolved data class's name. If getTypeClass
            // returns null, no holder is registered for the top level.
            baseAdapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnPhoneticsLevel1Holder::class.java)
        }
        binding.rv.adapter = baseAdapter
        adapter = baseAdapter
    }

    override fun onDestroy() {
        exoPlayer.stopPlayback()
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * The player is paused in every mode. Only in dictation is userPaused also set and the button
     * switched to its continue look, so the user must tap to carry on.
     */
    override fun onPause() {
        super.onPause()
        inBackground = true
        exoPlayer.pause()
        if (binding.llDictation.visibility == View.VISIBLE) {
            userPaused = true
            binding.rtvPlay.delegate.setBackgroundColor(Color.parseColor("#70C9DA"))
            binding.rtvPlay.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_en_pause,
                0,
                0,
                0,
            )
            binding.rtvPlay.text = getString(R.string.go_on)
            binding.rtvPlay.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * Only follow mode resumes by itself. Dictation stays paused because onPause set userPaused,
     * and the user resumes it with the play button.
     */
    override fun onResume() {
        super.onResume()
        inBackground = false
        if (reloadOnResume) {
            reloadOnResume = false
            // Runs the full fetch again, and a successful response rebuilds the whole chart from
            // scratch.
            initData()
        }
        if (binding.flFollowText.visibility == View.VISIBLE) {
            exoPlayer.resume()
        }
    }

    /**
     * Shows and plays enPhItems[currentIndex]; a null item ends the run. When an item's URL is
     * missing or empty, no playFile call is made, so nothing here leads to the next item.
     */
    private fun playFollowList() {
        val item = enPhItems?.safeGet(currentIndex)
        item ?: return
        binding.tvFollowEnPhonetics.text = item.ph
        val audioUrl = item.url?.let { UrlUtils2.fullUrl(it, phPrefix) }
        if (audioUrl.isNullOrEmpty()) return

        // The file is fetched from cache or downloaded in lifecycleScope, so the work is cancelled
        // if the activity is destroyed. playFile runs only after the file is ready.
        lifecycleScope.launch {
            val file = cacheManager.getOrDownload(DownloadRequest(audioUrl))
            exoPlayer.playFile(file)
        }
        // The scale-in starts right away, before the download finishes, so the symbol appears
        // before its sound.
        AnimationUtil.scale(binding.rllFollowText, 200L, 0f, 1f)
    }

    private fun updatePhoneticById(id: Int) {
        val item = enPhItems?.find { it.id == id }
        item ?: return
        binding.tvFollowEnPhonetics.text = item.ph
    }

    /**
     * Follows the same steps as playFollowList, but over dictationList and without the scale
     * animation.
     */
    private fun speakDictationList() {
        val item = dictationList?.safeGet(currentIndex)
        item ?: return
        binding.tvFollowEnPhonetics.text = item.ph
        val audioUrl = item.url?.let { UrlUtils2.fullUrl(it, phPrefix) }
        if (audioUrl.isNullOrEmpty()) return
        lifecycleScope.launch{
            val file = cacheManager.getOrDownload(DownloadRequest(audioUrl))
            exoPlayer.playFile(file)
            // A download can finish after the user paused or left the screen, so playback is
            // started and then paused again at once.
            if (inBackground || userPaused) exoPlayer.pause()
        }
    }

    /**
     * The table is rebuilt as new objects on every call, so counts copied onto it do not carry
     * over from one build to the next.
     */
    fun buildPhoneticTree(existing: List<EnPhItem>) {
        // Hierarchy: category → group with a tip → subgroup with a bottom line colour → symbols.
        // Each EnPhItem here also carries its own two line colours, which EnPhHolder reads as
        // rightLineColor and bottomLineColor.
        val data = mutableListOf<PageLevel1Data>()
        data.add(
            PageLevel1Data(
                title = "元音",
                list =
                    arrayListOf(
                        PageLevel2Data(
                            title = "单元音",
                            tip = "根据元音发音过程中舌头在口腔中抬起的部位不同，可以把元音分为前元音、中元音和后元音；后面带“:”为长元音。",
                            list =
                                arrayListOf(
                                    PageLevel3Data(
                                        title = "前元音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "i:", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "ɪ", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "e", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "æ", -1, "#8F999999", "#8F999999"),
                                            ),
                                        bottomLineColor = "#8F999999",
                                    ),
                                    PageLevel3Data(
                                        title = "中元音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "ə", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "ɜ:", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "ʌ", -1, "#8F999999", "#8F999999"),
                                            ),
                                        bottomLineColor = "#8F999999",
                                    ),
                                    PageLevel3Data(
                                        title = "后元音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "ɑ:", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "ɔ:", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "ɒ", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "u:", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "ʊ", -1, "#00FFFFFF", "#73CE6D"),
                                            ),
                                        bottomLineColor = "#73CE6D",
                                    ),
                                ),
                        ),
                        PageLevel2Data(
                            title = "双元音",
                            tip = "具有发音时口从开到合特点的双元音称为合口双元音。\n具有发音时口从合到开特点的双元音称为集中双元音。",
                            list =
                                arrayListOf(
                                    PageLevel3Data(
                                        title = "合口",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "eɪ", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "aɪ", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "ɔɪ", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "aʊ", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "əʊ", -1, "#00FFFFFF", "#8F999999"),
                                            ),
                                        bottomLineColor = "#8F999999",
                                    ),
                                    PageLevel3Data(
                                        title = "集中",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "eə", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "ɪə", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "ʊə", -1, "#8F999999", "#73CE6D"),
                                            ),
                                        bottomLineColor = "#73CE6D",
                                    ),
                                ),
                        ),
                    ),
            ),
        )

        // Consonants follow the same layout as the vowels. Some groups have only one subgroup.
        data.add(
            PageLevel1Data(
                title = "辅音",
                list =
                    arrayListOf(
                        PageLevel2Data(
                            title = "爆破音",
                            tip = "爆破音也叫塞音，是指发音器官在口腔中形成阻碍，然后气流冲破阻碍而发出的音。",
                            list =
                                arrayListOf(
                                    PageLevel3Data(
                                        title = "清辅音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "p", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "t", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "k", -1, "#8F999999", "#8F999999"),
                                            ),
                                        bottomLineColor = "#8F999999",
                                    ),
                                    PageLevel3Data(
                                        title = "浊辅音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "b", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "d", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "g", -1, "#8F999999", "#73CE6D"),
                                            ),
                                        bottomLineColor = "#73CE6D",
                                    ),
                                ),
                        ),
                        PageLevel2Data(
                            title = "摩擦音",
                            tip = "摩擦音也叫擦音，由发音器官造成的缝隙使气流产生摩擦而发出的声音。",
                            list =
                                arrayListOf(
                                    PageLevel3Data(
                                        title = "清辅音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "f", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "s", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "θ", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "∫", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "h", -1, "#00FFFFFF", "#8F999999"),
                                            ),
                                        bottomLineColor = "#8F999999",
                                    ),
                                    PageLevel3Data(
                                        title = "浊辅音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "v", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "z", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "ð", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "ʒ", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "r", -1, "#00FFFFFF", "#73CE6D"),
                                            ),
                                        bottomLineColor = "#73CE6D",
                                    ),
                                ),
                        ),
                        PageLevel2Data(
                            title = "破擦音",
                            tip = "破擦音由一个爆破音和一个摩擦音组成。\n发音时舌尖抵住上齿龈成发[t]、[d]的姿势，形成气流的完全阻碍。随后让气流冲破这种阻碍轻微爆破后立即发出第二个摩擦音，即先爆破后摩擦，两音密合，发成一个音。",
                            list =
                                arrayListOf(
                                    PageLevel3Data(
                                        title = "清辅音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "tr", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "ts", -1, "#8F999999", "#8F999999"),
                                                EnPhItem(-1, "t∫", -1, "#8F999999", "#8F999999"),
                                            ),
                                        bottomLineColor = "#8F999999",
                                    ),
                                    PageLevel3Data(
                                        title = "浊辅音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "dr", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "dz", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "dʒ", -1, "#8F999999", "#73CE6D"),
                                            ),
                                        bottomLineColor = "#73CE6D",
                                    ),
                                ),
                        ),
                        PageLevel2Data(
                            title = "鼻辅音",
                            tip = "口腔气流通路阻塞，软腭下垂，鼻腔通气发出的声音，也可视为塞音的一种。",
                            list =
                                arrayListOf(
                                    PageLevel3Data(
                                        title = "浊辅音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "m", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "n", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "ŋ", -1, "#8F999999", "#73CE6D"),
                                            ),
                                        bottomLineColor = "#73CE6D",
                                    ),
                                ),
                        ),
                        PageLevel2Data(
                            title = "立舌音",
                            tip = "也叫舌侧音，边音，是舌尖抵住上齿龈，让气流从舌头两边通过的音。",
                            list =
                                arrayListOf(
                                    PageLevel3Data(
                                        title = "浊辅音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "l", -1, "#8F999999", "#73CE6D"),
                                            ),
                                        bottomLineColor = "#73CE6D",
                                    ),
                                ),
                        ),
                        PageLevel2Data(
                            title = "半元音",
                            tip = "半元音是一种滑音，介于元音跟辅音之间的音段，功能上类似辅音。语音学上指擦音中气流较弱、摩擦较小、类似辅音，具有元音的语音特性，但起辅音的音系作用的非音节性音段。",
                            list =
                                arrayListOf(
                                    PageLevel3Data(
                                        title = "浊辅音",
                                        list =
                                            arrayListOf(
                                                EnPhItem(-1, "j", -1, "#8F999999", "#73CE6D"),
                                                EnPhItem(-1, "w", -1, "#8F999999", "#73CE6D"),
                                            ),
                                        bottomLineColor = "#73CE6D",
                                    ),
                                ),
                        ),
                    ),
            ),
        )
        // copy id, count and vip flag from the server items onto the matching table entries
        existing.forEach { ex ->
            data.flatMap { level1 ->
                level1.list.flatMap { level2 ->
                    level2.list.flatMap { level3 ->
                        level3.list
                    }
                }
            }.firstOrNull { it.ph == ex.ph }?.let {
                // The table is flattened again for each server item, and only the first entry with
                // an equal ph string is updated. Example: a server item with ph "p" and c = 3
                // gives the table's "p" that id and count, so it is drawn highlighted. Table
                // entries that match no server item keep their constructor values, and server
                // items that match no entry are dropped.
                it.id = ex.id
                it.c = ex.c
                it.is_vip = ex.is_vip
            }
        }
        // Replaces the whole top-level list; only two level-1 items, vowels and consonants, are
        // ever passed.
        adapter?.setNewData(data as List<HolderData>?)
    }

    /**
     * Level-1 row: a category title and its groups.
     */
    data class PageLevel1Data(
        val title: String,
        var list: ArrayList<PageLevel2Data>,
    ) : HolderData

    /**
     * Level-2 row: a group title, the explanatory tip shown under it, and its subgroups.
     */
    data class PageLevel2Data(
        val title: String,
        val tip: String,
        var list: ArrayList<PageLevel3Data>,
    ) : HolderData

    /**
     * Level-3 row: a subgroup title, its symbols, and the colour string for its bottom line, which
     * Color.parseColor must accept or binding throws.
     */
    data class PageLevel3Data(
        val title: String,
        var list: ArrayList<EnPhItem>,
        var bottomLineColor: String,
    ) : HolderData

    class EnPhoneticsLevel1Holder(viewGroup: ViewGroup) :
        BaseHolder<PageLevel1Data>(viewGroup, R.layout.item_en_phonetics_level1) {
        /**
         * The nested adapter is created only on the first bind of this view, detected by a missing
         * layout manager. Every bind, the first included, then pushes the current row's list, so a
         * recycled view shows the right groups.
         */
        override fun convert(data: PageLevel1Data) {
            itemView.findViewById<TextView>(R.id.tvTitleLevel1).text = data.title
            val rvLevel2 = itemView.findViewById<RecyclerView>(R.id.rvLevel2)
            if (rvLevel2.layoutManager == null) {
                rvLevel2.layoutManager = LinearLayoutManager(mContext)
                rvLevel2.adapter = createBaseAdapter {
                    val typeClass = ReflectUtils.getTypeClass(EnPhoneticsLevel2Holder::class.java, HolderData::class.java)
                    if (typeClass != null) {
                        holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnPhoneticsLevel2Holder::class.java)
                    }
                    setNewData(data.list as List<HolderData>?)
                }
            }
            (rvLevel2.adapter as? BaseAdapter)?.setNewData(data.list as List<HolderData>?)
        }
    }

    class EnPhoneticsLevel2Holder(viewGroup: ViewGroup) :
        BaseHolder<PageLevel2Data>(viewGroup, R.layout.item_en_phonetics_level2) {
        /**
         * Same pattern as the level-1 holder, one level down, plus the group's tip text.
         */
        override fun convert(data: PageLevel2Data) {
            itemView.findViewById<TextView>(R.id.tvTitleLevel2).text = data.title
            val tvTips = itemView.findViewById<TextView>(R.id.tvTips)
            tvTips.text = data.tip

            val rvLevel3 = itemView.findViewById<RecyclerView>(R.id.rvLevel3)
            if (rvLevel3.layoutManager == null) {
                rvLevel3.layoutManager = LinearLayoutManager(mContext)
                rvLevel3.adapter = createBaseAdapter {
                    val typeClass = ReflectUtils.getTypeClass(EnPhoneticsLevel3Holder::class.java, HolderData::class.java)
                    if (typeClass != null) {
                        holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnPhoneticsLevel3Holder::class.java)
                    }
                    setNewData(data.list as List<HolderData>?)
                }
            }
            (rvLevel3.adapter as? BaseAdapter)?.setNewData(data.list as List<HolderData>?)
        }
    }

    class EnPhoneticsLevel3Holder(viewGroup: ViewGroup) :
        BaseHolder<PageLevel3Data>(viewGroup, R.layout.item_en_phonetics_level3) {
        /**
         * Lays the symbols out in a five-column grid. Its adapter is created once per view and its
         * data is refreshed on each bind.
         */
        override fun convert(data: PageLevel3Data) {
            itemView.findViewById<TextView>(R.id.tvTitleLevel3).text = data.title
            val vLine2 = itemView.findViewById<View>(R.id.vLine2)
            vLine2.setBackgroundColor(Color.parseColor(data.bottomLineColor))

            val rvEnPh = itemView.findViewById<RecyclerView>(R.id.rvEnPh)
            if (rvEnPh.layoutManager == null) {
                rvEnPh.layoutManager = GridLayoutManager(mContext, 5)
                rvEnPh.adapter = createBaseAdapter {
                    val typeClass = ReflectUtils.getTypeClass(EnPhHolder::class.java, HolderData::class.java)
                    if (typeClass != null) {
                        holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnPhHolder::class.java)
                    }
                    setNewData(data.list as List<HolderData>?)
                }
            }
            (rvEnPh.adapter as? BaseAdapter)?.setNewData(data.list as List<HolderData>?)
        }
    }

    class EnPhHolder(viewGroup: ViewGroup) : BaseHolder<EnPhItem>(viewGroup, R.layout.item_en_phonetics) {
        /**
         * The free-flag view is hidden when is_vip is 0. The symbol text is highlighted once its
         * count is above 0, and both line colours come from the item.
         */
        override fun convert(data: EnPhItem) {
            itemView.findViewById<View>(R.id.ivFreeFlag).setGone(data.is_vip == 0)
            val tvEnPh = itemView.findViewById<TextView>(R.id.tvEnPh)
            tvEnPh.text = data.ph
            tvEnPh.setTextColor(
                Color.parseColor(
                    if (data.c > 0)
                        "#70C9DA"
                    else
                        "#000000",
                ),
            )
            itemView.findViewById<View>(R.id.vLine1)
                .setBackgroundColor(Color.parseColor(data.rightLineColor))
            itemView.findViewById<View>(R.id.vLine2)
                .setBackgroundColor(Color.parseColor(data.bottomLineColor))
            itemView.delayClick {
                // A VIP symbol needs a current user. With none, the click does nothing at all.
                // When the host is this activity, canUseVipFunction must also allow it, otherwise
                // the click stops there.
                if (data.is_vip == 1) {
                    val curUser =
                        DictationApplication.curUser ?: return@delayClick
                    val baseV = mBaseV
                    if (baseV is EnPhoneticsActivity) {
                        if (baseV.supportFragmentManager != null) {
                            if (!curUser.canUseVipFunction(
                                    baseV.supportFragmentManager,
                                    true
                                )
                            ) {
                                return@delayClick
                            }
                        }
                    }
                }
                // The list holds the tapped item itself. Its count is raised before the next
                // screen opens, and the row is rebound so the highlight shows at once.
                val learnList = arrayListOf<EnPhItem>(data)
                data.c++
                val baseV = mBaseV
                // The chart item and the matching enPhItems entry are different objects, so the
                // new count is copied by id to keep the server list in step.
                if (baseV is EnPhoneticsActivity) {
                    baseV.enPhItems?.find { it.id == data.id }?.let {
                        it.c = data.c
                    }
                }
                refresh()
                mBaseV?.let {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                        "phItems" to learnList,
                    )
                    // Opens the learning screen for just this one symbol.
                    it.go2Next(EnPhoneticsLearnActivity::class.java, flag)
                }
            }
        }
    }
}
