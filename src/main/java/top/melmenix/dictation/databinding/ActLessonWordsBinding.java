/*
 * Gives typed access to the views of the act_lesson_words layout. It has the same fields as the
 * group-words binding, except that a TagFlowLayout takes the place of the second RecyclerView.
 * inflate builds the tree and defers to bind. bind uses the root as clParent and resolves the
 * remaining six views by id in field order. The first missing view aborts bind with an exception
 * that names it.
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

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

/**
 * 课文词语
 */
public final class ActLessonWordsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Not a child: bind stores the root itself here, so clParent and rootView are always the same
     * object.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final RecyclerView rvFunction;

    /**
     * A TagFlowLayout from the com.zhy flow-layout library. The binding only holds the reference
     * and sets nothing on it.
     */
    @NonNull
    public final TagFlowLayout tagFlow;

    @NonNull
    public final TextView tvDescTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the references unchanged. Instances from inflate or bind have every argument already
     * checked as non-null.
     */
    public ActLessonWordsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
                                 @NonNull AppCompatImageView ivBack, @NonNull NestedScrollView nsv,
                                 @NonNull RecyclerView rvFunction, @NonNull TagFlowLayout tagFlow,
                                 @NonNull TextView tvDescTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.ivBack = ivBack;
        this.nsv = nsv;
        this.rvFunction = rvFunction;
        this.tagFlow = tagFlow;
        this.tvDescTitle = tvDescTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActLessonWordsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no parent-derived layout params
        // apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActLessonWordsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root here. parent only supplies layout params, and the
        // conditional add below does the attaching.
        View root = inflater.inflate(R.layout.act_lesson_words, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActLessonWordsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // A cast, not a lookup, so id is still unassigned at this point. A root that is not a
            // ConstraintLayout throws ClassCastException here.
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

            id = R.id.rvFunction;
            RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
            if (rvFunction == null) {
                break missingId;
            }

            // Checked after rvFunction, so when both are missing the error names rvFunction.
            id = R.id.tagFlow;
            TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
            if (tagFlow == null) {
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

            return new ActLessonWordsBinding((ConstraintLayout) rootView, clParent, ivBack, nsv,
                    rvFunction, tagFlow, tvDescTitle, tvTitle);
        }
        // id here is the last value assigned before the break, which is the first missing view in
        // lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
