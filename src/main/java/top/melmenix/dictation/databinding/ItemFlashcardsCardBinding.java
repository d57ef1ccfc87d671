/*
 * Holds direct references to every view of the flashcard card layout, so callers need no repeated
 * findViewById calls. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up each required child by ID, rejects the layout if any child is absent, and passes the
 * found views to the constructor. An instance only stores the views it was given and shares no
 * state with other instances, so each inflated card gets its own binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemFlashcardsCardBinding implements ViewBinding {
    /**
     * The card at the top of the layout; bind passes the same object as cvRoot, so both fields
     * refer to one view.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ConstraintLayout clAnswer;

    @NonNull
    public final ConstraintLayout clQuestion;

    @NonNull
    public final CardView cvRoot;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView ivFlash;

    @NonNull
    public final ImageView ivFlashSound;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final FrameLayout leftOverlay;

    @NonNull
    public final LinearLayoutCompat llButton;

    @NonNull
    public final LinearLayoutCompat llContent;

    @NonNull
    public final FrameLayout rightOverlay;

    @NonNull
    public final RadiusTextView rtvErrorTimes;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvAnswer2;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvQuestion2;

    @NonNull
    public final View vLine;

    /**
     * Only stores the given views; bind is the path that checks each one is non-null and comes
     * from the same layout, so building this directly skips those checks.
     */
    public ItemFlashcardsCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clAnswer,
                                      @NonNull ConstraintLayout clQuestion, @NonNull CardView cvRoot, @NonNull FrameLayout flContent,
                                      @NonNull AppCompatImageView ivFlash, @NonNull ImageView ivFlashSound, @NonNull ImageView ivStar,
                                      @NonNull FrameLayout leftOverlay, @NonNull LinearLayoutCompat llButton,
                                      @NonNull LinearLayoutCompat llContent, @NonNull FrameLayout rightOverlay,
                                      @NonNull RadiusTextView rtvErrorTimes, @NonNull RecyclerView rv, @NonNull TextView tvAnswer,
                                      @NonNull TextView tvAnswer2, @NonNull TextView tvQuestion, @NonNull TextView tvQuestion2,
                                      @NonNull View vLine) {
        this.rootView = rootView;
        this.clAnswer = clAnswer;
        this.clQuestion = clQuestion;
        this.cvRoot = cvRoot;
        this.flContent = flContent;
        this.ivFlash = ivFlash;
        this.ivFlashSound = ivFlashSound;
        this.ivStar = ivStar;
        this.leftOverlay = leftOverlay;
        this.llButton = llButton;
        this.llContent = llContent;
        this.rightOverlay = rightOverlay;
        this.rtvErrorTimes = rtvErrorTimes;
        this.rv = rv;
        this.tvAnswer = tvAnswer;
        this.tvAnswer2 = tvAnswer2;
        this.tvQuestion = tvQuestion;
        this.tvQuestion2 = tvQuestion2;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlashcardsCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlashcardsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Always passes false so the inflater uses parent only to build layout params and returns
        // the card itself rather than the parent; attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_flashcards_card, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlashcardsCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching; a null result breaks out of this block
        // and the code after it reports that ID, so the first missing view in this order is the
        // one named.
        missingId:
        {
            id = R.id.clAnswer;
            ConstraintLayout clAnswer = ViewBindings.findChildViewById(rootView, id);
            if (clAnswer == null) {
                break missingId;
            }

            id = R.id.clQuestion;
            ConstraintLayout clQuestion = ViewBindings.findChildViewById(rootView, id);
            if (clQuestion == null) {
                break missingId;
            }

            // The card root is cast rather than looked up, because findChildViewById searches only
            // the root's descendants; a root that is not a CardView fails here with
            // ClassCastException.
            CardView cvRoot = (CardView) rootView;

            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ivFlash;
            AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.ivFlashSound;
            ImageView ivFlashSound = ViewBindings.findChildViewById(rootView, id);
            if (ivFlashSound == null) {
                break missingId;
            }

            id = R.id.ivStar;
            ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
            if (ivStar == null) {
                break missingId;
            }

            // The resource ID left_overlay is underscored while the field is camel case;
            // right_overlay below follows the same pattern.
            id = R.id.left_overlay;
            FrameLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
            if (leftOverlay == null) {
                break missingId;
            }

            id = R.id.llButton;
            LinearLayoutCompat llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.right_overlay;
            FrameLayout rightOverlay = ViewBindings.findChildViewById(rootView, id);
            if (rightOverlay == null) {
                break missingId;
            }

            id = R.id.rtvErrorTimes;
            RadiusTextView rtvErrorTimes = ViewBindings.findChildViewById(rootView, id);
            if (rtvErrorTimes == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tvAnswer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tvAnswer2;
            TextView tvAnswer2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer2 == null) {
                break missingId;
            }

            id = R.id.tvQuestion;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tvQuestion2;
            TextView tvQuestion2 = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion2 == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when all seventeen child lookups succeeded; the root is passed twice,
            // as rootView and as cvRoot.
            return new ItemFlashcardsCardBinding((CardView) rootView, clAnswer, clQuestion, cvRoot, flContent,
                    ivFlash, ivFlashSound, ivStar, leftOverlay, llButton, llContent, rightOverlay,
                    rtvErrorTimes, rv, tvAnswer, tvAnswer2, tvQuestion, tvQuestion2, vLine);
        }
        // id still holds the ID of the lookup that failed; getResourceName turns it into a name of
        // the form package:type/entry, so the message names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here at bind time means a returned binding never has a null field, rather than
        // the gap surfacing on first use of a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
