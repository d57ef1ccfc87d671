/*
 * Binds the views of the act_dark_word_game layout to typed fields so callers can reach them
 * without repeated lookups. A binding is made through inflate, which builds the view tree, or
 * through bind, which takes a tree that already exists; inflate ends in bind too. bind resolves
 * each required child by ID and passes them all to the constructor. The root view is cast to
 * ConstraintLayout and stored twice, as rootLayout and parentLayout, so both fields point to the
 * same object. If any required child is absent, no binding is built and a NullPointerException
 * naming the first missing ID is thrown.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import top.melmenix.common.view.StageProgressBarView;
import top.melmenix.dictation.R;

/**
  * @describe act_dark_word_game 布局的视图绑定类
  *
  */
public final class ActDarkWordGameBinding implements ViewBinding {

    /**
      * 根布局
      */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Same object as rootLayout, because bind passes the cast root view for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final LinearLayoutCompat resultLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final LinearLayoutCompat progressLayout;

    @NonNull
    public final LinearLayout questionLayout;

    @NonNull
    public final LinearLayoutCompat topLayout;

    @NonNull
    public final LottieAnimationView volumeAnimation;

    @NonNull
    public final StageProgressBarView stageProgressBar;

    @NonNull
    public final TextView continueText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView questionTitleText;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView wordText;

    /**
     * Only stores views that are already resolved; it does no lookups or checks of its own, so a
     * caller outside bind must supply every view itself.
     */
    public ActDarkWordGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull LinearLayoutCompat clResult,
            @NonNull FrameLayout flAD, @NonNull FrameLayout flContent,
            @NonNull AppCompatImageView ivBack, @NonNull LinearLayoutCompat llProgress,
            @NonNull LinearLayout llQuestion, @NonNull LinearLayoutCompat llTop,
            @NonNull LottieAnimationView lottieVolume, @NonNull StageProgressBarView stageProgress,
            @NonNull TextView tvContinue, @NonNull TextView tvCount,
            @NonNull TextView tvQuestionTitle, @NonNull TextView tvResult,
            @NonNull TextView tvTitle, @NonNull TextView tvWord) {
        this.rootLayout = rootView;
        this.parentLayout = clParent;
        this.resultLayout = clResult;
        this.adContainer = flAD;
        this.contentContainer = flContent;
        this.backImage = ivBack;
        this.progressLayout = llProgress;
        this.questionLayout = llQuestion;
        this.topLayout = llTop;
        this.volumeAnimation = lottieVolume;
        this.stageProgressBar = stageProgress;
        this.continueText = tvContinue;
        this.countText = tvCount;
        this.questionTitleText = tvQuestionTitle;
        this.resultText = tvResult;
        this.titleText = tvTitle;
        this.wordText = tvWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the top of the inflated tree, which is what gets set as content or added to a
        // parent.
        return rootLayout;
    }

    @NonNull
    public static ActDarkWordGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActDarkWordGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only so the root can take layout params from it; the
        // inflater never attaches the view, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.act_dark_word_game, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether or not it was attached, the tree is resolved the same way through bind.
        return bind(root);
    }

    @NonNull
    public static ActDarkWordGameBinding bind(@NonNull View rootView) {
        // The cast is unchecked, so a root that is not a ConstraintLayout throws
        // ClassCastException before any lookup.
        ConstraintLayout clParent = (ConstraintLayout) rootView;

        // Holds the ID being looked up at each step, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block: each failed lookup breaks out of it, which skips the constructor and
        // falls through to the exception. The first missing view in this fixed order ends the
        // search, and later IDs are not checked.
        missingId: {
            id = R.id.clResult;
            // findChildViewById searches the root's children, not the root itself, and returns
            // null when none has this ID.
            LinearLayoutCompat clResult = ViewBindings.findChildViewById(rootView, id);
            if (clResult == null) {
                break missingId;
            }

            id = R.id.flAD;
            FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
            if (flAD == null) {
                break missingId;
            }

            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llProgress;
            LinearLayoutCompat llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.llQuestion;
            LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llQuestion == null) {
                break missingId;
            }

            id = R.id.llTop;
            LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.lottieVolume;
            LottieAnimationView lottieVolume = ViewBindings.findChildViewById(rootView, id);
            if (lottieVolume == null) {
                break missingId;
            }

            id = R.id.stageProgress;
            StageProgressBarView stageProgress = ViewBindings.findChildViewById(rootView, id);
            if (stageProgress == null) {
                break missingId;
            }

            id = R.id.tvContinue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvQuestionTitle;
            TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionTitle == null) {
                break missingId;
            }

            id = R.id.tvResult;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvWord;
            TextView tvWord = ViewBindings.findChildViewById(rootView, id);
            if (tvWord == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the root is passed twice, as
            // rootView and as clParent.
            return new ActDarkWordGameBinding((ConstraintLayout) rootView, clParent, clResult,
                    flAD, flContent, ivBack, llProgress, llQuestion, llTop, lottieVolume,
                    stageProgress, tvContinue, tvCount, tvQuestionTitle, tvResult, tvTitle,
                    tvWord);
        }
        // Example: if tvCount is absent, id still holds R.id.tvCount, and getResourceName turns it
        // into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so inflate and its callers pass it up without declaring it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
