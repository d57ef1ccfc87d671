/*
 * Binds a story row layout rooted at a RelativeLayout with a left container, two text views and a
 * shade view. bind resolves the four children by ID in a fixed order and throws with the resource
 * name of the first one missing. Otherwise it returns a binding in which rootView and rlParent are
 * the same root.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFollowReadingLeftStoryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayoutCompat llLeft;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final TextView tvCn;

    @NonNull
    public final TextView tvEn;

    @NonNull
    public final View vLeftShade;

    public ItemFollowReadingLeftStoryBinding(@NonNull RelativeLayout rootView,
                                              @NonNull LinearLayoutCompat llLeft, @NonNull RelativeLayout rlParent,
                                              @NonNull TextView tvCn, @NonNull TextView tvEn, @NonNull View vLeftShade) {
        this.rootView = rootView;
        this.llLeft = llLeft;
        this.rlParent = rlParent;
        this.tvCn = tvCn;
        this.tvEn = tvEn;
        this.vLeftShade = vLeftShade;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowReadingLeftStoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowReadingLeftStoryBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the row root; addView below does the
        // attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_follow_reading_left_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowReadingLeftStoryBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup; a null result breaks out here, leaving the failing ID
        // in id for the message after the block.
        missingId:
        {
            id = R.id.llLeft;
            LinearLayoutCompat llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) {
                break missingId;
            }

            // The root is cast, not found, because findChildViewById searches below the root; a
            // root that is not a RelativeLayout throws ClassCastException after llLeft has been
            // found.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.tvCn;
            TextView tvCn = ViewBindings.findChildViewById(rootView, id);
            if (tvCn == null) {
                break missingId;
            }

            id = R.id.tvEn;
            TextView tvEn = ViewBindings.findChildViewById(rootView, id);
            if (tvEn == null) {
                break missingId;
            }

            id = R.id.vLeftShade;
            View vLeftShade = ViewBindings.findChildViewById(rootView, id);
            if (vLeftShade == null) {
                break missingId;
            }

            // Reached only after llLeft, tvCn, tvEn and vLeftShade were all found.
            return new ItemFollowReadingLeftStoryBinding((RelativeLayout) rootView, llLeft, rlParent, tvCn,
                    tvEn, vLeftShade);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
