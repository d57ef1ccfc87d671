/*
 * Binds the level-2-1 phonetics item layout: a ConstraintLayout root holding two title texts and a
 * nested RecyclerView for level-3 entries. inflate builds the tree from the layout resource and
 * hands the root to bind, which looks each child up by id and returns them as final fields. A
 * child absent from the tree stops binding with an exception naming its id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnPhoneticsLevel21Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView level3List;

    @NonNull
    public final TextView level2Title1;

    @NonNull
    public final TextView level2Title2;

    public ItemCnPhoneticsLevel21Binding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView level3List, @NonNull TextView level2Title1,
            @NonNull TextView level2Title2) {
        this.rootView = rootView;
        this.level3List = level3List;
        this.level2Title1 = level2Title1;
        this.level2Title2 = level2Title2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCnPhoneticsLevel21Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCnPhoneticsLevel21Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params here; addView below attaches the root when
        // requested.
        View root = inflater.inflate(R.layout.item_cn_phonetics_level2_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCnPhoneticsLevel21Binding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break out of the labeled block leaves it
        // naming the missing view.
        int id;
        missingId: {
            // Order is rvLevel3, tvLevel2Title1, tvLevel2Title2; with rvLevel3 missing, the other
            // two are never searched.
            id = R.id.rvLevel3;
            RecyclerView level3List = ViewBindings.findChildViewById(rootView, id);
            if (level3List == null) {
                break missingId;
            }

            id = R.id.tvLevel2Title1;
            TextView level2Title1 = ViewBindings.findChildViewById(rootView, id);
            if (level2Title1 == null) {
                break missingId;
            }

            id = R.id.tvLevel2Title2;
            TextView level2Title2 = ViewBindings.findChildViewById(rootView, id);
            if (level2Title2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemCnPhoneticsLevel21Binding((ConstraintLayout) rootView, level3List,
                    level2Title1, level2Title2);
        }
        // getResourceName gives the full resource name, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
