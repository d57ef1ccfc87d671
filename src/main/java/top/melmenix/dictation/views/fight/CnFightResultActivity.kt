/*
 * Shows a side-by-side result screen for a Chinese word fight, with the current child's words,
 * score and time on the left, the opponent's on the right, and one list row per word pair. The
 * inputs arrive in the ArgName fields. initView splits pairList into leftWords and rightWords,
 * fills both avatars, sets scores, times and the result icon, then gives the index-paired words to
 * a BaseAdapter. When ts is positive, initData submits the left side's score, whole seconds and
 * error count through api.fightHandin, and the request is disposed via removeOnDestroy. The
 * toggles flip the only-error flags and redraw the list, while save and share render contentLayout
 * into a JPEG in the album off the main thread.
 */
package top.melmenix.dictation.views.fight

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import app.network.api
import navigation.ActivityUtils
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.saveToAlbum
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFightCnResultBinding
import top.melmenix.dictation.models.CnFightWord
import top.melmenix.dictation.models.CnFightWordListPair
import top.melmenix.dictation.models.CnFightWordPair
import top.melmenix.dictation.models.FightDetailBean
import top.melmenix.dictation.models.FightHandinParams
import top.melmenix.dictation.models.FightHistoryItemBean
import top.melmenix.dictation.models.FightStepsBean
import top.melmenix.dictation.views.adapter.CnFightResultHolder
import top.melmenix.dictation.views.homepage.TabPagesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CnFightResultActivity : SimpleActivity() {

    /**
     * Set only in createContentView; the binding getter below throws if it is read before that
     * call.
     */
    private var _binding: ActFightCnResultBinding? = null

    val binding: ActFightCnResultBinding
        get() = _binding!!

    @ArgName
    private var isMy: Int = 0

    @ArgName
    private var dictType: Int = -1

    @ArgName
    private var ts: Int = 0

    @ArgName
    private var fightDetail: FightDetailBean? = null

    @ArgName
    private var leftScore: Int = 0

    @ArgName
    private var leftMillSecs: Int = 0

    /**
     * Holds both sides' word lists; initView copies them into leftWords and rightWords, which the
     * rest of the class reads.
     */
    @ArgName
    private var pairList: CnFightWordListPair? = null

    var leftWords: ArrayList<CnFightWord>? = null

    var rightWords: ArrayList<CnFightWord>? = null

    @ArgName
    private var rightScore: Int = 0

    @ArgName
    private var rightMillSecs: Int = 0

    @ArgName
    private var fightRight: FightHistoryItemBean? = null

    @ArgName
    private var rightSteps: FightStepsBean? = null

    /**
     * Public flags that the only-error buttons flip; each flip is followed by a full adapter
     * refresh, so every visible row is rebound with the new values.
     */
    var leftOnlyError = false
    var rightOnlyError = false

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActFightCnResultBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }


    override fun getLayoutId(): Int {
        return R.layout.act_fight_cn_result
    }

    override fun initData() {
        // Counts come from leftWords, which initView fills from pairList; if leftWords is still
        // null when this runs, both counts stay zero.
        var leftErrorSize = 0
        var wordSize = 0
        if (leftWords != null) {
            for (bean in leftWords!!) {
                // Any word whose s is not 1 is counted as an error, e.g. s values 1, 0, 2 give
                // leftErrorSize 2 and wordSize 3.
                if (bean.s != 1) {
                    leftErrorSize += 1
                }
                wordSize += 1
            }
        }


        // A positive ts takes the submit path, and ts == 0 takes the title and challenge-button
        // path in initView. The submit result is ignored, and errors are only printed.
        if (ts > 0) {
            binding.onlyErrorLeftButton.setGone(true)
            // The seconds argument uses integer division, so 65432 ms is sent as 65, and
            // fightDetail falls back to id 0 when absent.
            api.fightHandin(
                FightHandinParams(DictationApplication.uid,
                    DictationApplication.childId,
                    fightDetail?.id ?: 0,
                    ts,
                    isMy,
                    dictType,
                    0,
                    leftScore,
                    (leftMillSecs / 1000),
                    leftErrorSize,
                    wordSize)
            ).withActionLoading().subscribe({ }, { it.printStackTrace() }).removeOnDestroy(this)
        }
    }

    override fun initImmersionBar() {
        immersionBar?.apply {
            statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.leftIcon.setOnClickListener {
            ActivityUtils.finish(this)
        }

        // The icon switches between the selected mipmap and the unselected drawable to mirror the
        // new flag value before the list is rebound.
        binding.onlyErrorLeftButton.delayClick {
            leftOnlyError = !leftOnlyError
            val drawable = if (leftOnlyError) {
                R.mipmap.ic_select_small_cn
            } else {
                R.drawable.filter_unselect
            }
            binding.onlyErrorLeftButton.setCompoundDrawablesWithIntrinsicBounds(
                drawable, 0, 0, 0
            )
            historyAdapter.notifyDataSetChanged()
        }

        binding.onlyErrorRightButton.delayClick {
            rightOnlyError = !rightOnlyError
            val drawable = if (rightOnlyError) {
                R.mipmap.ic_select_small_cn
            } else {
                R.drawable.filter_unselect

            }
            binding.onlyErrorRightButton.setCompoundDrawablesWithIntrinsicBounds(
                drawable, 0, 0, 0
            )
            historyAdapter.notifyDataSetChanged()
        }

        binding.saveText.delayClick {
            // Draws contentLayout at its current size into an ARGB_8888 bitmap and saves it at
            // quality 80 as cn_handwrite plus the fight id (e.g. cn_handwrite12.jpg). The layout
            // must already be measured, because createBitmap rejects a zero width or height. The
            // toast is chosen by whether saveToAlbum returned a uri.
            fun createShareBitmap() {
                showActionLoading()
                lifecycleScope.launch(Dispatchers.Default) {
                    val bitmap: Bitmap = Bitmap.createBitmap(
                        binding.contentLayout.width,
                        binding.contentLayout.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    binding.contentLayout.draw(canvas)
                    val uri = bitmap.saveToAlbum(App.instance, "cn_handwrite${fightDetail?.id}.jpg", null, 80)

                    // The loading dialog and toast are UI calls, so they switch back to the main
                    // dispatcher after the background render.
                    withContext(Dispatchers.Main) {
                        hideActionLoading()
                        toast(if (uri != null) "保存成功，请到相册中查看" else "保存失败")
                    }
                }
            }

            // Storage permission is only requested below Android 10
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createShareBitmap()
            } else {
                // Rendering starts only when every requested permission is granted; otherwise the
                // user is told to grant SD-card write access in settings.
                XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request { permissions, allGranted ->
                    if (allGranted) {
                        createShareBitmap()
                    } else {
                        toast("请在设置中授予SD卡写入权限")
                    }
                }
            }
        }

        binding.shareText.delayClick {
            showActionLoading()
            // Renders and saves the same image as the save button, then hands the returned uri to
            // a send intent, without the permission request used by save.
            lifecycleScope.launch(Dispatchers.Default) {
                val bitmap: Bitmap = Bitmap.createBitmap(
                    binding.contentLayout.width,
                    binding.contentLayout.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                binding.contentLayout.draw(canvas)
                val uri = bitmap.saveToAlbum(App.instance, "cn_handwrite${fightDetail?.id}.jpg", null, 80)

                // The intent is built on the background dispatcher, and only the chooser launch
                // and loading dismissal run on the main thread.
                val share = Intent(Intent.ACTION_SEND)
                share.type = "image/*"
                share.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        share.putExtra(Intent.EXTRA_STREAM, uri)
                        share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    } catch (e: java.lang.Exception) {
                        share.putExtra(Intent.EXTRA_STREAM, uri)
                    }
                } else {
                    share.putExtra(Intent.EXTRA_STREAM, uri)
                }
                withContext(Dispatchers.Main) {
                    startActivity(Intent.createChooser(share, "选择分享应用"))
                    hideActionLoading()
                }
            }
        }
    }

    override fun initView() {
        val defaultRes = R.mipmap.default_head_image
        logE("visionText CnFightResultActivity initView")
        if (ts == 0) {
            binding.homeworkTitleText.text = fightDetail?.title
            binding.challengeMeButton.setGone(true)
            binding.resultIcon.setGone(false)
            binding.bottomLayout.setGone(false)
            // The bundle keys match this activity's own ArgName field names and pass on the fight,
            // opponent and type, so CnFightPhoneActivity receives the same fight context.
            binding.challengeMeButton.delayClick {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "fightDetail" to fightDetail,
                    "isMy" to isMy,
                    "fightRight" to fightRight,
                    "rightSteps" to rightSteps,
                    "dictType" to dictType
                )
                go2Next(CnFightPhoneActivity::class.java, flag)
            }
        }

        // Missing lists on either side become empty lists, so leftWords and rightWords are
        // non-null whenever pairList is present.
        pairList?.let {
            leftWords = arrayListOf()
            leftWords?.addAll(it.leftList ?: listOf())
            rightWords = arrayListOf()
            rightWords?.addAll(it.rightList ?: listOf())
        }

        // With an image URL the avatar is loaded from the network, with defaultRes as both
        // placeholder and error image. Without one, a colour drawable and text initials are used
        // instead.
        DictationApplication.curChild?.let { chi ->
            val img = DictationApplication.curChild?.img_url ?: ""
            val name = DictationApplication.curChild?.name ?: ""
            if (img.isNotEmpty()) {
                binding.avatarNameText.setGone(false)
                binding.avatarImage.loadUrl(
                    img,
                    getDp(46),
                    defaultRes,
                    defaultRes,
                    true
                )
            } else {
                var bgId = DictationApplication.curChild?.child_bg_id ?: 0
                // Clamps the background id into 1 to 7 so that the name built below matches an
                // sns_avatar_color drawable, e.g. 0 becomes 1 and 9 becomes 7.
                if (bgId < 1) bgId = 1 else if (bgId > 7) bgId = 7
                val resId = App.instance.resources.getIdentifier("sns_avatar_color${bgId}", "drawable", App.instance.packageName)
                binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(App.instance, resId))

                // Initials: if the first character is Chinese, only it is shown. Otherwise up to
                // two characters are shown, e.g. "Tom" gives "To" and "A" gives "A", and an empty
                // name gives "".
                val hostName = if (name.isNotEmpty()) name.substring(0, 1) else ""
                if (StringUtils.isContainChinese(hostName)) {
                    binding.avatarNameText.text = hostName
                } else {
                    val length = name.length
                    val letter = if (name.isNotEmpty()) name.substring(0, if (length >= 2) 2 else 1) else ""
                    binding.avatarNameText.text = letter
                }
                binding.avatarNameText.setGone(true)
            }
            binding.nameLeftText.text = name
        }

        // Mirrors the left-side avatar logic for the opponent, reading image, name and background
        // id from fightRight instead of the current child.
        fightRight?.let { fight ->
            val img = fight.child_img_url ?: ""
            val name = fight.child_name ?: ""
            if (img.isNotEmpty()) {
                binding.avatarNameTextSecond.setGone(false)
                binding.avatarImageSecond.loadUrl(
                    img,
                    getDp(46),
                    defaultRes,
                    defaultRes,
                    true
                )
            } else {
                var bgId = fight.child_bg_id ?: 0
                if (bgId < 1) bgId = 1 else if (bgId > 7) bgId = 7
                val resId = App.instance.resources.getIdentifier("sns_avatar_color${bgId}", "drawable", App.instance.packageName)
                binding.avatarImageSecond.setImageDrawable(ContextCompat.getDrawable(App.instance, resId))

                val miniName = if (name.isNotEmpty()) name.substring(0, 1) else ""
                if (StringUtils.isContainChinese(miniName)) {
                    binding.avatarNameTextSecond.text = miniName
                } else {
                    val length = name.length
                    val letter = if (name.isNotEmpty()) name.substring(0, if (length >= 2) 2 else 1) else ""
                    binding.avatarNameTextSecond.text = letter
                }
                binding.avatarNameTextSecond.setGone(true)
            }
            binding.nameRightText.text = name
        }

        updateResultViews()
        val adapter = BaseAdapter(this)
        val holderManager = adapter.holderManager
        // Register the holder under the hash of its data type's class name
        val typeClass = ReflectUtils.getTypeClass(CnFightResultHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnFightResultHolder::class.java)
        }
        historyAdapter = adapter
        binding.historyList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.historyList.adapter = historyAdapter

        val list = arrayListOf<CnFightWordPair>()
        // Pairs words by index, so leftWords must be set and rightWords must hold at least as many
        // entries as leftWords.
        for (i in 0 until leftWords?.size!!) {
            list += CnFightWordPair(leftWords?.get(i), rightWords?.get(i))
        }
        historyAdapter.setNewData(list)
    }

    /**
     * The back key is consumed and opens TabPagesActivity with CLEAR_TOP_UN_CREATE, so the default
     * back handling never runs. The top-left icon finishes the activity instead.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
            return true
        }
        return super.onKeyDown(keyCode, event)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun updateResultViews() {
        // Times are passed in milliseconds to TimeUtils for Chinese minutes-and-seconds text, and
        // scores are shown as plain numbers.
        binding.timeLeftText.text = TimeUtils.formatChineseDateMinsSecs(leftMillSecs.toLong())
        binding.timeRightText.text = TimeUtils.formatChineseDateMinsSecs(rightMillSecs.toLong())
        binding.scoreLeftText.text = "$leftScore"
        binding.scoreRightText.text = "$rightScore"

        // A tie counts for the left side, e.g. 80 against 80 shows the victor icon, and only a
        // strictly higher right score shows the lose icon.
        if (leftScore >= rightScore) {
            binding.resultIcon.setImageResource(R.mipmap.ic_cn_fight_victor)
        } else {
            binding.resultIcon.setImageResource(R.mipmap.ic_cn_fight_lose)
        }
    }

    /**
     * Assigned in initView before any toggle can call notifyDataSetChanged on it; reading it
     * earlier throws.
     */
    private lateinit var historyAdapter: BaseAdapter

}
