/*
 * Shows a single list of handwriting test subjects for commonly miswritten characters. The list is
 * loaded once from subjectList and flattened from groups into their sub-items. loadHolderData
 * feeds the LCE base class, and onAdapterCreate adds row spacing, registers CnWrongSubjectHolder
 * and routes clicks to onWrongItemClick. A click on a VIP-only subject by a non-VIP user opens
 * OpenVipDialog; any other subject click opens CnSelectWordAndWordsActivity with the subject in a
 * bundle.
 */
package top.melmenix.dictation.views.cn_handwrite

import io.reactivex.Observable
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.TitleBar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.SpecialSubjectBean
import top.melmenix.dictation.models.SpecialSubjectListBean
import top.melmenix.dictation.models.SpecialSubjectParams
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.widgets.OpenVipDialog
import app.network.getApi

/**
 * 汉字手写：易错汉字手写测试列表
 */
class CnHandEasyWrongActivity : SimpleLceActivity() {

  companion object {
    /**
     * Joins every group's sub_list in order and skips groups whose sub_list is null. Groups
     * holding 3 and 2 items give 5 rows, and a null data or list gives an empty list.
     */
    fun BaseResponse<SpecialSubjectListBean>.flattenSubjectList(): List<HolderData> {
      val list = mutableListOf<HolderData>()
      data?.list?.forEach { p ->
        p.sub_list?.let { list.addAll(it) }
      }
      return list
    }

    private fun TitleBar.setToolbarTitle() {
      title.text = "易错汉字手写测试"
    }

    private fun BaseAdapter.onWrongItemClick(activity: CnHandEasyWrongActivity, position: Int) {
      val data = getItem(position) ?: return
      // Only SpecialSubjectBean rows respond to a click; any other item type is ignored.
      when (data) {
        is SpecialSubjectBean -> {
          // The test compares with false, so when curUser is null the expression is null and the
          // subject opens without the VIP dialog.
          if (data.is_vip == 1 && DictationApplication.curUser?.isVip() == false) {
            val openVipDialog = OpenVipDialog(1)
            openVipDialog.show(activity.supportFragmentManager, "OpenVipDialog")
            return
          }
          // The subject id and title are the only values here that come from the clicked row; all
          // the others are fixed.
          val bundle = bundleOf(
            "velraRelItem" to VelraRelItem(false, 2, 45, data.id, "", "", data.title ?: "", "", "", 0),
            "dictType" to 7,
            "handwriteData" to DictationApplication.handwriteData,
            "info" to 2
          )
          activity.go2Next(CnSelectWordAndWordsActivity::class.java, ActivityFlag.CAN_BACK.apply { this.bundle = bundle })
        }
      }
    }
  }

  override fun configToolbar(): ToolbarConfig = ToolbarConfig(1) { it.setToolbarTitle() }

  override fun enableRefresh(): Boolean = false

  override fun enableLoadMore(): Boolean = false

  /**
   * page and pageSize are unused, and because refresh and load more are both off, the list comes
   * from one request.
   */
  override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
    return getApi().subjectList(SpecialSubjectParams(DictationApplication.uid, DictationApplication.childId, 10)).map {
      it.flattenSubjectList()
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
        // Only the first row gets a top inset, so rows are kept apart by a single 8dp bottom inset
        // each, with 16dp on both sides.
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = 16.dp
        }
        outRect.left = 16.dp
        outRect.right = 16.dp
        outRect.bottom = 8.dp
      }
    })

    adapter.holderManager.run {
      // Registers the holder under the hash code of the class name that ReflectUtils.getTypeClass
      // reports. If that call returns null, no holder is registered.
      ReflectUtils.getTypeClass(CnWrongSubjectHolder::class.java, HolderData::class.java)
        ?.let {
          mItemType2Holder.put(it.name.hashCode(), CnWrongSubjectHolder::class.java)
        }
    }
    adapter.setOnItemClickListener { _, _, position ->
      adapter.onWrongItemClick(this@CnHandEasyWrongActivity, position)
    }
  }

  override fun onDestroy() {
    super.onDestroy()

  }

  class CnWrongSubjectHolder(parent: ViewGroup) :
    BaseHolder<SpecialSubjectBean>(parent, R.layout.item_cn_wrong_subject) {

    override fun convert(data: SpecialSubjectBean) {
      itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
      val view = itemView.findViewById<View>(R.id.ivFree)
      view.setGone(data.is_vip == 0)
      // The count is shown with the 个 suffix, so a word_count of 12 becomes "12个".
      itemView.findViewById<TextView>(R.id.tvCount).text = "${data.word_count}个"
    }
  }
}
