/*
 * Shows a bottom sheet where the user picks how many words a round takes (10 to 100 on a wheel),
 * whether the order is sequential or random, and whether to reset progress or include wrong words,
 * then hands the choice to resultCallback. onViewCreated builds a single FilterGameSetting and
 * sets its defaults and the visible sections by mode and membership. It then attaches listeners
 * that each write into that same object. The start button passes that object on; with reset on, it
 * first shows a CommonDialog and calls back and dismisses only from that dialog's action.
 */
package top.melmenix.dictation.views.game2026

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.suke.widget.SwitchButton
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.BottomDialogFilterGameBinding
import top.melmenix.dictation.widgets.CommonDialog
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener

class BottomFilterGameDialog(
    private val fragmentManager: FragmentManager,
    private val unitName: String?,
    private val totalCount: Int,
    private val doneCount: Int,
    private val mode: Int, // 1 单元闯关 2 复习 3 随机测试
    private val isEnglish: Boolean,
    private val resultCallback: (FilterGameKnowFragment.FilterGameSetting) -> Unit
) : BottomSheetDialogFragment() {
    /**
     * Created in onViewCreated before any listener is attached, so every listener and the start
     * button read and change this one instance.
     */
    private lateinit var setting: FilterGameKnowFragment.FilterGameSetting
    private var _binding: BottomDialogFilterGameBinding? = null
    /**
     * Valid only from onCreateView onward; the getter throws if _binding is still null.
     */
    val binding: BottomDialogFilterGameBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the full-screen dim theme
        // to take effect.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = layoutInflater.inflate(R.layout.bottom_dialog_filter_game, container, false)
        // The returned root becomes the sheet's content and is the view later passed to
        // onViewCreated.
        _binding = BottomDialogFilterGameBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300L)
        if (!isEnglish) {
            binding.tvStart.setBackgroundResource(R.drawable.btn_cn_gradient)
            binding.rbOrder.setButtonDrawable(R.drawable.cn_dictation_radio)
            binding.rbRandom.setButtonDrawable(R.drawable.cn_dictation_radio)
        }
        // The default of 50 words matches wheel position 4 set below, since position p means (p +
        // 1) * 10 words.
        setting = FilterGameKnowFragment.FilterGameSetting(50, false)
        val selectList = arrayListOf(
            "10个",
            "20个",
            "30个",
            "40个",
            "50个",
            "60个",
            "70个",
            "80个",
            "90个",
            "100个"
        )
        binding.wheelView.setData(selectList.toList())
        binding.wheelView.setDefaultPosition(4)

        // Mode picks the sections and defaults: 0 and 1 hide clTop4, 2 and 3 show clRest and hide
        // clOrder, and 3 also forces random order with 30 words (position 2) and disables the
        // order button.
        if (mode == 0) {
            binding.clTop4.setGone(true)
        } else if (mode == 1) {
            binding.tvStart.text = "单元闯关"
            binding.clTop4.setGone(true)
        } else if (mode == 2) {
            binding.clRest.setGone(false)
            binding.clOrder.setGone(true)
            binding.tvStart.text = "复习"
        } else if (mode == 3) {
            binding.clRest.setGone(false)
            binding.clOrder.setGone(true)
            binding.rbRandom.isChecked = true
            setting.isRandom = true
            setting.perCount = 30
            binding.wheelView.setDefaultPosition(2)
            binding.tvStart.text = "随机测试"
            binding.rbOrder.isEnabled = false
        }
        // Non-members start with 10 words per round
        if (!isEnglish && DictationApplication.curUser?.isVip() == false) {
            setting.perCount = 10
            binding.wheelView.setDefaultPosition(0)
        } else if (isEnglish && DictationApplication.curUser?.isEnVip() == false) {
            setting.perCount = 10
            binding.wheelView.setDefaultPosition(0)
        }
        // In mode 3 the order choice is refused with a toast, so isRandom stays true as set above.
        binding.rbOrder.delayClick {
            if (mode == 3) {
                Toast.makeText(requireContext(), "随机测试不能更新取词方向为顺序", Toast.LENGTH_SHORT)
                    .show()
            } else {
                setting.isRandom = false
            }
        }
        binding.rbRandom.delayClick {
            setting.isRandom = true
        }
        binding.wheelView.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelLoopFinished(wheelView: WheelView?) {

            }

            override fun onWheelScrollStateChanged(wheelView: WheelView?, i: Int) {

            }

            override fun onWheelScrolled(wheelView: WheelView?, i: Int) {

            }

            // Selected position 0..9 maps to 10..100 words; non-members are capped at 30
            override fun onWheelSelected(wheelView: WheelView?, position: Int) {
                logE("visionText onWheelSelected position:$position")
                // For example, position 7 gives 80; a member keeps 80, while a non-member is set
                // back to 30.
                setting.perCount = (position + 1) * 10
                // The cap applies only when setting.perCount exceeds 30 and the user is known and not
                // a member. It snaps the wheel back to position 2, which is 30.
                if (setting.perCount > 30 && !isEnglish && DictationApplication.curUser?.isVip() == false) {
                    setting.perCount = 30
                    binding.wheelView.setDefaultPosition(2)
                    Toast.makeText(requireContext(), "体验更多一次取词数量，请开通会员。", Toast.LENGTH_SHORT)
                        .show()
                    return
                } else if (setting.perCount > 30 && isEnglish && DictationApplication.curUser
                        ?.isEnVip() == false
                ) {
                    setting.perCount = 30
                    binding.wheelView.setDefaultPosition(2)
                    Toast.makeText(requireContext(), "体验更多一次取词数量，请开通会员。", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

            }
        })
        // These switches are looked up on the root view rather than through binding; each toggle
        // writes straight into setting, and isReset decides below whether a confirmation appears.
        val switchReset = view.findViewById<View>(R.id.switchReset) as SwitchButton
        val switchWrong = view.findViewById<View>(R.id.switchWrong) as SwitchButton
        switchReset.setOnCheckedChangeListener { view, isChecked -> setting.isReset = isChecked }
        switchWrong.setOnCheckedChangeListener { view, isChecked ->
            setting.includeWrong = isChecked
        }
        binding.tvTitle.text = unitName
        // Progress text: for example, doneCount 12 and totalCount 40 show as 12/40.
        binding.tvCount.text = "$doneCount/$totalCount"
        // The callback receives the live setting object, so it carries every choice made up to
        // this tap.
        binding.tvStart.delayClick {
            // With reset on, the callback and dismiss run only from the CommonDialog action; mode
            // 1 names the unit in the warning, and other modes refer to the whole question bank.
            if (setting.isReset) {
                if (mode == 1) {
                    CommonDialog(
                        "重置单元进度",
                        "重置单元《${unitName}》后，已完成、错误信息将归零，熟知词不受影响。",
                        "重置单元"
                    ) {
                        resultCallback(setting)
                        dismissAllowingStateLoss()
                    }.show(fragmentManager, "CommonDialog")
                } else {
                    CommonDialog(
                        "重置进度",
                        "重置进度后当前题库的已完成、错误信息将归零，熟知词不受影响。",
                        "重置进度"
                    ) {
                        resultCallback(setting)
                        dismissAllowingStateLoss()
                    }.show(fragmentManager, "CommonDialog")
                }

            } else {
                // Without reset, the setting is reported and the sheet closes at once.
                resultCallback(setting)
                dismissAllowingStateLoss()
            }
        }
    }


}
