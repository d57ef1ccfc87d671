/*
 * Stores and reads JSON text, bitmaps and per-page line text as files under the app's cache
 * directory: JSON goes in one subfolder, images in another, and page data in numbered subfolders
 * inside the image folder. Each save method creates its folder when it is missing, writes the
 * bytes and returns the file path. Each load method reads the same path back and reports failure
 * as null or an empty string rather than throwing. loadJsonFromCache first looks for a bundled
 * asset and reads the cache copy only when that asset is not found. The text readers join lines
 * with no separator, so line breaks are lost.
 */
package top.melmenix.common.util

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

object CacheFile {

    /**
     * Subfolder of context.cacheDir used by saveJsonToCache, clearJsonCache and the cache fallback
     * in loadJsonFromCache.
     */
    val CACHE_JSON_DIR = "c_json"
    /**
     * Image subfolder; page data sits one level deeper in a folder named by the page number, e.g.
     * page 3 gives c_img/3.
     */
    val CACHE_IMG_DIR = "c_img"

    /**
     * Returns false when the page folder did not exist, creating it as a side effect; otherwise
     * returns File.delete's result, which is false when the file is missing.
     */
    fun clearImageCache(context: Context, page: Int, fileName: String): Boolean {
        val imageDir = File(context.cacheDir, CACHE_IMG_DIR + "/" + page)
        if (!imageDir.exists()) {
            imageDir.mkdirs()
            return false
        }
        val imageFile = File(imageDir, fileName)
        return imageFile.delete()
    }

    /**
     * Creates the JSON folder if needed, then deletes without reporting whether a file was
     * actually removed.
     */
    fun clearJsonCache(context: Context, fileName: String) {
        val jsonDir = File(context.cacheDir, CACHE_JSON_DIR)
        if (!jsonDir.exists()) {
            jsonDir.mkdirs()
        }
        val jsonFile = File(jsonDir, fileName)
        jsonFile.delete()
    }

