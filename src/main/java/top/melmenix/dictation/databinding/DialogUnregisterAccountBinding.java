/*
 * Gives typed access to the views of the unregister-account dialog layout: a close icon, two
 * rounded text buttons, and title and content text. inflate and inflateWithParent both inflate
 * R.layout.dialog_unregister_account and pass the new view to bind. bind looks up each child by id
 * in a fixed order and either builds one binding from all of them or throws for the first id it
 * cannot find. A binding holds no state beyond the view references set once in its constructor.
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
 * Dialog view bindings for dialog_unregister_account.xml.
 * Binds: FrameLayout root, ImageView ivClose, RadiusTextView rtvClose, rtvDetermine, TextView tvContent, tvTitle
 * Returns the root as FrameLayout: {@link #getRoot()}.
 */
public final class DialogUnregisterAccountBinding implements ViewBinding {
    /**
     * Same object that bind received, so getRoot returns exactly the view that was inflated or
     * passed in.
     */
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
     * Stores the references as given without checking them; only bind verifies that each one was
     * found in the layout.
     */
    public DialogUnregisterAccountBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull RadiusTextView rtvClose,
            @NonNull RadiusTextView rtvDetermine,
            @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rtvClose = rtvClose;
        this.rtvDetermine = rtvDetermine;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnregisterAccountBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogUnregisterAccountBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false, so the parent, if any, only supplies layout params
        // for the root. The addView below does the attaching and needs a non-null parent whenever
        // attachToParent is true.
        View v = inflater.inflate(R.layout.dialog_unregister_account, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static DialogUnregisterAccountBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so when a lookup returns null and break exits the block,
        // id still holds that view's id. For example, if ivClose is found but rtvClose is not, the
        // exception below names rtvClose.
        missingId: {
            id = R.id.ivClose;
            ImageView vIvClose = ViewBindings.findChildViewById(rootView, id);
            if (vIvClose == null) {
                break missingId;
            }

            id = R.id.rtvClose;
            RadiusTextView vRtvClose = ViewBindings.findChildViewById(rootView, id);
            if (vRtvClose == null) {
                break missingId;
            }

            id = R.id.rtvDetermine;
            RadiusTextView vRtvDetermine = ViewBindings.findChildViewById(rootView, id);
            if (vRtvDetermine == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView vTvContent = ViewBindings.findChildViewById(rootView, id);
            if (vTvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView vTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTvTitle == null) {
                break missingId;
            }

            // The root cast runs only after all five lookups succeed, so a root that is not a
            // FrameLayout ends in ClassCastException rather than the missing-view message.
            return new DialogUnregisterAccountBinding((FrameLayout) rootView, vIvClose, vRtvClose, vRtvDetermine, vTvContent, vTvTitle);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        // A layout that drops or renames one of these ids therefore fails here, at bind time,
        // instead of at first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
