/*
 * Shows a list of phonetic entries two to a row, and plays each entry's audio when its cell is
 * tapped. The injected prefix and pyItemList feed loadHolderData, which pairs the items into
 * DoubleCnPyItem rows for the adapter. onAdapterCreate builds the player, the audio cache, the
 * header and the click handling, so it must run before playVoice or the lifecycle callbacks touch
 * the lateinit fields. playVoice and clearPlayingFlags share playingIndex and the per-cell flags
 * to highlight the one cell being played; the player's onFinished callback clears that highlight
 * again.
 */
package top.melmenix.dictation.views.cn

import io.reactivex.Observable
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.media.DownloadCacheManager
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCnPhoneticsPyAndYbBinding
import top.melmenix.dictation.models.CnPyItem
import top.melmenix.dictation.utils.ExoAudioPlayer
import imageloader.UrlUtils2
import top.melmenix.common.extension.dp

class CnPhoneticsPYAndYBActivity : SimpleLceActivity() {

    @ArgName
    private var prefix: String? = null

    @ArgName
    private var pyItemList: ArrayList<CnPyItem>? = null

    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    private var needsPlayerReset = false
    private var playJob: Job? = null
    /**
     * Index into the adapter's data list of the row holding the highlighted cell, or -1 before any
     * play. The matching adapter position is one higher because the header sits at position 0.
     */
    private var playingIndex = -1
    /**
     * One row: the left and right entries. cnPyItem2 is null on the last row when the item count
     * is odd. The flags are changed in place and then redrawn with notifyItemChanged.
     */
    data class DoubleCnPyItem(

        val cnPyItem1: CnPyItem,
        val cnPyItem2: CnPyItem?,
        var isPlaying1: Boolean = false,
        var isPlaying2: Boolean = false,
    ) : HolderData

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }


    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(
            "\u62FC\u97F3\u7B26\u53F7\u548C\u56FD\u9645\u97F3\u6807")
    }

    /**
     * For example, 5 items give rows (0,1), (2,3) and (4,null). A null pyItemList gives an empty
     * list. page and pageSize are not used, so the whole list is returned in one emission.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        val list = ArrayList<HolderData>()
        pyItemList?.let { pyItems ->
            // Items are shown two per row; the last row may hold only one
            var i = 0
            while (i < pyItems.size) {
                val first = pyItems[i]
                val second = if (i + 1 < pyItems.size) pyItems[i + 1] else null
                list.add(DoubleCnPyItem(first, second))
                i += 2
            }
        }
        return Observable.just(list)
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(
            File(baseContext.cacheDir, "audio")
        )



        setupPlayerListener()


        lceDelegate.recyclerView.apply {
            setPadding(16.dp, 0, 16.dp, 16.dp)
            setBackgroundColor(android.graphics.Color.parseColor("#F3F5F8"))
        }


        val headerView = layoutInflater.inflate(
            R.layout.view_cn_phonetics_py_and_yb_header, null, false
        )
        adapter.addHeaderView(headerView)


        // Maps Holder under the hash code of the class name that getTypeClass resolves for it. If
        // that returns null, Holder is not registered for the rows.
        ReflectUtils.getTypeClass(Holder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(
                it.name.hashCode(),
                Holder::class.java
            )
        }



        // position is used for getItem and is then passed to playVoice as the data index.
        adapter.setOnItemChildClickListener { _, view, position ->

            adapter.getItem(position)?.let {
                (it as? DoubleCnPyItem)?.let {
                    if (view.id == R.id.tv1) {
                        playVoice(it.cnPyItem1.url, position, true)
                    } else if (view.id == R.id.tv5) {
                        // The right cell plays only when the row has a second entry with a
                        // non-null url.
                        it.cnPyItem2?.url?.let {
                            playVoice(it, position, false)
                        }
                    }
                }
            }

        }

    }

    private fun setupPlayerListener() {

        exoPlayer.setRepeatConfig(1, 1000, true, false)

        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {

                logE("visionText totalDurationMs $totalDurationMs")

            }

            override fun onItemError(itemIndex: Int) {

                logE("visionText onLoadFailed $itemIndex")
                // Shown when the player reports that an item failed to load.
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp)

            }

            override fun onFinished() {

                logE("visionText onPlaylistComplete")
                // Removes the highlight once playback ends.
                clearPlayingFlags()

            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }
        })
    }

    private fun playVoice(url: String, index: Int, isFirst: Boolean) {
        // Clears the previous cell first so that only one cell stays highlighted. This happens
        // even when the new url turns out to be empty.
        clearPlayingFlags()
        val combinedUrl = UrlUtils2.fullUrl(url, prefix)

        // After the early return nothing is highlighted and nothing plays.
        if (combinedUrl.isEmpty()) return

        // Cancels the previous tap's coroutine before starting a new one, so at most one
        // resolve-and-play job is held.
        playJob?.cancel()
        playJob = lifecycleScope.launch {
            val file = cacheManager.resolveFile(combinedUrl)
            exoPlayer.playFile(file)
        }

        // The flag is set right away, while the file is still being resolved inside the coroutine.
        // For example, tapping the right cell of data row 2 sets playingIndex to 2 and isPlaying2
        // to true, then redraws adapter position 3.
        if (isFirst) {
            playingIndex = index
            (lceDelegate.adapter.data.safeGet(playingIndex) as? DoubleCnPyItem)?.isPlaying1 = true
        } else {
            playingIndex = index
            (lceDelegate.adapter.data.safeGet(playingIndex) as? DoubleCnPyItem)?.isPlaying2 = true
        }

        // The header view takes adapter position 0
        lceDelegate.adapter.notifyItemChanged(playingIndex + 1)
    }

    override fun onDestroy() {
        // Playback is stopped and the player released before the activity is torn down by super.
        exoPlayer.stopPlayback()
        exoPlayer.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()

        if (needsPlayerReset) {
            needsPlayerReset = false
            setupPlayerListener()
        }
    }

    private fun clearPlayingFlags() {
        // Both flags are reset because the earlier highlight may have been in either cell.
        if (playingIndex  != -1) {
            (lceDelegate.adapter.data.safeGet(playingIndex) as? DoubleCnPyItem)?.isPlaying1 = false
            (lceDelegate.adapter.data.safeGet(playingIndex) as? DoubleCnPyItem)?.isPlaying2 = false
            lceDelegate.adapter.notifyItemChanged(playingIndex + 1)
        }
    }

    /**
     * Binds the left entry to tv1–tv4 and the right entry to tv5–tv8. When the row has no right
     * entry, tv5–tv8 get null text. tv1 and tv5 are the child ids that the activity's click
     * listener checks.
     */
    class Holder(viewGroup: ViewGroup) : BaseHolder<DoubleCnPyItem>(viewGroup, R.layout.item_cn_phonetics_py_and_yb) {
        val binding = ItemCnPhoneticsPyAndYbBinding.bind(itemView)

        override fun convert(data: DoubleCnPyItem) {
            binding.tv1.text = data.cnPyItem1.ph
            binding.tv2.text = data.cnPyItem1.py
            binding.tv3.text = data.cnPyItem1.py2
            binding.tv4.text = data.cnPyItem1.ph2
            addOnClickListener(R.id.tv1)
            // The cell gets a tinted background while its audio is marked as playing and white
            // otherwise. Rebinding after notifyItemChanged is what applies the change.
            binding.tv1.setBackgroundColor(android.graphics.Color.parseColor(if (data.isPlaying1) "#FFEBDC" else "#FFFFFF"))

            binding.tv5.text = data.cnPyItem2?.ph
            binding.tv6.text = data.cnPyItem2?.py
            binding.tv7.text = data.cnPyItem2?.py2
            binding.tv8.text = data.cnPyItem2?.ph2
            addOnClickListener(R.id.tv5)
            binding.tv5.setBackgroundColor(android.graphics.Color.parseColor(if (data.isPlaying2) "#FFEBDC" else "#FFFFFF"))

        }
    }


}
