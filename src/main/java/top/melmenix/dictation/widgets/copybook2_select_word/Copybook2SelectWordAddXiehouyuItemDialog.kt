/*
 * Shows a bottom sheet where the user types the riddle and answer halves of a xiehouyu, picks
 * which half is masked, and saves it to the server for the given book and unit. The two text
 * listeners and the two mask selectors write straight into one shared item, so submitItem always
 * sends what is on screen at that moment. Saving wraps that item as the only entry of a template's
 * xhy list and sends it through modifyWords2. Closing plays a slide-down animation before the real
 * dismiss. The binding is set in createContentView, and initView and initListener read it through
 * the non-null getter.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.network.getApi
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.afterTextChanged
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ToastUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogCopybook2SelectWordAddXiehouyuItemBinding
import top.melmenix.dictation.models.ModifyWords2Params
import top.melmenix.dictation.models.PinyinPdfTemplate2
import top.melmenix.dictation.models.XieHouYuItem

class Copybook2SelectWordAddXiehouyuItemDialog(
    private val bookId: Int,
    private val unitId: Int,
    private val callback: ((XieHouYuItem) -> Unit)
) : BaseDialogFragment() {

    /**
     * The one item that the text listeners, the mask selectors and submitItem all share;
     * mask_index starts at 1, so the first half counts as masked until the second selector is
     * tapped.
     */
    private val item = XieHouYuItem(0, null, null, 1)
    override fun getLayoutId(): Int {
        return R.layout.dialog_copybook2_select_word_add_xiehouyu_item
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        _binding = DialogCopybook2SelectWordAddXiehouyuItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return _binding?.root
    }

    /**
     * Pins the window to the bottom at full width and clears the window background, so only the
     * layout's own drawing shows.
     */
    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.let {
            val lp: WindowManager.LayoutParams = it.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = lp
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }
        binding.rtvSave.delayClick {
            submitItem()
        }
        binding.flSelect0.delayClick {
            // Tapping the selector that is already chosen returns early, so the state and icons
            // stay as they are.
            if (item.mask_index == 1) {
                return@delayClick
            }
            item.mask_index = 1
            binding.ivSelect0.setBackgroundResource(R.drawable.filter_select_cn)
            binding.ivSelect1.setBackgroundResource(R.drawable.filter_unselect)
        }
        binding.flSelect1.delayClick {
            if (item.mask_index == 2) {
                return@delayClick
            }
            item.mask_index = 2
            binding.ivSelect1.setBackgroundResource(R.drawable.filter_select_cn)
            binding.ivSelect0.setBackgroundResource(R.drawable.filter_unselect)
        }

        // Each edit overwrites the field, so clearing an input stores an empty string, not null.
        binding.etXiehouyu0.afterTextChanged {
            item.riddle = it.toString()
        }
        binding.etXiehouyu1.afterTextChanged {
            item.answer = it.toString()
        }
    }

    override fun initView() {
        super.initView()
        view?.let { AnimationUtil.slideToUp(it) }
        // A tap on the scroll container closes the dialog, just as the close icon does.
        binding.contentScroll.delayClick {
            dismissAllowingStateLoss()
        }
    }

    override fun dismissAllowingStateLoss() {
        // Plays the slide-down first and calls the real dismiss only when the animation reports
        // state 1; with no view, nothing happens.
        view?.let { v -> AnimationUtil.slideToDown(v) { if (it == 1) super.dismissAllowingStateLoss() } }
    }


    private fun submitItem() {
        val xhy = arrayListOf<XieHouYuItem>()
        xhy.add(item)
        // Only the xhy list carries data; the other template fields are sent as an empty string
        // and nulls.
        val pinyinPdfTemplate2 = PinyinPdfTemplate2("", null, null, null, null, xhy)

        val param = ModifyWords2Params(1, bookId, unitId, pinyinPdfTemplate2)
        getApi().modifyWords2(param).subscribe({
            // The caller gets the item returned by the server, not the local one, and the dialog
            // closes only then. On error a toast asks to try again and the dialog stays open.
            it.data?.py_item2?.xhy?.get(0)?.let {
                callback.invoke(it)
                dismissAllowingStateLoss()
            }
        }, {
            it.printStackTrace()
            ToastUtils.show(App.instance, "保存失败，请重试")
        }).removeOnDestroy(this)
    }

    private var _binding: DialogCopybook2SelectWordAddXiehouyuItemBinding? = null

    /**
     * Throws if read before createContentView has set _binding.
     */
    val binding: DialogCopybook2SelectWordAddXiehouyuItemBinding
        get() = _binding!!
}
