/*
 * Connects the act_cn_character_detail layout to typed view fields. Either inflate method builds
 * the view tree from the layout resource and hands its root to bind. bind looks up each required
 * child by resource ID and passes all of them to the constructor, which stores them in final
 * fields. If a child cannot be found, bind throws a NullPointerException naming the missing ID.
 * The root view is also exposed a second time as clParent, so both fields point to the same
 * object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.HanziWriter.ChineseCharacterGridView;
import top.melmenix.common.HanziWriter.HanziWriterView;
import top.melmenix.dictation.widgets.RoundImageView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Each instance holds one reference per bound view, and none of the fields can change after
 * construction. Code that uses the binding reads the public fields directly instead of calling
 * findViewById itself.
 */
public final class ActCnCharacterDetailBinding implements ViewBinding {
    /**
     * This field is the view that getRoot returns. bind passes the same rootView object for both
     * root and clParent, so root == clParent always holds for instances that bind creates.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clBack;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final FrameLayout flAD;

    @NonNull
    public final TagFlowLayout flowPronun;

    @NonNull
    public final TagFlowLayout flowRadical;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final LottieAnimationView lottieVolume;

    @NonNull
    public final ChineseCharacterGridView miView;

    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final RadiusConstraintLayout rclBack;

    @NonNull
    public final RadiusConstraintLayout rclContent;

    @NonNull
    public final RecyclerView rcvBasic;

    @NonNull
    public final RecyclerView rcvPhrases;

    @NonNull
    public final RadiusLinearLayout rllDefinitions;

    @NonNull
    public final RadiusLinearLayout rllPronun;

    @NonNull
    public final RadiusLinearLayout rllRadical;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final HanziWriterView teachingView;

    @NonNull
    public final TextView tvDefinitions;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleDefinitions;

    @NonNull
    public final TextView tvTitlePhrases;

    @NonNull
    public final TextView tvTitlePronun;

    @NonNull
    public final TextView tvTitleRadical;

    public ActCnCharacterDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clParent,
            @NonNull FrameLayout flAD, @NonNull TagFlowLayout flowPronun,
            @NonNull TagFlowLayout flowRadical, @NonNull AppCompatImageView ivBack,
            @NonNull RoundImageView ivIcon, @NonNull LottieAnimationView lottieVolume,
            @NonNull ChineseCharacterGridView miView, @NonNull NestedScrollView nsv,
            @NonNull RadiusConstraintLayout rclBack,
            @NonNull RadiusConstraintLayout rclContent, @NonNull RecyclerView rcvBasic,
            @NonNull RecyclerView rcvPhrases, @NonNull RadiusLinearLayout rllDefinitions,
            @NonNull RadiusLinearLayout rllPronun, @NonNull RadiusLinearLayout rllRadical,
            @NonNull SmartRefreshLayout srl, @NonNull HanziWriterView teachingView,
            @NonNull TextView tvDefinitions, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleDefinitions, @NonNull TextView tvTitlePhrases,
            @NonNull TextView tvTitlePronun, @NonNull TextView tvTitleRadical) {
        this.root = rootView;
        this.clBack = clBack;
        this.clParent = clParent;
        this.flAD = flAD;
        this.flowPronun = flowPronun;
        this.flowRadical = flowRadical;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.lottieVolume = lottieVolume;
        this.miView = miView;
        this.nsv = nsv;
        this.rclBack = rclBack;
        this.rclContent = rclContent;
        this.rcvBasic = rcvBasic;
        this.rcvPhrases = rcvPhrases;
        this.rllDefinitions = rllDefinitions;
        this.rllPronun = rllPronun;
        this.rllRadical = rllRadical;
        this.srl = srl;
        this.teachingView = teachingView;
        this.tvDefinitions = tvDefinitions;
        this.tvTitle = tvTitle;
        this.tvTitleDefinitions = tvTitleDefinitions;
        this.tvTitlePhrases = tvTitlePhrases;
        this.tvTitlePronun = tvTitlePronun;
        this.tvTitleRadical = tvTitleRadical;
    }

    /**
     * getRoot implements ViewBinding and returns the top ConstraintLayout of the inflated tree.
     * This is the view a caller would install as the screen's content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * This overload is shorthand for inflating with no parent. Without a parent, the root's
     * layout_* attributes get no parent LayoutParams, and the tree is not attached anywhere.
     */
    @NonNull
    public static ActCnCharacterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActCnCharacterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets LayoutInflater create LayoutParams that match the parent's type. The
        // attach flag is always false here, and attaching happens only in the addView call below.
        // If attachToParent is true while parent is null, parent.addView throws a
        // NullPointerException before bind runs.
        View root = inflater.inflate(R.layout.act_cn_character_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the same root that may just have been added to parent. Because of that, the
        // returned binding and the visible hierarchy share the same view objects.
        return bind(root);
    }

