/*
 * Holds typed references to the views of the cobook_cn_unit_words layout, so screen code can reach
 * them without repeated lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind finds each required child by id and calls the constructor only when all eight
 * children are present. A binding is therefore either complete or never created: the first missing
 * child stops bind with a NullPointerException that names its id. getRoot returns the same root
 * view, which the caller attaches or sets as content.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.DragView;
import top.melmenix.dictation.R;

public final class CobookCnUnitWordsBinding implements ViewBinding {
    /**
     * This is the layout's top-level view, the one bind searched. bind casts it to
     * ConstraintLayout, so a layout whose root has another type fails at that cast with a
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DragView dv;

    @NonNull
    public final FrameLayout flAD;

    @NonNull
    public final ConstraintLayout ivBack;

    /**
     * Found under R.id.iv_left, so the field name differs from the id; search for iv_left when
     * tracing it in the layout.
     */
    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RecyclerView rvWords;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores each view as given and checks none of them. Only bind, and inflate through it, first
     * proves that every argument exists.
     */
    public CobookCnUnitWordsBinding(@NonNull ConstraintLayout rootView, @NonNull DragView dv,
                                    @NonNull FrameLayout flAD, @NonNull ConstraintLayout ivBack,
                                    @NonNull ImageView ivLeft, @NonNull RelativeLayout rlBottom,
                                    @NonNull RecyclerView rvWords, @NonNull TextView tvAll,
                                    @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dv = dv;
        this.flAD = flAD;
        this.ivBack = ivBack;
        this.ivLeft = ivLeft;
        this.rlBottom = rlBottom;
        this.rvWords = rvWords;
        this.tvAll = tvAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CobookCnUnitWordsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CobookCnUnitWordsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout attributes resolve against it, while false keeps
        // the inflater from attaching. With true, LayoutInflater would return parent instead of
        // the layout's own root, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.cobook_cn_unit_words, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CobookCnUnitWordsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Each lookup below leaves this block on its first null and skips the rest. The block
        // itself ends in a return, so the code after it runs only when a view is missing.
        missingId:
        {
            id = R.id.dv;
            DragView dv = ViewBindings.findChildViewById(rootView, id);
            if (dv == null) {
                break missingId;
            }

            id = R.id.flAD;
            FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
            if (flAD == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rvWords;
            RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
            if (rvWords == null) {
                break missingId;
            }

            id = R.id.tvAll;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All eight children were found; the cast still requires the layout's root to be a
            // ConstraintLayout.
            return new CobookCnUnitWordsBinding((ConstraintLayout) rootView, dv, flAD, ivBack, ivLeft,
                    rlBottom, rvWords, tvAll, tvTitle);
        }
        // For example, if dv and flAD are found but ivBack is not, id still holds R.id.ivBack.
        // getResourceName then turns it into the full resource name, ending in id/ivBack, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned; the exception propagates to whoever called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
