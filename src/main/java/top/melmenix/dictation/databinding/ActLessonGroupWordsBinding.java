/*
 * Gives typed access to the views of the act_lesson_group_words layout: a back icon, a
 * NestedScrollView, two RecyclerViews and two TextViews. inflate builds the tree and passes it to
 * bind. bind takes clParent straight from the root and resolves the other six views by id,
 * stopping at the first one missing. clParent and rootView are therefore the same object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * 课文词语
 */
public final class ActLessonGroupWordsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind assigns the root here rather than looking up a child.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvFunction;

    @NonNull
    public final TextView tvDescTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order must match the call in bind. Both RecyclerView arguments share a type,
     * as do both TextView arguments, so a swap would still compile but bind the wrong views.
     */
    public ActLessonGroupWordsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
                                      @NonNull AppCompatImageView ivBack, @NonNull NestedScrollView nsv,
                                      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvFunction,
                                      @NonNull TextView tvDescTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.ivBack = ivBack;
        this.nsv = nsv;
        this.recyclerView = recyclerView;
        this.rvFunction = rvFunction;
        this.tvDescTitle = tvDescTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActLessonGroupWordsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActLessonGroupWordsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false gives the root layout params from parent
        // without adding it. The add is done just below when requested.
        View root = inflater.inflate(R.layout.act_lesson_group_words, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActLessonGroupWordsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root doubles as clParent, so no lookup and no id update happen here. If the root
            // is not a ConstraintLayout, this cast throws ClassCastException before any child is
            // checked.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
            if (nsv == null) {
                break missingId;
            }

            // If recyclerView is absent, id is R.id.recyclerView at the break. The thrown message
            // then names recyclerView, even when rvFunction or the titles are missing too.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rvFunction;
            RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
            if (rvFunction == null) {
                break missingId;
            }

            id = R.id.tvDescTitle;
            TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDescTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActLessonGroupWordsBinding((ConstraintLayout) rootView, clParent, ivBack, nsv,
                    recyclerView, rvFunction, tvDescTitle, tvTitle);
        }
        // Missing views surface as a NullPointerException that carries the resource name of the
        // first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
