/*
 * Defines toolbar feature bit flags and helpers that build a config and put a TitleBar above an
 * activity's content. attachToActivity renders the bar from the config, then rebuilds the content
 * view as a vertical layout with the bar above the old content.
 */
package top.melmenix.common.toolbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import top.melmenix.common.R

interface IToolbar {
    companion object {
        /**
         * 不启用统一toolbar
         */
        const val FLAG_NONE = -1

        /**
         * 空的toolbar，保持原样
         */
        const val FLAG_EMPTY = 0

        /**
         * 带返回键
         */
        const val FLAG_BACK = 1

        /**
         * 带线
         */
        const val FLAG_DIVIDE = 1 shl 2

        /**
         * 暗色主题
         */
        const val FLAG_DARK = 1 shl 3

        /**
         * The default flag is BACK or DIVIDE, which is 5. The callback runs after the flag
         * handling, so its icon and colors override the back arrow and the dark theme. parseColor
         * throws on an unrecognised string when the bar renders, not here.
         */
        fun simpleToolbarConfig(
            title: CharSequence,
            @DrawableRes leftIcon: Int = R.drawable.ic_arrow_back_black_24dp,
            titleBold: Boolean = false,
            toolbarFlag: Int = FLAG_BACK or FLAG_DIVIDE,
            titleColor: String = "#000000",
            bgColor: String = "#FFFFFF",
        ): ToolbarConfig {
            return ToolbarConfig(toolbarFlag) {
                with(it) {
                    this.title.text = title
                    this.title.setTextColor(Color.parseColor(titleColor))
                    this.title.paint.isFakeBoldText = titleBold
                    this.ivLeft.setImageResource(leftIcon)
                    this.bg.setBackgroundColor(Color.parseColor(bgColor))
                }
            }
        }

        /**
         * 设置标题栏
         */
        fun attachToActivity(activity: Activity, config: ToolbarConfig) {
            // This is an equality check, not a bit test, and -1 OR any flag is still -1, so NONE
            // wins over anything combined with it.
            if (config.toolbarFlag == IToolbar.FLAG_NONE) {
                return
            }
            // Must run after setContentView: only child 0 is kept, and with no child the
            // assignment to a non-null View throws.
            val viewGroup = activity.findViewById<ViewGroup>(android.R.id.content)
            //获取根视图，可能是布局，可能是recyclerView，也可能就是单个的view
            val olderContentView: View = viewGroup.getChildAt(0)
            //构建自定义的标题栏
            val titleBar = TitleBar(activity)
            titleBar.rendering(config)
            viewGroup.removeAllViews()
            //使用垂直的线性布局包裹
            val linearLayout = LinearLayout(activity)
            linearLayout.orientation = LinearLayout.VERTICAL
            linearLayout.addView(titleBar)
            // The old view was detached by removeAllViews above, because a view that still has a
            // parent cannot be added elsewhere.
            linearLayout.addView(olderContentView)
            //重新添加
            viewGroup.addView(linearLayout)
        }
    }

    fun configToolbar() = ToolbarDefaults.configToolbar(this)
}
