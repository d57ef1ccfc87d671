/*
 * Loads device images through a LoaderManager and groups them into photo directories for a picker.
 * getPhotoDirs starts loader 0 on the activity, and its callbacks create a PhotoDirectoryLoader
 * that honours the SHOW_GIF argument. When the cursor arrives, each row with a positive size is
 * added to its bucket's directory and to an extra "ALL" directory. That directory is placed first
 * and preselected, and the finished list goes to the PhotosResultCallback.
 */
package top.melmenix.dictation.photopicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.List;

import top.melmenix.dictation.R;
import model.PhotoDirectory;

public class MediaStoreHelper {
    public final static int INDEX_ALL_PHOTOS = 0;

    public static void getPhotoDirs(FragmentActivity activity, Bundle args,
                                    PhotosResultCallback resultCallback) {
        // If a loader with this id already exists, initLoader keeps it and ignores the new args,
        // but it takes the new callbacks and redelivers any data already loaded.
        LoaderManager.getInstance(activity)
                .initLoader(INDEX_ALL_PHOTOS, args,
                        new PhotoDirLoaderCallbacks(activity, resultCallback));
    }


    private static class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        private Context context;
        private PhotosResultCallback resultCallback;

        public PhotoDirLoaderCallbacks(Context context, PhotosResultCallback resultCallback) {
            this.context = context;
            this.resultCallback = resultCallback;
        }

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
            // args must be non-null here, and a missing SHOW_GIF key defaults to false.
            return new PhotoDirectoryLoader(context, args.getBoolean("SHOW_GIF", false));
        }

        @Override
        public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
            // A null cursor produces no callback at all.
            if (data != null) {
                List<PhotoDirectory> directories = new ArrayList<>();
                PhotoDirectory directoryAll = new PhotoDirectory();
                directoryAll.setName(context.getString(R.string.picker_all_image));
                directoryAll.setId("ALL");
                directoryAll.setSelect(true);

                // Used below to tell whether a Pictures bucket lives under primary external
                // storage.
                String dir1 = Environment.getExternalStorageDirectory().getAbsolutePath();
                while (data.moveToNext()) {
                    int imageId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images
                            .ImageColumns._ID));
                    String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images
                            .ImageColumns.BUCKET_ID));
                    String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images
                            .ImageColumns.BUCKET_DISPLAY_NAME));
                    String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images
                            .ImageColumns.DATA));
                    int columnIndex = data.getColumnIndexOrThrow(MediaStore.Images
                            .ImageColumns.SIZE);
                    long aLong = data.getInt(columnIndex);
                    if (aLong < 1) {//跳过大小为0的文件
                        continue;
                    }
                    // Well-known bucket names are replaced by Chinese display labels. A bucket
                    // named Pictures gets one of two labels, depending on whether its path
                    // contains the external storage root.
                    if (null != name && name.contentEquals("0")) {
                        name = "手机根目录";
                    } else if (null != name && name.contentEquals("Camera")) {
                        name = "相机";
                    } else if (null != name && name.contentEquals("Screenshots")) {
                        name = "截屏录屏";
                    } else if (null != name && name.contentEquals("MagazineUnlock")) {
                        name = "杂志锁屏";
                    } else if (null != path && !path.contains(dir1) && null != name && name.contentEquals("Pictures")) {
                        name = "精选图片";
                    } else if (null != path && path.contains(dir1) && null != name && name.contentEquals("Pictures")) {
                        name = "图片";
                    }
                    PhotoDirectory photoDirectory = new PhotoDirectory();
                    photoDirectory.setId(bucketId);
                    photoDirectory.setName(name);

                    // contains and indexOf rely on PhotoDirectory's equals to find a bucket
                    // already collected. The first row seen for a bucket sets its cover path and
                    // date added, and later rows only append photos. The lookup is linear, so the
                    // cost grows with rows times buckets.
                    if (!directories.contains(photoDirectory)) {
                        photoDirectory.setCoverPath(path);
                        photoDirectory.addPhoto(imageId, path);
                        photoDirectory.setDateAdded(data.getLong(data
                                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)));
                        directories.add(photoDirectory);
                    } else {
                        directories.get(directories.indexOf(photoDirectory)).addPhoto(imageId, path);
                    }

                    // Every row that passes the size check also goes into ALL, so ALL holds all
                    // buckets' photos in cursor order.
                    directoryAll.addPhoto(imageId, path);
                }

                if (directoryAll.getPhotoPaths().size() > 0) {
                    // ALL's cover is the first photo in cursor order; with no photos it stays
                    // unset.
                    directoryAll.setCoverPath(directoryAll.getPhotoPaths().get(0));
                }
                // Inserted at index 0 after the loop, so ALL comes before every bucket even when
                // it is empty.
                directories.add(0, directoryAll);

                if (resultCallback != null) {
                    resultCallback.onResultCallback(directories);
                }
            }
        }

        /**
         * Nothing needs releasing because no cursor reference is kept past onLoadFinished.
         */
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }


    /**
     * Called from onLoadFinished on the thread where LoaderManager delivers results, the main
     * thread.
     */
    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

}
