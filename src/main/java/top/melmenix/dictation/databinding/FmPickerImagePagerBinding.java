/*
 * Binds the fm_picker_image_pager layout: its LinearLayout root must hold a ViewPager with id
 * vp_photos, exposed as vpPhotos. inflate creates the tree, and bind either returns the binding or
 * throws NullPointerException naming the absent id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import top.melmenix.dictation.R;

public final class FmPickerImagePagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewPager vpPhotos;

    public FmPickerImagePagerBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager vpPhotos) {
        this.rootView = rootView;
        this.vpPhotos = vpPhotos;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmPickerImagePagerBinding bind(@NonNull View rootView) {
        // Keeps the id of the last lookup so the message after the labelled block can name it;
        // here that can only be vp_photos.
        int id;
        missingId: {
            id = R.id.vp_photos;
            ViewPager vpPhotos = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpPhotos == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root is not a LinearLayout, even
            // when vp_photos was found.
            return new FmPickerImagePagerBinding((LinearLayout) rootView, vpPhotos);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FmPickerImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root stays detached and gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmPickerImagePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fm_picker_image_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
