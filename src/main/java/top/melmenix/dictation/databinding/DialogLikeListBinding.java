/*
 * Binds R.layout.dialog_like_list, whose LinearLayoutCompat root holds a RecyclerView. bind uses
 * the root for both rootView and llParent, then looks up the RecyclerView with ID rv. inflate
 * reaches bind the same way as the other bindings do.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class DialogLikeListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Always the same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final LinearLayoutCompat llParent;

    @NonNull
    public final RecyclerView recyclerView;

    public DialogLikeListBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat llParent, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.llParent = llParent;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLikeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLikeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_like_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLikeListBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // even when rv is present.
        LinearLayoutCompat llParent1 = (LinearLayoutCompat) rootView;
        int id;
        missingId: {
            // The field is recyclerView but the layout ID is rv, so the layout must keep that ID.
            id = R.id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // rootView and llParent1 are the same reference, so the binding's first two fields end
            // up identical.
            return new DialogLikeListBinding((LinearLayoutCompat) rootView, llParent1, recyclerView);
        }
        // Only rv is looked up, so the message can only ever name that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
