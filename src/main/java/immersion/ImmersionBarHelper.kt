package immersion

import top.melmenix.common.immersion_bar.IImmersionBar

object ImmersionBarHelper {

    /** The default status bar: dark icons on a white bar, content below it. */
    @JvmStatic
    fun init(bar: IImmersionBar) {
        bar.immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(android.graphics.Color.WHITE)?.fitsSystemWindows(true)?.init()
    }
}
