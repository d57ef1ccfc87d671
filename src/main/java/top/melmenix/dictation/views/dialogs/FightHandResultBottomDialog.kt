/*
 * Shows one competitor's handwriting dictation result in a bottom sheet and lets the viewer start
 * a challenge against it. onCreateView fills the header from fightRight. buildRightWordList then
 * flattens fightDetail's lessons into rightWordList and merges rightSteps into it by position.
 * Only after that does initFlowHand give the list to the outer flow layout, where each word is
 * split into characters for CharTileAdapter. The challenge button forwards the constructor data to
 * CnFightPhoneActivity and closes the sheet.
 */
package top.melmenix.dictation.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import imageloader.UrlUtils2
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnFightWord
import top.melmenix.dictation.models.FightDetailBean
import top.melmenix.dictation.models.FightHistoryItemBean
import top.melmenix.dictation.models.FightStepsBean
import top.melmenix.dictation.views.fight.CnFightPhoneActivity
import top.melmenix.common.extension.dp

class FightHandResultBottomDialog(val baseV: BaseV, val title: String?, val fightDetail: FightDetailBean? = null, val isMy: Int = 0, val fightRight: FightHistoryItemBean? = null, val rightSteps: FightStepsBean? = null) : BottomSheetDialogFragment() {

    /**
     * One character tile. w holds a single character, img holds its drawing and may be null, and
     * result holds its OCR outcome, where CharTileAdapter treats only 1 as right.
     */
    data class CnHandImgWord(val w: String = "", var img: CnDrawCharacter? = null, var result: Int = 0)

    private var handFlowLayout: TagFlowLayout? = null
    private var challengeButton: RadiusTextView? = null
    /**
     * rightSteps entries are matched to these words by list position.
     */
    private val rightWordList = ArrayList<CnFightWord>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs here, before the dialog is created, so the full-screen dim style applies
        // to it.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = layoutInflater.inflate(R.layout.dialog_fight_result, container, false)
        challengeButton = contentView.findViewById(R.id.rtvChallenge)
        contentView.findViewById<RadiusTextView>(R.id.tvTitle).text = title
        // This must run before initFlowHand, which adapts the list filled here. It throws if
        // fightDetail or its lessons are null.
        buildRightWordList()

        val avatarUrl = fightRight?.child_img_url
        val nickname = fightRight?.child_name
        val avatarBgId = fightRight?.child_bg_id ?: 0
        val avatarView = contentView.findViewById<RoundedImageView>(R.id.rivAvatar)
        val avatarNameView = contentView.findViewById<TextView>(R.id.tvAvatarName)
        val tvNo = contentView.findViewById<TextView>(R.id.tvNo)
        val tvName = contentView.findViewById<TextView>(R.id.tvName)
        val tvScore = contentView.findViewById<TextView>(R.id.tvScore)
        val tvWrongCount = contentView.findViewById<TextView>(R.id.tvWrongCount)
        val tvSecs = contentView.findViewById<TextView>(R.id.tvSecs)

        // A missing fightRight gives uid 0, which takes the placeholder avatar branch.
        val uid = fightRight?.uid ?: 0
        // 用户头像
        if (uid <= 0) {
            avatarView.setImageResource(R.mipmap.ic_delete_account)
            avatarNameView.setGone(false)
        } else {
            UrlUtils2.loadAvatar(
                    avatarUrl,
                    avatarBgId,
                    nickname,
                    avatarView,
                    avatarNameView
            )
        }
        tvNo.setText(fightRight?.rank_id.toString())
        tvName.text = nickname
        tvScore.text = "${fightRight?.score}分"
        tvWrongCount.text = "错误：${fightRight?.wrong_count}/${fightRight?.total_count}"
        // secs is in seconds and is scaled to milliseconds for the formatter, so 75 becomes 75000.
        // A null secs is formatted as 0.
        tvSecs.text = "用时${TimeUtils.formatChineseDateMinsSecs((fightRight?.secs ?: 0L) * 1000L)}"
        handFlowLayout = contentView.findViewById(R.id.flowHand)
        initFlowHand()
        challengeButton?.delayClick { startChallenge(this, it) }
        AnimationUtil.slideToUp(contentView)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300)
    }

    private fun startChallenge(dialog: FightHandResultBottomDialog, view: View) {
        val baseFlag = ActivityFlag.CAN_BACK
        val bundle = bundleOf("fightDetail" to fightDetail, "isMy" to isMy, "fightRight" to fightRight, "rightSteps" to rightSteps, "dictType" to 4)
        baseFlag.bundle = bundle
        baseV.go2Next(CnFightPhoneActivity::class.java, baseFlag)
        // dismissAllowingStateLoss avoids an exception if the host's state has already been saved.
        dialog.dismissAllowingStateLoss()
    }

    private fun buildRightWordList() {
        // Numbers words depth-first: each top-level word, then its nested words. For example, A
        // with children a1 and a2, followed by B, gives A=0, a1=1, a2=2 and B=3.
        var startIndex = 0
        fightDetail!!.lessons!!.forEach { item ->
            item.lines?.forEach { bean ->
                bean.words?.forEach { item ->
                    rightWordList.add(CnFightWord(startIndex, item.id, item.w, item.py))
                    startIndex++
                    item.words?.forEach { item ->
                        rightWordList.add(CnFightWord(startIndex, item.id, item.w, item.py))
                        startIndex++
                    }
                }
            }
        }
        val stepsSize = rightWordList.size
        // Steps pair with words purely by position. Steps past the last word are dropped, and a
        // null result is stored as 0.
        rightSteps?.steps?.forEachIndexed { index, it ->
            if (index < stepsSize) {
                val score = it.score
                val mill = it.mill
                val word = rightWordList[index]
                word.s = it.result ?: 0
                // Images are added only when the word already has a non-null img_list.
                it.img_list?.let { list -> rightWordList[index].img_list?.addAll(list) }
                it.r_list?.let { list -> rightWordList[index].ocrResult.addAll(list) }
            }
        }
        logE("visionText rightWordList ${rightWordList.size} $rightWordList")
    }

    private fun initFlowHand() {
        handFlowLayout?.setAdapter(object : TagAdapter<CnFightWord>(rightWordList) {
            override fun getView(parent: FlowLayout, position: Int, handWord: CnFightWord): View {
                val view = LayoutInflater.from(context).inflate(R.layout.item_flow, null, false)
                val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Margins are 0 left, 4 top, 8 right and 4 bottom, which spaces the word tiles
                // apart.
                lp.setMargins(0.dp, 4.dp, 8.dp, 4.dp)
                view.layoutParams = lp
                val handImgWordList = ArrayList<CnHandImgWord>()
                // Each character of the word becomes one tile. The character at index i takes
                // image i and OCR result i, and a null result becomes 0, which CharTileAdapter
                // shows as wrong. For example, a two-character word yields two tiles.
                handWord.w.forEachIndexed { index, c ->
                    handImgWordList.add(CnHandImgWord(c.toString(), handWord.img_list.safeGet(index), handWord.ocrResult.safeGet(index) ?: 0))
                }
                view.findViewById<TagFlowLayout>(R.id.tagFlow)?.apply {
                    // Each word gets its own nested flow layout. The inner adapter inflates its
                    // tiles with this dialog's context.
                    adapter = CharTileAdapter(handImgWordList, this@FightHandResultBottomDialog)
                }
                return view
            }
        })
    }
}
