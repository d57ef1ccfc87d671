/*
 * Binds the five required children of the dialog_en_hearing_out_exam layout, whose root must be a
 * FrameLayout, to final typed fields. The inflate overloads create the view tree and pass its root
 * to bind. bind looks up ivClose, rtvClose, rtvDetermine, tvContent and tvTitle in that order,
 * stops at the first one absent and throws a NullPointerException naming it. Only when all five
 * are found does it call the constructor.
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

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * All fields are final and assigned once, so the binding always reflects the tree passed to bind.
 */
public final class DialogEnHearingOutExamBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RadiusTextView rtvClose;

    @NonNull
    public final RadiusTextView rtvDetermine;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views unchecked; the argument order matches bind's lookup order.
     */
    public DialogEnHearingOutExamBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivClose, @NonNull RadiusTextView rtvClose,
            @NonNull RadiusTextView rtvDetermine, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rtvClose = rtvClose;
        this.rtvDetermine = rtvDetermine;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnHearingOutExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnHearingOutExamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for its LayoutParams but attached only by the
        // addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_en_hearing_out_exam, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnHearingOutExamBinding bind(@NonNull View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // Each null lookup breaks out of this block to the error code, with id naming the view
        // searched last.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Both ivClose and rtvClose are required, so a layout lacking either of them fails
            // bind here.
            id = R.id.rtvClose;
            RadiusTextView rtvClose = ViewBindings.findChildViewById(rootView, id);
            if (rtvClose == null) {
                break missingId;
            }

            id = R.id.rtvDetermine;
            RadiusTextView rtvDetermine = ViewBindings.findChildViewById(rootView, id);
            if (rtvDetermine == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all five lookups succeed; any other root
            // type throws ClassCastException at this point.
            return new DialogEnHearingOutExamBinding((FrameLayout) rootView, ivClose, rtvClose,
                    rtvDetermine, tvContent, tvTitle);
        }
        // If, say, rtvDetermine were missing, id would hold R.id.rtvDetermine and its resource
        // name would appear in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
