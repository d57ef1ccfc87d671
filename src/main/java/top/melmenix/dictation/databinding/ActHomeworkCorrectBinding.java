/*
 * Gives typed access to the views of the act_homework_correct layout: a photo banner and its
 * container, three RadiusTextView labels and the homework list. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds each required child by id and packs them all
 * into one instance whose fields are final; it can also be called on a tree that was inflated
 * elsewhere. If any required child is absent, bind throws instead of returning a partial object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.zhpan.bannerview.BannerViewPager;

import top.melmenix.dictation.R;

/**
 * 作业批改
 */
public final class ActHomeworkCorrectBinding implements ViewBinding {
    /**
     * Top of the layout. bind casts the view it receives to ConstraintLayout, so a layout with a
     * different top element fails there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BannerViewPager bvpPhotos;

    @NonNull
    public final LinearLayoutCompat llPhotos;

    @NonNull
    public final RadiusTextView rtvErrorCount;

    @NonNull
    public final RadiusTextView rtvRightCount;

    @NonNull
    public final RadiusTextView rtvSaveResult;

    @NonNull
    public final RecyclerView rvHomework;

    /**
     * Stores the views as given, with no lookup or check; the non-null guarantee comes from bind.
     */
    public ActHomeworkCorrectBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager bvpPhotos,
                                     @NonNull LinearLayoutCompat llPhotos, @NonNull RadiusTextView rtvErrorCount,
                                     @NonNull RadiusTextView rtvRightCount, @NonNull RadiusTextView rtvSaveResult,
                                     @NonNull RecyclerView rvHomework) {
        this.rootView = rootView;
        this.bvpPhotos = bvpPhotos;
        this.llPhotos = llPhotos;
        this.rtvErrorCount = rtvErrorCount;
        this.rtvRightCount = rtvRightCount;
        this.rtvSaveResult = rtvSaveResult;
        this.rvHomework = rvHomework;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActHomeworkCorrectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActHomeworkCorrectBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true. Passing parent still lets
        // LayoutInflater derive the root's layout params from it, and the attach is done
        // separately below.
        View root = inflater.inflate(R.layout.act_homework_correct, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so parent must then be non-null or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActHomeworkCorrectBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it holds the id of the view that was not
        // found.
        int id;
        // A failed lookup breaks out of this labelled block to the error path, while success
        // returns from inside it. So the code after the block runs only when a view is missing.
        missingId:
        {
            id = R.id.bvpPhotos;
            BannerViewPager bvpPhotos = ViewBindings.findChildViewById(rootView, id);
            if (bvpPhotos == null) {
                break missingId;
            }

            id = R.id.llPhotos;
            LinearLayoutCompat llPhotos = ViewBindings.findChildViewById(rootView, id);
            if (llPhotos == null) {
                break missingId;
            }

            id = R.id.rtvErrorCount;
            RadiusTextView rtvErrorCount = ViewBindings.findChildViewById(rootView, id);
            if (rtvErrorCount == null) {
                break missingId;
            }

            id = R.id.rtvRightCount;
            RadiusTextView rtvRightCount = ViewBindings.findChildViewById(rootView, id);
            if (rtvRightCount == null) {
                break missingId;
            }

            id = R.id.rtvSaveResult;
            RadiusTextView rtvSaveResult = ViewBindings.findChildViewById(rootView, id);
            if (rtvSaveResult == null) {
                break missingId;
            }

            id = R.id.rvHomework;
            RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
            if (rvHomework == null) {
                break missingId;
            }

            return new ActHomeworkCorrectBinding((ConstraintLayout) rootView, bvpPhotos, llPhotos,
                    rtvErrorCount, rtvRightCount, rtvSaveResult, rvHomework);
        }
        // Converts the numeric id to its resource name, so a missing rvHomework is reported by the
        // name rvHomework rather than by a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
