/*
 * Holds typed references to thirty-two views of the act_cn_wrongbook layout plus its root,
 * resolved once so callers avoid repeated lookups. The inflate overloads inflate that layout and
 * pass the result to bind, and bind can also be given a tree inflated elsewhere. bind looks up
 * every required view in a fixed order and throws at the first absent id. Only after all the views
 * are found does it cast the root and call the constructor. Several fields use types from the
 * app's own widget packages, so the layout must declare views of those classes for binding to
 * succeed.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

public final class ActCnWrongbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFolder;

  @NonNull
  public final RadiusConstraintLayout clTopButtons;

  @NonNull
  public final CardView cvFolder;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Declared as a ConstraintLayout despite its prefix, matching what bind expects under
   * R.id.ivBack, so only ConstraintLayout members are available through it.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  /**
   * Backed by the layout id R.id.iv_left rather than one spelled like the field, so renaming
   * either side needs a matching edit in bind.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivSelectArrow;

  @NonNull
  public final LinearLayoutCompat llEbbinghaus;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final MsgView rtvCount;

  /**
   * Typed as MaxHeightRecyclerView, so the layout view with id rvFolder must be that class or a
   * subclass; a plain RecyclerView there makes bind throw ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView rvFolder;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAudit;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final TextView tvGroupFilter;

  @NonNull
  public final TextView tvPreviewHw;

  @NonNull
  public final TextView tvSeeAnswer;

  @NonNull
  public final TextView tvShowRecord;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubmitUnit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordsFilter;

  @NonNull
  public final View vSplit;

  /**
   * Copies each reference without checking it; bind guarantees non-null arguments, and a caller
   * using this constructor directly takes over that duty.
   */
  public ActCnWrongbookBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clFolder,
      @NonNull RadiusConstraintLayout clTopButtons, @NonNull CardView cvFolder,
      @NonNull FrameLayout flAD, @NonNull AppCompatImageView ivArrow,
      @NonNull ConstraintLayout ivBack, @NonNull AppCompatImageView ivHelp,
      @NonNull ImageView ivLeft, @NonNull AppCompatImageView ivSelectArrow,
      @NonNull LinearLayoutCompat llEbbinghaus, @NonNull RelativeLayout rlBottom,
      @NonNull MsgView rtvCount, @NonNull MaxHeightRecyclerView rvFolder,
      @NonNull RecyclerView rvWords, @NonNull TextView tvAll, @NonNull TextView tvAudit,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvFolder,
      @NonNull TextView tvGroupFilter, @NonNull TextView tvPreviewHw, @NonNull TextView tvSeeAnswer,
      @NonNull TextView tvShowRecord, @NonNull TextView tvStart, @NonNull TextView tvSubmitUnit,
      @NonNull TextView tvTips, @NonNull TextView tvTips2, @NonNull TextView tvTitle,
      @NonNull TextView tvWordsFilter, @NonNull View vSplit) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clBottom = clBottom;
    this.clFolder = clFolder;
    this.clTopButtons = clTopButtons;
    this.cvFolder = cvFolder;
    this.flAD = flAD;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivLeft = ivLeft;
    this.ivSelectArrow = ivSelectArrow;
    this.llEbbinghaus = llEbbinghaus;
    this.rlBottom = rlBottom;
    this.rtvCount = rtvCount;
    this.rvFolder = rvFolder;
    this.rvWords = rvWords;
    this.tvAll = tvAll;
    this.tvAudit = tvAudit;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvFolder = tvFolder;
    this.tvGroupFilter = tvGroupFilter;
    this.tvPreviewHw = tvPreviewHw;
    this.tvSeeAnswer = tvSeeAnswer;
    this.tvShowRecord = tvShowRecord;
    this.tvStart = tvStart;
    this.tvSubmitUnit = tvSubmitUnit;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
    this.tvWordsFilter = tvWordsFilter;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnWrongbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnWrongbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when
    // parent is given. Parent then only supplies layout parameters, and addView attaches the root
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.act_cn_wrongbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnWrongbookBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves it naming the first missing view, and
    // later views are never searched. With tvAudit absent, for example, the message names tvAudit
    // and the lookups from tvDelete through vSplit are skipped.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clFolder;
      ConstraintLayout clFolder = ViewBindings.findChildViewById(rootView, id);
      if (clFolder == null) {
        break missingId;
      }

      id = R.id.clTopButtons;
      RadiusConstraintLayout clTopButtons = ViewBindings.findChildViewById(rootView, id);
      if (clTopButtons == null) {
        break missingId;
      }

      id = R.id.cvFolder;
      CardView cvFolder = ViewBindings.findChildViewById(rootView, id);
      if (cvFolder == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      // The one lookup whose id is spelled differently from its field name.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivSelectArrow;
      AppCompatImageView ivSelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectArrow == null) {
        break missingId;
      }

      id = R.id.llEbbinghaus;
      LinearLayoutCompat llEbbinghaus = ViewBindings.findChildViewById(rootView, id);
      if (llEbbinghaus == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      // Assigning the generic result to MsgView casts it, so a view of another class under this id
      // fails with ClassCastException, not with the missing-view error.
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rvFolder;
      MaxHeightRecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAudit;
      TextView tvAudit = ViewBindings.findChildViewById(rootView, id);
      if (tvAudit == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tvGroupFilter;
      TextView tvGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupFilter == null) {
        break missingId;
      }

      id = R.id.tvPreviewHw;
      TextView tvPreviewHw = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewHw == null) {
        break missingId;
      }

      id = R.id.tvSeeAnswer;
      TextView tvSeeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAnswer == null) {
        break missingId;
      }

      id = R.id.tvShowRecord;
      TextView tvShowRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRecord == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvSubmitUnit;
      TextView tvSubmitUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitUnit == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWordsFilter;
      TextView tvWordsFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsFilter == null) {
        break missingId;
      }

      id = R.id.vSplit;
      // Accepted as a plain View, so a view of any class under this id satisfies the binding.
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even when all thirty-two children
      // exist.
      return new ActCnWrongbookBinding((ConstraintLayout) rootView, cardView, clBottom, clFolder,
          clTopButtons, cvFolder, flAD, ivArrow, ivBack, ivHelp, ivLeft, ivSelectArrow, llEbbinghaus,
          rlBottom, rtvCount, rvFolder, rvWords, tvAll, tvAudit, tvDelete, tvEdit, tvFolder,
          tvGroupFilter, tvPreviewHw, tvSeeAnswer, tvShowRecord, tvStart, tvSubmitUnit, tvTips,
          tvTips2, tvTitle, tvWordsFilter, vSplit);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name, which becomes the text of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
