/*
 * Binds the views of R.layout.dialog_input_school: a close icon, a RadiusEditText, an add button
 * and a title. inflate creates the tree and passes its root to bind. bind finds the four children
 * by ID and hands them to the constructor, failing with a NullPointerException on the first one
 * missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogInputSchoolBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * The field is etInput, but both the layout ID and the constructor parameter are named ret;
     * the constructor maps ret onto etInput.
     */
    @NonNull
    public final RadiusEditText etInput;

    @NonNull
    public final RadiusTextView rtvAdd;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments follow lookup order, with the edit field third; nothing is checked here, since
     * bind guarantees the values are non-null.
     */
    public DialogInputSchoolBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull RadiusEditText ret, @NonNull RadiusTextView rtvAdd, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.etInput = ret;
        this.rtvAdd = rtvAdd;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputSchoolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params during inflation; attaching happens below, and when
        // requested it needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_input_school, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputSchoolBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Looks up ID ret, not etInput, so the layout must use that ID for the edit field.
            id = R.id.ret;
            RadiusEditText ret = ViewBindings.findChildViewById(rootView, id);
            if (ret == null) {
                break missingId;
            }

            id = R.id.rtvAdd;
            RadiusTextView rtvAdd = ViewBindings.findChildViewById(rootView, id);
            if (rtvAdd == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // ret goes in the third position, which the constructor stores as etInput.
            return new DialogInputSchoolBinding((FrameLayout) rootView, ivClose, ret, rtvAdd,
                    tvTitle);
        }
        // id still holds the ID of whichever of the four lookups broke out, so the message names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
