/*
 * Binds the theme item layout, whose root is a LinearLayoutCompat holding a thumbnail image and a
 * title. bind looks up those two children and fails with the missing view's resource name if
 * either is absent. Otherwise it builds a binding in which rootView and llParent are the same
 * root.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFlashcardsThemeBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivThumb;

    @NonNull
    public final LinearLayoutCompat llParent;

    @NonNull
    public final TextView tvTitle;

    public ItemFlashcardsThemeBinding(@NonNull LinearLayoutCompat rootView,
                                       @NonNull AppCompatImageView ivThumb, @NonNull LinearLayoutCompat llParent,
                                       @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.llParent = llParent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlashcardsThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlashcardsThemeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned view is the item root;
        // addView below attaches it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_flashcards_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlashcardsThemeBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is recorded before its lookup so that a break leaves the failing one in id for
        // the error message.
        missingId:
        {
            id = R.id.ivThumb;
            AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            // llParent is the root cast, not a search result, since findChildViewById checks only
            // descendants.
            LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemFlashcardsThemeBinding((LinearLayoutCompat) rootView, ivThumb, llParent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
