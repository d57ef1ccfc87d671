/*
 * Shows a full-screen bottom dialog that lists the given build entries in a two-column grid and
 * hands them back through callback when confirm is tapped. initView copies buildList into
 * selected, registers SubjectHolder with a BaseAdapter and gives the adapter its own copy of that
 * list. Back and outside touches are disabled, so every close runs through
 * dismissAllowingStateLoss, which calls dismiss and then slides the view out. On the very first
 * open, a guide overlay is laid over the content, and a stored preference flag keeps it from
 * appearing again.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.getNavigationBarHeight
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogCopybook2SelectSubjectBinding
import top.melmenix.dictation.models.CopybookBuildBean

/**
 * 选择类型
 */
class SelectSubjectDialog(
    private val buildList: List<CopybookBuildBean>,
    private val callback: ((List<CopybookBuildBean>) -> Unit),
    private val dismiss: () -> Unit,
) : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_copybook2_select_subject
    }

    /**
     * Filled from buildList in initView and passed to callback on confirm; the adapter works on a
     * separate list copy.
     */
    private val selected = arrayListOf<CopybookBuildBean>()

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        _binding = DialogCopybook2SelectSubjectBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.let {
            val lp: WindowManager.LayoutParams = it.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Full height lets rlParent cover the whole screen, and a tap on it closes the dialog
            // (see initView).
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = lp
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun initView() {
        super.initView()
        selected.addAll(buildList)
        view?.let { AnimationUtil.slideToUp(it) }
        // With cancel turned off, the only ways out are the close icon, the backdrop and confirm,
        // and each of them calls dismiss.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        binding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }
        binding.rlParent.delayClick {
            dismissAllowingStateLoss()
        }

        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Even positions form the left column: for example, 0 gets left 16dp and right
                // 8dp, and 1 gets left 8dp and right 16dp. This gives 16dp outer edges and a 16dp
                // gap between columns.
                val index = parent.getChildAdapterPosition(view)
                outRect.bottom = 16.dp
                if (index % 2 == 0) {
                    outRect.left = 16.dp
                    outRect.right = 8.dp
                } else {
                    outRect.left = 8.dp
                    outRect.right = 16.dp
                }
            }
        })

        with(binding.recyclerView) {
            adapter = BaseAdapter(this@SelectSubjectDialog).apply {
                // Finds the data type from SubjectHolder's HolderData type argument and maps its
                // class-name hash to the holder; if none is found, nothing is registered.
                val typeClass = ReflectUtils.getTypeClass(SubjectHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), SubjectHolder::class.java)
                }
                // toMutableList makes a new list, so adding or removing items in the adapter does
                // not change which entries are in selected.
                setNewData(selected.toMutableList<HolderData>())
            }
        }
        binding.rtvConfirm.delayClick {
            callback.invoke(selected)
            dismissAllowingStateLoss()
        }

        (binding.rtvConfirm.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Raises the confirm button by the navigation bar height, so it sits above the bar.
            bottomMargin = getNavigationBarHeight()
            binding.rtvConfirm.layoutParams = this
        }

        // 是否触发过弹窗
        val showed = SpConstants.isGuideShown("guide_copy_book2_setting_dialog")
        if (showed) return
        // The flag is stored before the guide is shown, so closing the dialog while the guide is
        // still up does not bring it back on the next open.
        SpConstants.setGuideDone("guide_copy_book2_setting_dialog")

        val errorGuideView =
            layoutInflater.inflate(R.layout.view_guide_copybook_setting2, null, false)
        // Both -1 values mean MATCH_PARENT, so the overlay covers all of rlParent.
        binding.rlParent.addView(errorGuideView, ViewGroup.LayoutParams(-1, -1))
        val ivClose = errorGuideView.findViewById<View>(R.id.rtvKnow)
        ivClose.delayClick {
            binding.rlParent.removeView(errorGuideView)
        }
        // 消费触摸事件，防止点击穿透到下层
        errorGuideView.setOnTouchListener { _, _ -> true }
    }

    override fun dismissAllowingStateLoss() {
        // dismiss runs before the animation starts, so the caller is told even if there is no view
        // to animate.
        dismiss.invoke()
        view?.let { v -> AnimationUtil.slideToDown(v) { state -> if (state == 1) super.dismissAllowingStateLoss() } }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super.onDismiss runs only after the slide-down reports state 1; with no view, it is
        // never called.
        view?.let { v -> AnimationUtil.slideToDown(v) { state -> if (state == 1) super.onDismiss(dialog) } }
    }

    private var _binding: DialogCopybook2SelectSubjectBinding? = null

    val binding: DialogCopybook2SelectSubjectBinding
        get() = _binding!!
}
