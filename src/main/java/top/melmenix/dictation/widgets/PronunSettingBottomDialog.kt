/*
 * Shows a bottom sheet of five switches that edit a PronunSetting object directly and save it
 * through SpConstants on every toggle. onCreate applies the dialog style. onCreateDialog defers
 * setupBottomSheet until the dialog is shown and attaches a SheetStateListener. onCreateView seeds
 * each switch from the setting and shows the extra rows when showExtras is set. setupBottomSheet
 * sets the sheet to 95% of the screen height and starts it at half that height, then fits the
 * middle area below the title.
 */
package top.melmenix.dictation.widgets

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.suke.widget.SwitchButton
import app.storage.SpConstants
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.R
import top.melmenix.dictation.models.PronunSetting

class PronunSettingBottomDialog(
    private val baseV: BaseV,
    private val setting: PronunSetting?,
    private val showExtras: Boolean = false,
    private val callback: () -> Unit
) : BottomSheetDialogFragment() {

    /**
     * These four sizes are written only in setupBottomSheet, so they stay 0 until the dialog has
     * been shown.
     */
    private var sheetHeight = 0
    private var innerGap = 0
    private var margin = 0
    private var middleHeight = 0

    private fun computeSheetHeight(): Int {
        // The multiplication comes first because this is integer math: 2000 * 95 / 100 gives 1900,
        // while 95 / 100 alone would be 0.
        return screenHeight() * 95 / 100
    }

    // 弹窗高度为屏幕的95%，初始只露出一半
    private fun setupBottomSheet(dialog: BottomSheetDialog?) {
        // The show listener casts to a nullable BottomSheetDialog, so a null dialog is skipped
        // here.
        if (null == dialog) return
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (null != bottomSheet) {
            // Collapsed means the sheet rests at peekHeight, which is half of the full height.
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = computeSheetHeight()
            sheetHeight = computeSheetHeight()
            val initHeight = sheetHeight / 2
            // Keeping the collapsed state lets a drag down from full height stop at half height
            // first. isHideable then lets a further drag close the sheet.
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
            BottomSheetBehavior.from(bottomSheet).peekHeight = initHeight
            BottomSheetBehavior.from(bottomSheet).isHideable = true
            innerGap = (initHeight - margin * 2)
            val title = dialog.findViewById<TextView>(R.id.tvTitle)
            val titleHeight = title?.height?:0
            // Example: a screen 2000 px tall gives sheetHeight 1900 and initHeight 950. With a
            // title 60 px tall and margin 0, middleHeight is 890.
            middleHeight = initHeight - margin  - titleHeight
            val middle = dialog.findViewById<View>(R.id.clMiddle)
            val middleLp = middle?.layoutParams as ConstraintLayout.LayoutParams?
            middleLp?.topToBottom = R.id.tvTitle
            middleLp?.height = middleHeight
        }
    }

    /**
     * Adds 0.5 before truncating, so the value is rounded. For example, 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28. The density comes from the system display, not from this fragment's
     * context.
     */
    fun dp2px(dp: Int): Int? {
        val density: Float = Resources.getSystem().displayMetrics.density
        return (dp * density + 0.5).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL keeps the normal dialog frame but uses the full-screen dimmed theme.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sizing is done at show time because the bottom sheet container and the title view only
        // exist once the dialog is shown.
        dialog.setOnShowListener { dialogInterface -> setupBottomSheet(dialogInterface as BottomSheetDialog?) }
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(SheetStateListener(dialog))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val root = layoutInflater.inflate(R.layout.dialog_bottom_pronun_setting, container, false)

        val soundEffect = root.findViewById<TextView>(R.id.tvSoundEffect)
        val playback = root.findViewById<TextView>(R.id.tvPlayback)
        val next = root.findViewById<TextView>(R.id.tvNext)
        val recording = root.findViewById<TextView>(R.id.tvRecording)
        val checkResult = root.findViewById<TextView>(R.id.tvCheckResult)
        // The labels get throttled click handlers with empty bodies, so tapping a label does
        // nothing.
        soundEffect.delayClick {
        }
        playback.delayClick {
        }
        next.delayClick {
        }
        recording.delayClick {
        }
        checkResult.delayClick {
        }

        val soundEffectSwitch = root.findViewById<View>(R.id.switchSoundEffect) as SwitchButton
        val playbackSwitch = root.findViewById<View>(R.id.switchPlayback) as SwitchButton
        val nextSwitch = root.findViewById<View>(R.id.switchNext) as SwitchButton
        val recordingSwitch = root.findViewById<View>(R.id.switchRecording) as SwitchButton
        val checkResultSwitch = root.findViewById<View>(R.id.switchCheckResult) as SwitchButton

        // A null setting leaves all five switches off. The listeners are attached only after these
        // initial values are set, so seeding does not pass through the save code.
        soundEffectSwitch.isChecked = setting?.soundEffect ?: false
        playbackSwitch.isChecked = setting?.playback ?: false
        nextSwitch.isChecked = setting?.next ?: false
        recordingSwitch.isChecked = setting?.recording ?: false
        checkResultSwitch.isChecked = setting?.checkResult ?: false

        // setGone(false) makes the two extra top rows and their divider lines visible.
        if (showExtras){
            val clTop = root.findViewById<ConstraintLayout>(R.id.clTop)
            val vLine = root.findViewById<View>(R.id.vLine)
            val clTop2 = root.findViewById<ConstraintLayout>(R.id.clTop2)
            val vLine2 = root.findViewById<View>(R.id.vLine2)
            clTop.setGone(false)
            vLine.setGone(false)
            clTop2.setGone(false)
            vLine2.setGone(false)
        }

        // Each toggle changes one field of the shared setting and saves the whole object. When
        // setting is null, the field update is skipped and null is passed to savePronunSetting.
        soundEffectSwitch.setOnCheckedChangeListener { _, isChecked ->
            setting?.soundEffect = isChecked
            SpConstants.savePronunSetting(setting)
        }
        playbackSwitch.setOnCheckedChangeListener { _, isChecked ->
            setting?.playback = isChecked
            SpConstants.savePronunSetting(setting)
        }
        nextSwitch.setOnCheckedChangeListener { _, isChecked ->
            setting?.next = isChecked
            SpConstants.savePronunSetting(setting)
        }
        recordingSwitch.setOnCheckedChangeListener { _, isChecked ->
            setting?.recording = isChecked
            SpConstants.savePronunSetting(setting)
        }
        checkResultSwitch.setOnCheckedChangeListener { _, isChecked ->
            setting?.checkResult = isChecked
            SpConstants.savePronunSetting(setting)
        }

        // The slide-up animation runs here on the new root, and again with 300 in onViewCreated.
        AnimationUtil.slideToUp(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300)
    }
}
