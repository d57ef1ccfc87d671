/*
 * Bottom-sheet dialog that lists voices in tabs, previews a voice by playing its audio, and
 * returns the user's choice through callback. initView sets the title, button colour and pager
 * height from dialogType and builds the tab list. setUpWithViewPager2 then asks createTabFragment
 * for one fragment per tab, filtering voices by their cn flag and the tab title. Picks either go
 * to speak, which records selectedItem and plays the cached audio, or for types 11 and 12 go
 * straight to callback and dismiss. startReading stores noReminders under spKey, stops playback
 * and hands selectedItem to callback.
 */
package top.melmenix.dictation.widgets

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.launch
import app.media.DownloadCacheManager
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.ITab
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setUpWithViewPager2
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogSelectFollowReadingVoicesBinding
import top.melmenix.dictation.models.VoiceListBean
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.CnVoiceListFragment
import top.melmenix.dictation.views.EnVoiceListFragment

/**
 * 选择语音来源
 */
class SelectVoicesSourceDialog(
    private val startButtonText: String,
    private val spKey: String,
    private val dialogType: Int,
    private val voices: VoiceListBean?,
    private val callback: ((VoiceListItem?) -> Unit)
) :
    BaseDialogFragment() {

    /**
     * Created in initView and released in onDestroy, so initView must run before destruction or
     * the lateinit access throws.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Resolves voice URLs to files under the app cache's audio folder.
     */
    private lateinit var cacheManager: DownloadCacheManager

    private var _binding: DialogSelectFollowReadingVoicesBinding? = null
    /**
     * Non-null view of _binding, which createContentView sets; reading it before then throws.
     */
    val binding: DialogSelectFollowReadingVoicesBinding get() = _binding!!
    /**
     * Flipped by tvNoReminders and written to MMKV only when the start button is pressed.
     */
    private var noReminders = false
    /**
     * Set only by speak, so it stays null if nothing was previewed and startReading then passes
     * null to callback.
     */
    private var selectedItem: VoiceListItem? = null//当前选中的语音条目


    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        _binding = DialogSelectFollowReadingVoicesBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int =
        R.layout.dialog_select_follow_reading_voices


    override fun initView() {
        super.initView()
        exoPlayer = ExoAudioPlayer(requireContext())
        cacheManager = DownloadCacheManager(File(requireContext().cacheDir, "audio"))
        // Types 11, 12 and any other value fall to the generic title.
        binding.tvTitle.text = when (dialogType) {
            1, 2 -> "选择播放语音"
            3 -> "选择跟读语音"
            else -> "切换语音"
        }

        // Only type 1 uses the Chinese colour; every other type uses en_color2.
        binding.rtvStartReading.delegate.setBackgroundColor(
            ContextCompat.getColor(
                App.instance,
                if (dialogType == 1) R.color.cn_color else R.color.en_color2
            )
        )
        binding.rtvStartReading.text = startButtonText
        view?.let { AnimationUtil.slideToUp(it) }
        (binding.vp2.layoutParams as LinearLayout.LayoutParams).let {
            // Default pager height is two thirds of the screen, e.g. 2400 px gives 1600 px,
            // reduced to half (1200 px) for types 1 and 11.
            it.height =
                screenHeight() * 2 / 3
            if (dialogType == 1 || dialogType == 11) {
                it.height = screenHeight() / 2
            }
            // Only the self-confirming types 11 and 12 reach this call on clBottom.
            if (dialogType >= 10) {
                binding.clBottom.setGone(false)
            }
            binding.vp2.layoutParams = it
        }
        // A limit of 3 keeps every page alive for up to three tabs, so previews and selections in
        // other tabs survive paging.
        binding.vp2.offscreenPageLimit = 3

        val tabs: ArrayList<ITab> = arrayListOf()
        // Any type not listed here gets no tabs.
        when (dialogType) {
            1, 11, 12 -> {
                tabs.add(DefaultTab())
            }

            2 -> {
                tabs.add(DefaultMixTab())
                tabs.add(ChineseTab())
            }

            3 -> {
                tabs.add(DefaultListTab())
                tabs.add(FollowReadingTab())
                tabs.add(NarratorTab())
            }
        }
        // Single-tab types apply setGone(false) to the tab strip.
        if (dialogType == 1 || dialogType == 11 || dialogType == 12) {
            binding.tab.setGone(false)
        }

        // The pager is only wired while an activity is attached.
        activity?.let { a ->
            binding.tab.setUpWithViewPager2(a, binding.vp2, tabs) {
                createTabFragment(it)
            }
        }
        binding.tvNoReminders.delayClick { toggleNoReminders(it) }
        binding.rtvStartReading.delayClick { startReading(it) }

    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }

    override fun onStart() {
        // Modifies the window attributes and assigns them back, since the changes take effect only
        // on reassignment.
        super.onStart()
        // 设置dialog 出现在底部
        val window = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }

    override fun setCustomStyle() {
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_Bottom_Dim)
    }

    private fun createTabFragment(tab: ITab): androidx.fragment.app.Fragment {
        // Chinese list without preloaded data: type 1 previews on select, type 11 confirms and
        // closes on choose.
        if (voices == null && (dialogType == 1 || dialogType == 11)) {
            val fragment = CnVoiceListFragment()
            if (dialogType == 1) {
                fragment.setOnItemSelectListener { onVoicePicked(it) }
            } else if (dialogType == 11) {
                fragment.setOnItemChosenListener { confirmCnVoice(it) }
            }
            return fragment
        }

        // Type 12 ignores plain selection and confirms through selectListener instead.
        if (dialogType == 12) {
            return EnVoiceListFragment.create(1, 1, null) {
                ignoreVoiceSelection(it)
            }.apply {
                selectListener = { confirmEnVoice(it) }
            }
        }

        // type and selectId are assigned exactly once in each branch below; listVoice stays null
        // where no branch sets it.
        val type: Int
        var listVoice: ArrayList<VoiceListItem>? = null
        val selectId: Int

        when (dialogType) {
            1 -> {
                // Type 1 with data keeps only entries whose cn is 1, copied with the seventh
                // argument set to 0.
                selectId = voices!!.default_id
                type = 1
                listVoice =
                    voices.list?.filter { it.cn == 1 }?.map {
                        VoiceListItem(
                            it.uid, it.title, it.vip, it.url, it.img_url, it.cn, 0, it.select
                        )
                    } as ArrayList<VoiceListItem>?
            }

            2 -> {
                // Branches match tab titles as strings, so these literals must match the tab
                // classes' tabTitle values.
                when (tab.tabTitle()) {
                    "默认" -> {
                        selectId = voices!!.default_id
                        type = 1
                        listVoice =
                            voices.list?.filter { it.cn == 0 }?.map {
                                VoiceListItem(
                                    it.uid, it.title, it.vip, it.url, it.img_url, it.cn, 0, it.select
                                )
                            } as ArrayList<VoiceListItem>?
                    }

                    "中文" -> {
                        selectId = voices!!.cn_id
                        type = 2
                        listVoice =
                            voices.list?.filter { it.cn == 1 }?.map {
                                VoiceListItem(
                                    it.uid, it.title, it.vip, it.url, it.img_url, it.cn, 0, it.select
                                )
                            } as ArrayList<VoiceListItem>?
                    }

                    else -> {
                        type = 1
                        selectId = 0
                    }
                }
            }

            // Type 3 builds one list of entries whose cn is 0 for every tab; the tab only picks
            // the preselected id and type: default_id/1, narrator_id/4, talk_id/3.
            3 -> {
                listVoice =
                    voices!!.list?.filter { it.cn == 0 }?.map {
                        VoiceListItem(
                            it.uid, it.title, it.vip, it.url, it.img_url, it.cn, 0, it.select
                        )
                    } as ArrayList<VoiceListItem>?
                when (tab.tabTitle()) {
                    "默认" -> {
                        selectId = voices.default_id
                        type = 1
                    }

                    "旁白" -> {
                        selectId = voices.narrator_id
                        type = 4
                    }

                    "跟读" -> {
                        selectId = voices.talk_id
                        type = 3
                    }

                    else -> {
                        type = 1
                        selectId = 0
                    }
                }
            }

            else -> {
                type = 1
                selectId = 0
            }
        }


        // Selection in these lists only previews; confirmation happens through startReading.
        return EnVoiceListFragment.create(type, selectId, listVoice) {
            onDefaultVoicePicked(it)
        }
    }

    private fun onVoicePicked(item: VoiceListItem) {
        speak(item)
    }

    private fun onDefaultVoicePicked(item: VoiceListItem) {
        speak(item)
    }

    private fun confirmCnVoice(item: VoiceListItem) {
        callback(item)
        dismissAllowingStateLoss()
    }

    /**
     * Skips when the dialog is not visible or detached, so late callbacks neither change the
     * selection nor play audio.
     */
    private fun speak(item: VoiceListItem) {
        if (!isVisible || context == null) return
        // Selection is recorded before the URL check, so an item without a URL is still returned
        // but plays nothing.
        selectedItem = item
        item.url?.let { url ->
            lifecycleScope.launch {
                val file = cacheManager.resolveFile(url)
                exoPlayer.playFile(file)
            }
        }
    }

    private fun ignoreVoiceSelection(@Suppress("UNUSED_PARAMETER") item: VoiceListItem) {
        // 不做处理
    }

    private fun confirmEnVoice(item: VoiceListItem) {
        callback(item)
        dismissAllowingStateLoss()
    }

    /**
     * Tab classes differ only in title; three share 默认 and are told apart solely by dialogType.
     */
    private class DefaultTab : ITab {
        override fun tabTitle(): CharSequence = "默认"
    }

    private class ChineseTab : ITab {
        override fun tabTitle(): CharSequence = "中文"
    }

    private class DefaultMixTab : ITab {
        override fun tabTitle(): CharSequence = "默认"
    }

    private class DefaultListTab : ITab {
        override fun tabTitle(): CharSequence = "默认"
    }

    private class FollowReadingTab : ITab {
        override fun tabTitle(): CharSequence = "跟读"
    }

    private class NarratorTab : ITab {
        override fun tabTitle(): CharSequence = "旁白"
    }


    private fun toggleNoReminders(v: View) {
        noReminders = !noReminders
        // Type 1 uses the Chinese checked icon, every other type the English one.
        val checkedDrawable = if (dialogType == 1) {
            R.mipmap.ic_status_all
        } else {
            R.mipmap.ic_status_all_en
        }
        binding.tvNoReminders.setCompoundDrawablesWithIntrinsicBounds(
            if (noReminders) checkedDrawable else R.mipmap.ic_status_empty,
            0,
            0,
            0
        )
    }


    private fun startReading(v: View) {
        // An empty spKey skips storing the no-reminder choice.
        if (spKey.isNotEmpty()) {
            MMKV.defaultMMKV()
                .putBoolean(spKey, noReminders)
        }

        // Playback stops before the callback so the preview does not continue after the dialog
        // closes.
        exoPlayer.stopPlayback()
        // 返回当前选中的数据
        callback.invoke(selectedItem)
        dismissAllowingStateLoss()
    }

}
