/*
 * Connects the views of the act_pronun_detail_cn layout to typed final fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required child by resource ID in a fixed order and hands them all to
 * the constructor. The first ID with no matching view stops the lookups and raises a
 * NullPointerException naming that ID, so a binding object exists only when every view was found.
 * The fields are final, so a binding stays tied to the one tree it was built from.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class ActPronunDetailCnBinding implements ViewBinding {
    /**
     * Top of the inflated tree and the value getRoot returns; bind casts the passed root to
     * ConstraintLayout for this field.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowFlagImage;

    /**
     * Bound from R.id.ivBack, but the view there is a LinearLayoutCompat, so only layout and View
     * methods apply to it, not image ones.
     */
    @NonNull
    public final LinearLayoutCompat backButton;

    /**
     * Bound from R.id.clBottom, the first ID bind checks, so a layout lacking it fails before any
     * other lookup.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Bound from R.id.flAD.
     */
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Not found by ID: bind assigns the root itself here, so this is the same object as rootView
     * rather than a separate child.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final AppCompatImageView examImage;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final ImageView nextImage;

    @NonNull
    public final AppCompatImageView pauseImage;

    @NonNull
    public final AppCompatImageView playImage;

    /**
     * Bound from R.id.cvPause; pauseImage and playImage are separate fields looked up on their
     * own.
     */
    @NonNull
    public final CardView pauseCard;

    @NonNull
    public final ProgressBar fileProgress;

    @NonNull
    public final ProgressBar rateProgress;

    /**
     * Bound from R.id.rllDownloadVoice; typed as a library RadiusLinearLayout, so the layout's
     * view with that ID must be one or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final RadiusLinearLayout downloadVoiceLayout;

    @NonNull
    public final ImageView historyImage;

    @NonNull
    public final ImageView preImage;

    @NonNull
    public final ImageView settingImage;

    @NonNull
    public final ImageView startImage;

    /**
     * Bound from R.id.rtvCount; countView, examCountView and timesView share the MsgView type, so
     * the compiler cannot catch them being swapped in the constructor call.
     */
    @NonNull
    public final MsgView countView;

    @NonNull
    public final MsgView examCountView;

    @NonNull
    public final FrameLayout maskContainer;

    /**
     * Bound from R.id.lottieRecording.
     */
    @NonNull
    public final LottieAnimationView recordingAnimation;

    /**
     * Bound from R.id.nsvContent.
     */
    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final LinearLayout countLayout;

    /**
     * Bound from R.id.seekbarWord0.
     */
    @NonNull
    public final SeekBar wordSeekBar;

    /**
     * Bound from R.id.llCount0, typed as ConstraintLayout, while R.id.llCount goes to countLayout
     * as a LinearLayout.
     */
    @NonNull
    public final ConstraintLayout countExtraLayout;

    @NonNull
    public final TextView startSecsText;

    @NonNull
    public final TextView endSecsText;

    @NonNull
    public final TextView explainText;

    @NonNull
    public final TextView explainTitleText;

    @NonNull
    public final TextView notesText;

    @NonNull
    public final TextView notesTitleText;

    @NonNull
    public final TextView passageTitleText;

    /**
     * Bound from R.id.rvWords; the binding only holds the list, so any adapter or layout manager
     * must be set by the caller.
     */
    @NonNull
    public final RecyclerView wordsList;

    @NonNull
    public final MsgView timesView;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters come in a different order from the field declarations, and bind passes them
     * positionally in this order. Many share a type, such as the nine TextViews, so swapping two
     * still compiles but wires each field to the other's view. Every field is assigned exactly
     * once here.
     */
    public ActPronunDetailCnBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomLayout,
            @NonNull ConstraintLayout parentLayout, @NonNull CardView pauseCard, @NonNull FrameLayout adContainer,
            @NonNull FrameLayout maskContainer, @NonNull ImageView arrowFlagImage,
            @NonNull LinearLayoutCompat backButton, @NonNull AppCompatImageView examImage,
            @NonNull ImageView historyImage, @NonNull AppCompatImageView leftImage, @NonNull ImageView nextImage,
            @NonNull AppCompatImageView pauseImage, @NonNull AppCompatImageView playImage,
            @NonNull ImageView preImage, @NonNull ImageView settingImage, @NonNull ImageView startImage,
            @NonNull LinearLayout countLayout, @NonNull ConstraintLayout countExtraLayout,
            @NonNull ConstraintLayout headerLayout, @NonNull LottieAnimationView recordingAnimation,
            @NonNull NestedScrollView contentScroll, @NonNull ProgressBar fileProgress,
            @NonNull ProgressBar rateProgress, @NonNull RadiusLinearLayout downloadVoiceLayout,
            @NonNull MsgView countView, @NonNull MsgView examCountView, @NonNull MsgView timesView,
            @NonNull RecyclerView wordsList, @NonNull SeekBar wordSeekBar, @NonNull TextView endSecsText,
            @NonNull TextView explainText, @NonNull TextView explainTitleText, @NonNull TextView notesText,
            @NonNull TextView notesTitleText, @NonNull TextView passageTitleText, @NonNull TextView rateText,
            @NonNull TextView startSecsText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.arrowFlagImage = arrowFlagImage;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.adContainer = adContainer;
        this.parentLayout = parentLayout;
        this.examImage = examImage;
        this.headerLayout = headerLayout;
        this.leftImage = leftImage;
        this.nextImage = nextImage;
        this.pauseImage = pauseImage;
        this.playImage = playImage;
        this.pauseCard = pauseCard;
        this.fileProgress = fileProgress;
        this.rateProgress = rateProgress;
        this.downloadVoiceLayout = downloadVoiceLayout;
        this.historyImage = historyImage;
        this.preImage = preImage;
        this.settingImage = settingImage;
        this.startImage = startImage;
        this.countView = countView;
        this.examCountView = examCountView;
        this.maskContainer = maskContainer;
        this.recordingAnimation = recordingAnimation;
        this.contentScroll = contentScroll;
        this.countLayout = countLayout;
        this.wordSeekBar = wordSeekBar;
        this.countExtraLayout = countExtraLayout;
        this.startSecsText = startSecsText;
        this.endSecsText = endSecsText;
        this.explainText = explainText;
        this.explainTitleText = explainTitleText;
        this.notesText = notesText;
        this.notesTitleText = notesTitleText;
        this.passageTitleText = passageTitleText;
        this.wordsList = wordsList;
        this.timesView = timesView;
        this.rateText = rateText;
        this.titleText = titleText;
    }

    /**
     * Satisfies ViewBinding by returning the stored root, which is the same object as
     * parentLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With no container, the inflater has nothing
     * to build layout parameters from, so whoever adds the root to a container supplies them.
     */
    @NonNull
    public static ActPronunDetailCnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since it is used directly to add the
     * root; with false, parent may be null and then only affects nothing.
     */
    @NonNull
    public static ActPronunDetailCnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false so the inflater returns the layout's own root rather than parent;
        // with a non-null parent it still uses it to create the root's layout parameters.
        // Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.act_pronun_detail_cn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Works on a view inflated elsewhere as well; rootView must be a ConstraintLayout, as it is
     * cast to one twice, and a wrong type throws ClassCastException rather than the missing-view
     * error.
     */
    @NonNull
    public static ActPronunDetailCnBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Each break leaves this labeled block and skips the return, jumping straight to the code
        // that reports the missing ID. Lookups run in this order, not field order, so the first
        // absent ID in this order is the one reported.
        missingId: {
            id = R.id.clBottom;
            // findChildViewById searches the root's descendants and returns null when none has the
            // ID; the generic return type means a view of another class fails with a
            // ClassCastException at this assignment, not with the null check.
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Taken from the root, not looked up, so it needs no null check and cannot trigger the
            // missing-view path.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;

            id = R.id.cvPause;
            CardView pauseCard = ViewBindings.findChildViewById(rootView, id);
            if (pauseCard == null) {
                break missingId;
            }

            id = R.id.flAD;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.flMask;
            FrameLayout maskContainer = ViewBindings.findChildViewById(rootView, id);
            if (maskContainer == null) {
                break missingId;
            }

            id = R.id.ivArrowFlag;
            ImageView arrowFlagImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowFlagImage == null) {
                break missingId;
            }

            id = R.id.ivBack;
            LinearLayoutCompat backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ivExam;
            AppCompatImageView examImage = ViewBindings.findChildViewById(rootView, id);
            if (examImage == null) {
                break missingId;
            }

            id = R.id.ivHistory;
            ImageView historyImage = ViewBindings.findChildViewById(rootView, id);
            if (historyImage == null) {
                break missingId;
            }

            id = R.id.ivLeft;
            AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.ivNext;
            ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
            if (nextImage == null) {
                break missingId;
            }

            id = R.id.ivPause;
            AppCompatImageView pauseImage = ViewBindings.findChildViewById(rootView, id);
            if (pauseImage == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            AppCompatImageView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.ivPre;
            ImageView preImage = ViewBindings.findChildViewById(rootView, id);
            if (preImage == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            ImageView settingImage = ViewBindings.findChildViewById(rootView, id);
            if (settingImage == null) {
                break missingId;
            }

            id = R.id.ivStart;
            ImageView startImage = ViewBindings.findChildViewById(rootView, id);
            if (startImage == null) {
                break missingId;
            }

            // llCount and llCount0 are distinct IDs, and each must be present; finding one does
            // not satisfy the other.
            id = R.id.llCount;
            LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
            if (countLayout == null) {
                break missingId;
            }

            id = R.id.llCount0;
            ConstraintLayout countExtraLayout = ViewBindings.findChildViewById(rootView, id);
            if (countExtraLayout == null) {
                break missingId;
            }

            id = R.id.llHeader;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.lottieRecording;
            LottieAnimationView recordingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (recordingAnimation == null) {
                break missingId;
            }

            id = R.id.nsvContent;
            NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.pbFile;
            ProgressBar fileProgress = ViewBindings.findChildViewById(rootView, id);
            if (fileProgress == null) {
                break missingId;
            }

            id = R.id.pbRate;
            ProgressBar rateProgress = ViewBindings.findChildViewById(rootView, id);
            if (rateProgress == null) {
                break missingId;
            }

            id = R.id.rllDownloadVoice;
            RadiusLinearLayout downloadVoiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadVoiceLayout == null) {
                break missingId;
            }

            id = R.id.rtvCount;
            MsgView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = R.id.rtvExamCount;
            MsgView examCountView = ViewBindings.findChildViewById(rootView, id);
            if (examCountView == null) {
                break missingId;
            }

            id = R.id.rtvTimes;
            MsgView timesView = ViewBindings.findChildViewById(rootView, id);
            if (timesView == null) {
                break missingId;
            }

            id = R.id.rvWords;
            RecyclerView wordsList = ViewBindings.findChildViewById(rootView, id);
            if (wordsList == null) {
                break missingId;
            }

            // Checked after rvWords and before the text views; if both this and tvTitle are
            // missing, the error names seekbarWord0, because the first break ends the search.
            id = R.id.seekbarWord0;
            SeekBar wordSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (wordSeekBar == null) {
                break missingId;
            }

            id = R.id.tvEndSecs;
            TextView endSecsText = ViewBindings.findChildViewById(rootView, id);
            if (endSecsText == null) {
                break missingId;
            }

            id = R.id.tvExplain;
            TextView explainText = ViewBindings.findChildViewById(rootView, id);
            if (explainText == null) {
                break missingId;
            }

            id = R.id.tvExplainTitle;
            TextView explainTitleText = ViewBindings.findChildViewById(rootView, id);
            if (explainTitleText == null) {
                break missingId;
            }

            id = R.id.tvNotes;
            TextView notesText = ViewBindings.findChildViewById(rootView, id);
            if (notesText == null) {
                break missingId;
            }

            id = R.id.tvNotesTitle;
            TextView notesTitleText = ViewBindings.findChildViewById(rootView, id);
            if (notesTitleText == null) {
                break missingId;
            }

            id = R.id.tvPassageTitle;
            TextView passageTitleText = ViewBindings.findChildViewById(rootView, id);
            if (passageTitleText == null) {
                break missingId;
            }

            id = R.id.tvRate;
            TextView rateText = ViewBindings.findChildViewById(rootView, id);
            if (rateText == null) {
                break missingId;
            }

            id = R.id.tvStartSecs;
            TextView startSecsText = ViewBindings.findChildViewById(rootView, id);
            if (startSecsText == null) {
                break missingId;
            }

            // Last of the 37 ID lookups; passing it means every required view was found.
            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all 37 lookups succeeded; the root is cast again for rootView, so
            // rootView and parentLayout receive the same object.
            return new ActPronunDetailCnBinding((ConstraintLayout) rootView, bottomLayout, parentLayout, pauseCard,
                    adContainer, maskContainer, arrowFlagImage, backButton, examImage, historyImage, leftImage,
                    nextImage, pauseImage, playImage, preImage, settingImage, startImage, countLayout,
                    countExtraLayout, headerLayout, recordingAnimation, contentScroll, fileProgress, rateProgress,
                    downloadVoiceLayout, countView, examCountView, timesView, wordsList, wordSeekBar, endSecsText,
                    explainText, explainTitleText, notesText, notesTitleText, passageTitleText, rateText,
                    startSecsText, titleText);
        }
        // The ID always comes from R, so it resolves to a full name of the form "package:id/name",
        // e.g. "top.melmenix.dictation:id/ivBack".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partly filled binding. For example, if every view through
        // ivExam is found but ivHistory is absent, id still holds R.id.ivHistory, and the message
        // ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
