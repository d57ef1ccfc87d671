/*
 * Full-screen dialog that loads a cover image through Glide into a PhotoView and closes when the
 * image or the frame around it is tapped. When velraRel is given, it also adds a title line and a
 * "开始" button built in code. That button closes the dialog and opens the English or Chinese
 * word-selection activity, passing velraRel and dictType in the bundle. onStart stretches the
 * window to the whole screen with a transparent background.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.os.bundleOf

import com.github.chrisbanes.photoview.PhotoView

import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.glide.GlideApp
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogBigPicBinding
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity

/**
 *
 * 题目封面大图对话框
 */
class BigPictureDialog(
    private val imageUrl: String?,// 封面地址
    private val isEnglish: Boolean?,
    private val velraRel: VelraRelItem?,
    private val classInfo: ClassListBean?,
    private val dictType: Int?
) : BaseDialogFragment() {

    /**
     * Assigned in createContentView; the binding getter throws NullPointerException if read before
     * that.
     */
    private var _binding: DialogBigPicBinding? = null

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = DialogBigPicBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    val binding: DialogBigPicBinding get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.dialog_big_pic
    }

    override fun initView() {
        super.initView()

        // The layout's ivPic must be a PhotoView, or this cast throws.
        val target = BitmapTarget(binding.ivPic as PhotoView)
        // GlideApp.with(this) ties the request to this fragment's lifecycle, and BitmapTarget puts
        // the decoded bitmap into the PhotoView.
        GlideApp.with(this).asBitmap().load(imageUrl).into(target)

        binding.ivPic.delayClick {
            dismissAllowingStateLoss()
        }
        // Taps anywhere on the frame, not only on the picture, close the dialog.
        binding.flParent.delayClick {
            dismissAllowingStateLoss()
        }

        // Without velraRel there is nothing to start, so only the picture is shown. Past this
        // check, velraRel is smart-cast to non-null for the title and the bundle.
        if (velraRel == null) {
            return
        }

        val titleView = TextView(context)
        titleView.text = velraRel.title

        titleView.textSize = 22f
        titleView.setTextColor(Color.parseColor("#FFFFFF"))
        titleView.gravity = Gravity.CENTER
        // Full-width line with centered text, placed near the top of the frame.
        val params1 = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 45.dp)
        params1.gravity = Gravity.CENTER_HORIZONTAL
        params1.topMargin = 40.dp
        titleView.layoutParams = params1
        binding.flParent.addView(titleView)

        val startView = TextView(context)
        startView.text = "开始"
        startView.textSize = 18f
        startView.setTextColor(Color.parseColor("#FFFFFF"))
        startView.gravity = Gravity.CENTER
        // A null isEnglish counts as Chinese, here and in onStartClick.
        if (isEnglish == true) {
            startView.setBackgroundResource(R.mipmap.ic_en_create_copybook)
        } else {
            startView.setBackgroundResource(R.mipmap.ic_cn_create_copybook)
        }
        val params2 = FrameLayout.LayoutParams(124.dp, 45.dp)
        params2.gravity = Gravity.BOTTOM
        params2.bottomMargin = 50.dp
        // BOTTOM gravity fixes only the vertical position. Subtracting 62.dp, half of the 124.dp
        // width, from half of screenWidth() puts the button's midpoint at the screen's horizontal
        // midpoint.
        params2.leftMargin = screenWidth() / 2 - 62.dp
        startView.layoutParams = params2
        startView.delayClick {
            onStartClick()
        }
        binding.flParent.addView(startView)
    }

    private fun onStartClick() {
        // The dialog is dismissed first, then navigation starts.
        dismissAllowingStateLoss()

        // Both branches send the same keys, "velraRelItem" and "dictType", and differ only in the
        // target activity.
        if (isEnglish == true) {
            go2Next(
                EnSelectWordsActivity::class.java,
                ActivityFlag.CAN_BACK.also {
                    it.bundle = bundleOf(
                        "velraRelItem" to velraRel,
                        "dictType" to dictType
                    )
                })
        } else {
            go2Next(
                CnSelectWordAndWordsActivity::class.java,
                ActivityFlag.CAN_BACK.also {
                    it.bundle = bundleOf(
                        "velraRelItem" to velraRel,
                        "dictType" to dictType
                    )
                })
        }
    }

    /**
     * The window exists by onStart, so MATCH_PARENT and the transparent background replace the
     * default dialog sizing and background.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
