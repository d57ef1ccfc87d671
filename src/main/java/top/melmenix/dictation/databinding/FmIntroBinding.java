/*
 * Binds the fm_intro layout, whose ConstraintLayout root must contain one AppCompatImageView with
 * id iv; inflate builds the tree, and bind checks for that view and returns the binding or throws
 * with the missing id's resource name.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class FmIntroBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iv;

    public FmIntroBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iv) {
        this.rootView = rootView;
        this.iv = iv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmIntroBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a missing iv is the only way out of this block, so the error
        // message below always names that id.
        missingId: {
            id = R.id.iv;
            AppCompatImageView iv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            return new FmIntroBinding((ConstraintLayout) rootView, iv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FmIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching; it only uses parent for layout params,
        // and addView below attaches when asked, throwing if parent is null.
        View root = inflater.inflate(R.layout.fm_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
