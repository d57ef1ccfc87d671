/*
 * Shows the user's VIP status and a three-column grid of fixed items, with a button that opens
 * OpenVipActivity. initView picks the button text from the stored expiry timestamp and adds an
 * item decoration that spaces rows by position. It then registers ItemHolder with the adapter by
 * hand and fills the list with six ItemType entries.
 */
package top.melmenix.dictation.views

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.ui.view.radius.RadiusTextView

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.extension.format
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.common.extension.dp

class VipCenterActivity : SimpleActivity() {
    override fun getLayoutId(): Int = R.layout.act_vip_center

    override fun initListener() {
        super.initListener()
        findViewById<RadiusTextView>(R.id.rtvOpenVip).delayClick {
            go2Next(OpenVipActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
        }
    }

    override fun initData() {

    }

    override fun initView() {
        // vipExpireAt is in seconds and is multiplied by 1000 to get milliseconds for format. A
        // missing user or a value of 0 counts as not yet activated, so the expiry text is left
        // unset.
        val vipExpireAt = DictationApplication.curUser?.vipTs ?: 0L
        if (vipExpireAt == 0L) {
            findViewById<RadiusTextView>(R.id.rtvOpenVip).setText(R.string.activate_now)
        } else {
            findViewById<RadiusTextView>(R.id.rtvOpenVip).setText(R.string.renew_now)
            findViewById<TextView>(R.id.tvVipExpireAt).text =
                getString(R.string.vip_expire, (vipExpireAt * 1000).format("yyyy-MM-dd"))
        }
        // Three columns, which the decoration below relies on when it divides the position by 3.
        findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Positions 0–2 give p / 3 == 0 and get 32dp above and 46dp below; later rows get
                // none above and 24dp below, e.g. position 4 gives 4 / 3 = 1. A view with no
                // adapter position (-1) also gets first-row spacing, since -1 / 3 is 0 in integer
                // division.
                val p = parent.getChildAdapterPosition(view)
                var topPx = 32.dp
                var bottomPx = 46.dp
                // 第二行了
                if (p / 3 >= 1) {
                    bottomPx = 24.dp
                    topPx = 0
                }
                outRect.set(0, topPx, 0, bottomPx)
            }
        })
        val adapter = BaseAdapter(this)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // Register ItemHolder under the name hash of the data class it binds
        val holderManager = adapter.holderManager
        val dataClass = ReflectUtils.getTypeClass(ItemHolder::class.java, HolderData::class.java)
        // When getTypeClass finds no data class, the registration is skipped.
        if (dataClass != null) {
            holderManager.mItemType2Holder.put(dataClass.name.hashCode(), ItemHolder::class.java)
        }

        // The order is fixed and sets the grid layout, so the first three entries form the first
        // row with its taller spacing.
        val items = mutableListOf<HolderData>()
        items.add(ItemType.ADD_CHILD)
        items.add(ItemType.ADD_SUB_ACCOUNT)
        items.add(ItemType.ADD_WORDS)
        items.add(ItemType.ERROR_WORD_REVIEW)
        items.add(ItemType.NO_RESTRICTIONS)
        items.add(ItemType.VOICE_CONTROL)

        adapter.setNewData(items)
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.vip_center))
    }

    fun initExtra() {

    }

}
