package top.melmenix.common.view.center_view

/** Where an AbsCenterView centres its child. */
enum class InCenter {
    CENTER_IN_PARENT,
    CENTER_IN_SCREEN,
    CENTER_IN_SCROLL,
    CENTER_IN_VISION
}
