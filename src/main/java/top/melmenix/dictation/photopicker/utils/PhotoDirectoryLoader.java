package top.melmenix.dictation.photopicker.utils;

import android.content.Context;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;

import androidx.loader.content.CursorLoader;

/**
 * The device's jpeg and png images (and gifs when asked), newest first, with the columns that
 * MediaStoreHelper groups into directories.
 */
public class PhotoDirectoryLoader extends CursorLoader {
    private static final String[] PROJECTION = {
            ImageColumns._ID, ImageColumns.DATA, ImageColumns.BUCKET_ID,
            ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.DATE_ADDED, ImageColumns.SIZE
    };

    public PhotoDirectoryLoader(Context context, boolean showGif) {
        super(context, Media.EXTERNAL_CONTENT_URI, PROJECTION,
                Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=?" + (showGif ? " or " + Media.MIME_TYPE + "=?" : ""),
                showGif ? new String[]{"image/jpeg", "image/png", "image/gif"} : new String[]{"image/jpeg", "image/png"},
                Media.DATE_ADDED + " DESC");
    }
}
