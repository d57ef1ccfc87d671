/*
 * Exposes the act_select_dubbing_lesson layout as typed fields: inflate builds the tree and bind
 * finds an AppCompatImageView, a RecyclerView and a TextView by id, storing them with the
 * ConstraintLayout root. Any absent child makes bind throw instead of returning a partial holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActSelectDubbingLessonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvTextbookTitle;

    public ActSelectDubbingLessonBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rv,
            @NonNull TextView tvTextbookTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rv = rv;
        this.tvTextbookTitle = tvTextbookTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSelectDubbingLessonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSelectDubbingLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the parent only shapes layout parameters; attaching is done below,
        // which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.act_select_dubbing_lesson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSelectDubbingLessonBinding bind(@NonNull View rootView) {
        int id;
        // Searches run ivBack, rv, tvTextbookTitle with id set first each time; if rv is missing,
        // id stays R.id.rv at the break and tvTextbookTitle is not searched.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tvTextbookTitle;
            TextView tvTextbookTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTextbookTitle == null) {
                break missingId;
            }

            // A root of a type other than ConstraintLayout fails this cast.
            return new ActSelectDubbingLessonBinding((ConstraintLayout) rootView, ivBack, rv,
                    tvTextbookTitle);
        }
        // getResourceName turns the saved id into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
