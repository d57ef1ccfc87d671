/*
 * Shows a two-page voice list, Chinese and English, and plays the voice the user picks. The
 * activity builds both pages through setUpWithViewPager2 and owns one audio player and one
 * download cache. A pick on any page ends in speak, which fetches the item's audio into the cache
 * and then plays it. The English page is a nested fragment that requests the voice list from the
 * network, splits it by its cn flag and hands it to four sub-pages. Its tab row and sliding cursor
 * follow that page's own pager, and its reminder switch is stored in MMKV so it lasts across
 * launches.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.network.getApi
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.ITab
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setUpWithViewPager2
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActSimpleTabWithVp2Binding
import top.melmenix.dictation.databinding.FmEnVoiceListBinding
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.VoiceListBean
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.utils.ExoAudioPlayer
import java.io.File

class VoiceListActivity : SimpleActivity() {

    private var _binding: ActSimpleTabWithVp2Binding? = null
    /**
     * Non-null view of _binding; reading it before createContentView has run throws.
     */
    val binding get() = _binding!!

    private lateinit var audioPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.voice_list))
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActSimpleTabWithVp2Binding.inflate(inflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_simple_tab_with_vp2
    }

    override fun initData() {

    }

    override fun initView() {
        setEnableGesture(false)
        // Must be set up before speak or onDestroy runs, because both use this lateinit player.
        audioPlayer = ExoAudioPlayer(baseContext)
        // Downloaded voice files are kept under the app cache directory in an "audio" folder.
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        // The list order fixes the pager positions: 0 is Chinese and 1 is English. The factory
        // picks the page by comparing the tab title text with CnVoiceTab's title, so the two
        // strings must stay equal or the English page is built for both tabs.
        binding.tabLayout.setUpWithViewPager2(
            this, binding.viewPager, arrayListOf<ITab>(CnVoiceTab(), EnVoiceTab())
        ) { tab ->
            return@setUpWithViewPager2 if (tab.tabTitle() == "语文语音") {
                CnVoiceListFragment().apply {
                    arguments = Bundle().apply {
                        // Passing the flag in the arguments Bundle lets it survive the fragment
                        // being recreated, unlike the listener set below.
                        putBoolean("showFooter", true)
                    }
                    setOnItemSelectListener {
                        speak(it)
                    }
                }
            } else {
                EnVoicesFragment()
            }
        }
        // Made anew, e.g. after the phone turns, the pager shows the Chinese page it kept, which
        // has lost its callback.
        (supportFragmentManager.findFragmentByTag("f0") as? CnVoiceListFragment)?.setOnItemSelectListener { speak(it) }
    }

    /**
     * Does nothing once the activity is finishing or when the item has no url. Otherwise it
     * downloads through the cache and then plays, inside lifecycleScope, so the work is cancelled
     * if the activity is destroyed first.
     */
    fun speak(item: VoiceListItem) {
        if (isFinishing) {
            return
        }

        logE("visionText speak item.url ${item.url}")
        item.url?.let {
            lifecycleScope.launch {
                val file = cacheManager.download(DownloadRequest(it))
                audioPlayer.playFile(file)
            }
        }
    }

    override fun onDestroy() {
        // Frees the player before the base class tears the activity down.
        audioPlayer.release()
        super.onDestroy()
    }

    /**
     * English voice page holding four sub-lists (type 1 to 4 at positions 0 to 3), a tab row with
     * a cursor, and a reminder toggle.
     */
    class EnVoicesFragment : SimpleFragment() {

        private var _binding: FmEnVoiceListBinding? = null
        val binding get() = _binding!!

        /**
         * Kept in pager position order; the adapter hands out these same instances, so
         * bindVoiceList reaches the pages that are on screen.
         */
        private val fragments = ArrayList<EnVoiceListFragment>()

        private var currentPosition = 0

        /**
         * True when the user has turned reminders off; it picks the empty-status icon and is saved
         * under "select_en_voice_no_reminders".
         */
        private var noReminders = false

        override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
            _binding = FmEnVoiceListBinding.inflate(inflater, parent, false)
            return _binding?.root
        }

        override fun getLayoutId(): Int {
            return R.layout.fm_en_voice_list
        }

        override fun initData() {
            noReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
            binding.tvReminders.setCompoundDrawablesWithIntrinsicBounds(
                if (noReminders) R.mipmap.ic_status_empty else R.mipmap.ic_status_all_en,
                0,
                0,
                0
            )

            // Asks for voices with the "en_" prefix for the current user and child. A null data
            // field is ignored, and failures are only printed.
            getApi().voiceList(
                "en_",
                ChildIdParams(DictationApplication.uid, DictationApplication.childId)
            )
                .subscribe({ (it.data as VoiceListBean?)?.let { data -> bindVoiceList(data) } },
                    { it.printStackTrace() }).removeOnDestroy(this)
        }

        override fun initListener() {
            super.initListener()

            // Each tap flips the flag, swaps the icon to match, then saves the new value.
            binding.tvReminders.delayClick {
                noReminders = !noReminders
                binding.tvReminders.setCompoundDrawablesWithIntrinsicBounds(
                    if (noReminders) R.mipmap.ic_status_empty else R.mipmap.ic_status_all_en,
                    0,
                    0,
                    0
                )

                MMKV.defaultMMKV().putBoolean("select_en_voice_no_reminders", noReminders)
            }
        }

        override fun initView() {
            val count = 4
            // Each of the four tabs gets a quarter of the screen, e.g. 1080 px wide gives 270 px
            // per tab.
            val tabWidth = screenWidth() / count
            binding.tvDefault.setTabWidth(tabWidth)
            binding.tvCn.setTabWidth(tabWidth)
            binding.tvFollow.setTabWidth(tabWidth)
            binding.tvAside.setTabWidth(tabWidth)

            binding.tvDefault.setOnClickListener {
                binding.viewpager2.setCurrentItem(0, false)
            }
            binding.tvCn.setOnClickListener {
                binding.viewpager2.setCurrentItem(1, false)
            }
            binding.tvFollow.setOnClickListener {
                binding.viewpager2.setCurrentItem(2, false)
            }
            binding.tvAside.setOnClickListener {
                binding.viewpager2.setCurrentItem(3, false)
            }

            // 初始化 cursor 位置
            val cursorParams = binding.vCursor.layoutParams as RelativeLayout.LayoutParams
            // Centres the cursor under tab 0: with 270 px tabs, 135 px minus getDp(5.5).
            cursorParams.leftMargin = tabWidth / 2 - getDp(5.5)
            binding.vCursor.layoutParams = cursorParams

            // Position 1 is created with type 2, the type that bindVoiceList fills with the cn ==
            // 1 voices.
            fragments.add(EnVoiceListFragment.create(1, speak = { speak(it) }))
            fragments.add(EnVoiceListFragment.create(2, speak = { speak(it) }))
            fragments.add(EnVoiceListFragment.create(3, speak = { speak(it) }))
            fragments.add(EnVoiceListFragment.create(4, speak = { speak(it) }))
            // Made anew, e.g. after the phone turns, the pager shows the pages it kept, under its
            // tags f0 to f3, so those take the places of the new ones and get the callback again.
            for (i in fragments.indices) {
                val kept = childFragmentManager.findFragmentByTag("f$i") as? EnVoiceListFragment ?: continue
                kept.setItems(null) { speak(it) }
                fragments[i] = kept
            }

            // createFragment returns the prebuilt instances instead of making new ones, so data
            // pushed into them before their pages are shown still applies.
            binding.viewpager2.adapter = object : FragmentStateAdapter(this) {

                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): EnVoiceListFragment {
                    return fragments[position]
                }
            }

            binding.viewpager2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Runs on swipes and on setCurrentItem alike, so the tab colours and cursor always
                // follow the visible page.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateTabHighlight(position)
                }
            })

            binding.viewpager2.setCurrentItem(currentPosition)

            // With four pages, a limit of 4 keeps every sub-list created and attached whichever
            // page is selected.
            binding.viewpager2.offscreenPageLimit = 4
        }

        override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {

        }

        /**
         * Forwards to the host activity; it does nothing when the fragment is hosted by another
         * activity.
         */
        fun speak(item: VoiceListItem) {
            (mActivity as? VoiceListActivity)?.speak(item)
        }

        /**
         * Voices with cn == 1 go only to the type-2 page, and voices with cn == 0 go to the other
         * three; any other cn value is dropped. A null list passes null on.
         */
        fun bindVoiceList(data: VoiceListBean) {
            val cnList = data.list?.filter { it.cn == 1 }
            val list = data.list?.filter { it.cn == 0 }

            fragments.forEachIndexed { index, fragment ->
                val bgId = when (index) {
                    0 -> data.default_id
                    1 -> data.cn_id
                    2 -> data.talk_id
                    3 -> data.narrator_id
                    else -> 0
                }

                if (fragment.type == 2) {
                    fragment.showList(bgId, cnList)
                } else {
                    // Each non-Chinese page gets its own new item objects, so changes to one
                    // page's items do not touch another's. Only the listed fields are carried over
                    // into the new objects.
                    fragment.showList(bgId, list?.map {
                        VoiceListItem(
                            uid = it.uid,
                            title = it.title,
                            vip = it.vip,
                            url = it.url,
                            img_url = it.img_url,
                            cn = it.cn,
                            is_user = it.is_user,
                            select = it.select
                        )
                    })
                }
            }
        }

        /**
         * 切换 tab 时候 cursor 移动
         */
        private fun updateTabHighlight(selectedIndex: Int) {
            binding.tvDefault.setTabHighlight(selectedIndex == 0)
            binding.tvCn.setTabHighlight(selectedIndex == 1)
            binding.tvFollow.setTabHighlight(selectedIndex == 2)
            binding.tvAside.setTabHighlight(selectedIndex == 3)

            val tabWidth = screenWidth() / 4
            val cursorParams = binding.vCursor.layoutParams as RelativeLayout.LayoutParams
            // Centre of the selected tab minus the same offset as at start, e.g. tab 2 with 270 px
            // tabs gives 3 × 270 − 135 = 675 px minus getDp(5.5).
            cursorParams.leftMargin =
                (selectedIndex + 1) * tabWidth - tabWidth / 2 - getDp(5.5)
            binding.vCursor.layoutParams = cursorParams
        }

        companion object {

            /**
             * Assumes the TextView sits in a RelativeLayout; with any other parent the cast
             * throws.
             */
            private fun TextView.setTabWidth(width: Int) {
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                    this.width = width
                }
            }

            private fun TextView.setTabHighlight(isHighlight: Boolean) {
                // Selected tabs are orange, the others grey.
                setTextColor(Color.parseColor(if (isHighlight) "#FF6D01" else "#999999"))
            }
        }
    }
}
