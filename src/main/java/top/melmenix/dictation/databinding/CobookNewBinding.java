/*
 * Gives typed access to the views of the cobook_new layout, whose root is a ConstraintLayout also
 * exposed as clParent. Both inflate overloads produce the tree and call bind, which looks up
 * thirteen required children in a fixed order and then constructs the binding. The fields are
 * final, so one binding always refers to the views found when it was made; a new tree needs a new
 * bind call. A missing child ends binding with a NullPointerException naming the first absent ID,
 * and a root of a different type fails the cast instead.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;

import top.melmenix.dictation.R;

public final class CobookNewBinding implements ViewBinding {
    /**
     * The inflated root; clParent refers to this same instance.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final LinearLayoutCompat llBottom;

    @NonNull
    public final RadioButton rbPrivate;

    @NonNull
    public final RadioButton rbPub;

    @NonNull
    public final RadiusEditText retContent;

    @NonNull
    public final RadiusEditText retTitle;

    @NonNull
    public final RadioGroup rgPublic;

    /**
     * Declared as TextView, so only the TextView API is available through this field without a
     * cast.
     */
    @NonNull
    public final TextView rtvSave;

    /**
     * Typed as RecyclerView, so a view with this ID of any other class makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final RecyclerView rvPhoto;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTakePhotoTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores all fifteen references unchanged; the NonNull annotations add no runtime check.
     */
    public CobookNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clParent,
            @NonNull ConstraintLayout clTitle, @NonNull LinearLayoutCompat llBottom,
            @NonNull RadioButton rbPrivate, @NonNull RadioButton rbPub,
            @NonNull RadiusEditText retContent, @NonNull RadiusEditText retTitle,
            @NonNull RadioGroup rgPublic, @NonNull TextView rtvSave, @NonNull RecyclerView rvPhoto,
            @NonNull TextView tvContent, @NonNull TextView tvTakePhotoTitle,
            @NonNull TextView tvTitle) {
        this.root = rootView;
        this.clContent = clContent;
        this.clParent = clParent;
        this.clTitle = clTitle;
        this.llBottom = llBottom;
        this.rbPrivate = rbPrivate;
        this.rbPub = rbPub;
        this.retContent = retContent;
        this.retTitle = retTitle;
        this.rgPublic = rgPublic;
        this.rtvSave = rtvSave;
        this.rvPhoto = rvPhoto;
        this.tvContent = tvContent;
        this.tvTakePhotoTitle = tvTakePhotoTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CobookNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), leaving the root detached and without
        // parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CobookNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater create matching layout params for the root, while the false
        // flag defers attaching until after inflation.
        View root = inflater.inflate(R.layout.cobook_new, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CobookNewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        missingId: {
            // clContent is checked first, so its absence is reported even if later views are also
            // missing.
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // The root is reused here because the child search skips the root itself; if clContent
            // was missing, binding has already stopped before this cast.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.clTitle;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.rbPrivate;
            RadioButton rbPrivate = ViewBindings.findChildViewById(rootView, id);
            if (rbPrivate == null) {
                break missingId;
            }

            id = R.id.rbPub;
            RadioButton rbPub = ViewBindings.findChildViewById(rootView, id);
            if (rbPub == null) {
                break missingId;
            }

            id = R.id.retContent;
            RadiusEditText retContent = ViewBindings.findChildViewById(rootView, id);
            if (retContent == null) {
                break missingId;
            }

            id = R.id.retTitle;
            RadiusEditText retTitle = ViewBindings.findChildViewById(rootView, id);
            if (retTitle == null) {
                break missingId;
            }

            id = R.id.rgPublic;
            RadioGroup rgPublic = ViewBindings.findChildViewById(rootView, id);
            if (rgPublic == null) {
                break missingId;
            }

            // rtvSave is looked up as a TextView, so any TextView subclass with this ID binds
            // successfully.
            id = R.id.rtvSave;
            TextView rtvSave = ViewBindings.findChildViewById(rootView, id);
            if (rtvSave == null) {
                break missingId;
            }

            id = R.id.rvPhoto;
            RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rvPhoto == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTakePhotoTitle;
            TextView tvTakePhotoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTakePhotoTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; the root is cast again
            // here for the constructor's root argument.
            return new CobookNewBinding((ConstraintLayout) rootView, clContent, clParent, clTitle,
                    llBottom, rbPrivate, rbPub, retContent, retTitle, rgPublic, rtvSave, rvPhoto,
                    tvContent, tvTakePhotoTitle, tvTitle);
        }
        // Example: with retTitle missing, the lookups for clContent through retContent succeed, id
        // is left at R.id.retTitle, and that name appears in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
