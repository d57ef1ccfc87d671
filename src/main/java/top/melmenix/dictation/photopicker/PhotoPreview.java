/*
 * Packs a photo list and options into one Intent and launches PhotoPagerActivity for a result.
 */
package top.melmenix.dictation.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens PhotoPagerActivity on a list of photos: builder().setPhotos(paths).setCurrentItem(i)
 * .start(activity). The viewer answers REQUEST_CODE with the remaining paths as "result_photos".
 */
public class PhotoPreview {
    /**
     * Fixed request code, so callers match the viewer's answer in onActivityResult against this
     * constant.
     */
    public static final int REQUEST_CODE = 666;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * One Intent per Builder, filled by the setters; the target class is set in start, once
         * the activity is known.
         */
        private final Intent intent = new Intent();

        /**
         * The list is stored under "photos"; setCurrentItem selects which index the viewer opens
         * on.
         */
        public Builder setPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra("photos", photos);
            return this;
        }

        public Builder setCurrentItem(int currentItem) {
            intent.putExtra("current_item", currentItem);
            return this;
        }

        public Builder setShowDeleteButton(boolean showDeleteButton) {
            intent.putExtra("show_delete", showDeleteButton);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, PhotoPagerActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
