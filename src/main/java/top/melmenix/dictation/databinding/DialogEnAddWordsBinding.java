/*
 * Holds typed references to the views of the dialog_en_add_words layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new root to bind, or calls bind directly on a root that already
 * exists. bind resolves twenty-one child ids in a fixed order and builds the instance through the
 * constructor only if every one is found. The first absent id aborts with a NullPointerException
 * naming that resource. The root doubles as clParent, so those two fields always hold the same
 * object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.toolbar.TitleBar;
import top.melmenix.common.view.EnglishRuledPaperView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was created from.
 */
public final class DialogEnAddWordsBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns; bind casts the given view to
     * ConstraintLayout, so a root of any other type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind passes the root view itself here, so clParent and rootView are the
     * same object.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ConstraintLayout clSearchWords;

    @NonNull
    public final EnglishRuledPaperView enWriteView;

    @NonNull
    public final HandwritingImageView handziView;

    @NonNull
    public final ImageView ivArrowHide;

    @NonNull
    public final RadiusConstraintLayout rclBottom;

    @NonNull
    public final RadiusEditText retSearch;

    @NonNull
    public final RadiusTextView rtvAddByHand;

    @NonNull
    public final TextView rtvClear;

    @NonNull
    public final MsgView rtvCount;

    @NonNull
    public final RadiusTextView rtvSave;

    @NonNull
    public final RadiusTextView rtvSearch;

    @NonNull
    public final TextView rtvSearchHand;

    @NonNull
    public final TextView rtvUndo;

    @NonNull
    public final MaxHeightRecyclerView rvSearchWords;

    @NonNull
    public final TagFlowLayout tagFlow;

    @NonNull
    public final TagFlowLayout tagFlow0;

    @NonNull
    public final TagFlowLayout tagFlowSearch;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTip0;

    @NonNull
    public final View vMask;

    public DialogEnAddWordsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clSearchWords,
            @NonNull EnglishRuledPaperView enWriteView, @NonNull HandwritingImageView handziView,
            @NonNull ImageView ivArrowHide, @NonNull RadiusConstraintLayout rclBottom,
            @NonNull RadiusEditText retSearch, @NonNull RadiusTextView rtvAddByHand,
            @NonNull TextView rtvClear, @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvSave,
            @NonNull RadiusTextView rtvSearch, @NonNull TextView rtvSearchHand,
            @NonNull TextView rtvUndo, @NonNull MaxHeightRecyclerView rvSearchWords,
            @NonNull TagFlowLayout tagFlow, @NonNull TagFlowLayout tagFlow0,
            @NonNull TagFlowLayout tagFlowSearch, @NonNull TitleBar titleBar, @NonNull TextView tvTip,
            @NonNull TextView tvTip0, @NonNull View vMask) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.clSearchWords = clSearchWords;
        this.enWriteView = enWriteView;
        this.handziView = handziView;
        this.ivArrowHide = ivArrowHide;
        this.rclBottom = rclBottom;
        this.retSearch = retSearch;
        this.rtvAddByHand = rtvAddByHand;
        this.rtvClear = rtvClear;
        this.rtvCount = rtvCount;
        this.rtvSave = rtvSave;
        this.rtvSearch = rtvSearch;
        this.rtvSearchHand = rtvSearchHand;
        this.rtvUndo = rtvUndo;
        this.rvSearchWords = rvSearchWords;
        this.tagFlow = tagFlow;
        this.tagFlow0 = tagFlow0;
        this.tagFlowSearch = tagFlowSearch;
        this.titleBar = titleBar;
        this.tvTip = tvTip;
        this.tvTip0 = tvTip0;
        this.vMask = vMask;
    }

    /**
     * Implements ViewBinding with the narrower ConstraintLayout return type, so callers get the
     * root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes from
     * the XML are not turned into LayoutParams.
     */
    @NonNull
    public static DialogEnAddWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnAddWordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build LayoutParams for the
        // root that suit parent's type without adding the root yet. The add happens below only
        // when asked, and bind runs on the returned root either way.
        View root = inflater.inflate(R.layout.dialog_en_add_words, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnAddWordsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the id of the first missing one is reported.
        int id;
        // Each failed lookup breaks out of this labeled block past the return and lands on the
        // error code below, with id still holding the id being searched.
        missingId: {
            // This cast runs before any lookup, so a root of the wrong type throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            // The order of lookups decides which id is reported when several are absent. For
            // example, if both enWriteView and vMask are missing, only enWriteView is named.
            id = R.id.clSearchWords;
            // findChildViewById searches the root's descendants for the id and returns null when
            // nothing matches. Its generic result is cast to the declared type on assignment, so a
            // view of another class under this id would throw ClassCastException here.
            ConstraintLayout clSearchWords = ViewBindings.findChildViewById(rootView, id);
            if (clSearchWords == null) {
                break missingId;
            }

            id = R.id.enWriteView;
            EnglishRuledPaperView enWriteView = ViewBindings.findChildViewById(rootView, id);
            if (enWriteView == null) {
                break missingId;
            }

            id = R.id.handziView;
            HandwritingImageView handziView = ViewBindings.findChildViewById(rootView, id);
            if (handziView == null) {
                break missingId;
            }

            id = R.id.ivArrowHide;
            ImageView ivArrowHide = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowHide == null) {
                break missingId;
            }

            id = R.id.rclBottom;
            RadiusConstraintLayout rclBottom = ViewBindings.findChildViewById(rootView, id);
            if (rclBottom == null) {
                break missingId;
            }

            id = R.id.retSearch;
            RadiusEditText retSearch = ViewBindings.findChildViewById(rootView, id);
            if (retSearch == null) {
                break missingId;
            }

            id = R.id.rtvAddByHand;
            RadiusTextView rtvAddByHand = ViewBindings.findChildViewById(rootView, id);
            if (rtvAddByHand == null) {
                break missingId;
            }

            id = R.id.rtvClear;
            TextView rtvClear = ViewBindings.findChildViewById(rootView, id);
            if (rtvClear == null) {
                break missingId;
            }

            id = R.id.rtvCount;
            MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
            if (rtvCount == null) {
                break missingId;
            }

            id = R.id.rtvSave;
            RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
            if (rtvSave == null) {
                break missingId;
            }

            id = R.id.rtvSearch;
            RadiusTextView rtvSearch = ViewBindings.findChildViewById(rootView, id);
            if (rtvSearch == null) {
                break missingId;
            }

            id = R.id.rtvSearchHand;
            TextView rtvSearchHand = ViewBindings.findChildViewById(rootView, id);
            if (rtvSearchHand == null) {
                break missingId;
            }

            id = R.id.rtvUndo;
            TextView rtvUndo = ViewBindings.findChildViewById(rootView, id);
            if (rtvUndo == null) {
                break missingId;
            }

            id = R.id.rvSearchWords;
            MaxHeightRecyclerView rvSearchWords = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchWords == null) {
                break missingId;
            }

            id = R.id.tagFlow;
            TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
            if (tagFlow == null) {
                break missingId;
            }

            id = R.id.tagFlow0;
            TagFlowLayout tagFlow0 = ViewBindings.findChildViewById(rootView, id);
            if (tagFlow0 == null) {
                break missingId;
            }

            id = R.id.tagFlowSearch;
            TagFlowLayout tagFlowSearch = ViewBindings.findChildViewById(rootView, id);
            if (tagFlowSearch == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvTip0;
            TextView tvTip0 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip0 == null) {
                break missingId;
            }

            id = R.id.vMask;
            // Typed as plain View, so a view of any class under this id satisfies the lookup.
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded; rootView is passed twice, once
            // as the root and once as clParent.
            return new DialogEnAddWordsBinding((ConstraintLayout) rootView, clParent, clSearchWords,
                    enWriteView, handziView, ivArrowHide, rclBottom, retSearch, rtvAddByHand,
                    rtvClear, rtvCount, rtvSave, rtvSearch, rtvSearchHand, rtvUndo, rvSearchWords,
                    tagFlow, tagFlow0, tagFlowSearch, titleBar, tvTip, tvTip0, vMask);
        }
        // getResourceName turns the numeric id held in id into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view fails at bind time as an unchecked exception instead of
        // surfacing later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
