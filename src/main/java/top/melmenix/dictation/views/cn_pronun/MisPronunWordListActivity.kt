/*
 * Lists the subjects for error-prone sound training in a paged LCE screen. loadHolderData requests
 * the subject list for the current uid and childId and flattens each bean's sub_list into rows;
 * page and pageSize are not sent. onAdapterCreate adds spacing, a blank footer and a click handler
 * that offers the VIP dialog.
 */
package top.melmenix.dictation.views.cn_pronun

import io.reactivex.Observable
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView


import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.SpecialSubjectBean
import top.melmenix.dictation.models.SpecialSubjectListBean
import top.melmenix.dictation.models.SpecialSubjectParams
import top.melmenix.dictation.widgets.OpenVipDialog

import app.network.getApi

class MisPronunWordListActivity : SimpleLceActivity() {

    @ArgName
    private var isEn = false

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("易错音训练")
    }

    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        return getApi().subjectList(
            SpecialSubjectParams(
                DictationApplication.uid,
                DictationApplication.childId,
                10
            )
        ).map {
            // Null data or a null list yields an empty page, and beans with a null sub_list add
            // nothing; two beans with 3 and 2 sub-items give 5 rows in bean order.
            mutableListOf<HolderData>().apply {
                it.data?.list?.forEach { bean ->
                    bean.sub_list?.also { list ->
                        addAll(list)
                    }
                }
            }
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first row gets 16 dp above it, and every row gets 8 dp below, so
                // adjacent rows sit 8 dp apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 16.dp
                }
                outRect.left = 16.dp
                outRect.right = 16.dp
                outRect.bottom = 8.dp
            }
        })
        // 底部添加额外留白
        val footer = View(this)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            150.dp
        )
        footer.layoutParams = params
        adapter.addFooterView(footer)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The dialog opens only for items with is_vip 1 when curUser exists and is not a VIP;
            // a null curUser makes the comparison false, so nothing is shown.
            if ((item as? SpecialSubjectBean)?.is_vip == 1) {
                if (DictationApplication.curUser?.isVip() == false) {
                    OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
                }
            }
        }
    }
}
