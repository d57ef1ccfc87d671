/*
 * Binds the views of R.layout.dialog_input_new_en_custom_word: two EditTexts, a close icon, a save
 * button, tips and title text, and two plain line views. inflate builds the view tree and passes
 * its root to bind. bind looks up all eight children by ID in a fixed order and returns a binding
 * only if every one is present. The fields are final and public, so callers read them directly
 * after construction.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogInputNewEnCustomWordBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * etInputCn and etInputEn share a type and the constructor takes Cn before En, so swapping
     * them at a call site would bind the wrong fields with no error.
     */
    @NonNull
    public final EditText etInputCn;

    @NonNull
    public final EditText etInputEn;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RadiusTextView rtvSave;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * vLine and vSplitLine are bare Views with no widget type; bind still fails if either is
     * absent from the layout.
     */
    @NonNull
    public final View vLine;

    @NonNull
    public final View vSplitLine;

    /**
     * Takes nine views in field order, root first, and stores them without any checks.
     */
    public DialogInputNewEnCustomWordBinding(@NonNull FrameLayout rootView,
            @NonNull EditText etInputCn, @NonNull EditText etInputEn, @NonNull ImageView ivClose,
            @NonNull RadiusTextView rtvSave, @NonNull TextView tvTips, @NonNull TextView tvTitle,
            @NonNull View vLine, @NonNull View vSplitLine) {
        this.rootView = rootView;
        this.etInputCn = etInputCn;
        this.etInputEn = etInputEn;
        this.ivClose = ivClose;
        this.rtvSave = rtvSave;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
        this.vSplitLine = vSplitLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputNewEnCustomWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputNewEnCustomWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent only for its layout params; attaching happens below, and
        // when requested it needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_input_new_en_custom_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputNewEnCustomWordBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go etInputCn, etInputEn, ivClose, rtvSave, tvTips, tvTitle, vLine, vSplitLine,
        // and id is updated before each one, so a layout lacking both tvTips and vLine reports
        // tvTips.
        missingId: {
            id = R.id.etInputCn;
            EditText etInputCn = ViewBindings.findChildViewById(rootView, id);
            if (etInputCn == null) {
                break missingId;
            }

            id = R.id.etInputEn;
            EditText etInputEn = ViewBindings.findChildViewById(rootView, id);
            if (etInputEn == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rtvSave;
            RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
            if (rtvSave == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vSplitLine;
            View vSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (vSplitLine == null) {
                break missingId;
            }

            // Only reached when all eight lookups returned views; the root is cast to FrameLayout
            // here and fails if it is any other type.
            return new DialogInputNewEnCustomWordBinding((FrameLayout) rootView, etInputCn,
                    etInputEn, ivClose, rtvSave, tvTips, tvTitle, vLine, vSplitLine);
        }
        // getResourceName gives the package-qualified name of the failed ID, which is then wrapped
        // in a NullPointerException that matches the @NonNull contract of the fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
