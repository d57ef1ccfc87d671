/*
 * Shows a Chinese or English homework before it starts and launches the matching dictation screen.
 * Whichever of cnHwDetail and enHwDetail is set picks the branch, and cnHwDetail is checked first
 * everywhere, so it wins when both are set. initView builds the screen and the audio player, and
 * initData fills the word list unless the homework is hidden or a challenge. Pressing the release
 * button picks voice ids from MMKV or a dialog, fetches the voice list and plays one clip through
 * the download cache; the player's duration or error callback then opens the start dialog, which
 * routes to a dictation activity. The delete icon and the scan button are side paths that send a
 * cancel request or open ScanActivity.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.network.getApi
import com.tencent.mmkv.MMKV
import imageloader.UrlUtils2
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.safeGet
import top.melmenix.common.toolbar.TitleBar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActViewHomeworkBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CancelHomeworkBean
import top.melmenix.dictation.models.CancelHomeworkEvent
import top.melmenix.dictation.models.CancelHomeworkParams
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.VoiceListBean
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.views.cn.CnDictationActivity
import top.melmenix.dictation.views.cn.CnDictationBingoActivity
import top.melmenix.dictation.views.cn.CnDictationPhoneActivity
import top.melmenix.dictation.views.cn.CnDictationPinziActivity
import top.melmenix.dictation.views.cn.CnDictationWordActivity
import top.melmenix.dictation.views.cn_pronun.CnDictationPronunActivity
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.views.en.EnDictationBingoActivity
import top.melmenix.dictation.views.en.EnDictationPairGameActivity
import top.melmenix.dictation.views.en.EnDictationPhoneActivity
import top.melmenix.dictation.views.en.EnDictationPinziActivity
import top.melmenix.dictation.views.en_pronun.EnDictationPronunActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import top.melmenix.dictation.widgets.StartHomeworkDialog
import java.io.File

class ViewHomeworkActivity : SimpleActivity() {

    override fun getLayoutId(): Int = R.layout.act_view_homework

    @ArgName
    private var enHwDetail: EnHwDetailBean? = null

    @ArgName
    private var cnHwDetail: CnHwDetailBean? = null

    /**
     * Only startCnDictation, the release button label and StartHomeworkDialog read this value;
     * English routing reads enHwDetail.dict_type instead.
     */
    @ArgName
    private var dictType: Int = 0

    /**
     * Passed unchanged to every dictation activity the start dialog launches.
     */
    @ArgName
    private var isTest: Boolean = false

    /**
     * Set in createContentView; getBinding dereferences it with !!, so no view may be touched
     * before that.
     */
    private var binding: ActViewHomeworkBinding? = null

    /**
     * When true, the next onResume clears it and reruns initData once.
     */
    private var needInitData = false

    /**
     * Created at the end of initView; onPause and onDestroy call it directly, so both rely on
     * initView having reached that point.
     */
    private lateinit var exoPlayer: ExoAudioPlayer

    /**
     * Full URL built by loadCnVoices or loadEnVoices and read by playCurrentAudio; it stays null
     * when no matching voice is found, which makes playback a no-op.
     */
    private var audioUrl: String? = null

    /**
     * Resolves remote audio URLs to local files under cacheDir/audio; created in initView.
     */
    private lateinit var cacheManager: DownloadCacheManager

    /**
     * At most one of the two adapters is created, and none for a challenge homework, so the ?.
     * calls in initData then do nothing.
     */
    private var cnWordAdapter: CnSelectWordAndWordsAdapter? = null

    private var enWordAdapter: EnDefaultSelectWordAdapter? = null

    /**
     * Captured in setupTitleBar so initView can set the title text later; it stays null if the bar
     * has not been configured yet, and the ?. calls then skip the title.
     */
    private var titleView: TextView? = null

    /**
     * Toolbar callback registered by configToolbar. It styles the bar, then adds the delete icon
     * only when the homework id is non-zero and the logged-in user's uid equals the homework's
     * uid. A zero id returns early, so such a homework never gets the delete action.
     */
    private fun setupTitleBar(titleBar: TitleBar) {
        titleView = titleBar.title
        titleBar.title.setTextColor(Color.parseColor("#000000"))
        titleBar.title.paint.isFakeBoldText = false
        titleBar.ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp)
        if (cnHwDetail != null && cnHwDetail?.id == 0L
            || enHwDetail != null && enHwDetail?.id == 0L
        ) {
            return
        }
        DictationApplication.curUser?.let { user ->
            if ((cnHwDetail != null && user.uid == cnHwDetail?.uid) || (enHwDetail != null && user.uid == enHwDetail?.uid)) {
                titleBar.ivRight.setImageResource(R.mipmap.ic_delete)
                titleBar.ivRight.delayClick(this::onDeleteClick)
            }
        }
    }

    private fun onDeleteClick(view: View) {
        showDeleteDialog()
    }

    private fun showDeleteDialog() {
        val dlg =
            CommonDialog(
                getString(R.string.reminder0),
                getString(R.string.confirm_delete_homework),
                getString(R.string.delete),
            ) {
                // The lambda runs only when the dialog is confirmed, so the request is sent only
                // after the user agrees.
                requestDeleteHomework()
            }
        dlg.show(supportFragmentManager, "CommonDialog")
    }

    private fun requestDeleteHomework() {
        // Does nothing without a logged-in user. The id comes from the Chinese homework when
        // present and otherwise from the English one; a missing English id aborts. The first
        // argument to cancelHomework is an empty string for Chinese and "en_" for English, e.g.
        // English homework 42 sends ("en_", CancelHomeworkParams(uid, 42)).
        DictationApplication.curUser?.let { user ->
            val id =
                if (cnHwDetail != null) {
                    cnHwDetail!!.id
                } else {
                    enHwDetail?.id ?: return
                }
            val dis =
                getApi().cancelHomework(if (cnHwDetail != null) "" else "en_", CancelHomeworkParams(user.uid, id))
                    .withActionLoading()
                    .subscribe(
                        { onDeleteResponse(id, it) },
                        this::onDeleteError,
                    )
            dis.removeOnDestroy(this)
        }
    }

    /**
     * Success means data is non-null and result equals 1. A CancelHomeworkEvent carrying true for
     * Chinese or false for English, plus the id, is then posted before the toast and the finish.
     * Any other result toasts the server's msg, which is null when data is null.
     */
    private fun onDeleteResponse(
        id: Long,
        response: BaseResponse<CancelHomeworkBean>,
    ) {
        val data = response.data as CancelHomeworkBean?
        if (data != null && data.result == 1) {
            if (cnHwDetail != null) {
                EventBusHelper.post(CancelHomeworkEvent(true, id))
            }else{
                EventBusHelper.post(CancelHomeworkEvent(false, id))
            }
            toast("删除成功")
            ActivityUtils.finish(this)
        } else {
            toast((response.data as CancelHomeworkBean?)?.msg)
        }
    }

    /**
     * Request errors show a toast and the screen stays as it was.
     */
    private fun onDeleteError(throwable: Throwable) {
        throwable.printStackTrace()
        toast("删除失败")
    }

    /**
     * Fills the word list only for a visible, non-challenge homework: preview_hide == 1 or
     * is_challenge == 1 leaves it empty. A Chinese homework that fails those checks falls through
     * to the English branch, which acts only if enHwDetail is also set. expandAll is called after
     * setNewData so it works on the new items.
     */
    override fun initData() {
        if ((cnHwDetail != null) && cnHwDetail!!.preview_hide != 1 && (cnHwDetail!!.is_challenge != 1)) {
            val cnHwData = cnHwDetail?.createHwDetailAdapterData()
            cnWordAdapter?.setNewData(cnHwData)
            cnWordAdapter?.expandAll()
        } else if (enHwDetail != null) {
            if (enHwDetail?.preview_hide == 1 || enHwDetail?.is_challenge == 1) return
            val enHwData = enHwDetail!!.createHwDetailAdapterData()
            enWordAdapter?.setNewData(enHwData)
            enWordAdapter?.expandAll()
        }
    }

    /**
     * Throws a NullPointerException if called before createContentView has set binding.
     */
    fun getBinding(): ActViewHomeworkBinding = binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
    ): View? {
        // Inflated without attaching to group; the root is returned for the base class to use as
        // content.
        binding = ActViewHomeworkBinding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    /**
     * Builds the player and its listener. onTotalDuration and onItemError both open the start
     * dialog, with the measured duration or 0 ms, so the dialog appears whether or not the clip
     * could be played.
     */
    private fun initExoPlayer() {
        logE("visionText initExoPlayer")
        exoPlayer = ExoAudioPlayer(baseContext)
        exoPlayer.setRepeatConfig(1, 0L, false, true)
        exoPlayer.listener = (
            object : ExoAudioPlayer.PlaybackListener {
                override fun onProgressUpdate(currentPosition: Long, totalDurationMs: Long) {}

                override fun onItemError(index: Int) {
                    logE("visionText onLoadFailed $index")
                    getString(R.string.can_not_find_voice_file).apply {
                        showBottomTipsView(this, R.mipmap.ic_not_find, getDp(15))
                    }
                    showStartDialog(0L)
                }

                override fun onTotalDuration(totalDurationMs: Long) {
                    logE("visionText totalDurationMs $totalDurationMs")
                    showStartDialog(totalDurationMs)
                }

                override fun onFinished() {
                    logE("visionText onPlaylistComplete")
                }
            }
        )
    }

    override fun initListener() {

    }

    /**
     * Collects ids for ScanActivity. Chinese sends typeId 1, its voice_uid and the stored Chinese
     * voice id (default 0), with enVid 0. English sends typeId 2 with the stored English id
     * (default 1) and its Chinese companion id (default 3). The Long id goes through toInt, which
     * keeps only the low 32 bits, and a missing English detail yields hwId 0.
     */
    private fun onScanClick(view: View) {
        val hwId: Int
        val voiceUid: Int
        val cnVid: Int
        var enVid = 0
        var hwType = 2
        if (cnHwDetail != null) {
            hwId = cnHwDetail!!.id.toInt()
            voiceUid = cnHwDetail!!.voice_uid
            val noReminders = MMKV.defaultMMKV().getBoolean("select_cn_voice_no_reminders", false)
            cnVid = MMKV.defaultMMKV().getInt("sound_source_id", 0)
            hwType = 1
        } else {
            hwId = (enHwDetail?.id ?: 0L).toInt()
            voiceUid = enHwDetail?.voice_uid ?: 0
            val noReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
            enVid = MMKV.defaultMMKV().getInt("en_sound_source_id", 1)
            cnVid = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3)
        }
        logD("scanActivity cnVid $cnVid")
        logD("scanActivity enVid $enVid")
        go2Next(
            ScanActivity::class.java,
            ActivityFlag.CAN_BACK.apply {
                bundle =
                    bundleOf(
                        "tips" to "官网下载并打开快乐听写PC版、电视版，\n，扫码投屏听写。",
                        "typeId" to hwType,
                        "hwId" to hwId,
                        "voiceUid" to voiceUid,
                        "cnVid" to cnVid,
                        "enVid" to enVid,
                        "step" to 1,
                    )
            },
        )
    }

    /**
     * Releases the player before the base class tears down the activity.
     */
    override fun onDestroy() {
        exoPlayer.release()
        super.onDestroy()
    }

    private fun onReleaseClick(view: View) {
        selectVoiceAndStart()
    }

    /**
     * Resolves the URL to a local file inside lifecycleScope, so the coroutine is cancelled when
     * the activity is destroyed. A null URL or a null file ends silently: nothing plays and no
     * start dialog appears.
     */
    private fun playCurrentAudio() {
        logE("visionText speak openUrl $audioUrl")
        audioUrl?.let { url ->
            lifecycleScope.launch {
                val file = cacheManager.resolveFile(url)
                file?.let { exoPlayer.playFile(it) }
            }
        }
    }

    /**
     * Builds the voice id list sent with the voice request, then starts loading. For Chinese the
     * stored id (default 0) is used directly when the homework has a voice_cid or the user turned
     * reminders off. Otherwise a SelectVoicesSourceDialog lets the user choose, and its callback
     * rereads the stored id.
     */
    private fun selectVoiceAndStart() {
        cnHwDetail
            ?.let { cnHwDetail ->
                var cnVid = 0
                val list = ArrayList<Int>()

                // 默认声音
                cnVid = MMKV.defaultMMKV().getInt("sound_source_id", 0)
                list.add(cnVid)
                val noReminders = MMKV.defaultMMKV().getBoolean("select_cn_voice_no_reminders", false)
                // The first argument is the uid that loadCnVoices matches, so with a voice_cid it
                // is voice_cid, not the stored id; e.g. voice_cid 7 selects the entry with uid 7
                // and falls back to the first entry.
                if ((cnHwDetail.voice_cid > 0) || noReminders) {
                    loadCnVoices(cnHwDetail.voice_cid, DictationApplication.childId, list)
                } else {
                    // 没包 不提醒过 才走到这里
                    val dlg =
                        SelectVoicesSourceDialog(
                            "开始听写",
                            "select_cn_voice_no_reminders",
                            1,
                            null,
                        ) {
                            // The callback starts from a cleared list so only the freshly stored
                            // choice is sent.
                            list.clear()
                            cnVid = MMKV.defaultMMKV().getInt("sound_source_id", 0)
                            logE("visionText defaultVoiceId $cnVid")
                            list.add(cnVid)
                            loadCnVoices(cnVid, DictationApplication.childId, list)
                        }
                    dlg.show(supportFragmentManager, "SelectFollowReadingVoicesDialog")
                }
            }
            ?: enHwDetail
                ?.let { enHwDetail ->
                    var enVid: Int
                    var cnVid: Int
                    // English starts with two ids, the stored English id (default 1) and the
                    // stored Chinese companion id (default 3), e.g. [1, 3].
                    val list = ArrayList<Int>()

                    // 默认英文声音
                    enVid = MMKV.defaultMMKV().getInt("en_sound_source_id", 1)
                    list.add(enVid)

                    // 默认中文声音
                    cnVid = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3)
                    list.add(cnVid)

                    val noReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)

                    // With a voice_cid the English id is removed by value, because remove on a
                    // MutableList<Int> takes an element, so [1, 3] becomes [3]; voice_cid is then
                    // the uid to match in the response.
                    if (enHwDetail.voice_cid > 0) {
                        list.remove(enVid)
                        loadEnVoices(enHwDetail.voice_cid, DictationApplication.childId, list)
                    } else {
                        // Both ids were just added, so list.size is 2 here and the choice depends
                        // only on noReminders.
                        if (noReminders && list.size == 2) {
                            loadEnVoices(enVid, DictationApplication.childId, list)
                        } else {
                            // 没包 不提醒过中英都存在 才走到这里
                            list.clear()
                            // Without a logged-in user nothing happens here and no dialog is
                            // shown. Otherwise the English voice list is fetched first so the
                            // dialog can offer it.
                            if (DictationApplication.curUser != null) {
                                val dis =
                                    getApi().voiceList("en_", ChildIdParams(DictationApplication.uid, DictationApplication.childId))
                                        .withActionLoading()
                                        .subscribe(
                                            { response ->
                                                (response.data as VoiceListBean?)
                                                    ?.let { data ->
                                                        SelectVoicesSourceDialog(
                                                            "开始听写",
                                                            "select_en_voice_no_reminders",
                                                            2,
                                                            data,
                                                        ) {
                                                            // These reads default to 0, and a 0 id is left out.
                                                            // Unless both ids are present the list is emptied,
                                                            // e.g. English 5 with no Chinese id gives [5], which
                                                            // is cleared to []. An English id of 0 makes
                                                            // loadEnVoices fall back to the response's
                                                            // default_id.
                                                            enVid = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
                                                            if (enVid != 0) {
                                                                list.add(enVid)
                                                            }
                                                            cnVid = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 0)
                                                            if (cnVid != 0) {
                                                                list.add(cnVid)
                                                            }
                                                            if (list.size != 2) {
                                                                list.clear()
                                                            }
                                                            loadEnVoices(enVid, DictationApplication.childId, list)
                                                        }.show(supportFragmentManager, "SelectVoicesSourceDialog")
                                                    }
                                            },
                                            { throwable -> this.printEnVoiceSelectError(throwable) },
                                        )
                                dis.removeOnDestroy(this)
                            }
                        }
                    }
                }
    }

    private fun printEnVoiceSelectError(it: Throwable?) {
        it?.printStackTrace()
    }

    /**
     * The boolean argument is false for Chinese and true for English; the confirm lambda starts
     * the matching dictation flow.
     */
    private fun showStartDialog(totalDurationMs: Long) {
        if (cnHwDetail != null) {
            val startDialog =
                StartHomeworkDialog(
                    totalDurationMs,
                    dictType,
                    false,
                ) { startCnDictation() }
            startDialog.show(supportFragmentManager, "StartHomeworkDialog")
        } else {
            val startDialog =
                StartHomeworkDialog(
                    totalDurationMs,
                    dictType,
                    true,
                ) { startEnDictation() }
            startDialog.show(supportFragmentManager, "StartHomeworkDialog")
        }
    }

    /**
     * Routes on the dictType field: 1 to 5 each open their own activity, values above 5 open
     * nothing, and 0 or negative values open CnDictationActivity. Every route passes cnHwDetail
     * and isTest with CAN_BACK.
     */
    private fun startCnDictation() {
        if (dictType > 0) {
            if (dictType == 1) {
                go2Next(
                    CnDictationPinziActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle =
                            bundleOf(
                                "cnHwDetail" to cnHwDetail,
                                "isTest" to isTest,
                            )
                    },
                )
            } else if (dictType == 2) {
                go2Next(
                    CnDictationPronunActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle =
                            bundleOf(
                                "cnHwDetail" to cnHwDetail,
                                "isTest" to isTest,
                            )
                    },
                )
            } else if (dictType == 3) {
                go2Next(
                    CnDictationBingoActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle =
                            bundleOf(
                                "cnHwDetail" to cnHwDetail,
                                "isTest" to isTest,
                            )
                    },
                )
            } else if (dictType == 4) {
                go2Next(
                    CnDictationPhoneActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle =
                            bundleOf(
                                "cnHwDetail" to cnHwDetail,
                                "isTest" to isTest,
                            )
                    },
                )
            } else if (dictType == 5) {
                go2Next(
                    CnDictationWordActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle =
                            bundleOf(
                                "cnHwDetail" to cnHwDetail,
                                "isTest" to isTest,
                            )
                    },
                )
            }
        } else {
            go2Next(
                CnDictationActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    bundle =
                        bundleOf(
                            "cnHwDetail" to cnHwDetail,
                            "isTest" to isTest,
                        )
                },
            )
        }
    }

    /**
     * Routes on the homework's own dict_type, not on the dictType field. 1, 2, 3, 4 and 8 have
     * activities, and any other positive value starts nothing. A null or non-positive dict_type
     * opens EnDictationActivity with ActivityFlag.JUST_FINISH instead of CAN_BACK.
     */
    private fun startEnDictation() {
        // Elvis binds tighter than >, so this reads (dict_type ?: 0) > 0.
        if (enHwDetail?.dict_type ?: 0 > 0) {
            when (enHwDetail?.dict_type) {
                1 -> {
                    go2Next(
                        EnDictationPinziActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            bundle =
                                bundleOf(
                                    "enHwDetail" to enHwDetail,
                                    "isTest" to isTest,
                                )
                        },
                    )
                }
                2 -> {
                    go2Next(
                        EnDictationPronunActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            bundle =
                                bundleOf(
                                    "enHwDetail" to enHwDetail,
                                    "isTest" to isTest,
                                )
                        },
                    )
                }
                3 -> {
                    go2Next(
                        EnDictationBingoActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            bundle =
                                bundleOf(
                                    "enHwDetail" to enHwDetail,
                                    "isTest" to isTest,
                                )
                        },
                    )
                }
                4 -> {
                    go2Next(
                        EnDictationPhoneActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            bundle =
                                bundleOf(
                                    "enHwDetail" to enHwDetail,
                                    "isTest" to isTest,
                                )
                        },
                    )
                }
                8 -> {
                    go2Next(
                        EnDictationPairGameActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            bundle =
                                bundleOf(
                                    "enHwDetail" to enHwDetail,
                                    "isTest" to isTest,
                                )
                        },
                    )
                }
            }
        } else {
            go2Next(
                EnDictationActivity::class.java,
                ActivityFlag.JUST_FINISH.apply {
                    bundle =
                        bundleOf(
                            "enHwDetail" to enHwDetail,
                            "isTest" to isTest,
                        )
                },
            )
        }
    }

    /**
     * Requests voices for the Chinese homework with the given id list. It picks the voice_list
     * entry whose uid equals cnVid, else safeGet(0) on the list, and within that entry the voice
     * with id 0. That voice's url, joined with the entry's prefix by UrlUtils2.fullUrl, becomes
     * audioUrl and is played. Errors only print a stack trace, so no start dialog appears.
     */
    private fun loadCnVoices(
        cnVid: Int,
        childId: Int,
        list: List<Int>,
    ) {
        val voiceUid = cnHwDetail?.voice_uid
        val voiceCid = cnHwDetail?.voice_cid
        val isDub = cnHwDetail?.is_dub
        // Requires cnHwDetail; a null value throws here before any request is sent.
        val requireHwId = cnHwDetail!!.id
        val roundReviewId = cnHwDetail?.round_review_id
        val dis =
            getApi().voice(
                VoiceParams(
                    DictationApplication.uid,
                    childId,
                    voiceUid,
                    voiceCid,
                    isDub,
                    requireHwId,
                    170,
                    list,
                    null,
                    roundReviewId,
                ),
            ).withActionLoading()
                .subscribe(
                    { response ->
                        val data = response.data as VoicesBean?
                        val voiceListBean = data?.voice_list?.find { it.uid == cnVid } ?: data?.voice_list?.safeGet(0)
                        val voice = voiceListBean?.voices?.find { it.id == 0 }
                        val prefix = voiceListBean?.prefix
                        audioUrl =
                            voice?.url?.let { UrlUtils2.fullUrl(it, prefix) }
                        logE("visionText openVoice  $voice")
                        playCurrentAudio()
                    },
                    { throwable -> this.printCnVoicesError(throwable) },
                )
        dis.removeOnDestroy(this)
    }

    private fun printCnVoicesError(it: Throwable?) {
        it?.printStackTrace()
    }

    /**
     * Same selection as loadCnVoices but for English: voice uid is sent as 0, and a homework with
     * id 0 sends an empty extra-voice list instead of null. An enVid of 0 is replaced by the
     * response's default_id before matching, e.g. enVid 0 with default_id 4 matches uid 4. If
     * default_id is null, safeGet(0) on the list is used.
     */
    private fun loadEnVoices(
        enVid: Int,
        childId: Int,
        list: List<Int>,
    ) {
        val extraVoices = if (enHwDetail?.id == 0L) {
            ArrayList<Int>()
        } else {
            null
        }
        val voice_cid = enHwDetail?.voice_cid
        val is_dub = enHwDetail?.is_dub
        val requireHwId = enHwDetail!!.id
        val roundReviewId = enHwDetail?.round_review_id
        val dis =
            getApi().enVoice(
                EnVoiceParams(
                    DictationApplication.uid,
                    childId,
                    0,
                    voice_cid,
                    is_dub,
                    requireHwId,
                    170,
                    list,
                    extraVoices,
                    roundReviewId,
                ),
            ).withActionLoading()
                .subscribe(
                    { response ->
                        val checkedEnVid = if (enVid == 0) (response.data as VoicesBean?)?.default_id else enVid
                        val data = response.data as VoicesBean?
                        val voiceListBean =
                            checkedEnVid?.let { checkId -> data?.voice_list?.find { it.uid == checkId } }
                                ?: data?.voice_list?.safeGet(0)
                        val voice = voiceListBean?.voices?.find { it.id == 0 }
                        val prefix = voiceListBean?.prefix

                        audioUrl = voice?.url?.let { UrlUtils2.fullUrl(it, prefix) }
                        logE("visionText openUrl ViewHomeworkActivity $audioUrl")
                        playCurrentAudio()
                    },
                    { throwable -> this.printEnVoicesError(throwable) },
                )
        dis.removeOnDestroy(this)
    }

    private fun printEnVoicesError(it: Throwable?) {
        it?.printStackTrace()
    }

    /**
     * setupTitleBar is passed as the callback that styles the bar and captures titleView.
     */
    override fun configToolbar(): ToolbarConfig {
        return ToolbarConfig(1, this::setupTitleBar)
    }

    override fun onResume() {
        super.onResume()
        if (needInitData) {
            needInitData = false
            initData()
        }
    }

    /**
     * Pauses playback whenever the activity leaves the foreground; onResume does not resume it.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    /**
     * Builds the static screen. A banner goes into flAD only when the homework's language is
     * enabled. The accent color is cn_color for Chinese and en_color2 otherwise, and it tints the
     * release button, the scan button and the count text.
     */
    override fun initView() {
        if (cnHwDetail != null && DictationApplication.isCnEnabled) {
            ADLoad.showBanner(
                this,
                getBinding().flAD,
                DictationApplication.adHengfuId,
                screenWidth(),
            )
        } else if ((enHwDetail != null) && DictationApplication.isEnEnabled) {
            ADLoad.showBanner(
                this,
                getBinding().flAD,
                DictationApplication.adHengfuId,
                screenWidth(),
            )
        }
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))

        val color =
            ContextCompat.getColor(
                this,
                if (cnHwDetail != null) R.color.cn_color else R.color.en_color2,
            )
        getBinding().rtvRelease.delegate.setBackgroundColor(color)

        // dictType 1 to 5 relabels the release button and sets a left icon; any other value keeps
        // the layout's defaults.
        if (dictType == 1) {
            getBinding().rtvRelease.text = "拼字游戏"
            getBinding().rtvRelease.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.dictation_bg_type1,
                0,
                0,
                0,
            )
        } else if (dictType == 2) {
            getBinding().rtvRelease.text = "发音训练"
            getBinding().rtvRelease.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.dictation_bg_type1,
                0,
                0,
                0,
            )
        } else if (dictType == 3) {
            getBinding().rtvRelease.text = "无限Bingo"
            getBinding().rtvRelease.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.dictation_bg_type3,
                0,
                0,
                0,
            )
        } else if (dictType == 4) {
            getBinding().rtvRelease.text = "手写"
            getBinding().rtvRelease.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.dictation_bg_type4,
                0,
                0,
                0,
            )
        } else if (dictType == 5) {
            getBinding().rtvRelease.text = "练字"
            getBinding().rtvRelease.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ppw_phone_selected,
                0,
                0,
                0,
            )
        }

        // The scan button and the first tip get setGone(false) only for a typed dictation, that is
        // dictType > 0.
        if (dictType > 0) {
            getBinding().rtvTp.setGone(false)
            getBinding().tvTips1.setGone(false)
        }

        getBinding().rtvTp.delegate.setBackgroundColor(color)
        getBinding().tvCountWord.setTextColor(color)
        val tvTitle = StringBuilder()
        var isGame = 0
        if (cnHwDetail != null) {
            tvTitle.append(cnHwDetail?.title)
            // Seconds become minutes with two decimals before subZeroAndDot, e.g. 90 secs gives
            // 1.5, formatted as "1.50"; a null secs gives "0.00".
            val time = StringUtils.subZeroAndDot(String.format("%.2f", (cnHwDetail?.secs ?: 0) / 60.0))
            getBinding().tvCountWord.text =
                getString(R.string.view_homework_tip, cnHwDetail?.count ?: 0, time)
            isGame = cnHwDetail?.is_challenge ?: 0
        } else if (enHwDetail != null) {
            tvTitle.append(enHwDetail?.title)
            val time = StringUtils.subZeroAndDot(String.format("%.2f", (enHwDetail?.secs ?: 0) / 60.0))
            getBinding().tvCountWord.text =
                getString(R.string.view_homework_tip, enHwDetail?.count ?: 0, time)
            isGame = enHwDetail?.is_challenge ?: 0
        }
        // A challenge (is_challenge == 1) sets only the title bar text and leaves tvTitle as laid
        // out. Otherwise tvTitle shows the homework title and the bar shows the homework string.
        if (isGame == 1) {
            titleView?.text = "作业挑战"
        } else {
            getBinding().tvTitle.text = tvTitle.toString()
            titleView?.text = getString(R.string.homework)
        }
        (getBinding().rvHomework.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val layoutManager = LinearLayoutManager(this)
        getBinding().rvHomework.layoutManager = layoutManager
        val emptyView =
            layoutInflater.inflate(
                R.layout.view_view_homework_empty,
                getBinding().rvHomework,
                false,
            )
        // Adapters are created only for a non-challenge homework, in preview mode, with the empty
        // view shown while initData has not given them data.
        if (isGame == 0) {
            if (cnHwDetail != null) {
                cnWordAdapter =
                    CnSelectWordAndWordsAdapter(
                        this,
                        supportFragmentManager,
                        CnSelectWordAndWordsAdapter.HomeworkType.PREVIEW_HOMEWORK,
                        null,
                    )
                cnWordAdapter?.setEmptyView(emptyView)
                getBinding().rvHomework.adapter = cnWordAdapter
            } else if (enHwDetail != null) {
                enWordAdapter =
                    EnDefaultSelectWordAdapter(
                        this,
                        supportFragmentManager,
                        EnDefaultSelectWordAdapter.HomeworkType.PREVIEW_HOMEWORK,
                        null,
                    )
                enWordAdapter?.setEmptyView(emptyView)
                getBinding().rvHomework.adapter = enWordAdapter
            }
        }
        // The challenge panel's visibility follows the same isGame flag that skipped the adapters.
        getBinding().llChallenge.setGone(isGame == 1)
        getBinding().rtvRelease.delayClick(this::onReleaseClick)
        getBinding().rtvTp.delayClick(this::onScanClick)
        // Created after the click listeners are wired; clicks can only arrive once initView has
        // returned, so the player exists before any playback.
        initExoPlayer()
    }
}
