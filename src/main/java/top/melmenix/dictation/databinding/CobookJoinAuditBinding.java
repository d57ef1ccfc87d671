/*
 * Binds the cobook_join_audit layout, whose root is a FrameLayout, to sixteen typed final fields:
 * the root plus fifteen required children found by ID. inflate builds the tree from the layout and
 * forwards it to bind; bind can also wrap a tree built elsewhere. bind performs the fifteen
 * lookups in declaration order, collects the results, and calls the constructor once every one has
 * been found. There is no field that aliases the root here, so the FrameLayout is reachable only
 * through root or getRoot. The first child that cannot be found stops binding with a
 * NullPointerException whose message carries that child's resource name.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

public final class CobookJoinAuditBinding implements ViewBinding {
    /**
     * Top of the inflated tree; getRoot narrows the ViewBinding return type to FrameLayout so
     * callers need no cast.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivClose;

    /**
     * Declared as ConstraintLayout, so a view with this ID of any other type makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llAvatar;

    @NonNull
    public final LinearLayoutCompat llBottom;

    /**
     * Held as RadiusEditText, so callers get the EditText API directly without casting.
     */
    @NonNull
    public final RadiusEditText retUnitTitle;

    @NonNull
    public final RadiusTextView rtvApprove;

    @NonNull
    public final RadiusTextView rtvReject;

    @NonNull
    public final TextView tvApply;

    @NonNull
    public final TextView tvEditor;

    @NonNull
    public final TextView tvFirstName;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final TextView tvReject;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so any view class carrying this ID satisfies bind.
     */
    @NonNull
    public final View vSplitLine;

    /**
     * Only stores the sixteen references; it does not verify they belong to one tree, which bind
     * guarantees by finding them all under the same root.
     */
    public CobookJoinAuditBinding(@NonNull FrameLayout rootView,
            @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivClose,
            @NonNull ConstraintLayout llAvatar, @NonNull LinearLayoutCompat llBottom,
            @NonNull RadiusEditText retUnitTitle, @NonNull RadiusTextView rtvApprove,
            @NonNull RadiusTextView rtvReject, @NonNull TextView tvApply,
            @NonNull TextView tvEditor, @NonNull TextView tvFirstName, @NonNull TextView tvFullName,
            @NonNull TextView tvReason, @NonNull TextView tvReject, @NonNull TextView tvTitle,
            @NonNull View vSplitLine) {
        this.root = rootView;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.llAvatar = llAvatar;
        this.llBottom = llBottom;
        this.retUnitTitle = retUnitTitle;
        this.rtvApprove = rtvApprove;
        this.rtvReject = rtvReject;
        this.tvApply = tvApply;
        this.tvEditor = tvEditor;
        this.tvFirstName = tvFirstName;
        this.tvFullName = tvFullName;
        this.tvReason = tvReason;
        this.tvReject = tvReject;
        this.tvTitle = tvTitle;
        this.vSplitLine = vSplitLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CobookJoinAuditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller supplies the container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CobookJoinAuditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while still using false keeps attachment under this method's control
        // and lets the inflater size the root for that parent.
        View root = inflater.inflate(R.layout.cobook_join_audit, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws from addView before any binding
            // happens.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CobookJoinAuditBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        missingId: {
            // Lookups run in this order, which decides the reported ID: with both ivClose and
            // tvReason missing, ivClose is named because it is checked first.
            id = R.id.ivAvatar;
            // findChildViewById searches beneath the root only, so none of these IDs can match the
            // FrameLayout itself.
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llAvatar;
            ConstraintLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
            if (llAvatar == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.retUnitTitle;
            RadiusEditText retUnitTitle = ViewBindings.findChildViewById(rootView, id);
            if (retUnitTitle == null) {
                break missingId;
            }

            id = R.id.rtvApprove;
            RadiusTextView rtvApprove = ViewBindings.findChildViewById(rootView, id);
            if (rtvApprove == null) {
                break missingId;
            }

            id = R.id.rtvReject;
            RadiusTextView rtvReject = ViewBindings.findChildViewById(rootView, id);
            if (rtvReject == null) {
                break missingId;
            }

            id = R.id.tvApply;
            TextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.tvEditor;
            TextView tvEditor = ViewBindings.findChildViewById(rootView, id);
            if (tvEditor == null) {
                break missingId;
            }

            id = R.id.tvFirstName;
            TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstName == null) {
                break missingId;
            }

            id = R.id.tvFullName;
            TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tvReason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            id = R.id.tvReject;
            TextView tvReject = ViewBindings.findChildViewById(rootView, id);
            if (tvReject == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vSplitLine;
            View vSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (vSplitLine == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; the cast throws ClassCastException
            // if the root is not a FrameLayout.
            return new CobookJoinAuditBinding((FrameLayout) rootView, ivAvatar, ivClose, llAvatar,
                    llBottom, retUnitTitle, rtvApprove, rtvReject, tvApply, tvEditor, tvFirstName,
                    tvFullName, tvReason, tvReject, tvTitle, vSplitLine);
        }
        // id keeps the value of the last lookup attempted, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built from the resolved resource name, so the failing view can be
        // identified without mapping numeric IDs by hand.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
