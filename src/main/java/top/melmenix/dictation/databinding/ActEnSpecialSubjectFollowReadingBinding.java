/*
 * Gives typed, non-null access to the views with IDs in the act_en_special_subject_follow_reading
 * layout, so callers avoid repeated findViewById calls and casts. The inflate overloads inflate
 * that layout, optionally add it to a parent, and then hand the root to bind. bind looks up each
 * required ID under the root in a fixed order, stops at the first one that is absent, and throws
 * with that ID's resource name. Only when every lookup succeeds does it call the constructor,
 * which just stores the views in final fields. The root is a ConstraintLayout that is exposed
 * twice, as rootView and as parentLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * This class implements {@link ViewBinding} for the layout file
 * <code>act_en_special_subject_follow_reading.xml</code>.
 * <p>
 * <p>
 * This class provides access to all of the views defined in that layout file.
 * <p>
 * <p>
 * Instances of this class are created with {@link ActEnSpecialSubjectFollowReadingBinding#inflate(LayoutInflater)} (or
 * a variation of it) or {@link ActEnSpecialSubjectFollowReadingBinding#bind(View)}.
 */
public final class ActEnSpecialSubjectFollowReadingBinding implements ViewBinding {
    /**
     * The root view
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root once for the root argument
     * and once for this one. Any change made through either field is visible through the other.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    /**
     * Each field from here on is assigned once in the constructor and never reassigned. The
     * non-null contract holds only because bind refuses to build the binding when any lookup
     * returns null.
     */
    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final RadiusFrameLayout settingFrame;

    @NonNull
    public final AppCompatImageView closeTipsImage;

    @NonNull
    public final AppCompatImageView nextImage;

    @NonNull
    public final AppCompatImageView playImage;

    @NonNull
    public final AppCompatImageView playCurIndexImage;

    @NonNull
    public final AppCompatImageView preImage;

    @NonNull
    public final AppCompatImageView reStartImage;

    @NonNull
    public final AppCompatImageView settingImage;

    @NonNull
    public final LinearLayoutCompat cnVoiceLayout;

    @NonNull
    public final LinearLayoutCompat enVoiceLayout;

    @NonNull
    public final LinearLayoutCompat followVoiceLayout;

    @NonNull
    public final LinearLayoutCompat lyricsTimeLineLayout;

    @NonNull
    public final ProgressBar rateProgress;

    /**
     * The four interval fields come from IDs prefixed rbInterval but are typed as TextView, so the
     * views in the layout must be TextView or a subclass. Otherwise the assignment in bind fails
     * with ClassCastException.
     */
    @NonNull
    public final TextView interval1;

    @NonNull
    public final TextView interval2;

    @NonNull
    public final TextView interval3;

    @NonNull
    public final TextView interval4;

    @NonNull
    public final RadiusConstraintLayout bottomLayout;

    @NonNull
    public final RadiusFrameLayout nextFrame;

    @NonNull
    public final RadiusFrameLayout preFrame;

    /**
     * Typed as LinearLayoutCompat although its ID is rgInterval, so the cast in bind succeeds only
     * if the layout uses that class or a subclass of it.
     */
    @NonNull
    public final LinearLayoutCompat intervalGroup;

    @NonNull
    public final LinearLayout rateTipsLayout;

    @NonNull
    public final RadiusFrameLayout playFrame;

    @NonNull
    public final RecyclerView wordsList;

    @NonNull
    public final TextView cnManText;

    @NonNull
    public final TextView cnVoiceText;

    @NonNull
    public final TextView cnWomanText;

    @NonNull
    public final TextView enManText;

    @NonNull
    public final TextView enVoiceText;

    @NonNull
    public final TextView enWomanText;

    @NonNull
    public final TextView followDoubleText;

    @NonNull
    public final TextView followEnText;

    @NonNull
    public final TextView followVoiceText;

    @NonNull
    public final TextView intervalTitleText;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final TextView rate2Text;

    @NonNull
    public final TextView reStartText;

    @NonNull
    public final TextView tipsRateText;

