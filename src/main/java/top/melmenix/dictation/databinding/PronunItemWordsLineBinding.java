/*
 * Holds typed references to the views of the pronun_item_words_line layout. inflate loads that
 * layout, adds it to the parent only on request, and passes the root to bind. bind checks ivVoice,
 * llWord, tvPinyin, tvScore, tvWord, vLine and vSpace in that order and throws a
 * NullPointerException naming the first one absent. The root is used both as rootView and as rrl,
 * so those two fields share one ConstraintLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * 汉字发音词语
 */
public final class PronunItemWordsLineBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; it is the same object as rrl.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivVoice;
    @NonNull
    public final LinearLayoutCompat llWord;
    @NonNull
    public final ConstraintLayout rrl;
    @NonNull
    public final TextView tvPinyin;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvWord;
    @NonNull
    public final View vLine;
    @NonNull
    public final View vSpace;

    /**
     * Stores the views without checks; bind ensures each argument is non-null first.
     */
    public PronunItemWordsLineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVoice,
                                       @NonNull LinearLayoutCompat llWord, @NonNull ConstraintLayout rrl,
                                       @NonNull TextView tvPinyin, @NonNull TextView tvScore,
                                       @NonNull TextView tvWord, @NonNull View vLine,
                                       @NonNull View vSpace) {
        this.rootView = rootView;
        this.ivVoice = ivVoice;
        this.llWord = llWord;
        this.rrl = rrl;
        this.tvPinyin = tvPinyin;
        this.tvScore = tvScore;
        this.tvWord = tvWord;
        this.vLine = vLine;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Accepts any view whose subtree has these ids, including a reused item view. A root that is
     * not a ConstraintLayout makes the casts throw ClassCastException.
     */
    @NonNull
    public static PronunItemWordsLineBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A break from this labeled block means a lookup failed; only a full pass reaches the
        // return.
        missingId:
        {
            id = R.id.ivVoice;
            ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.llWord;
            LinearLayoutCompat llWord = ViewBindings.findChildViewById(rootView, id);
            if (llWord == null) {
                break missingId;
            }

            // rrl is the root itself rather than a looked-up child, so it has no null check.
            ConstraintLayout rrl = (ConstraintLayout) rootView;

            id = R.id.tvPinyin;
            TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
            if (tvPinyin == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tvWord;
            TextView tvWord = ViewBindings.findChildViewById(rootView, id);
            if (tvWord == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vSpace;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            return new PronunItemWordsLineBinding((ConstraintLayout) rootView, ivVoice, llWord, rrl,
                    tvPinyin, tvScore, tvWord, vLine, vSpace);
        }
        // id names the lookup that failed. For example, if tvPinyin is missing, ivVoice and llWord
        // were already found and the message names tvPinyin's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PronunItemWordsLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PronunItemWordsLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.pronun_item_words_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
