/*
 * Binds the level-2-2 phonetics item layout: a ConstraintLayout root holding an image view bound
 * as freeFlag, a text bound as cnPhonetics and two title texts. inflate builds the tree from the
 * layout resource and passes the root to bind, which finds each child by id and returns them as
 * final fields. A child missing from the tree ends binding with an exception naming its id.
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

import top.melmenix.dictation.R;

public final class ItemCnPhoneticsLevel22Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView freeFlag;

    @NonNull
    public final TextView cnPhonetics;

    @NonNull
    public final TextView level22Title1;

    @NonNull
    public final TextView level22Title2;

    public ItemCnPhoneticsLevel22Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView freeFlag, @NonNull TextView cnPhonetics,
            @NonNull TextView level22Title1, @NonNull TextView level22Title2) {
        this.rootView = rootView;
        this.freeFlag = freeFlag;
        this.cnPhonetics = cnPhonetics;
        this.level22Title1 = level22Title1;
        this.level22Title2 = level22Title2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCnPhoneticsLevel22Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCnPhoneticsLevel22Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the inflater can shape layout params; addView below attaches the
        // root when attachToParent is true.
        View root = inflater.inflate(R.layout.item_cn_phonetics_level2_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCnPhoneticsLevel22Binding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break out of the labeled block it names
        // the view that was not found.
        int id;
        missingId: {
            // Looks up ivFreeFlag22 and tvCnPhonetics22, not the ivFreeFlag id the level-3 binding
            // uses, so a layout carrying only that id fails here.
            id = R.id.ivFreeFlag22;
            AppCompatImageView freeFlag = ViewBindings.findChildViewById(rootView, id);
            if (freeFlag == null) {
                break missingId;
            }

            id = R.id.tvCnPhonetics22;
            TextView cnPhonetics = ViewBindings.findChildViewById(rootView, id);
            if (cnPhonetics == null) {
                break missingId;
            }

            id = R.id.tvLevel22Title1;
            TextView level22Title1 = ViewBindings.findChildViewById(rootView, id);
            if (level22Title1 == null) {
                break missingId;
            }

            // Last in the order ivFreeFlag22, tvCnPhonetics22, tvLevel22Title1, tvLevel22Title2;
            // with both titles absent, tvLevel22Title1 is the one reported.
            id = R.id.tvLevel22Title2;
            TextView level22Title2 = ViewBindings.findChildViewById(rootView, id);
            if (level22Title2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemCnPhoneticsLevel22Binding((ConstraintLayout) rootView, freeFlag,
                    cnPhonetics, level22Title1, level22Title2);
        }
        // The full package:type/entry name from getResourceName is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
