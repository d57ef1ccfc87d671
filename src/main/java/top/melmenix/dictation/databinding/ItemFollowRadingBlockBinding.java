/*
 * Binds a card layout that holds a single RecyclerView. bind casts the root to CardView, then
 * requires the rv1 child and throws with its resource name if that child is absent. Otherwise it
 * returns a binding whose rootView and cardView are the same card.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFollowRadingBlockBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final RecyclerView rv1;

    public ItemFollowRadingBlockBinding(@NonNull CardView rootView, @NonNull CardView cardView,
                                         @NonNull RecyclerView rv1) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.rv1 = rv1;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowRadingBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowRadingBlockBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the card itself; parent, if given,
        // only supplies layout params, and attaching with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_follow_rading_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowRadingBlockBinding bind(@NonNull View rootView) {
        // Done before the labeled block, so a root that is not a CardView throws
        // ClassCastException before rv1 is looked up.
        CardView cardView = (CardView) rootView;

        int id;
        missingId:
        {
            id = R.id.rv1;
            RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
            if (rv1 == null) {
                break missingId;
            }

            return new ItemFollowRadingBlockBinding((CardView) rootView, cardView, rv1);
        }
        // Only the rv1 lookup can reach this point, so its resource name is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
