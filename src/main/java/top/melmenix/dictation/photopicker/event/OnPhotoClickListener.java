/*
 * Callback for a click on a photo cell, with its position and camera flag.
 */
package top.melmenix.dictation.photopicker.event;

import android.view.View;

public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
