/*
 * Presents a settings dialog for a phonetics session that lets the user pick an order mode (0 or
 * 1) and a repeat count (1 to 3), then hands both to the callback. initView loads the last saved
 * values from the default MMKV store, highlights the matching buttons through updateOrderStyle and
 * updateRepeatStyle, and wires the buttons. The chinese flag picks the cn_ or en_ key prefix and
 * the accent stroke colour; showOrder picks between the dictation and follow repeat keys, and
 * decides whether order is loaded, saved and shown. The order and repeat fields hold the current
 * choice and are written back to MMKV only when the start button fires, just before the callback
 * runs and the dialog is dismissed.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.tencent.mmkv.MMKV
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogCnPhoneticsDictationSettingBinding

/**
 * Created directly with its arguments; callback receives (order, repeat) as last selected, with
 * order left at 0 whenever showOrder is false.
 */
class PhoneticsDictationSettingDialog(
    private val chinese: Boolean,
    private val showOrder: Boolean, // 是否显示默写顺序
    val callback: (Int, Int) -> Unit
) : BaseDialogFragment() {

    /**
     * Backing reference for the view binding, set in createContentView and never cleared in this
     * class.
     */
    private var _binding: DialogCnPhoneticsDictationSettingBinding? = null
    /**
     * Non-null accessor that throws if read before createContentView has run, so every use sits in
     * initView or later.
     */
    private val binding: DialogCnPhoneticsDictationSettingBinding
        get() = _binding!!
    /**
     * Current order choice: 0 styles orderButton as selected and any other value styles
     * upsetButton; kept in step by updateOrderStyle.
     */
    private var order = 0
    /**
     * Current repeat count, expected 1 to 3; updateRepeatStyle reads the old value here to clear
     * its highlight before overwriting it.
     */
    private var repeat = 1
    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        _binding =
            DialogCnPhoneticsDictationSettingBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.dialog_cn_phonetics_dictation_setting

    override fun initView() {
        super.initView()
        if (showOrder) {
            order = if (chinese) {
                MMKV.defaultMMKV().getInt("cn_phonetics_dictation_order", 0)
            } else {
                MMKV.defaultMMKV().getInt("en_phonetics_dictation_order", 0)
            }
            updateOrderStyle(order)
        }
        // Repeat is read from one of four keys: chinese picks cn_ or en_, showOrder picks
        // dictation or follow; e.g. chinese=false and showOrder=false reads
        // en_phonetics_follow_repeat, defaulting to 1.
        repeat =
            if (chinese)
                MMKV.defaultMMKV()
                    .getInt(if (showOrder) "cn_phonetics_dictation_repeat" else "cn_phonetics_follow_repeat", 1)
            else
                MMKV.defaultMMKV()
                    .getInt(if (showOrder) "en_phonetics_dictation_repeat" else "en_phonetics_follow_repeat", 1)
        // isInit=true skips clearing an earlier highlight, since none is drawn yet; a stored value
        // outside 1 to 3 leaves every repeat button unhighlighted while repeat keeps that value.
        updateRepeatStyle(repeat, true)
        binding.closeIcon.delayClick { dismissAllowingStateLoss() }
        binding.orderButton.setOnClickListener {
            updateOrderStyle(0)
        }
        binding.upsetButton.setOnClickListener {
            updateOrderStyle(1)
        }
        binding.onceButton.setOnClickListener {
            updateRepeatStyle(1, false)
        }
        binding.twiceButton.setOnClickListener {
            updateRepeatStyle(2, false)
        }
        binding.threeButton.setOnClickListener {
            updateRepeatStyle(3, false)
        }
        binding.cancelButton.delayClick {
            dismissAllowingStateLoss()
        }
        // Saving uses the same key choice as initView, so the next opening shows this selection;
        // the callback runs after the writes and before dismissal.
        binding.startButton.delayClick {
            MMKV.defaultMMKV().putInt(
                if (chinese) (if (showOrder) "cn_phonetics_dictation_repeat" else "cn_phonetics_follow_repeat") else
                    (if (showOrder) "en_phonetics_dictation_repeat" else "en_phonetics_follow_repeat"), repeat
            )
            if (showOrder) {
                MMKV.defaultMMKV().putInt(if (chinese) "cn_phonetics_dictation_order" else
                    "en_phonetics_dictation_order", order)
            }
            callback(order, repeat)
            dismissAllowingStateLoss()
        }
        // The order title and buttons are passed to setGone only in follow mode, where order is
        // neither loaded nor saved.
        if (!showOrder) {
            binding.settingTitle1Text.setGone(false)
            binding.orderButton.setGone(false)
            binding.upsetButton.setGone(false)
        }
        // The start and cancel buttons take the same accent stroke used for the selected option,
        // switched on chinese.
        binding.startButton.delegate.setBackgroundColor(Color.parseColor(if (chinese) "#FFEBDC" else "#CCEAF0"))
        binding.startButton.delegate.setStrokeColor(Color.parseColor(if (chinese) "#FA9956" else "#70C9DA"))
        binding.cancelButton.delegate.setStrokeColor(Color.parseColor(if (chinese) "#FA9956" else "#70C9DA"))
    }

    /**
     * Stores the choice and swaps bold typeface and accent stroke between the two order buttons,
     * giving the other one the #999999 stroke.
     */
    private fun updateOrderStyle(order: Int) {
        this.order = order
        if (order == 0) {
            binding.orderButton.typeface = Typeface.DEFAULT_BOLD
            binding.orderButton.delegate.setStrokeColor(Color.parseColor(if (chinese) "#FA9956" else "#70C9DA"))
            binding.upsetButton.typeface = Typeface.DEFAULT
            binding.upsetButton.delegate.setStrokeColor(Color.parseColor("#999999"))
        } else {
            binding.orderButton.typeface = Typeface.DEFAULT
            binding.orderButton.delegate.setStrokeColor(Color.parseColor("#999999"))
            binding.upsetButton.typeface = Typeface.DEFAULT_BOLD
            binding.upsetButton.delegate.setStrokeColor(Color.parseColor(if (chinese) "#FA9956" else "#70C9DA"))
        }
    }

    /**
     * Clears bold and accent from the button for the old this.repeat, then applies them to the
     * button for the new value; e.g. going from 1 to 3 resets onceButton and highlights
     * threeButton.
     */
    private fun updateRepeatStyle(repeat: Int, isInit: Boolean) {
        if (!isInit) {
            when (this.repeat) {
                1 -> {
                    binding.onceButton.typeface = Typeface.DEFAULT
                    binding.onceButton.delegate.setStrokeColor(Color.parseColor("#999999"))
                }

                2 -> {
                    binding.twiceButton.typeface = Typeface.DEFAULT
                    binding.twiceButton.delegate.setStrokeColor(Color.parseColor("#999999"))
                }

                3 -> {
                    binding.threeButton.typeface = Typeface.DEFAULT
                    binding.threeButton.delegate.setStrokeColor(Color.parseColor("#999999"))
                }
            }
        }
        this.repeat = repeat
        when (this.repeat) {
            1 -> {
                binding.onceButton.typeface = Typeface.DEFAULT_BOLD
                binding.onceButton.delegate.setStrokeColor(Color.parseColor(if (chinese) "#FA9956" else "#70C9DA"))
            }

            2 -> {
                binding.twiceButton.typeface = Typeface.DEFAULT_BOLD
                binding.twiceButton.delegate.setStrokeColor(Color.parseColor(if (chinese) "#FA9956" else "#70C9DA"))
            }

            3 -> {
                binding.threeButton.typeface = Typeface.DEFAULT_BOLD
                binding.threeButton.delegate.setStrokeColor(Color.parseColor(if (chinese) "#FA9956" else "#70C9DA"))
            }
        }
    }

    /**
     * Sets the dialog window to full width once it exists; returns without change if there is no
     * dialog or window.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

}
