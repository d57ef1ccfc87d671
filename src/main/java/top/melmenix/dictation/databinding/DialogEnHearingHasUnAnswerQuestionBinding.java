/*
 * Binds the four required children of the dialog_en_hearing_has_un_answer_question layout, whose
 * root must be a FrameLayout, to final typed fields. Both inflate overloads inflate the layout and
 * delegate to bind. bind looks up ivClose, rtvDetermine, tvContent and tvTitle in that order and
 * constructs the binding only when all four are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
 * Fields are final and set only by the constructor, so one instance serves exactly one inflated
 * tree.
 */
public final class DialogEnHearingHasUnAnswerQuestionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RadiusTextView rtvDetermine;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the views without checking them; bind is the path that guarantees every argument was
     * found.
     */
    public DialogEnHearingHasUnAnswerQuestionBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivClose, @NonNull RadiusTextView rtvDetermine,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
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
    public static DialogEnHearingHasUnAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnHearingHasUnAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root LayoutParams suited to
        // parent. Adding the root is left to the check below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_en_hearing_has_un_answer_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnHearingHasUnAnswerQuestionBinding bind(@NonNull View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return and leaving id on
        // the view that was not found.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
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

            // The FrameLayout cast happens only after all lookups pass, so a missing child is
            // reported before a wrong root type would surface as ClassCastException.
            return new DialogEnHearingHasUnAnswerQuestionBinding((FrameLayout) rootView, ivClose,
                    rtvDetermine, tvContent, tvTitle);
        }
        // For example, with tvContent absent, id still holds R.id.tvContent here and its resource
        // name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
