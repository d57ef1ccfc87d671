/*
 * Pairs the act_select_photo layout with typed fields: inflate builds the tree and bind collects
 * two ImageViews, a RecyclerView and a TextView by id, holding them with the ConstraintLayout
 * root. Both inflate overloads funnel into bind, so every holder they return has passed the same
 * four checks, and a missing view surfaces as an exception.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActSelectPhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final RecyclerView rvPhotos;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the five views as passed with no check.
     */
    public ActSelectPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivFilter, @NonNull RecyclerView rvPhotos,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivFilter = ivFilter;
        this.rvPhotos = rvPhotos;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here, so the parent only provides layout parameters; when attachToParent
        // is true the view is added by hand and parent must not be null.
        View root = inflater.inflate(R.layout.act_select_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSelectPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Four searches in order ivBack, ivFilter, rvPhotos, tvTitle, each preceded by setting id;
        // if ivFilter and tvTitle are both absent only ivFilter is reported, since the first break
        // ends the block.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivFilter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.rvPhotos;
            RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
            if (rvPhotos == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActSelectPhotoBinding((ConstraintLayout) rootView, ivBack, ivFilter,
                    rvPhotos, tvTitle);
        }
        // Only a break reaches this line; the saved id becomes its resource name so the message
        // identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
