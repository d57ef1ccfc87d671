/*
 * Holds typed references into the act_select_dict layout: inflate builds the view tree and bind
 * checks eight required children by id, keeping them with the root. The root is stored twice, as
 * rootView and as clParent, both pointing at the same ConstraintLayout. bind throws on the first
 * child it cannot find, so a holder it returns has every field set.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.DragView;
import top.melmenix.dictation.R;

public final class ActSelectDictBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the root itself rather than a child; bind fills it from the cast root, not from an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final DragView dvRecent;

    @NonNull
    public final FrameLayout flAD;

    /**
     * Declared as a ConstraintLayout despite its name, so the view with R.id.ivBack must be a
     * ConstraintLayout or the assignment in bind throws.
     */
    @NonNull
    public final ConstraintLayout ivBack;

    @NonNull
    public final AppCompatImageView ivHelp;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvDictTitle;

    @NonNull
    public final TextView tvFreeDict;

    public ActSelectDictBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull DragView dvRecent,
            @NonNull FrameLayout flAD, @NonNull ConstraintLayout ivBack,
            @NonNull AppCompatImageView ivHelp, @NonNull ImageView ivLeft, @NonNull RecyclerView rv,
            @NonNull TextView tvDictTitle, @NonNull TextView tvFreeDict) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.dvRecent = dvRecent;
        this.flAD = flAD;
        this.ivBack = ivBack;
        this.ivHelp = ivHelp;
        this.ivLeft = ivLeft;
        this.rv = rv;
        this.tvDictTitle = tvDictTitle;
        this.tvFreeDict = tvFreeDict;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSelectDictBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSelectDictBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so the parent only lends layout parameters; attachToParent true then
        // adds by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.act_select_dict, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSelectDictBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any search, so a root of the wrong type throws
            // ClassCastException before a missing child could be reported.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            // id is updated ahead of each search so a break reports the first gap: with dvRecent
            // found but flAD absent, the message names flAD and the remaining six are skipped.
            id = R.id.dvRecent;
            DragView dvRecent = ViewBindings.findChildViewById(rootView, id);
            if (dvRecent == null) {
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

            id = R.id.ivHelp;
            AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            // The id is spelled iv_left while the field is ivLeft; a layout change must keep this
            // id name.
            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tvDictTitle;
            TextView tvDictTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDictTitle == null) {
                break missingId;
            }

            id = R.id.tvFreeDict;
            TextView tvFreeDict = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeDict == null) {
                break missingId;
            }

            // The second cast yields the same object already held in clParent.
            return new ActSelectDictBinding((ConstraintLayout) rootView, clParent, dvRecent, flAD,
                    ivBack, ivHelp, ivLeft, rv, tvDictTitle, tvFreeDict);
        }
        // Only a break reaches here; the saved id becomes its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
