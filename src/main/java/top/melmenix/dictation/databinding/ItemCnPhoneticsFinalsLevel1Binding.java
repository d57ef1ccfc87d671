/*
 * Binds the finals level-1 item layout: a ConstraintLayout root holding a title, a nested
 * RecyclerView for level-2 finals and two line views. inflate builds the tree from the layout
 * resource and passes its root to bind, which finds each child by id and returns them as final
 * fields. A child absent from the tree ends binding with an exception naming its id.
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

public final class ItemCnPhoneticsFinalsLevel1Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView finalsList;

    @NonNull
    public final TextView finalsTitle;

    @NonNull
    public final View lineCenter;

    @NonNull
    public final View lineEnd;

    public ItemCnPhoneticsFinalsLevel1Binding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView finalsList, @NonNull TextView finalsTitle,
            @NonNull View lineCenter, @NonNull View lineEnd) {
        this.rootView = rootView;
        this.finalsList = finalsList;
        this.finalsTitle = finalsTitle;
        this.lineCenter = lineCenter;
        this.lineEnd = lineEnd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCnPhoneticsFinalsLevel1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCnPhoneticsFinalsLevel1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater shape layout params for it, while attachment
        // stays under the addView call below.
        View root = inflater.inflate(R.layout.item_cn_phonetics_finals_level1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCnPhoneticsFinalsLevel1Binding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and breaks out of the labeled
        // block, the code after it knows which view was missing.
        int id;
        missingId: {
            // Lookups run in a fixed order and only the first miss is reported: with
            // rvFinalsLevel2 present but tvFinalsTitle absent, the block exits with id set to
            // R.id.tvFinalsTitle.
            id = R.id.rvFinalsLevel2;
            RecyclerView finalsList = ViewBindings.findChildViewById(rootView, id);
            if (finalsList == null) {
                break missingId;
            }

            id = R.id.tvFinalsTitle;
            TextView finalsTitle = ViewBindings.findChildViewById(rootView, id);
            if (finalsTitle == null) {
                break missingId;
            }

            id = R.id.vLineCenter;
            View lineCenter = ViewBindings.findChildViewById(rootView, id);
            if (lineCenter == null) {
                break missingId;
            }

            id = R.id.vLineEnd;
            View lineEnd = ViewBindings.findChildViewById(rootView, id);
            if (lineEnd == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemCnPhoneticsFinalsLevel1Binding((ConstraintLayout) rootView, finalsList,
                    finalsTitle, lineCenter, lineEnd);
        }
        // getResourceName returns the full package:type/entry name, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
