/*
 * Holds typed references to the views of the word-file dialog layout: a close icon and title,
 * content, save and share text views. inflateWithParent inflates R.layout.dialog_word_file and
 * calls bind. bind resolves the five children by id in order and returns a binding only when all
 * are present; otherwise it throws, naming the first absent one.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * Dialog view bindings for dialog_word_file.xml.
 * Binds: FrameLayout root, ImageView ivClose, TextView tvContent, tvSave, tvShare, tvTitle
 * Returns the root as {@link FrameLayout}.
 */
public final class DialogWordFileBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTitle;

    /**
     * Plain assignment with no checks; callers that build a binding directly must pass the right
     * views themselves.
     */
    public DialogWordFileBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull TextView tvContent,
            @NonNull TextView tvSave,
            @NonNull TextView tvShare,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvSave = tvSave;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWordFileBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout attributes are not turned into
        // LayoutParams, and nothing is attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogWordFileBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument stays false regardless of attachToParent. The parent is used only for
        // layout params and addView does the attaching, so attachToParent true with a null parent
        // throws at addView.
        View v = inflater.inflate(R.layout.dialog_word_file, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static DialogWordFileBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup either yields a child or leaves the block at once, so later lookups never
        // run after the first miss.
        missingId: {
            id = R.id.ivClose;
            ImageView vIvClose = ViewBindings.findChildViewById(rootView, id);
            if (vIvClose == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView vTvContent = ViewBindings.findChildViewById(rootView, id);
            if (vTvContent == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView vTvSave = ViewBindings.findChildViewById(rootView, id);
            if (vTvSave == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView vTvShare = ViewBindings.findChildViewById(rootView, id);
            if (vTvShare == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView vTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTvTitle == null) {
                break missingId;
            }

            // Reached only when all five children were found; the root cast then throws
            // ClassCastException if the inflated root is not a FrameLayout.
            return new DialogWordFileBinding((FrameLayout) rootView, vIvClose, vTvContent, vTvSave, vTvShare, vTvTitle);
        }
        // id here is the lookup that failed, for example R.id.tvSave when tvContent was found but
        // tvSave was not.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
