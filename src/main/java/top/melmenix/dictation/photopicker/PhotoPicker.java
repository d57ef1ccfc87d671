package top.melmenix.dictation.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens PhotoPickerActivity: create().maxSelectable(n).spanCount(3).forResult(activity, code).
 * The picker answers with the chosen paths as "result_photos".
 */
public class PhotoPicker {
    private final Intent intent = new Intent();

    public static PhotoPicker create() {
        return new PhotoPicker();
    }

    public PhotoPicker maxSelectable(int maxCount) {
        intent.putExtra("MAX_COUNT", maxCount);
        return this;
    }

    public PhotoPicker spanCount(int columnCount) {
        intent.putExtra("column", columnCount);
        return this;
    }

    public PhotoPicker showCamera(boolean showCamera) {
        intent.putExtra("SHOW_CAMERA", showCamera);
        return this;
    }

    public PhotoPicker enablePreview(boolean previewEnabled) {
        intent.putExtra("PREVIEW_ENABLED", previewEnabled);
        return this;
    }

    /** The picker always counts the chosen photos on its done button. */
    public PhotoPicker countable(boolean countable) {
        return this;
    }

    public void forResult(Activity activity, int requestCode) {
        intent.setClass(activity, PhotoPickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