    /**
     * The three line fields are plain View, so any widget class placed at vLine, vLine2 or vLine3
     * satisfies bind.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    /**
     * Stores the views as given, with no lookup or null check of its own. Arguments are positional
     * and many share a type, so swapping two TextView arguments still compiles but binds each
     * field to the other's view. The call in bind must list them in exactly this order.
     */
    public ActEnSpecialSubjectFollowReadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
            @NonNull RadiusFrameLayout flSetting, @NonNull AppCompatImageView ivCloseTips,
            @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPlay,
            @NonNull AppCompatImageView ivPlayCurIndex, @NonNull AppCompatImageView ivPre,
            @NonNull AppCompatImageView ivReStart, @NonNull AppCompatImageView ivSetting,
            @NonNull LinearLayoutCompat llCnVoice, @NonNull LinearLayoutCompat llEnVoice,
            @NonNull LinearLayoutCompat llFollowVoice, @NonNull LinearLayoutCompat llLyricsTimeLine,
            @NonNull ProgressBar pbRate, @NonNull TextView rbInterval1,
            @NonNull TextView rbInterval2, @NonNull TextView rbInterval3,
            @NonNull TextView rbInterval4, @NonNull RadiusConstraintLayout rclBottom,
            @NonNull RadiusFrameLayout rflNext, @NonNull RadiusFrameLayout rflPre,
            @NonNull LinearLayoutCompat rgInterval, @NonNull LinearLayout rllRateTips,
            @NonNull RadiusFrameLayout rtvPlay, @NonNull RecyclerView rvWords,
            @NonNull TextView tvCnMan, @NonNull TextView tvCnVoice, @NonNull TextView tvCnWoman,
            @NonNull TextView tvEnMan, @NonNull TextView tvEnVoice, @NonNull TextView tvEnWoman,
            @NonNull TextView tvFollowDouble, @NonNull TextView tvFollowEn,
            @NonNull TextView tvFollowVoice, @NonNull TextView tvIntervalTitle,
            @NonNull TextView tvRate, @NonNull TextView tvRate2, @NonNull TextView tvReStart,
            @NonNull TextView tvTipsRate, @NonNull View vLine, @NonNull View vLine2,
            @NonNull View vLine3) {
        // Field names differ from parameter names: clParent goes to parentLayout and rbInterval1
        // goes to interval1. Searching the fields for a layout ID will therefore not find it by
        // name.
        this.rootView = rootView;
        this.parentLayout = clParent;
        this.adFrame = flAD;
        this.settingFrame = flSetting;
        this.closeTipsImage = ivCloseTips;
        this.nextImage = ivNext;
        this.playImage = ivPlay;
        this.playCurIndexImage = ivPlayCurIndex;
        this.preImage = ivPre;
        this.reStartImage = ivReStart;
        this.settingImage = ivSetting;
        this.cnVoiceLayout = llCnVoice;
        this.enVoiceLayout = llEnVoice;
        this.followVoiceLayout = llFollowVoice;
        this.lyricsTimeLineLayout = llLyricsTimeLine;
        this.rateProgress = pbRate;
        this.interval1 = rbInterval1;
        this.interval2 = rbInterval2;
        this.interval3 = rbInterval3;
        this.interval4 = rbInterval4;
        this.bottomLayout = rclBottom;
        this.nextFrame = rflNext;
        this.preFrame = rflPre;
        this.intervalGroup = rgInterval;
        this.rateTipsLayout = rllRateTips;
        this.playFrame = rtvPlay;
        this.wordsList = rvWords;
        this.cnManText = tvCnMan;
        this.cnVoiceText = tvCnVoice;
        this.cnWomanText = tvCnWoman;
        this.enManText = tvEnMan;
        this.enVoiceText = tvEnVoice;
        this.enWomanText = tvEnWoman;
        this.followDoubleText = tvFollowDouble;
        this.followEnText = tvFollowEn;
        this.followVoiceText = tvFollowVoice;
        this.intervalTitleText = tvIntervalTitle;
        this.rateText = tvRate;
        this.rate2Text = tvRate2;
        this.reStartText = tvReStart;
        this.tipsRateText = tvTipsRate;
        this.line = vLine;
        this.line2 = vLine2;
        this.line3 = vLine3;
    }

    /**
     * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers get the
     * root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the ViewBinding from layout file.
     */
    @NonNull
    public static ActEnSpecialSubjectFollowReadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root comes back detached and its XML layout_
        // attributes are not turned into layout params. Use the three-argument form when a parent
        // is available.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the ViewBinding from layout file.
     */
    @NonNull
    public static ActEnSpecialSubjectFollowReadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the result is the layout's own root rather
        // than the parent. The parent is used only to build the root's layout params.
        View root = inflater.inflate(R.layout.act_en_special_subject_follow_reading, parent, false);
        // When attachToParent is true, parent must be non-null: a null parent fails here with
        // NullPointerException from addView.
        if (attachToParent) {
            // addView keeps the layout params already set on root during inflation, so the root
            // keeps the sizes given in its XML.
            parent.addView(root);
        }
        // bind runs after addView. A missing ID therefore throws while the root is already a child
        // of parent.
        return bind(root);
    }

    /**
     * Binds the ViewBinding to each view in the layout file.
     */
    @NonNull
    public static ActEnSpecialSubjectFollowReadingBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another class fails with
        // ClassCastException instead of producing the missing-ID message.
        ConstraintLayout clParent = (ConstraintLayout) rootView;

        // Set before each lookup so that, after a break, it still holds the ID that was not found.
        int id;
        // Labeled block: every break skips the return and lands on the error path after the block.
        // The block can end only through its return or a break, never by falling through.
        missingId:
        {
            id = R.id.flAD;
            // findChildViewById searches the root's children and returns null when the ID is
            // absent. The result is cast to the declared variable type, so a view of the wrong
            // class throws ClassCastException rather than breaking out.
            FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
            if (flAD == null) {
                break missingId;
            }

            // Lookups run in this fixed order and stop at the first null. For example, if both
            // ivNext and tvRate were absent, only ivNext would be named in the exception.
            id = R.id.flSetting;
            RadiusFrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
            if (flSetting == null) {
                break missingId;
            }

            id = R.id.ivCloseTips;
            AppCompatImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseTips == null) {
                break missingId;
            }

            id = R.id.ivNext;
            AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivPlayCurIndex;
            AppCompatImageView ivPlayCurIndex = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayCurIndex == null) {
                break missingId;
            }

            id = R.id.ivPre;
            AppCompatImageView ivPre = ViewBindings.findChildViewById(rootView, id);
            if (ivPre == null) {
                break missingId;
            }

            id = R.id.ivReStart;
            AppCompatImageView ivReStart = ViewBindings.findChildViewById(rootView, id);
            if (ivReStart == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.llCnVoice;
            LinearLayoutCompat llCnVoice = ViewBindings.findChildViewById(rootView, id);
            if (llCnVoice == null) {
                break missingId;
            }

            id = R.id.llEnVoice;
            LinearLayoutCompat llEnVoice = ViewBindings.findChildViewById(rootView, id);
            if (llEnVoice == null) {
                break missingId;
            }

            id = R.id.llFollowVoice;
            LinearLayoutCompat llFollowVoice = ViewBindings.findChildViewById(rootView, id);
            if (llFollowVoice == null) {
                break missingId;
            }

            id = R.id.llLyricsTimeLine;
            LinearLayoutCompat llLyricsTimeLine = ViewBindings.findChildViewById(rootView, id);
            if (llLyricsTimeLine == null) {
                break missingId;
            }

            id = R.id.pbRate;
            ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
            if (pbRate == null) {
                break missingId;
            }

            id = R.id.rbInterval1;
            TextView rbInterval1 = ViewBindings.findChildViewById(rootView, id);
            if (rbInterval1 == null) {
                break missingId;
            }

            id = R.id.rbInterval2;
            TextView rbInterval2 = ViewBindings.findChildViewById(rootView, id);
            if (rbInterval2 == null) {
                break missingId;
            }

            id = R.id.rbInterval3;
            TextView rbInterval3 = ViewBindings.findChildViewById(rootView, id);
            if (rbInterval3 == null) {
                break missingId;
            }

            id = R.id.rbInterval4;
            TextView rbInterval4 = ViewBindings.findChildViewById(rootView, id);
            if (rbInterval4 == null) {
                break missingId;
            }

            // RadiusConstraintLayout comes from the app's common widget package and
            // RadiusFrameLayout comes from an outside library. These lookups depend on the layout
            // using those exact classes or subclasses of them.
            id = R.id.rclBottom;
            RadiusConstraintLayout rclBottom = ViewBindings.findChildViewById(rootView, id);
            if (rclBottom == null) {
                break missingId;
            }

            id = R.id.rflNext;
            RadiusFrameLayout rflNext = ViewBindings.findChildViewById(rootView, id);
            if (rflNext == null) {
                break missingId;
            }

            id = R.id.rflPre;
            RadiusFrameLayout rflPre = ViewBindings.findChildViewById(rootView, id);
            if (rflPre == null) {
                break missingId;
            }

            id = R.id.rgInterval;
            LinearLayoutCompat rgInterval = ViewBindings.findChildViewById(rootView, id);
            if (rgInterval == null) {
                break missingId;
            }

            id = R.id.rllRateTips;
            LinearLayout rllRateTips = ViewBindings.findChildViewById(rootView, id);
            if (rllRateTips == null) {
                break missingId;
            }

            // Declared as RadiusFrameLayout whatever its ID prefix suggests, and stored as
            // playFrame.
            id = R.id.rtvPlay;
            RadiusFrameLayout rtvPlay = ViewBindings.findChildViewById(rootView, id);
            if (rtvPlay == null) {
                break missingId;
            }

            // bind only finds this RecyclerView and stores it as wordsList; it sets no adapter or
            // layout manager here.
            id = R.id.rvWords;
            RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
            if (rvWords == null) {
                break missingId;
            }

            id = R.id.tvCnMan;
            TextView tvCnMan = ViewBindings.findChildViewById(rootView, id);
            if (tvCnMan == null) {
                break missingId;
            }

            id = R.id.tvCnVoice;
            TextView tvCnVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvCnVoice == null) {
                break missingId;
            }

            id = R.id.tvCnWoman;
            TextView tvCnWoman = ViewBindings.findChildViewById(rootView, id);
            if (tvCnWoman == null) {
                break missingId;
            }

            id = R.id.tvEnMan;
            TextView tvEnMan = ViewBindings.findChildViewById(rootView, id);
            if (tvEnMan == null) {
                break missingId;
            }

            id = R.id.tvEnVoice;
            TextView tvEnVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvEnVoice == null) {
                break missingId;
            }

            id = R.id.tvEnWoman;
            TextView tvEnWoman = ViewBindings.findChildViewById(rootView, id);
            if (tvEnWoman == null) {
                break missingId;
            }

            id = R.id.tvFollowDouble;
            TextView tvFollowDouble = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowDouble == null) {
                break missingId;
            }

            id = R.id.tvFollowEn;
            TextView tvFollowEn = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowEn == null) {
                break missingId;
            }

            id = R.id.tvFollowVoice;
            TextView tvFollowVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowVoice == null) {
                break missingId;
            }

            id = R.id.tvIntervalTitle;
            TextView tvIntervalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIntervalTitle == null) {
                break missingId;
            }

            id = R.id.tvRate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tvRate2;
            TextView tvRate2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRate2 == null) {
                break missingId;
            }

            id = R.id.tvReStart;
            TextView tvReStart = ViewBindings.findChildViewById(rootView, id);
            if (tvReStart == null) {
                break missingId;
            }

            id = R.id.tvTipsRate;
            TextView tvTipsRate = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsRate == null) {
                break missingId;
            }

            // View is the widest type, so these three lookups can fail only when the ID is absent,
            // never on class.
            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vLine2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            id = R.id.vLine3;
            View vLine3 = ViewBindings.findChildViewById(rootView, id);
            if (vLine3 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The argument order must match the
            // constructor's parameter order exactly, and the first two arguments are the same
            // object.
            return new ActEnSpecialSubjectFollowReadingBinding((ConstraintLayout) rootView, clParent,
                    flAD, flSetting, ivCloseTips, ivNext, ivPlay, ivPlayCurIndex, ivPre, ivReStart, ivSetting, llCnVoice, llEnVoice, llFollowVoice, llLyricsTimeLine, pbRate, rbInterval1, rbInterval2, rbInterval3, rbInterval4, rclBottom, rflNext, rflPre, rgInterval, rllRateTips, rtvPlay, rvWords, tvCnMan, tvCnVoice, tvCnWoman, tvEnMan, tvEnVoice, tvEnWoman, tvFollowDouble, tvFollowEn, tvFollowVoice, tvIntervalTitle, tvRate, tvRate2, tvReStart, tvTipsRate, vLine, vLine2, vLine3);
        }
        // getResourceName turns the integer ID into its full resource name, of the form
        // package:type/entry. A missing flAD would produce a name ending in id/flAD, which is
        // easier to trace than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, which is unchecked, so callers need no throws clause. A
        // try block that catches only other exception types will not stop it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
