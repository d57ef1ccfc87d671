/*
 * Shows the dictation order as a six-column grid of phonetic strings. loadHolderData reads the
 * Chinese argument list if it is present and the English one otherwise. It wraps each item's ph in
 * a StringModel and sets cnMode. OrderHolder reads cnMode from its host when it is built, to
 * choose the tile color. onAdapterCreate registers OrderHolder for the model type and adds the
 * grid spacing.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCnPhoneticsDictationOrderBinding
import top.melmenix.dictation.models.CnPyItem
import top.melmenix.dictation.models.EnPhItem
import top.melmenix.dictation.models.StringModel

/**
 * 听写顺序
 */
class PhoneticsDictationOrderActivity : SimpleLceActivity() {

  /**
   * If this list is non-null, enDictationList is ignored entirely.
   */
  @ArgName private var cnDictationList: ArrayList<CnPyItem>? = null
  @ArgName private var enDictationList: ArrayList<EnPhItem>? = null

  var cnMode = false

  override fun configToolbar(): ToolbarConfig {
    return IToolbar.simpleToolbarConfig("听写顺序")
  }

  override fun createLayoutManage(): RecyclerView.LayoutManager {
    return GridLayoutManager(this, 6)
  }

  /**
   * The paging arguments are unused, and every item is emitted at once. If both lists are null,
   * the result is an empty list and cnMode stays false.
   */
  override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
    val list = ArrayList<HolderData>()
    if (cnDictationList != null) {
      cnMode = true
      cnDictationList?.forEach { item ->
        list.add(StringModel(item.ph, false))
      }
    } else {
      cnMode = false
      enDictationList?.forEach { item ->
        list.add(StringModel(item.ph, false))
      }
    }
    return Observable.just(list)
  }

  override fun enableRefresh(): Boolean {
    return false
  }

  override fun enableLoadMore(): Boolean {
    return false
  }

  override fun onAdapterCreate(adapter: BaseAdapter) {
    // Keys the holder by the hash of the data class name that reflection resolves. If that lookup
    // returns null, nothing is registered.
    ReflectUtils.getTypeClass(OrderHolder::class.java, HolderData::class.java)?.let {
      adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), OrderHolder::class.java)
    }
    lceDelegate.recyclerView.apply {
      setPadding(8.dp, 0, 8.dp, 0)
      addItemDecoration(object : RecyclerView.ItemDecoration() {
        // Only the first row gets a top inset. Position 5 gives 5/6 = 0 and gets 16dp, while
        // position 6 gives 1 and gets 0.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
          //第一行顶部留白
          outRect.top = if (parent.getChildAdapterPosition(view) / 6 == 0) 16.dp else 0
          outRect.bottom = 12.dp
        }
      })
    }
  }

  class OrderHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(viewGroup, R.layout.item_cn_phonetics_dictation_order) {

    var binding: ItemCnPhoneticsDictationOrderBinding? = null

    init {
      binding = ItemCnPhoneticsDictationOrderBinding.bind(itemView)
      requireBinding().run {
        //item高度，持平于宽度
        val itemHeight = (screenWidth() - 16.dp) / 6 - 16.dp
        text.apply {
          val lp = layoutParams
          lp.height = itemHeight
          layoutParams = lp

          // If mBaseV is not this activity, the safe cast yields null and the second color is
          // used. The color is set only here, never in convert.
          delegate.setBackgroundColor(Color.parseColor(if ((mBaseV as? PhoneticsDictationOrderActivity)?.cnMode == true) "#F7BA52" else "#70C9DA"))
        }
      }
    }

    override fun convert(data: StringModel) {
      requireBinding().run {
        text.setText(data.text)
      }
    }

    fun requireBinding(): ItemCnPhoneticsDictationOrderBinding {
      // The binding is assigned in init, so this is non-null after construction.
      return binding!!
    }

  }

}
