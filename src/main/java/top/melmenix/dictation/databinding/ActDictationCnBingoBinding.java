/*
 * Holds typed references to the views of the act_dictation_cn_bingo layout, so callers can reach
 * them without repeated id lookups. The inflate methods build the view tree from that layout and
 * pass its root to bind. bind finds each required child by id in a fixed order. It either builds
 * the binding or throws with the resource name of the first id it could not find. The root must
 * itself be a ConstraintLayout: it is exposed both as clParent and through getRoot, and every
 * field is final, so a binding stays tied to the one tree it was built from.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.FlowRadioGroup;
import top.melmenix.dictation.R;

/**
 * Every view field is assigned once in the constructor and never reassigned, so the references
 * stay valid for as long as the inflated tree they point into is in use.
 */
public final class ActDictationCnBingoBinding implements ViewBinding {

    /**
     * When built through bind this is the same object as rootView, because the root is cast and
     * passed for both; it is the only view field not found by an id lookup.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ConstraintLayout llTop;

    @NonNull
    public final LinearLayoutCompat llWord;

    @NonNull
    public final ProgressBar pbWord;

    @NonNull
    public final RadioButton rbCn2Py;

    @NonNull
    public final RadioButton rbPy2Cn;

    @NonNull
    public final RadioButton rbVoice;

    @NonNull
    public final ConstraintLayout clBoard;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clTime;

    @NonNull
    public final ConstraintLayout clType;

    @NonNull
    public final LinearLayout llCount;

    @NonNull
    public final LinearLayout llCount0;

    @NonNull
    public final RecyclerView rvBingo;

    @NonNull
    public final RecyclerView rvTimes;

    @NonNull
    public final TextView tvContinuous;

    @NonNull
    public final TextView tvHomeworkTitle;

    @NonNull
    public final TextView tvPhotoFirst;

    @NonNull
    public final TextView tvReadings;

    @NonNull
    public final TextView tvRound;

    @NonNull
    public final TextView tvSecs;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvValidityTitle;

    @NonNull
    public final TextView tvVoice;

    @NonNull
    public final TextView tvWord;

    @NonNull
    public final View vSplit0;

    @NonNull
    public final View vSplit1;

    /**
     * Returned by getRoot; bind fills it with the view it was given, so it is the top of the
     * hierarchy that every other field lives in.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flAD;

    /**
     * Declared as a ConstraintLayout, not an ImageView; bind assigns the found view to this type,
     * so if the layout entry changes to another class the assignment throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout ivBack;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivSound;

    @NonNull
    public final FlowRadioGroup rgType;


    /**
     * Stores the references exactly as given and checks none of them, because bind has already
     * rejected nulls; the annotations are only hints to other callers. Many parameters share a
     * type, so the argument order in bind must match this parameter order one for one, or views
     * would land in the wrong fields without any compile error.
     */
    public ActDictationCnBingoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBoard,
            @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout clParent,
            @NonNull ConstraintLayout clTime,
            @NonNull ConstraintLayout clType,
            @NonNull FrameLayout flAD,
            @NonNull ConstraintLayout ivBack,
            @NonNull ImageView ivLeft,
            @NonNull ImageView ivSetting,
            @NonNull ImageView ivSound,
            @NonNull LinearLayout llCount,
            @NonNull LinearLayout llCount0,
            @NonNull ConstraintLayout llTop,
            @NonNull LinearLayoutCompat llWord,
            @NonNull ProgressBar pbWord,
            @NonNull RadioButton rbCn2Py,
            @NonNull RadioButton rbPy2Cn,
            @NonNull RadioButton rbVoice,
            @NonNull FlowRadioGroup rgType,
            @NonNull RecyclerView rvBingo,
            @NonNull RecyclerView rvTimes,
            @NonNull TextView tvContinuous,
            @NonNull TextView tvHomeworkTitle,
            @NonNull TextView tvPhotoFirst,
            @NonNull TextView tvReadings,
            @NonNull TextView tvRound,
            @NonNull TextView tvSecs,
            @NonNull TextView tvTimer,
            @NonNull TextView tvTitle2,
            @NonNull TextView tvTotalCount,
            @NonNull TextView tvValidityTitle,
            @NonNull TextView tvVoice,
            @NonNull TextView tvWord,
            @NonNull View vSplit0,
            @NonNull View vSplit1) {
        this.rootView = rootView;
        this.clBoard = clBoard;
        this.clBottom = clBottom;
        this.clParent = clParent;
        this.clTime = clTime;
        this.clType = clType;
        this.flAD = flAD;
        this.ivBack = ivBack;
        this.ivLeft = ivLeft;
        this.ivSetting = ivSetting;
        this.ivSound = ivSound;
        this.llCount = llCount;
        this.llCount0 = llCount0;
        this.llTop = llTop;
        this.llWord = llWord;
        this.pbWord = pbWord;
        this.rbCn2Py = rbCn2Py;
        this.rbPy2Cn = rbPy2Cn;
        this.rbVoice = rbVoice;
        this.rgType = rgType;
        this.rvBingo = rvBingo;
        this.rvTimes = rvTimes;
        this.tvContinuous = tvContinuous;
        this.tvHomeworkTitle = tvHomeworkTitle;
        this.tvPhotoFirst = tvPhotoFirst;
        this.tvReadings = tvReadings;
        this.tvRound = tvRound;
        this.tvSecs = tvSecs;
        this.tvTimer = tvTimer;
        this.tvTitle2 = tvTitle2;
        this.tvTotalCount = tvTotalCount;
        this.tvValidityTitle = tvValidityTitle;
        this.tvVoice = tvVoice;
        this.tvWord = tvWord;
        this.vSplit0 = vSplit0;
        this.vSplit1 = vSplit1;
    }

    /**
     * Uses a fail-fast pattern: id is set before each lookup, so when a lookup returns null the
     * break leaves the labeled block with id still naming the missing view. For example, if clTime
     * is absent, clBoard and clBottom resolve, id becomes R.id.clTime, and the thrown message ends
     * with that id's full resource name. Only the first missing view is reported, even when
     * several are absent.
     */
    @NonNull
    public static ActDictationCnBingoBinding bind(@NonNull View rootView) {
        int id;
        // The label gives every null check one shared error path below the block; the return at
        // the end is the only way out of the block without an error.
        missingId:
        {
            id = R.id.clBoard;
            // findChildViewById searches the descendants of rootView rather than rootView itself,
            // and yields null when the id is not found or rootView is not a ViewGroup.
            ConstraintLayout clBoard = ViewBindings.findChildViewById(rootView, R.id.clBoard);
            if (clBoard == null) {
                break missingId;
            }

            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, R.id.clBottom);
            if (clBottom == null) {
                break missingId;
            }

            // The root view itself serves as clParent
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            // clParent was taken above by casting rootView instead of by lookup, so a root that is
            // not a ConstraintLayout fails with ClassCastException before this or any later id is
            // tried.
            id = R.id.clTime;
            ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, R.id.clTime);
            if (clTime == null) {
                break missingId;
            }

            id = R.id.clType;
            ConstraintLayout clType = ViewBindings.findChildViewById(rootView, R.id.clType);
            if (clType == null) {
                break missingId;
            }

            id = R.id.flAD;
            FrameLayout flAD = ViewBindings.findChildViewById(rootView, R.id.flAD);
            if (flAD == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
            if (ivBack == null) {
                break missingId;
            }

            // The layout id is spelled differently from the field name, so renaming either one
            // means updating both the id assignment and the lookup here.
            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, R.id.iv_left);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, R.id.ivSetting);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ivSound;
            ImageView ivSound = ViewBindings.findChildViewById(rootView, R.id.ivSound);
            if (ivSound == null) {
                break missingId;
            }

            id = R.id.llCount;
            LinearLayout llCount = ViewBindings.findChildViewById(rootView, R.id.llCount);
            if (llCount == null) {
                break missingId;
            }

            id = R.id.llCount0;
            LinearLayout llCount0 = ViewBindings.findChildViewById(rootView, R.id.llCount0);
            if (llCount0 == null) {
                break missingId;
            }

            id = R.id.llTop;
            ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, R.id.llTop);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.llWord;
            LinearLayoutCompat llWord = ViewBindings.findChildViewById(rootView, R.id.llWord);
            if (llWord == null) {
                break missingId;
            }

            id = R.id.pbWord;
            ProgressBar pbWord = ViewBindings.findChildViewById(rootView, R.id.pbWord);
            if (pbWord == null) {
                break missingId;
            }

            id = R.id.rbCn2Py;
            RadioButton rbCn2Py = ViewBindings.findChildViewById(rootView, R.id.rbCn2Py);
            if (rbCn2Py == null) {
                break missingId;
            }

            id = R.id.rbPy2Cn;
            RadioButton rbPy2Cn = ViewBindings.findChildViewById(rootView, R.id.rbPy2Cn);
            if (rbPy2Cn == null) {
                break missingId;
            }

            id = R.id.rbVoice;
            RadioButton rbVoice = ViewBindings.findChildViewById(rootView, R.id.rbVoice);
            if (rbVoice == null) {
                break missingId;
            }

            // The found view is assigned to FlowRadioGroup, so the layout entry for this id must
            // be that class or a subclass of it, otherwise this assignment throws
            // ClassCastException.
            id = R.id.rgType;
            FlowRadioGroup rgType = ViewBindings.findChildViewById(rootView, R.id.rgType);
            if (rgType == null) {
                break missingId;
            }

            id = R.id.rvBingo;
            RecyclerView rvBingo = ViewBindings.findChildViewById(rootView, R.id.rvBingo);
            if (rvBingo == null) {
                break missingId;
            }

            id = R.id.rvTimes;
            RecyclerView rvTimes = ViewBindings.findChildViewById(rootView, R.id.rvTimes);
            if (rvTimes == null) {
                break missingId;
            }

            id = R.id.tvContinuous;
            TextView tvContinuous = ViewBindings.findChildViewById(rootView, R.id.tvContinuous);
            if (tvContinuous == null) {
                break missingId;
            }

            id = R.id.tvHomeworkTitle;
            TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, R.id.tvHomeworkTitle);
            if (tvHomeworkTitle == null) {
                break missingId;
            }

            id = R.id.tvPhotoFirst;
            TextView tvPhotoFirst = ViewBindings.findChildViewById(rootView, R.id.tvPhotoFirst);
            if (tvPhotoFirst == null) {
                break missingId;
            }

            id = R.id.tvReadings;
            TextView tvReadings = ViewBindings.findChildViewById(rootView, R.id.tvReadings);
            if (tvReadings == null) {
                break missingId;
            }

            id = R.id.tvRound;
            TextView tvRound = ViewBindings.findChildViewById(rootView, R.id.tvRound);
            if (tvRound == null) {
                break missingId;
            }

            id = R.id.tvSecs;
            TextView tvSecs = ViewBindings.findChildViewById(rootView, R.id.tvSecs);
            if (tvSecs == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, R.id.tvTimer);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, R.id.tvTitle2);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tvTotalCount;
            TextView tvTotalCount = ViewBindings.findChildViewById(rootView, R.id.tvTotalCount);
            if (tvTotalCount == null) {
                break missingId;
            }

            id = R.id.tvValidityTitle;
            TextView tvValidityTitle = ViewBindings.findChildViewById(rootView, R.id.tvValidityTitle);
            if (tvValidityTitle == null) {
                break missingId;
            }

            id = R.id.tvVoice;
            TextView tvVoice = ViewBindings.findChildViewById(rootView, R.id.tvVoice);
            if (tvVoice == null) {
                break missingId;
            }

            id = R.id.tvWord;
            TextView tvWord = ViewBindings.findChildViewById(rootView, R.id.tvWord);
            if (tvWord == null) {
                break missingId;
            }

            id = R.id.vSplit0;
            View vSplit0 = ViewBindings.findChildViewById(rootView, R.id.vSplit0);
            if (vSplit0 == null) {
                break missingId;
            }

            id = R.id.vSplit1;
            View vSplit1 = ViewBindings.findChildViewById(rootView, R.id.vSplit1);
            if (vSplit1 == null) {
                break missingId;
            }

            // clParent is passed twice, first as rootView and then as the clParent field, which is
            // why getRoot() and clParent return the same instance.
            return new ActDictationCnBingoBinding(clParent,
                    clBoard, clBottom, clParent, clTime,
                    clType, flAD, ivBack, ivLeft, ivSetting,
                    ivSound, llCount, llCount0, llTop,
                    llWord, pbWord, rbCn2Py, rbPy2Cn, rbVoice,
                    rgType, rvBingo, rvTimes, tvContinuous, tvHomeworkTitle,
                    tvPhotoFirst, tvReadings, tvRound, tvSecs, tvTimer,
                    tvTitle2, tvTotalCount, tvValidityTitle, tvVoice, tvWord,
                    vSplit0, vSplit1);
        }
        // Only reached through a break, so id holds the first missing view's id; getResourceName
        // expands it into the full package:type/entry name for the message. This local shares its
        // name with the block label, which Java allows because labels live in a separate
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block. The cost is that a layout and
        // binding that do not match crash at bind time, not later when a view is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent, so the root's own layout_ attributes are not resolved against any
     * container. Callers that will place the view inside a known parent can use the three-argument
     * form to keep those attributes.
     */
    @NonNull
    public static ActDictationCnBingoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActDictationCnBingoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate hands back the layout's root rather
        // than the parent, which is the view bind needs; a non-null parent still lets the root's
        // layout_ attributes be resolved.
        View root = inflater.inflate(R.layout.act_dictation_cn_bingo, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child surfaces here as bind's NullPointerException, and by then root may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * Returns the same ConstraintLayout that bind received, which clParent also refers to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
