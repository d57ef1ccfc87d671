/*
 * Gives typed access to the views of the word-file download-and-share dialog, whose root is the
 * app's RadiusConstraintLayout. inflate and inflateWithParent inflate
 * R.layout.dialog_word_file_download_and_share and pass the result to bind, which finds a close
 * icon and four text views by id in a fixed order. bind returns a binding holding all of them, or
 * throws naming the first id it could not find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Dialog view bindings for dialog_word_file_download_and_share.xml.
 * Binds: RadiusConstraintLayout root, AppCompatImageView ivClose, TextView tvDownload, tvFileType, tvShare, tvTitle
 * Returns root as {@link RadiusConstraintLayout}.
 */
public final class DialogWordFileDownloadAndShareBinding implements ViewBinding {
    /**
     * Typed as RadiusConstraintLayout, and getRoot returns this narrower type instead of plain
     * View.
     */
    @NonNull
    public final RadiusConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvFileType;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvTitle;

    public DialogWordFileDownloadAndShareBinding(@NonNull RadiusConstraintLayout rootView,
            @NonNull AppCompatImageView ivClose,
            @NonNull TextView tvDownload,
            @NonNull TextView tvFileType,
            @NonNull TextView tvShare,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvDownload = tvDownload;
        this.tvFileType = tvFileType;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public RadiusConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWordFileDownloadAndShareBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogWordFileDownloadAndShareBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation; when attachToParent is true the view is added
        // afterwards with addView, which requires parent to be non-null.
        View v = inflater.inflate(R.layout.dialog_word_file_download_and_share, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static DialogWordFileDownloadAndShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivClose;
            // findChildViewById is generic, so the declared type here means an implicit cast. A
            // view with this id that is not an AppCompatImageView throws ClassCastException at
            // this assignment instead of reaching the null check.
            AppCompatImageView vIvClose = ViewBindings.findChildViewById(rootView, id);
            if (vIvClose == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView vTvDownload = ViewBindings.findChildViewById(rootView, id);
            if (vTvDownload == null) {
                break missingId;
            }

            id = R.id.tvFileType;
            TextView vTvFileType = ViewBindings.findChildViewById(rootView, id);
            if (vTvFileType == null) {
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

            // All five lookups succeeded here; the root cast still throws ClassCastException if
            // the layout's root is some other type.
            return new DialogWordFileDownloadAndShareBinding((RadiusConstraintLayout) rootView, vIvClose, vTvDownload, vTvFileType, vTvShare, vTvTitle);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        // id holds the failed lookup, so, for example, a layout missing only tvShare yields a
        // message with the resource name of tvShare.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
