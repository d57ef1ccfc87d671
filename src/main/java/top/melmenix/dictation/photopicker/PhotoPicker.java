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

    /** The same builder, for create().maxSelectable(n).spanCount(3).forResult(activity, code). */
    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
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

        public Builder maxSelectable(int maxCount) {
            return setPhotoCount(maxCount);
        }

        public Builder spanCount(int columnCount) {
            return setGridColumnCount(columnCount);
        }

        public Builder showCamera(boolean showCamera) {
            return setShowCamera(showCamera);
        }

        public Builder enablePreview(boolean previewEnabled) {
            return setPreviewEnabled(previewEnabled);
        }

        /** The picker always counts the chosen photos on its done button. */
        public Builder countable(boolean countable) {
            return this;
        }

        public void forResult(Activity activity, int requestCode) {
            start(activity, requestCode);
        }

        public void start(Activity activity, int requestCode) {
            intent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
