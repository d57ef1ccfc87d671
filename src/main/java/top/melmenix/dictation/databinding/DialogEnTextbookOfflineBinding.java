/*
 * Binds the dialog_en_textbook_offline layout, whose root must be a RelativeLayout, to final
 * fields for its two required children, rllContent and rtvOK. The inflate overloads inflate the
 * layout and delegate to bind. bind looks up the two ids in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogEnTextbookOfflineBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RadiusLinearLayout rllContent;

    @NonNull
    public final RadiusTextView rtvOK;

    /**
     * Assigns without checks; bind is what guarantees both children exist.
     */
    public DialogEnTextbookOfflineBinding(@NonNull RelativeLayout rootView,
            @NonNull RadiusLinearLayout rllContent, @NonNull RadiusTextView rtvOK) {
        this.rootView = rootView;
        this.rllContent = rllContent;
        this.rtvOK = rtvOK;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnTextbookOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnTextbookOfflineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent only to derive LayoutParams; attaching requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_en_textbook_offline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnTextbookOfflineBinding bind(@NonNull View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // A missing child breaks out of this block, and id then names the view being searched.
        missingId: {
            id = R.id.rllContent;
            RadiusLinearLayout rllContent = ViewBindings.findChildViewById(rootView, id);
            if (rllContent == null) {
                break missingId;
            }

            id = R.id.rtvOK;
            RadiusTextView rtvOK = ViewBindings.findChildViewById(rootView, id);
            if (rtvOK == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after both lookups succeed.
            return new DialogEnTextbookOfflineBinding((RelativeLayout) rootView, rllContent,
                    rtvOK);
        }
        // With rllContent absent, for example, id still holds R.id.rllContent and its name goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
