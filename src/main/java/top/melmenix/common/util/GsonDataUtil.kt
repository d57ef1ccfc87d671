/*
 * Reads a whole asset file into one string, line by line, through a buffered reader over the
 * stream the app's asset manager opens.
 */
package top.melmenix.common.util

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * <pre>
 *     desc   : 从资产文件里获取Json字符串
 * </pre>
 */
object GsonDataUtil {
    /*
     用于从的assets文件夹中获取文件并读取数据
 */
    fun getJson(context: Context, fileName: String): String {
        var stringBuilder = StringBuilder()
        val assetManager = context.assets
        val bf = BufferedReader(
            InputStreamReader(
                assetManager.open(fileName)
            )
        )
        // use closes the reader, and the asset stream under it, even if a read throws.
        bf.use {
            var line = bf.readLine()
            while (line != null) {
                // Line breaks are dropped, so lines come back joined end to end; JSON still
                // parses, since a newline outside a string is only whitespace.
                stringBuilder.append(line)
                line = bf.readLine()
            }
        }
        return stringBuilder.toString()
    }

}
