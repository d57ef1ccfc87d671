/*
 * Collects typed references to every required view in the cobook_detail_item layout, so screen
 * code can reach them directly. inflate builds the tree from that layout and hands its root to
 * bind. bind finds thirty-four children by id, one after another, and calls the constructor only
 * when none is missing. The first absent id stops the process with a NullPointerException that
 * names it, so no partly filled binding ever exists. Each field's declared type must match the
 * view class the layout uses for that id, because bind assigns every lookup result to a variable
 * of that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.youth.banner.Banner;

import top.melmenix.common.widget.DragView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class CobookDetailItemBinding implements ViewBinding {
    /**
     * Root of the layout and the view bind searched, cast to ConstraintLayout; getRoot returns
     * exactly this object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final RadiusConstraintLayout clEditor;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final RadiusConstraintLayout clTopButtons;

    @NonNull
    public final RadiusConstraintLayout clUnit;

    /**
     * A DragView from the app's common widget package. The layout must use that class under
     * R.id.dvClass, or the lookup fails its type check.
     */
    @NonNull
    public final DragView dvClass;

    @NonNull
    public final FrameLayout flTips;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivScoringStar;

    /**
     * Radius types come from two packages: RadiusConstraintLayout from the app's common widget
     * package, RadiusLinearLayout and RadiusTextView from com.aries.ui.view.radius. Changing a
     * field's type means changing the matching import as well.
     */
    @NonNull
    public final RadiusLinearLayout rllScoringSuccess;

    @NonNull
    public final RadiusTextView rtvFollowStatus;

    /**
     * Declared as a plain TextView, unlike rtvFollowStatus and rtvSubmit, which are
     * RadiusTextView. Radius-specific setters are therefore not reachable through this field
     * without a cast.
     */
    @NonNull
    public final TextView rtvNewUnit;

    @NonNull
    public final RadiusTextView rtvSubmit;

    @NonNull
    public final RecyclerView rvEditor;

    /**
     * Typed as a Banner, not a RecyclerView, so RecyclerView methods do not apply to it.
     */
    @NonNull
    public final Banner rvPhoto;

    @NonNull
    public final RecyclerView rvScoring;

    @NonNull
    public final RecyclerView rvStar;

    @NonNull
    public final RecyclerView rvSubject;

    @NonNull
    public final RecyclerView rvUnit;

    @NonNull
    public final TextView tvApply;

    @NonNull
    public final TextView tvDictation;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvEditor;

    @NonNull
    public final TextView tvMaxStar;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvScoring;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvStar;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalStar;

    @NonNull
    public final TextView tvUnit;

    /**
     * Typed only as View, so only the base View API is available through it.
     */
    @NonNull
    public final View vLine;

    /**
     * An ImageView, whereas vLine is a plain View.
     */
    @NonNull
    public final ImageView vSplit;

    /**
     * Takes thirty-five parameters in the same order as the fields. The call at the end of bind
     * must keep this order exactly: many neighbouring parameters share a type, so a swap would
     * still compile but bind the wrong views.
     */
    public CobookDetailItemBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout clBottom,
                                   @NonNull RadiusConstraintLayout clEditor,
                                   @NonNull ConstraintLayout clTop,
                                   @NonNull RadiusConstraintLayout clTopButtons,
                                   @NonNull RadiusConstraintLayout clUnit,
                                   @NonNull DragView dvClass, @NonNull FrameLayout flTips,
                                   @NonNull AppCompatImageView ivBack,
                                   @NonNull AppCompatImageView ivScoringStar,
                                   @NonNull RadiusLinearLayout rllScoringSuccess,
                                   @NonNull RadiusTextView rtvFollowStatus,
                                   @NonNull TextView rtvNewUnit, @NonNull RadiusTextView rtvSubmit,
                                   @NonNull RecyclerView rvEditor, @NonNull Banner rvPhoto,
                                   @NonNull RecyclerView rvScoring, @NonNull RecyclerView rvStar,
                                   @NonNull RecyclerView rvSubject, @NonNull RecyclerView rvUnit,
                                   @NonNull TextView tvApply, @NonNull TextView tvDictation,
                                   @NonNull TextView tvEdit, @NonNull TextView tvEditor,
                                   @NonNull TextView tvMaxStar, @NonNull TextView tvRemark,
                                   @NonNull TextView tvScoring, @NonNull TextView tvShare,
                                   @NonNull TextView tvStar, @NonNull TextView tvTips,
                                   @NonNull TextView tvTitle, @NonNull TextView tvTotalStar,
                                   @NonNull TextView tvUnit, @NonNull View vLine,
                                   @NonNull ImageView vSplit) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.clEditor = clEditor;
        this.clTop = clTop;
        this.clTopButtons = clTopButtons;
        this.clUnit = clUnit;
        this.dvClass = dvClass;
        this.flTips = flTips;
        this.ivBack = ivBack;
        this.ivScoringStar = ivScoringStar;
        this.rllScoringSuccess = rllScoringSuccess;
        this.rtvFollowStatus = rtvFollowStatus;
        this.rtvNewUnit = rtvNewUnit;
        this.rtvSubmit = rtvSubmit;
        this.rvEditor = rvEditor;
        this.rvPhoto = rvPhoto;
        this.rvScoring = rvScoring;
        this.rvStar = rvStar;
        this.rvSubject = rvSubject;
        this.rvUnit = rvUnit;
        this.tvApply = tvApply;
        this.tvDictation = tvDictation;
        this.tvEdit = tvEdit;
        this.tvEditor = tvEditor;
        this.tvMaxStar = tvMaxStar;
        this.tvRemark = tvRemark;
        this.tvScoring = tvScoring;
        this.tvShare = tvShare;
        this.tvStar = tvStar;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.tvTotalStar = tvTotalStar;
        this.tvUnit = tvUnit;
        this.vLine = vLine;
        this.vSplit = vSplit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind received, unchanged, for the caller to attach or set as
        // content.
        return rootView;
    }

    @NonNull
    public static CobookDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no layout params from a container until the caller adds
        // it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CobookDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent with false resolves the root's layout attributes against it without
        // attaching. This way the inflater returns the layout's root, not parent, and bind
        // searches the right tree.
        View root = inflater.inflate(R.layout.cobook_detail_item, parent, false);
        if (attachToParent) {
            // This branch requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CobookDetailItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Every lookup below breaks out here on its first null. No later lookup runs, so id is
        // left holding the one that failed.
        missingId:
        {
            // Lookups run in the constructor's parameter order. The first null decides the error
            // message even when later ids are missing too.
            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.clEditor;
            RadiusConstraintLayout clEditor = ViewBindings.findChildViewById(rootView, id);
            if (clEditor == null) {
                break missingId;
            }

            id = R.id.clTop;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.clTopButtons;
            RadiusConstraintLayout clTopButtons = ViewBindings.findChildViewById(rootView, id);
            if (clTopButtons == null) {
                break missingId;
            }

            id = R.id.clUnit;
            RadiusConstraintLayout clUnit = ViewBindings.findChildViewById(rootView, id);
            if (clUnit == null) {
                break missingId;
            }

            id = R.id.dvClass;
            DragView dvClass = ViewBindings.findChildViewById(rootView, id);
            if (dvClass == null) {
                break missingId;
            }

            id = R.id.flTips;
            FrameLayout flTips = ViewBindings.findChildViewById(rootView, id);
            if (flTips == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivScoringStar;
            AppCompatImageView ivScoringStar = ViewBindings.findChildViewById(rootView, id);
            if (ivScoringStar == null) {
                break missingId;
            }

            id = R.id.rllScoringSuccess;
            RadiusLinearLayout rllScoringSuccess = ViewBindings.findChildViewById(rootView, id);
            if (rllScoringSuccess == null) {
                break missingId;
            }

            id = R.id.rtvFollowStatus;
            RadiusTextView rtvFollowStatus = ViewBindings.findChildViewById(rootView, id);
            if (rtvFollowStatus == null) {
                break missingId;
            }

            id = R.id.rtvNewUnit;
            TextView rtvNewUnit = ViewBindings.findChildViewById(rootView, id);
            if (rtvNewUnit == null) {
                break missingId;
            }

            id = R.id.rtvSubmit;
            RadiusTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (rtvSubmit == null) {
                break missingId;
            }

            id = R.id.rvEditor;
            RecyclerView rvEditor = ViewBindings.findChildViewById(rootView, id);
            if (rvEditor == null) {
                break missingId;
            }

            // Assigned to a Banner, so a layout that declares another view class under rvPhoto
            // fails here with a ClassCastException instead of reaching the null check.
            id = R.id.rvPhoto;
            Banner rvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rvPhoto == null) {
                break missingId;
            }

            id = R.id.rvScoring;
            RecyclerView rvScoring = ViewBindings.findChildViewById(rootView, id);
            if (rvScoring == null) {
                break missingId;
            }

            id = R.id.rvStar;
            RecyclerView rvStar = ViewBindings.findChildViewById(rootView, id);
            if (rvStar == null) {
                break missingId;
            }

            id = R.id.rvSubject;
            RecyclerView rvSubject = ViewBindings.findChildViewById(rootView, id);
            if (rvSubject == null) {
                break missingId;
            }

            id = R.id.rvUnit;
            RecyclerView rvUnit = ViewBindings.findChildViewById(rootView, id);
            if (rvUnit == null) {
                break missingId;
            }

            id = R.id.tvApply;
            TextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.tvDictation;
            TextView tvDictation = ViewBindings.findChildViewById(rootView, id);
            if (tvDictation == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tvEditor;
            TextView tvEditor = ViewBindings.findChildViewById(rootView, id);
            if (tvEditor == null) {
                break missingId;
            }

            id = R.id.tvMaxStar;
            TextView tvMaxStar = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxStar == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tvScoring;
            TextView tvScoring = ViewBindings.findChildViewById(rootView, id);
            if (tvScoring == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvStar;
            TextView tvStar = ViewBindings.findChildViewById(rootView, id);
            if (tvStar == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalStar;
            TextView tvTotalStar = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalStar == null) {
                break missingId;
            }

            id = R.id.tvUnit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // Only View is required, so any view class under this id is accepted; the null check
            // alone can stop bind here.
            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The last lookup; if it succeeds, all thirty-four children exist.
            id = R.id.vSplit;
            ImageView vSplit = ViewBindings.findChildViewById(rootView, id);
            if (vSplit == null) {
                break missingId;
            }

            // Arguments mirror the constructor's order. The root cast comes after every id has
            // been found, so a root of the wrong type shows up only as a ClassCastException at
            // this point.
            return new CobookDetailItemBinding((ConstraintLayout) rootView, clBottom, clEditor, clTop,
                    clTopButtons, clUnit, dvClass, flTips, ivBack, ivScoringStar, rllScoringSuccess,
                    rtvFollowStatus, rtvNewUnit, rtvSubmit, rvEditor, rvPhoto, rvScoring, rvStar,
                    rvSubject, rvUnit, tvApply, tvDictation, tvEdit, tvEditor, tvMaxStar, tvRemark,
                    tvScoring, tvShare, tvStar, tvTips, tvTitle, tvTotalStar, tvUnit, vLine, vSplit);
        }
        // For example, if the first twelve lookups succeed and rtvSubmit is missing, id is
        // R.id.rtvSubmit and the message carries its full resource name, ending in id/rtvSubmit.
        // Later ids such as rvEditor are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Propagates out of bind and out of either inflate call, so the caller receives no binding
        // at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
