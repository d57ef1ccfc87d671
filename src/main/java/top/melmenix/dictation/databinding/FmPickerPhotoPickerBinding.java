/*
 * Binds the fm_picker_photo_picker layout: its LinearLayout root must contain a RecyclerView with
 * id rv_photos, held as rvPhotos. Both inflate overloads end in bind, which returns the binding or
 * throws, naming the missing id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class FmPickerPhotoPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvPhotos;

    public FmPickerPhotoPickerBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvPhotos) {
        this.rootView = rootView;
        this.rvPhotos = rvPhotos;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmPickerPhotoPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_photos;
            // findChildViewById searches only below rootView, so a RecyclerView that was itself
            // the root would not be found here.
            RecyclerView rvPhotos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPhotos == null) {
                break missingId;
            }

            return new FmPickerPhotoPickerBinding((LinearLayout) rootView, rvPhotos);
        }
        // getResourceName turns the failing numeric id into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FmPickerPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmPickerPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, addView is called on null and throws
        // NullPointerException; with false, parent only supplies layout params.
        View root = inflater.inflate(R.layout.fm_picker_photo_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
