/*
 * Gives typed access to the views of the act_homework_history layout: a FrameLayout, a
 * RadiusTextView, two TextViews and a ViewPager2 under a ConstraintLayout. inflate builds the tree
 * and defers to bind. bind resolves the five children in field order and fails at once on the
 * first one that is missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * 作业历史记录
 */
public final class ActHomeworkHistoryBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the very view passed to bind, not a child found by id, so it
     * needs no lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flSwitch;

    @NonNull
    public final RadiusTextView rtvBg;

    @NonNull
    public final TextView tvGood;

    @NonNull
    public final TextView tvNormal;

    @NonNull
    public final ViewPager2 vp;

    public ActHomeworkHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSwitch,
                                     @NonNull RadiusTextView rtvBg, @NonNull TextView tvGood,
                                     @NonNull TextView tvNormal, @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.flSwitch = flSwitch;
        this.rtvBg = rtvBg;
        this.tvGood = tvGood;
        this.tvNormal = tvNormal;
        this.vp = vp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActHomeworkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActHomeworkHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root pick up layout params from parent
        // without yet being added to it.
        View root = inflater.inflate(R.layout.act_homework_history, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActHomeworkHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in this fixed order. If both flSwitch and vp are missing, the error
            // names flSwitch, because it is checked first.
            id = R.id.flSwitch;
            FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
            if (flSwitch == null) {
                break missingId;
            }

            id = R.id.rtvBg;
            RadiusTextView rtvBg = ViewBindings.findChildViewById(rootView, id);
            if (rtvBg == null) {
                break missingId;
            }

            id = R.id.tvGood;
            TextView tvGood = ViewBindings.findChildViewById(rootView, id);
            if (tvGood == null) {
                break missingId;
            }

            id = R.id.tvNormal;
            TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
            if (tvNormal == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            return new ActHomeworkHistoryBinding((ConstraintLayout) rootView, flSwitch, rtvBg,
                    tvGood, tvNormal, vp);
        }
        // Reached only through a break, when id still holds the failed lookup. The message appends
        // that id's resource name to the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
