/*
 * Binds the level-1 phonetics item layout: a ConstraintLayout root with a title, a nested
 * RecyclerView for level-2 entries and a centre line view. inflate builds the tree from the layout
 * resource and passes the root to bind, which finds each child by id and returns them as final
 * fields; a missing child throws an exception naming its id.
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

public final class ItemCnPhoneticsLevel1Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView level2List;

    @NonNull
    public final TextView level1Title;

    @NonNull
    public final View lineCenter;

    public ItemCnPhoneticsLevel1Binding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView level2List, @NonNull TextView level1Title,
            @NonNull View lineCenter) {
        this.rootView = rootView;
        this.level2List = level2List;
        this.level1Title = level1Title;
        this.lineCenter = lineCenter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCnPhoneticsLevel1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCnPhoneticsLevel1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attachment happens through addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_cn_phonetics_level1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCnPhoneticsLevel1Binding bind(@NonNull View rootView) {
        // Set before each lookup, id identifies the missing view when a null result breaks out of
        // the labeled block.
        int id;
        missingId: {
            // Lookups go rvLevel2, tvLevel1Title, vLineCenter; if both the title and the line are
            // absent, only tvLevel1Title is reported.
            id = R.id.rvLevel2;
            RecyclerView level2List = ViewBindings.findChildViewById(rootView, id);
            if (level2List == null) {
                break missingId;
            }

            id = R.id.tvLevel1Title;
            TextView level1Title = ViewBindings.findChildViewById(rootView, id);
            if (level1Title == null) {
                break missingId;
            }

            id = R.id.vLineCenter;
            View lineCenter = ViewBindings.findChildViewById(rootView, id);
            if (lineCenter == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new ItemCnPhoneticsLevel1Binding((ConstraintLayout) rootView, level2List,
                    level1Title, lineCenter);
        }
        // The full resource name from getResourceName is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
