package top.melmenix.dictation.views.en.hearing

import android.graphics.Color
import android.media.SoundPool
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.DownloadCacheManager
import java.io.File
import java.util.Date
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.databinding.FmEnHearingExamBinding
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.utils.ExoAudioPlayer

class EnHearingExamFragment : SimpleFragment() {

    @ArgName
    private var pdfUrl: String? = null

    @ArgName
    private var preText: String? = null

    private var _binding: FmEnHearingExamBinding? = null
    private lateinit var adapter: BaseAdapter
    private lateinit var activity: EnHearingDetailActivity
    private var examBlocks: List<EnHearingExamBlockBean>? = null
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var player: DownloadCacheManager
    private lateinit var soundPool: SoundPool
    private var blockIndex = 0
    private var questionIndex = 0
    private var blockIndex2 = 0
    private var fail3SoundId = 0
    var examStarted = false
        private set
    var isMaskShown = false
        private set
    var isReviewMode = false
        private set
    private var totalCount = 0
    private val secModels = arrayListOf<EnHearingSecModel>()
    private var selectedIndex = -1

    override fun initView() {
        exoPlayer = ExoAudioPlayer(mContext!!)
        val cacheDir = File(mContext!!.cacheDir, "audio")
        player = DownloadCacheManager(cacheDir)
        setupPlayer()
        // If the host is not an EnHearingDetailActivity, setup stops here, so the list, adapter
        // and click handling are never configured. The players created above still exist.
        activity = mActivity as? EnHearingDetailActivity ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // With no item animator, item updates redraw directly instead of running the default
        // change animation.
        binding.recyclerView.itemAnimator = null
        adapter = BaseAdapter(this)
        // Map each holder's data type to its holder class
        ReflectUtils.getTypeClass(BlockTitleHolder::class.java, HolderData::class.java)?.let {
            // The key is the hash of the holder's data class name. A later entry with an equal
            // hash replaces an earlier one, and a holder whose data type can't be resolved gets no
            // mapping.
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = BlockTitleHolder::class.java
        }
        ReflectUtils.getTypeClass(ChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = ChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(BlankQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = BlankQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(TrueOrFalseQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = TrueOrFalseQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(PictureChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = PictureChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(PictureBlankQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = PictureBlankQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(PictureTrueOrFalseQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = PictureTrueOrFalseQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(MultipleChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = MultipleChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(SortChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = SortChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(SingleChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = SingleChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(SortSentencesQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = SortSentencesQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(OrderChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = OrderChoiceQuestionHolder::class.java
        }
        ReflectUtils.getTypeClass(HearingErrorQuestionHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = HearingErrorQuestionHolder::class.java
        }
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        // This blank white 50dp footer leaves space below the last item.
        val footer = View(context).apply {
            setBackgroundColor(Color.parseColor("#FFFFFF"))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 50.dp
            )
        }
        adapter.addFooterView(footer)
        // The header is added only when preText has non-blank text.
        if (!preText.isNullOrBlank()) {
            addPreTextHeader()
        }
        binding.ivDownloadPDF.setGone(!pdfUrl.isNullOrBlank())
    }

    override fun onDestroy() {
        // Playback is stopped before the player is released, and super runs last.
        exoPlayer.stopPlayback()
        exoPlayer.release()
        soundPool.release()
        super.onDestroy()
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
    }

    fun buildSections() {
        // Appends one entry per adapter item without clearing earlier entries, so repeated calls
        // add duplicate sections. A null item throws here.
        adapter.data.forEachIndexed { index, data ->
            val startSec = getStartSec2(data!!)
            // A zero start after the first item is recorded as an empty 0..0 range. The first item
            // keeps its range even when it starts at zero.
            if (startSec == 0 && index != 0) {
                secModels.add(EnHearingSecModel(index, 0, 0))
            } else {
                secModels.add(EnHearingSecModel(index, startSec, findNextStartSec(index)))
            }
        }
    }

    fun setData(dataList: List<EnHearingExamBlockBean>) {
        examBlocks = dataList
        // New blocks refresh the marks right away.
        updateMarks()
    }

    fun setupSeekBar() {
        binding.wordSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user update the time text. Progress set from code is ignored.
                if (!fromUser) return
                playPosition = progress
                val format = TimeUtils.getDataFormatMinsSecs()
                // Progress is in seconds and Date takes milliseconds. For example, progress 75
                // becomes Date(75000).
                binding.curTimeText.text = format.format(Date(playPosition * 1000L))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks once when the thumb is released, not on every drag step. The position is
                // converted from seconds to milliseconds.
                exoPlayer.seekTo(playPosition * 1000L)
            }
        })
    }

}
