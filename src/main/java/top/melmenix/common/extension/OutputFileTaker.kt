package top.melmenix.common.extension

import java.io.File

/**
 * 持有输出文件[file]
 */
internal class OutputFileTaker(
    var file: File? = null
)
