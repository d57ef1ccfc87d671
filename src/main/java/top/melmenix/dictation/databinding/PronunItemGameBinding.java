/*
 * Holds typed references to the views of the pronun_item_game layout. inflate loads that layout,
 * adds it to the parent only on request, and hands the root to bind. bind requires the ivResult
 * and tvTitle children and throws a NullPointerException naming whichever one is absent. rootView
 * and rrlParent are the same RadiusConstraintLayout instance.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * 游戏发音
 */
public final class PronunItemGameBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot and also stored as rrlParent.
     */
    @NonNull
    public final RadiusConstraintLayout rootView;
    @NonNull
    public final ImageView ivResult;
    @NonNull
    public final RadiusConstraintLayout rrlParent;
    @NonNull
    public final TextView tvTitle;

    public PronunItemGameBinding(@NonNull RadiusConstraintLayout rootView, @NonNull ImageView ivResult,
                                  @NonNull RadiusConstraintLayout rrlParent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivResult = ivResult;
        this.rrlParent = rrlParent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RadiusConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a RadiusConstraintLayout; any other type makes the casts throw
     * ClassCastException.
     */
    @NonNull
    public static PronunItemGameBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId:
        {
            id = R.id.ivResult;
            ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            // The root is reused as rrlParent instead of being looked up, so it has no null check.
            RadiusConstraintLayout rrlParent = (RadiusConstraintLayout) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PronunItemGameBinding((RadiusConstraintLayout) rootView, ivResult, rrlParent, tvTitle);
        }
        // id is either ivResult or tvTitle here, depending on which lookup broke out first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PronunItemGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PronunItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params. When attachToParent
        // is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.pronun_item_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
