package top.melmenix.dictation.views.cn

import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import java.io.IOException
import java.nio.charset.Charset
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.IOUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnPracticeWord
import top.melmenix.dictation.models.CnSvgEvent

class HandWritingActivity : CnPracticeActivity() {

    companion object {
        fun selectWord(
            activity: HandWritingActivity?,
            handWord: CnPracticeWord,
            firstVisibleItem: Int,
            view: View
        ) {
            // Forwards the tapped word's index and row plus the tag position; does nothing when
            // the holder's host is not a HandWritingActivity.
            activity?.selectWord(handWord.selectIndex, handWord.selectRow, firstVisibleItem)
        }
    }

    /**
     * Turns a successful recognition response into a CnSvgEvent carrying the raw JSON text.
     */
    class SvgOcrCallback(private val eventType: Int) : Callback {
        override fun onFailure(call: Call, e: IOException) {

        }

        override fun onResponse(call: Call, response: Response) {
            if (response.code == 200) {
                val bytes = IOUtils.toByteArray(response.body!!.byteStream())
                // The content type must equal application/json as a whole MediaType, so a body
                // with any other type is dropped without being posted.
                if (response.body!!.contentType() == "application/json".toMediaType()) {
                    val resultJson = String(bytes!!, Charset.forName("UTF8"))
                    if (resultJson.isNotEmpty()) {
                        EventBusHelper.post(CnSvgEvent(eventType, resultJson))
                    }
                }
                // Any 200 response returns here, including one that posts nothing; only non-200
                // codes reach the log below.
                return
            }
            logE("visionText ocrResult,  response_code:" + response.code)
        }
    }

    class HandPoetryItemHolder {

        class HandPoetryTagAdapter(list: ArrayList<CnPracticeWord>,private val holder:HandPoetryItemHolder) :
            TagAdapter<CnPracticeWord>(list) {
            override fun getView(parent: FlowLayout, i: Int, handWord: CnPracticeWord): View {
                val view = LayoutInflater.from(holder.mContext)
                    .inflate(top.melmenix.dictation.R.layout.item_hand_py_img, null, false)
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(getDp(0), getDp(0), getDp(2), getDp(4))
                view.layoutParams = layoutParams
                //pinyin
                val tvPy = view.findViewById<TextView>(R.id.tvPy)
                val tvWord = view.findViewById<TextView>(R.id.tvWord)
                val tvRightWord = view.findViewById<TextView>(R.id.tvRightWord)
                val ivWord = view.findViewById<ImageView>(R.id.ivWord)
                val ivCur = view.findViewById<ImageView>(R.id.ivCur)
                val cl_word=view.findViewById<ConstraintLayout>(R.id.clWord)
                val activity = holder.mBaseV as? HandWritingActivity

                // A pinyin of "_" or empty marks a cell with no character to write; it shows no
                // pinyin and is narrowed to 10dp.
                if(handWord.py=="_" || handWord.py==""){
                    tvPy.text=""
                    tvRightWord.text=""
                    tvWord.text=handWord.w
                    tvWord.setGone(true)
                    ivWord.setGone(false)
                    // This cast requires clWord's parent in item_hand_py_img to be a
                    // LinearLayoutCompat, or it throws ClassCastException.
                    val layoutParams1=cl_word.layoutParams as LinearLayoutCompat.LayoutParams
                    layoutParams1.width=getDp(10)
                    cl_word.layoutParams=layoutParams1
                }else{
                    tvWord.setGone(false)
                    ivWord.setGone(true)
                    // The right set is checked before the wrong set, so a word in both shows as
                    // right; an empty word always gets the plain grid.
                    if (handWord.w.isNotEmpty() && DictationApplication.rightWordSet.contains(handWord.w)) {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
                    } else if (handWord.w.isNotEmpty() && DictationApplication.wrongWordSet.contains(handWord.w)) {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
                    } else {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
                    }
                    if (handWord.select) {
                        ivCur.setGone(true)
                    } else {
                        ivCur.setGone(false)
                    }

                    tvPy.text = handWord.py
                    tvRightWord.text = handWord.w
                    if (DictationApplication.rightWordSet.contains(handWord.w)) {
                        tvRightWord.setGone(true)
                    } else {
                        tvRightWord.setGone(false)
                    }
                    val filesJson = CacheFile.loadLinesStrFromCache(
                        holder.mContext,
                        DictationApplication.childId,
                        handWord.path
                    )
                    ivWord.setImageBitmap(null)
                    // Content of two characters or fewer is treated as no saved drawing, so
                    // parsing is skipped and the cell stays blank.
                    if (filesJson.length > 2) {
                        val svg = Gson().fromJson(filesJson, CnDrawCharacter::class.java)
                        if (svg != null) {
                            val metrics = Resources.getSystem().displayMetrics
                            // Converts with a +0.5 round; for example, if getDp(35) gave 105 at
                            // density 3, the size is (315 + 0.5).toInt() = 315.
                            val px = (getDp(35) * metrics.density + 0.5).toInt()
                            ivWord.setImageBitmap(svg.generateBitmap(px))
                        }
                    }
                }

                // The tag position i is passed on as firstVisibleItem.
                ivWord.delayClick {
                    selectWord(activity, handWord, i, it)
                }
                return view
            }

        }
    }

    class ItemOffsetDecoration(private val adapter: BaseAdapter,private val activity: HandWritingActivity) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Subtracting the header count makes the first data row position 0, so headers don't
            // shift the gap rule.
            val position = parent.getChildAdapterPosition(view)-adapter.headerLayoutCount
            val item = activity.binding.rvList?.adapter?.let {
                val adapter=it as? BaseAdapter
                adapter?.getItem(position) as HolderData?
            }
            // Every row except the first data row gets a 16dp top gap; a row with no item gets
            // none.
            if (position == 0 || item == null) {
                outRect.top = 0
            } else {
                outRect.top = getDp(16)
            }
        }
    }
}