    /**
     * The local variable id always holds the ID being searched when a lookup fails. Each failed
     * check breaks out of the labeled block, and the code after the block turns that id into the
     * exception message. Lookups run in a fixed order, so when several views are missing, only the
     * first one in this order is reported.
     */
    @NonNull
    public static ActCnCharacterDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clBack;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when no view carries the ID. A null result leaves the block at once, and the
            // remaining lookups are skipped.
            ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
            if (clBack == null) {
                break missingId;
            }

            // clParent takes no lookup; it is simply the root cast to ConstraintLayout. This cast
            // comes after the clBack check. So if clBack is missing, the missing-view exception is
            // thrown before any ClassCastException could occur for a root of another type.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.flAD;
            FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
            if (flAD == null) {
                break missingId;
            }

            id = R.id.flowPronun;
            TagFlowLayout flowPronun = ViewBindings.findChildViewById(rootView, id);
            if (flowPronun == null) {
                break missingId;
            }

            id = R.id.flowRadical;
            TagFlowLayout flowRadical = ViewBindings.findChildViewById(rootView, id);
            if (flowRadical == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.lottieVolume;
            // Lookups return whatever view has the ID, cast to the declared type. If the layout
            // placed a view of another class under lottieVolume's ID, a ClassCastException would
            // be thrown here, not the missing-view error.
            LottieAnimationView lottieVolume = ViewBindings.findChildViewById(rootView, id);
            if (lottieVolume == null) {
                break missingId;
            }

            id = R.id.miView;
            ChineseCharacterGridView miView = ViewBindings.findChildViewById(rootView, id);
            if (miView == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
            if (nsv == null) {
                break missingId;
            }

            id = R.id.rclBack;
            RadiusConstraintLayout rclBack = ViewBindings.findChildViewById(rootView, id);
            if (rclBack == null) {
                break missingId;
            }

            id = R.id.rclContent;
            RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, id);
            if (rclContent == null) {
                break missingId;
            }

            id = R.id.rcvBasic;
            RecyclerView rcvBasic = ViewBindings.findChildViewById(rootView, id);
            if (rcvBasic == null) {
                break missingId;
            }

            id = R.id.rcvPhrases;
            RecyclerView rcvPhrases = ViewBindings.findChildViewById(rootView, id);
            if (rcvPhrases == null) {
                break missingId;
            }

            id = R.id.rllDefinitions;
            RadiusLinearLayout rllDefinitions = ViewBindings.findChildViewById(rootView, id);
            if (rllDefinitions == null) {
                break missingId;
            }

            id = R.id.rllPronun;
            RadiusLinearLayout rllPronun = ViewBindings.findChildViewById(rootView, id);
            if (rllPronun == null) {
                break missingId;
            }

            id = R.id.rllRadical;
            RadiusLinearLayout rllRadical = ViewBindings.findChildViewById(rootView, id);
            if (rllRadical == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            // The resource ID uses the name teaching_view, while the field and constructor
            // parameter are called teachingView. Renaming either one in the layout or here means
            // updating this lookup.
            id = R.id.teaching_view;
            HanziWriterView teachingView = ViewBindings.findChildViewById(rootView, id);
            if (teachingView == null) {
                break missingId;
            }

            id = R.id.tvDefinitions;
            TextView tvDefinitions = ViewBindings.findChildViewById(rootView, id);
            if (tvDefinitions == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleDefinitions;
            TextView tvTitleDefinitions = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDefinitions == null) {
                break missingId;
            }

            id = R.id.tvTitlePhrases;
            TextView tvTitlePhrases = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePhrases == null) {
                break missingId;
            }

            id = R.id.tvTitlePronun;
            TextView tvTitlePronun = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePronun == null) {
                break missingId;
            }

            id = R.id.tvTitleRadical;
            TextView tvTitleRadical = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRadical == null) {
                break missingId;
            }

            // This point is reached only after all twenty-four lookups have found a view. rootView
            // is cast again for the root parameter, and the result is the same object passed as
            // clParent.
            return new ActCnCharacterDetailBinding((ConstraintLayout) rootView, clBack, clParent,
                    flAD, flowPronun, flowRadical, ivBack, ivIcon, lottieVolume, miView, nsv,
                    rclBack, rclContent, rcvBasic, rcvPhrases, rllDefinitions, rllPronun, rllRadical,
                    srl, teachingView, tvDefinitions, tvTitle, tvTitleDefinitions, tvTitlePhrases,
                    tvTitlePronun, tvTitleRadical);
        }
        // getResourceName returns the full package:type/entry form, for example
        // "top.melmenix.dictation:id/flAD" when flAD is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is built by concatenating a fixed prefix with the resolved
        // resource name. getResourceName throws Resources.NotFoundException if id is not a known
        // resource, and that exception would replace the NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
