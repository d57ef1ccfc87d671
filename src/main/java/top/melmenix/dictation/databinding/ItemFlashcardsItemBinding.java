/*
 * Binds the swipeable flashcard list row layout. An inflate overload inflates it, bind checks each
 * required child by ID and fails on the first absent one, and the constructor keeps the found
 * views as public final fields. The root is a SwipeLayout and is exposed both as rootView and as
 * swipeLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import top.melmenix.dictation.R;

public final class ItemFlashcardsItemBinding implements ViewBinding {
    @NonNull
    public final SwipeLayout rootView;

    @NonNull
    public final ConstraintLayout clLine;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final AppCompatImageView ivFree;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final LinearLayoutCompat llDown;

    @NonNull
    public final LinearLayoutCompat llRight;

    @NonNull
    public final LinearLayoutCompat llSwipe;

    @NonNull
    public final ProgressBar pbRate;

    /**
     * Same object as rootView; bind fills it by casting the root.
     */
    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vLine0;

    /**
     * Only assigns the views; bind is where their presence in the layout is checked.
     */
    public ItemFlashcardsItemBinding(@NonNull SwipeLayout rootView, @NonNull ConstraintLayout clLine,
                                      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivFree,
                                      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayoutCompat llDown,
                                      @NonNull LinearLayoutCompat llRight, @NonNull LinearLayoutCompat llSwipe,
                                      @NonNull ProgressBar pbRate, @NonNull SwipeLayout swipeLayout, @NonNull TextView tvCount,
                                      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull View vLine0) {
        this.rootView = rootView;
        this.clLine = clLine;
        this.ivDelete = ivDelete;
        this.ivFree = ivFree;
        this.ivIcon = ivIcon;
        this.llDown = llDown;
        this.llRight = llRight;
        this.llSwipe = llSwipe;
        this.pbRate = pbRate;
        this.swipeLayout = swipeLayout;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
        this.vLine0 = vLine0;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlashcardsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and the row is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlashcardsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater never attaches here, so it returns the row root rather than the parent, and
        // parent serves only for layout params.
        View root = inflater.inflate(R.layout.item_flashcards_item, parent, false);
        // Attaching needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlashcardsItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a null result breaks out of this block the code
        // after it still knows which ID was missing; lookups stop at the first failure.
        missingId:
        {
            id = R.id.clLine;
            ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
            if (clLine == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivFree;
            AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
            if (ivFree == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llDown;
            LinearLayoutCompat llDown = ViewBindings.findChildViewById(rootView, id);
            if (llDown == null) {
                break missingId;
            }

            id = R.id.llRight;
            LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.llSwipe;
            LinearLayoutCompat llSwipe = ViewBindings.findChildViewById(rootView, id);
            if (llSwipe == null) {
                break missingId;
            }

            id = R.id.pbRate;
            ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
            if (pbRate == null) {
                break missingId;
            }

            // The root is cast instead of searched for, because findChildViewById looks only among
            // descendants; a root of another type throws ClassCastException here, after the eight
            // lookups above have passed.
            SwipeLayout swipeLayout = (SwipeLayout) rootView;

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vLine0;
            View vLine0 = ViewBindings.findChildViewById(rootView, id);
            if (vLine0 == null) {
                break missingId;
            }

            // Reached only when all twelve child lookups returned views.
            return new ItemFlashcardsItemBinding((SwipeLayout) rootView, clLine, ivDelete, ivFree, ivIcon,
                    llDown, llRight, llSwipe, pbRate, swipeLayout, tvCount, tvTitle, vLine, vLine0);
        }
        // For example, if tvTitle is absent, id holds R.id.tvTitle and the message ends with its
        // resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing at bind time means no field of a returned binding is ever null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
