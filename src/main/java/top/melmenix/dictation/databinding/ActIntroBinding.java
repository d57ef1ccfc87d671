/*
 * Gives typed access to the views of the act_intro layout: a page indicator, a RadiusTextView and
 * a ViewPager2 under a ConstraintLayout. inflate builds the tree and defers to bind. bind resolves
 * the three children by id and fails on the first missing one.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusTextView;
import com.rd.PageIndicatorView;

import top.melmenix.dictation.R;

/**
 * app介绍
 */
public final class ActIntroBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up by the id pageIndicatorView rather than a matching name, so a missing indicator is
     * reported under that id.
     */
    @NonNull
    public final PageIndicatorView pageIndicator;

    @NonNull
    public final RadiusTextView rtvNow;

    /**
     * Looked up by the id vp2, which is the name an error for a missing pager shows.
     */
    @NonNull
    public final ViewPager2 vp;

    public ActIntroBinding(@NonNull ConstraintLayout rootView, @NonNull PageIndicatorView pageIndicator,
                           @NonNull RadiusTextView rtvNow, @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.pageIndicator = pageIndicator;
        this.rtvNow = rtvNow;
        this.vp = vp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActIntroBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for layout params, but it is attached only below,
        // and only when asked.
        View root = inflater.inflate(R.layout.act_intro, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActIntroBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.pageIndicatorView;
            PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.rtvNow;
            RadiusTextView rtvNow = ViewBindings.findChildViewById(rootView, id);
            if (rtvNow == null) {
                break missingId;
            }

            id = R.id.vp2;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The root cast throws
            // ClassCastException if the top element is not a ConstraintLayout.
            return new ActIntroBinding((ConstraintLayout) rootView, pageIndicator, rtvNow, vp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
