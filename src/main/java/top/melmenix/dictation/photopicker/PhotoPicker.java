/*
 * Packs the picker options into one Intent and launches PhotoPickerActivity with it. The extra
 * keys match the ones PhotoPickerFragment.newInstance stores in its arguments.
 */
package top.melmenix.dictation.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens PhotoPickerActivity: builder().setPhotoCount(n)...start(activity, requestCode). The picker
 * answers requestCode with the chosen paths as "result_photos".
 */
public class PhotoPicker {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Each Builder owns a single Intent; every setter writes into it, so a later call with the
         * same key overwrites the earlier value.
         */
        private final Intent intent = new Intent();

        public Builder setPhotoCount(int photoCount) {
            intent.putExtra("MAX_COUNT", photoCount);
            return this;
        }

        public Builder setGridColumnCount(int columnCount) {
            intent.putExtra("column", columnCount);
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            intent.putExtra("SHOW_CAMERA", showCamera);
            return this;
        }

        public Builder setShowGif(boolean showGif) {
            intent.putExtra("SHOW_GIF", showGif);
            return this;
        }

        public Builder setPreviewEnabled(boolean previewEnabled) {
            intent.putExtra("PREVIEW_ENABLED", previewEnabled);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            // The target class is set only here, since the Activity is not known until start.
            intent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
