/*
 * Shows the English alphabet as two three-column grids, one with letter-name transcriptions and
 * one with phonics sounds and example words, and plays the matching audio when a cell is tapped.
 * initView builds the player, the audio cache and both adapters before initData's request returns,
 * and populateItems then fills both lists from the response. Tapping a cell goes through
 * playVoice, which clears the old highlight, resolves and plays the file in a coroutine, and marks
 * the tapped row. The player's finish callback clears the highlight again. switchTab slides the
 * two lists and the cursor sideways so that only one grid is on screen.
 */
package top.melmenix.dictation.views.en

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.media.DownloadCacheManager
import app.network.getApi

import kotlinx.coroutines.launch

import java.io.File

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnLetterSoundBinding
import top.melmenix.dictation.models.ChildWordsCountParams
import top.melmenix.dictation.models.EnAlphabetBean
import top.melmenix.dictation.utils.ExoAudioPlayer

/**
 * 26字母发音
 */
class EnLetterSoundActivity : SimpleActivity() {

    /**
     * Set in createContentView; the binding getter throws until then, so no view code may run
     * before the content view is created.
     */
    private var _binding: ActEnLetterSoundBinding? = null
    private val binding: ActEnLetterSoundBinding
        get() = _binding!!

    /**
     * 0 means the letter-name grid is shown and 1 means the phonics grid; it starts at 0 to match
     * initView, which parks natureList one screen width to the right.
     */
    private var tabIndex = 0
    /**
     * Returns early when the tab is already selected, so repeated taps never replay the slide.
     */
    private fun switchTab(tab: Int) {
        if (tab == tabIndex) return
        tabIndex = tab
        // Each pair holds the start and end translationX: cursor1 to cursor2 for the cursor, list1
        // to tx1 for phoneticsList, and list2 to tx2 for natureList.
        val animatorSet = AnimatorSet()
        var cursor1 = 0f
        var cursor2 = 0f
        var list1 = 0f
        var list2 = 0f
        var tx1 = 0f
        var tx2 = 0f
        // With a 1080 px screen, going to tab 0 moves the cursor from 540 to 0, phoneticsList from
        // -1080 to 0 and natureList from 0 to 1080; tab 1 mirrors this, so the lists always trade
        // places across exactly one screen width.
        if (tab == 0) {
            binding.phoneticsText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            binding.natureText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.hint_text
                )
            )
            cursor1 = (screenWidth() / 2).toFloat()
            cursor2 = 0f
            list1 = -screenWidth().toFloat()
            tx1 = 0f
            list2 = 0f
            tx2 = screenWidth().toFloat()
        } else {
            binding.phoneticsText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.hint_text
                )
            )
            binding.natureText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            cursor1 = 0f
            cursor2 = (screenWidth() / 2).toFloat()
            list1 = 0f
            tx1 = -screenWidth().toFloat()
            list2 = screenWidth().toFloat()
            tx2 = 0f
        }
        // The three animators run together, so the cursor and both grids move as one 200 ms slide.
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(binding.phoneticsList, "translationX", list1, tx1),
            ObjectAnimator.ofFloat(binding.natureList, "translationX", list2, tx2),
            ObjectAnimator.ofFloat(binding.cursorFrame, "translationX", cursor1, cursor2),
        )
        animatorSet.duration = 200
        animatorSet.start()
    }

    /**
     * Row of the phonetics grid whose playing flag was last set; -1 means no row has been marked
     * yet.
     */
    private var phoneticsPlayingIndex = -1
    /**
     * Both adapters are lateinit and are assigned in initView, which must run before any
     * playVoice, resetPlayingState or populateItems call.
     */
    private lateinit var phoneticsAdapter: BaseAdapter
    private lateinit var natureAdapter: BaseAdapter
    private var naturePlayingIndex = -1
    /**
     * Created in initView; onPause, onResume and onDestroy all use it, so they depend on initView
     * having run.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Keeps downloaded audio under the app cache's "audio" folder; playVoice turns each URL into a
     * local file through it.
     */
    private lateinit var cacheManager: DownloadCacheManager


    /**
     * Only one row in the screen is highlighted at a time: the old row is cleared first, even when
     * the new URL turns out to be empty and nothing plays.
     */
    private fun playVoice(url: String, isNature: Boolean, index: Int) {
        resetPlayingState()
        if (url.isEmpty()) {
            return
        }
        // Resolving the file may suspend, so it runs in lifecycleScope and is cancelled with the
        // activity; the highlight below is set without waiting for the file.
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(url)
            exoPlayer.playFile(file)
        }

        // isNature picks which grid and which index field to update; the other grid's index keeps
        // its value.
        if (isNature) {
            naturePlayingIndex = index
            (natureAdapter.getData().safeGet(naturePlayingIndex) as? ItemData)?.playing = true
            natureAdapter.notifyItemChanged(naturePlayingIndex)
        } else {
            phoneticsPlayingIndex = index
            (phoneticsAdapter.getData().safeGet(phoneticsPlayingIndex) as? ItemData)?.playing = true
            phoneticsAdapter.notifyItemChanged(phoneticsPlayingIndex)
        }
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("26字母发音")
    }

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActEnLetterSoundBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_en_letter_sound
    }

    /**
     * childId falls back to 0 when there is no current child, and no request is sent at all when
     * there is no current user.
     */
    override fun initData() {
        var childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        // The subscription is handed to removeOnDestroy with this activity; on error the stack
        // trace is printed and both grids stay empty.
        DictationApplication.curUser?.apply {
            removeOnDestroy(this@EnLetterSoundActivity, getApi().enAlphabet(ChildWordsCountParams(uid, childId)).withActionLoading()
                .subscribe({
                    it.data?.let { bean ->
                        populateItems(bean)
                    }
                }, { e ->
                    e.printStackTrace()
                }))
        }
    }

    /**
     * delayClick wraps both tab labels; the indices passed here are the ones switchTab treats as
     * phonetics (0) and nature (1).
     */
    override fun initListener() {
        binding.phoneticsText.delayClick {
            switchTab(0)
        }
        binding.natureText.delayClick {
            switchTab(1)
        }
    }

    override fun initView() {
        // The player has to exist before setupPlayer, which assigns its listener and repeat
        // config.
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayer()

        // The phonics grid starts one screen width to the right, off screen, matching tabIndex 0.
        binding.natureList.translationX = screenWidth().toFloat()
        binding.phoneticsList.layoutManager = GridLayoutManager(this, 3)
        binding.phoneticsList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // A 1 dp gap on the right and bottom of every cell gives the lines between grid
                // cells.
                outRect.right = getDp(1)
                outRect.bottom = getDp(1)
            }
        })
        // Each adapter keeps its own holder map, so both can register ItemData's type key while
        // pointing to different holders.
        phoneticsAdapter = BaseAdapter(this).apply {
            // register the holder under the hash of its data class name
            ReflectUtils.getTypeClass(PhoneticsItemHolder::class.java, HolderData::class.java)?.let {
                // The key is the hash of the class that ReflectUtils returns for the holder's
                // HolderData type; nothing is registered if that lookup returns null.
                holderManager.mItemType2Holder.put(it.name.hashCode(), PhoneticsItemHolder::class.java)
            }
            binding.phoneticsList.adapter = this
            // Taps on rows without an ItemData or with a null url are ignored; otherwise the
            // position p becomes the highlighted index.
            setOnItemClickListener { _, _, p ->
                val item = phoneticsAdapter.getItem(p) as? ItemData
                item?.url?.let {
                    playVoice(it, false, p)
                }
            }
        }

        // Set up like the phonetics grid, but a tap marks the row in natureAdapter by passing true
        // to playVoice.
        binding.natureList.layoutManager = GridLayoutManager(this, 3)
        binding.natureList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.right = getDp(1)
                outRect.bottom = getDp(1)
            }
        })
        natureAdapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(NatureItemHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), NatureItemHolder::class.java)
            }
            binding.natureList.adapter = this
            setOnItemClickListener { _, _, p ->
                val item = natureAdapter.getItem(p) as? ItemData
                item?.url?.let {
                    playVoice(it, true, p)
                }
            }
        }
    }

    /**
     * Playback is stopped and the player released before super, while the lateinit player is still
     * reachable from this activity.
     */
    override fun onDestroy() {
        exoPlayer.stopPlayback()
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * Pauses audio whenever the screen leaves the foreground; onResume resumes it.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    private var needsPlayerReinit = false

    /**
     * setupPlayer runs again here only when needsPlayerReinit is true, and the flag is cleared
     * first so it runs once per request.
     */
    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
        if (needsPlayerReinit) {
            needsPlayerReinit = false
            setupPlayer()
        }
    }

    /**
     * Clears the playing flag on the last marked row of each grid and redraws it; the index fields
     * keep their value, so later calls clear those rows again.
     */
    private fun resetPlayingState() {
        // -1 skips a grid whose rows have never been marked.
        if (phoneticsPlayingIndex != -1) {
            (phoneticsAdapter.getData().safeGet(phoneticsPlayingIndex) as? ItemData)?.playing = false
            phoneticsAdapter.notifyItemChanged(phoneticsPlayingIndex)
        }
        if (naturePlayingIndex != -1) {
            (natureAdapter.getData().safeGet(naturePlayingIndex) as? ItemData)?.playing = false
            natureAdapter.notifyItemChanged(naturePlayingIndex)
        }
    }

    /**
     * Called from initView and, when needsPlayerReinit is set, from onResume; each call replaces
     * the previous listener.
     */
    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            // A failed item only logs and shows the bottom tip; the row stays highlighted until
            // the next tap or onFinished.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    getDp(15)
                )
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs"
                )
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            // Clearing here removes the highlight once playback completes, so a row is only marked
            // while its sound is playing.
            override fun onFinished() {
                logE("visionText onPlaylistComplete")
                resetPlayingState()
            }
        })
    }

    /**
     * Builds both 26-row lists in alphabet order, so adapter positions follow the letters a to z
     * and playVoice's index matches the row.
     */
    private fun populateItems(data: EnAlphabetBean) {
        val prefix = data.prefix

        // Each phonetics URL is prefix plus the url of the first entry in voices whose l equals
        // the lowercase letter.
        val phoneticsItems = ArrayList<ItemData>()
        // Every phonetics text has the form "Letter letter [transcription]"; PhoneticsItemHolder
        // relies on the '[' to find where the grey part starts.
        phoneticsItems.add(ItemData(
            "A a [e\u026A]",
            "$prefix${data.voices?.find { it.l == "a" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "B b [bi:]",
            "$prefix${data.voices?.find { it.l == "b" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "C c [si:]",
            "$prefix${data.voices?.find { it.l == "c" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "D d [di:]",
            "$prefix${data.voices?.find { it.l == "d" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "E e [i:]",
            "$prefix${data.voices?.find { it.l == "e" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "F f [ef]",
            "$prefix${data.voices?.find { it.l == "f" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "G g [dʒi]",
            "$prefix${data.voices?.find { it.l == "g" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "H h [eit\u222B]",
            "$prefix${data.voices?.find { it.l == "h" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "I i [a\u026A]",
            "$prefix${data.voices?.find { it.l == "i" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "J j [dʒe]",
            "$prefix${data.voices?.find { it.l == "j" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "K k [ke\u026A]",
            "$prefix${data.voices?.find { it.l == "k" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "L l [el]",
            "$prefix${data.voices?.find { it.l == "l" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "M m [em]",
            "$prefix${data.voices?.find { it.l == "m" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "N n [en]",
            "$prefix${data.voices?.find { it.l == "n" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "O o [\u0259\u028A]",
            "$prefix${data.voices?.find { it.l == "o" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "P p [pi:]",
            "$prefix${data.voices?.find { it.l == "p" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "Q q [kju:]",
            "$prefix${data.voices?.find { it.l == "q" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "R r [\u0251:]",
            "$prefix${data.voices?.find { it.l == "r" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "S s [es]",
            "$prefix${data.voices?.find { it.l == "s" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "T t [ti:]",
            "$prefix${data.voices?.find { it.l == "t" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "U u [ju:]",
            "$prefix${data.voices?.find { it.l == "u" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "V v [vi:]",
            "$prefix${data.voices?.find { it.l == "v" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "W w [\u02C8d\u028Cblju\u02D0]",
            "$prefix${data.voices?.find { it.l == "w" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "X x [eks]",
            "$prefix${data.voices?.find { it.l == "x" }?.url}"
        ))
        phoneticsItems.add(ItemData(
            "Y y [wa\u026A]",
            "$prefix${data.voices?.find { it.l == "y" }?.url}"
        ))
        // indexOf finds the first '[', so the grey span here covers both "[zi:]" and "/[zed]".
        phoneticsItems.add(ItemData(
            "Z z [zi:]/[zed]",
            "$prefix${data.voices?.find { it.l == "z" }?.url}"
        ))

        // Phonics URLs come from voices2 instead of voices, with the same prefix and the same
        // lookup by letter.
        val natureItems = ArrayList<ItemData>()
        // Every phonics text has the form "Letter letter /sound/\nword"; NatureItemHolder finds
        // the sound between the first and last '/' and reads the lowercase letter at index 2.
        natureItems.add(ItemData(
            "A a /æ/\napple",
            "$prefix${data.voices2?.find { it.l == "a" }?.url}"
        ))
        natureItems.add(ItemData(
            "B b /b/\nball",
            "$prefix${data.voices2?.find { it.l == "b" }?.url}"
        ))
        natureItems.add(ItemData(
            "C c /k/\ncar",
            "$prefix${data.voices2?.find { it.l == "c" }?.url}"
        ))
        natureItems.add(ItemData(
            "D d /d/\ndog",
            "$prefix${data.voices2?.find { it.l == "d" }?.url}"
        ))
        natureItems.add(ItemData(
            "E e /e/\negg",
            "$prefix${data.voices2?.find { it.l == "e" }?.url}"
        ))
        natureItems.add(ItemData(
            "F f /f/\nfish",
            "$prefix${data.voices2?.find { it.l == "f" }?.url}"
        ))
        natureItems.add(ItemData(
            "G g /g/\ngirl",
            "$prefix${data.voices2?.find { it.l == "g" }?.url}"
        ))
        natureItems.add(ItemData(
            "H h /h/\nhat",
            "$prefix${data.voices2?.find { it.l == "h" }?.url}"
        ))
        natureItems.add(ItemData(
            "I i /a\u026A/\nigloo",
            "$prefix${data.voices2?.find { it.l == "i" }?.url}"
        ))
        natureItems.add(ItemData(
            "J j /dʒ/\njog",
            "$prefix${data.voices2?.find { it.l == "j" }?.url}"
        ))
        natureItems.add(ItemData(
            "K k /k/\nkid",
            "$prefix${data.voices2?.find { it.l == "k" }?.url}"
        ))
        natureItems.add(ItemData(
            "L l /l/\nleg",
            "$prefix${data.voices2?.find { it.l == "l" }?.url}"
        ))
        natureItems.add(ItemData(
            "M m /m/\nmat",
            "$prefix${data.voices2?.find { it.l == "m" }?.url}"
        ))
        natureItems.add(ItemData(
            "N n /n/\nnose",
            "$prefix${data.voices2?.find { it.l == "n" }?.url}"
        ))
        natureItems.add(ItemData(
            "O o /\u0252/\nox",
            "$prefix${data.voices2?.find { it.l == "o" }?.url}"
        ))
        natureItems.add(ItemData(
            "P p /p/\npen",
            "$prefix${data.voices2?.find { it.l == "p" }?.url}"
        ))
        natureItems.add(ItemData(
            "Q q /kw/\nqueen",
            "$prefix${data.voices2?.find { it.l == "q" }?.url}"
        ))
        natureItems.add(ItemData(
            "R r /r/\nrat",
            "$prefix${data.voices2?.find { it.l == "r" }?.url}"
        ))
        natureItems.add(ItemData(
            "S s /s/\nsun",
            "$prefix${data.voices2?.find { it.l == "s" }?.url}"
        ))
        natureItems.add(ItemData(
            "T t /t/\ntiger",
            "$prefix${data.voices2?.find { it.l == "t" }?.url}"
        ))
        natureItems.add(ItemData(
            "U u /\u028C/\nup",
            "$prefix${data.voices2?.find { it.l == "u" }?.url}"
        ))
        natureItems.add(ItemData(
            "V v /v/\nvan",
            "$prefix${data.voices2?.find { it.l == "v" }?.url}"
        ))
        natureItems.add(ItemData(
            "W w /w/\nweb",
            "$prefix${data.voices2?.find { it.l == "w" }?.url}"
        ))
        natureItems.add(ItemData(
            "X x /ks/\nbox",
            "$prefix${data.voices2?.find { it.l == "x" }?.url}"
        ))
        natureItems.add(ItemData(
            "Y y /j/\nyo-yo",
            "$prefix${data.voices2?.find { it.l == "y" }?.url}"
        ))
        natureItems.add(ItemData(
            "Z z /z/\nzebra",
            "$prefix${data.voices2?.find { it.l == "z" }?.url}"
        ))

        // The casts work because ItemData implements HolderData; setNewData replaces any rows from
        // an earlier response.
        phoneticsAdapter.setNewData(phoneticsItems as List<HolderData>?)
        natureAdapter.setNewData(natureItems as List<HolderData>?)
    }

    /**
     * Binds a phonetics row: black letters with the bracketed transcription in grey, and a tinted
     * background while its sound plays.
     */
    class PhoneticsItemHolder(viewGroup: ViewGroup) :
        BaseHolder<ItemData>(viewGroup, R.layout.item_text) {

        val textView: TextView

        /**
         * The grey span runs from the first '[' to the end; every text built in populateItems has
         * a '[', so indexOf never returns -1 here.
         */
        override fun convert(data: ItemData) {
            val spannableString = SpannableString(data.text)

            val colorSpan1 = ForegroundColorSpan(Color.parseColor("#999999"))
            spannableString.setSpan(
                colorSpan1, data.text.indexOf("["), data.text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = spannableString
            // Both branches set the background because holders are recycled; without the white
            // branch a reused cell would keep the tint.
            if (data.playing) {
                textView.setBackgroundColor(Color.parseColor("#CCEAF0"))
            } else {
                textView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }

        /**
         * Styles the cell once: centred 16sp text in a full-width cell 46 dp tall; the params are
         * written back so the new size takes effect.
         */
        override fun onContextSet() {
            textView.run {
                textSize = 16f
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#000000"))
                layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = getDp(46)
                    layoutParams = this
                }
                setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }

        init {
            textView = itemView.findViewById(R.id.tvItemText)
        }
    }

    /**
     * Binds a phonics row: the sound in grey between slashes, and every copy of the letter inside
     * the example word in blue.
     */
    class NatureItemHolder(viewGroup: ViewGroup) :
        BaseHolder<ItemData>(viewGroup, R.layout.item_text) {

        val textView: TextView

        /**
         * For "B b /b/\nball" the slashes sit at 4 and 6, so grey covers indices 4 to 7 exclusive,
         * and the 'b' at index 8 turns blue.
         */
        override fun convert(data: ItemData) {
            val spannableString = SpannableString(data.text)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
            // With only one '/' start equals end and the span covers that one character; every
            // text built in populateItems has two.
            val start = data.text.indexOfFirst { it == '/' }
            val end = data.text.indexOfLast { it == '/' }
            spannableString.setSpan(
                colorSpan, start, end + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Only characters after the last '/' are searched, so the letter inside the grey sound
            // is not coloured blue.
            val start2 = data.text.indexOfLast { it == '/' }

            // highlight the letter wherever it occurs in the example word
            val char = data.text[2]
            val keys = ArrayList<Int>()
            // Each match gets its own span; in "Y y /j/\nyo-yo" both y's in "yo-yo" turn blue, and
            // in "X x /ks/\nbox" only the x at index 11 does.
            data.text.forEachIndexed { index, c ->
                if (index > start2 && c == char) {
                    keys.add(index)
                }
            }
            keys.forEach {
                val colorSpan2 = ForegroundColorSpan(Color.parseColor("#70C9DA"))
                spannableString.setSpan(
                    colorSpan2, it, it + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = spannableString

            // Set on every bind, as in PhoneticsItemHolder, so recycled cells never keep a stale
            // tint.
            if (data.playing) {
                textView.setBackgroundColor(Color.parseColor("#CCEAF0"))
            } else {
                textView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }

        /**
         * Same cell setup as the phonetics rows, but 58 dp tall with 8 dp extra line spacing so
         * the sound line and the word line both fit.
         */
        override fun onContextSet() {
            textView.run {
                textSize = 16f
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#000000"))
                setLineSpacing(getDp(8).toFloat(), 1.0f)
                layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = getDp(58)
                    layoutParams = this
                }
                setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }

        init {
            textView = itemView.findViewById(R.id.tvItemText)
        }
    }

    /**
     * playing is the only mutable field; playVoice and resetPlayingState change it in place and
     * then call notifyItemChanged so convert redraws the row.
     */
    data class ItemData(val text: String, val url: String?, var playing: Boolean = false) : HolderData
}
