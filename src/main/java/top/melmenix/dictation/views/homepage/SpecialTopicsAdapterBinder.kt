/*
 * Configures the inner adapter of a special-topics card. It registers the holder for topic items,
 * loads the card's topic list, and turns a tap on a topic into navigation to one of two copybook
 * screens, passing along the first textbook found in the outer list.
 */
package top.melmenix.dictation.views.homepage

import androidx.core.os.bundleOf
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.models.DictationSpecialTopicBean
import top.melmenix.dictation.models.DictationSpecialTopicsBean
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.views.Copybook2SettingActivity
import top.melmenix.dictation.views.CopybookFolderListActivity

class SpecialTopicsAdapterBinder(private val bean: DictationSpecialTopicsBean, private val holder: SpecialTopicsHolder) : (BaseAdapter) ->Unit{
    override fun invoke(adapter: BaseAdapter) {
        adapter.run {
            // 按 SpecialTopicHolder 绑定的数据类型注册该 Holder
            val dataClass = ReflectUtils.getTypeClass(SpecialTopicHolder::class.java, HolderData::class.java)
            // The key is the hash of the data class name taken from SpecialTopicHolder's
            // HolderData type argument. If reflection returns null, no holder is registered.
            if (dataClass != null) {
                holderManager.mItemType2Holder.put(dataClass.name.hashCode(), SpecialTopicHolder::class.java)
            }
            setNewData(bean.list)
            setOnItemClickListener { adapter, view, pos ->
                getItem(pos).let {
                if(it is DictationSpecialTopicBean) {
                    // This reads the outer adapter that owns the card, not the inner one. If that
                    // adapter holds no DictationTextbookBean, the bundle carries a null textbook.
                    val textbookBean = holder.mBaseAdapter?.data?.filterIsInstance<DictationTextbookBean>()?.firstOrNull()
                    // Type 1 opens the folder list and type 2 opens the settings screen. Any other
                    // type, or a null mBaseV, does nothing.
                    when(it.type) {
                        1 -> {
                            holder.mBaseV?.go2Next(CopybookFolderListActivity::class.java, ActivityFlag.CAN_BACK.apply { setBundle(bundleOf("textbook" to textbookBean)) })
                        }
                        2 -> {
                            holder.mBaseV?.go2Next(Copybook2SettingActivity::class.java, ActivityFlag.CAN_BACK.apply { setBundle(bundleOf("textbook" to textbookBean)) })
                        }
                    }
                }
            }}
        }
    }

}
