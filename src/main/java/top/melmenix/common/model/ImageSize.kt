package top.melmenix.common.model

/** Width and height in pixels that an image is shown at. */
class ImageSize(var width: Int = 0, var height: Int = 0)
