/*
 * Binds the dialog_family_account_un_bind layout, whose root must be a ConstraintLayout, to final
 * fields for four required children: ivClose, rll, rtvRefresh and tvContent. The inflate overloads
 * create the tree and pass its root to bind. bind looks up each id in that order and builds the
 * binding only when all four are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * Fields are final and set once, so an instance stays tied to a single inflated tree.
 */
public final class DialogFamilyAccountUnBindBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RadiusLinearLayout rll;

    @NonNull
    public final RadiusTextView rtvRefresh;

    @NonNull
    public final TextView tvContent;

    /**
     * Stores the views as given; the argument order follows bind's lookup order.
     */
    public DialogFamilyAccountUnBindBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull RadiusLinearLayout rll,
            @NonNull RadiusTextView rtvRefresh, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rll = rll;
        this.rtvRefresh = rtvRefresh;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFamilyAccountUnBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFamilyAccountUnBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields LayoutParams for parent without attaching;
        // the addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_family_account_un_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFamilyAccountUnBindBinding bind(@NonNull View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // A null lookup breaks out here, skipping the return, with id on the view not found.
        missingId: {
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rll;
            RadiusLinearLayout rll = ViewBindings.findChildViewById(rootView, id);
            if (rll == null) {
                break missingId;
            }

            id = R.id.rtvRefresh;
            RadiusTextView rtvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (rtvRefresh == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after all four lookups succeed, so missing
            // children are reported before a wrong root type.
            return new DialogFamilyAccountUnBindBinding((ConstraintLayout) rootView, ivClose, rll,
                    rtvRefresh, tvContent);
        }
        // If rtvRefresh were missing, for example, id would hold R.id.rtvRefresh and the message
        // would name that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
