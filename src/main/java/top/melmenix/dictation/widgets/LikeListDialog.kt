/*
 * Shows a list of like items in a bottom sheet, with a fixed footer line under them. onCreateView
 * builds the RecyclerView and a BaseAdapter and registers SnsFlowLikeHolder with it. It then feeds
 * in likeList and raises the sheet's peek height. onViewCreated plays a slide-up animation on the
 * finished view. Tapping the llParent container closes the sheet.
 */
package top.melmenix.dictation.widgets

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.R
import top.melmenix.dictation.models.LikeItem
import top.melmenix.dictation.views.adapter.SnsFlowLikeHolder

/**
 * 点赞列表
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class LikeListDialog(private val baseV: BaseV? = null, private val context: Context? = null, private val likeList: List<LikeItem> = emptyList()) :
    BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.dialog_like_list, container, false)

        val llParent = view.findViewById<LinearLayoutCompat>(R.id.llParent)
        llParent?.setOnClickListener(this::onDismissClick)

        val rv = view.findViewById<RecyclerView>(R.id.rv)
        rv?.layoutManager = LinearLayoutManager(context)
        rv?.let { r ->
            val adapter = BaseAdapter(baseV!!)
            val holderManager = adapter.holderManager
            // The holder is keyed by the hash of the class name that ReflectUtils returns for
            // SnsFlowLikeHolder against HolderData. If it returns null, nothing is registered, and
            // the adapter has no holder for these items.
            val typeClass = ReflectUtils.getTypeClass(SnsFlowLikeHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), SnsFlowLikeHolder::class.java)
            }
            adapter.setNewData(likeList)

            // 最多显示最近100条
            val footerView = TextView(context)
            footerView.text = "~最多展示最近100条~"
            footerView.textSize = 12F
            footerView.gravity = Gravity.CENTER
            footerView.setPadding(0, getDp(14), 0, getDp(5))
            // The footer is added once per view creation, after the data, so it sits below all
            // like items.
            adapter.addFooterView(footerView)

            r.adapter = adapter
        }

        // 设置BottomSheetDialog的peekHeight为屏幕高度的2/3再加60dp
        dialog?.let {
            // The peek height only applies when the dialog really is a BottomSheetDialog;
            // otherwise this step is skipped.
            if (it is BottomSheetDialog) {
                val behavior = it.behavior
                // The multiplication comes before the division, so integer math keeps precision. A
                // 2400 px screen gives 1600 px, plus whatever getDp(60) returns.
                behavior?.peekHeight = screenHeight() * 2 / 3 + getDp(60)
            }

        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 底部弹出动画
        AnimationUtil.slideToUp(view, 300L)
    }

    private fun onDismissClick(v: View) {
        dismiss()
    }
}
