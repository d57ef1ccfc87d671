/*
 * Holds typed references to the views of the pronun_item_en_words_lines layout so callers skip
 * repeated findViewById calls. The inflate overloads load the layout without attaching it, add it
 * to the parent only when asked, and pass the root to bind. bind looks up each required child by
 * id, throws a NullPointerException naming the first id it cannot find, and otherwise builds the
 * binding through the constructor. The root is stored twice, as rootView and as rrl, so those two
 * fields always point to the same ConstraintLayout.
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
 * 英文发音词汇
 */
public final class PronunItemEnWordsLinesBinding implements ViewBinding {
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
    public final TextView tvEn;
    @NonNull
    public final TextView tvPh;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final View vLine;
    @NonNull
    public final View vSpace;

    /**
     * Stores the views exactly as given and checks nothing itself; bind is the path that
     * guarantees none of them is null.
     */
    public PronunItemEnWordsLinesBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView ivVoice,
                                          @NonNull LinearLayoutCompat llWord,
                                          @NonNull ConstraintLayout rrl,
                                          @NonNull TextView tvEn,
                                          @NonNull TextView tvPh,
                                          @NonNull TextView tvScore,
                                          @NonNull View vLine,
                                          @NonNull View vSpace) {
        this.rootView = rootView;
        this.ivVoice = ivVoice;
        this.llWord = llWord;
        this.rrl = rrl;
        this.tvEn = tvEn;
        this.tvPh = tvPh;
        this.tvScore = tvScore;
        this.vLine = vLine;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Also works on a view that is already inflated, such as a recycled item view, as long as its
     * tree holds these ids. The root must be a ConstraintLayout, or the cast throws
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static PronunItemEnWordsLinesBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks out of this labeled block and falls through to the throw. The
        // return at the end of the block is the only normal exit.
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

            // rrl is the root itself, not a child lookup, so it needs no null check and no id.
            ConstraintLayout rrl = (ConstraintLayout) rootView;

            id = R.id.tvEn;
            TextView tvEn = ViewBindings.findChildViewById(rootView, id);
            if (tvEn == null) {
                break missingId;
            }

            id = R.id.tvPh;
            TextView tvPh = ViewBindings.findChildViewById(rootView, id);
            if (tvPh == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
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

            return new PronunItemEnWordsLinesBinding((ConstraintLayout) rootView, ivVoice, llWord, rrl,
                    tvEn, tvPh, tvScore, vLine, vSpace);
        }
        // Reached only through a break, when id holds the first id that was not found. For
        // example, if ivVoice and llWord exist but tvEn does not, the message names tvEn's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PronunItemEnWordsLinesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PronunItemEnWordsLinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params without
        // adding the view; attaching is done separately below.
        View root = inflater.inflate(R.layout.pronun_item_en_words_lines, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

}