    fun LoadJSONFromAsset(context: Context?, fileName: String? = null): String? {
        var file = fileName
        // Only one leading slash is stripped because asset paths are relative, so "/a/b.json"
        // becomes "a/b.json".
        if (file?.startsWith("/") == true) file = file.substring(1)
        // A null name, an empty name or a lone "/" returns null before any asset is opened.
        if (file.isNullOrEmpty()) {
            return null
        }
        val out = StringBuilder()
        try {
            // Lines are appended with no separator, so a multi-line asset comes back as one line;
            // any IOException, including a missing asset, yields null.
            BufferedReader(InputStreamReader(context?.assets?.open(file))).use { reader ->
                while (true) {
                    val line = reader.readLine() ?: break
                    out.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return out.toString()
    }

    /**
     * 从缓存加载图片。
     */
    fun loadImageFromCache(context: Context, fileName: String): Bitmap? {
        //1.读取缓存文件夹。
        val cacheDir = File(context.cacheDir, CACHE_IMG_DIR)
        //2.读取缓存文件
        val imageFile = File(cacheDir, fileName)
        //3. read bytes from disk
        try {
            // available() supplies the buffer size, and an empty file returns null before
            // decoding; a missing file is caught and the method also ends in null.
            FileInputStream(imageFile).use { fis ->
                if (fis.available() == 0) return null
                val buffer = ByteArray(fis.available())
                fis.read(buffer)
                fis.close()
                return BitmapCompressorUtils.byteToBitmap(buffer)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 从缓存加载图片（Base64）。
     */
    fun loadImageB64FromCache(context: Context, fileName: String): String? {
        //1.读取缓存文件夹。
        val cacheDir = File(context.cacheDir, CACHE_IMG_DIR)
        //2.读取缓存文件
        val imageFile = File(cacheDir, fileName)
        //3. read bytes from disk
        try {
            // Uses the same read path as loadImageFromCache but returns Base64 text; an empty file
            // gives null while a missing or unreadable file gives "", so callers must treat both
            // as absent.
            FileInputStream(imageFile).use { fis ->
                if (fis.available() == 0) return null
                val buffer = ByteArray(fis.available())
                fis.read(buffer)
                fis.close()
                return Base64Utils.encode(buffer)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 从缓存加载json数据。
     */
    fun loadJsonFromCache(context: Context?, fileName: String): String {
        //读取assets
        try {
            // Assets under "cn_json/" take priority, and only FileNotFoundException falls through
            // to the cache copy; any other IOException returns "".
            context?.assets?.open("cn_json/$fileName").use { input ->
                val reader = BufferedReader(InputStreamReader(input))
                val sb = StringBuilder()
                while (true) {
                    val line = reader.readLine() ?: break
                    sb.append(line)
                }
                reader.close()
                return sb.toString()
            }
        } catch (e: FileNotFoundException) {
            Log.d("visionText", "loadJsonFromCache: assets FileNotFoundException ")
            e.printStackTrace()
            //读取cache中内容
            val cacheDir = File(context?.cacheDir, CACHE_JSON_DIR)
            //2.读取缓存文件
            val jsonFile = File(cacheDir, fileName)
            //3. read str from disk
            return try {
                // The fallback reads c_json/fileName, the same file saveJsonToCache writes, and
                // yields "" if it is also missing.
                FileInputStream(jsonFile).use { input ->
                    val reader = BufferedReader(InputStreamReader(input))
                    val sb = StringBuilder()
                    while (true) {
                        val line = reader.readLine() ?: break
                        sb.append(line)
                    }
                    reader.close()
                    sb.toString()
                }
            } catch (e1: FileNotFoundException) {
                e.printStackTrace()
                ""
            } catch (e1: IOException) {
                e.printStackTrace()
                ""
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * 从缓存加载jsonLines数据。
     */
    fun loadLinesStrFromCache(context: Context, page: Int, fileName: String): String {
        //1.读取缓存文件夹。
        val cacheDir = File(context.cacheDir, CACHE_IMG_DIR + "/" + page)
        //2.读取缓存文件
        val jsonFile = File(cacheDir, fileName)
        //3. read bytes from disk
        return try {
            // Reads from c_img/<page>/fileName, the location saveLinesToCache writes.
            FileInputStream(jsonFile).use { input ->
                val reader = BufferedReader(InputStreamReader(input))
                val sb = StringBuilder()
                while (true) {
                    val line = reader.readLine() ?: break
                    sb.append(line)
                }
                reader.close()
                sb.toString()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            ""
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * 将Bitmap保存至缓存文件。
     */
    fun saveImageToCache(context: Context, bmData: Bitmap, fileName: String): String {
        //1.获得缓存文件夹
        val imageDir = File(context.cacheDir, CACHE_IMG_DIR)
        if (!imageDir.exists()) {
            imageDir.mkdirs()
        }
        //2.创建文件
        val imageFile = File(imageDir, fileName)
        //3.存入缓存
        try {
            // Any existing file is overwritten; on IOException the path is still returned, so a
            // returned path does not prove the file exists or is complete.
            FileOutputStream(imageFile).use { fos ->
                fos.write(BitmapCompressorUtils.bitmapToByteArray(bmData))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return imageFile.path
    }

    /**
     * 将json字符串保存至缓存文件。
     */
    fun saveJsonToCache(context: Context?, jsonData: String, fileName: String): String {
        //1.获得缓存文件夹
        val jsonDir = File(context?.cacheDir, CACHE_JSON_DIR)
        if (!jsonDir.exists()) {
            jsonDir.mkdirs()
        }
        //2.创建json字符串文件
        val jsonFile = File(jsonDir, fileName)
        //3.存入缓存文件
        try {
            // Kotlin's toByteArray encodes as UTF-8, so the text readers' platform-default
            // decoding matches on Android; as with images, the path is returned even after a
            // failed write.
            FileOutputStream(jsonFile).use { fos ->
                fos.write(jsonData.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return jsonFile.path
    }

    /**
     * 将jsonLines字符串保存至缓存文件
     */
    fun saveLinesToCache(
        context: Context,
        linesData: String,
        page: Int,
        fileName: String
    ): String {
        // This page folder layout matches loadLinesStrFromCache and clearImageCache, so all three
        // must agree on the page number.
        val imageDir = File(context.cacheDir, CACHE_IMG_DIR + "/" + page)
        if (!imageDir.exists()) {
            imageDir.mkdirs()
        }
        val jsFile = File(imageDir, fileName)
        try {
            FileOutputStream(jsFile).use { fos ->
                fos.write(linesData.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return jsFile.path
    }

}
