/*
 * A custom view that inflates the shared title-bar layout into itself and applies a ToolbarConfig.
 * rendering reads the flag bits in a fixed order (back, divider, dark), then passes itself to the
 * config's callback, so the callback has the final say over any view the flags changed.
 */
package top.melmenix.common.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import top.melmenix.common.R
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.widget.MsgView

class TitleBar @JvmOverloads constructor(
    context: Context,

    attrs: AttributeSet? = null,

    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    var title: TextView

    var ivLeft: ImageView

    var ivRight: ImageView

    var tvLeft: TextView

    var tvRight: TextView

    var rtvCount: MsgView

    var divide: View

    var bg: View

    init {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.__common_title_bar, this, true)
        title = findViewById(R.id.tv_title)
        ivLeft = findViewById(R.id.iv_left)
        ivRight = findViewById(R.id.iv_Right)
        tvLeft = findViewById(R.id.tv_left)
        tvRight = findViewById(R.id.tv_right)
        rtvCount = findViewById(R.id.rtv_count)
        divide = findViewById(R.id.divider)
        bg = findViewById(R.id.root)
    }

    fun rendering(
        config: ToolbarConfig
    ) {
        // Bits are tested with and; for example, with 5 (BACK|DIVIDE), 5 and 1 = 1, 5 and 4 = 4,
        // and 5 and 8 = 0, so there is no dark theme. Passing -1 directly here sets every bit.
        val toolbarFlag = config.toolbarFlag
        if (toolbarFlag and IToolbar.FLAG_BACK != 0) {
            ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp)
            // The click goes back, and only when the view's context is a BaseV.
            ivLeft.delayClick {
                val context = it.context
                if (context is BaseV) {
                    context.back2Pre()
                }
            }
        }
        if (toolbarFlag and IToolbar.FLAG_DIVIDE != 0) {
            // The divider is only ever shown here; without the flag, the layout's own visibility
            // stays.
            divide.visibility = VISIBLE
        }
        if (toolbarFlag and IToolbar.FLAG_DARK != 0) {
            bg.setBackgroundColor(0xFF3E3B42.toInt())
            ivLeft.setColorFilter(Color.WHITE)
            ivRight.setColorFilter(Color.WHITE)
            title.setTextColor(Color.WHITE)
            tvLeft.setTextColor(Color.WHITE)
            tvRight.setTextColor(Color.WHITE)
        }
        config.onToolbarCreate?.invoke(this)
    }
}
