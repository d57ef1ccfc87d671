/*
 * Reports whether a path names an existing file, treating null, blank or failing input as absent.
 */
package top.melmenix.dictation.photopicker.utils;

import java.io.File;

public class FileUtils {
    /**
     * 判断文件是否存在
     *
     * @param strFile 文件全路径
     */
    public static boolean fileIsExists(String strFile) {
        try {
            if (strFile == null || strFile.trim().length() == 0)
                return false;
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
