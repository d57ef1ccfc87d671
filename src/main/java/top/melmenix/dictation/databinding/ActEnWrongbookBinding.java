/*
 * Binds the views of the act_en_wrongbook layout to typed final fields so callers reach each child
 * without repeated lookups. A caller either inflates the layout through inflate, which hands the
 * new root to bind, or passes an already inflated root straight to bind. bind resolves 32 child
 * views by resource ID in a fixed order and builds the object only when every one is found. The
 * first absent ID aborts with an exception naming it. The resulting object holds no other state,
 * and its references never change after construction.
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

import top.melmenix.common.widget.DragView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

/**
 * Every field is public and final, so callers read views directly but cannot replace them. bind is
 * the only shown caller of the constructor, and inflate reaches it through bind.
 */
public final class ActEnWrongbookBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts the root it is given to ConstraintLayout, so a
   * layout whose root is another type fails with ClassCastException instead of the missing-ID
   * error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RadiusConstraintLayout clTopButtons;

  @NonNull
  public final CardView cvFolder;

  /**
   * Looked up under R.id.dv, not an ID matching the field name, so renaming that ID in the layout
   * means changing the lookup in bind, not this field.
   */
  @NonNull
  public final DragView dragView;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Declared as ConstraintLayout, so the element with ID ivBack must be a ConstraintLayout or
   * subclass; the generic result of findChildViewById is cast to this type at its assignment in
   * bind.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  /**
   * Bound from R.id.iv_left. The field uses camel case while the resource ID keeps the underscore.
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
   * Typed as MaxHeightRecyclerView, unlike rvWords, which is a plain RecyclerView. The layout
   * element must be of that class for the assignment in bind to succeed.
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

  public ActEnWrongbookBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clBottom, @NonNull RadiusConstraintLayout clTopButtons,
      @NonNull CardView cvFolder, @NonNull DragView dragView, @NonNull FrameLayout flAD,
      @NonNull AppCompatImageView ivArrow, @NonNull ConstraintLayout ivBack,
      @NonNull AppCompatImageView ivHelp, @NonNull ImageView ivLeft,
      @NonNull AppCompatImageView ivSelectArrow, @NonNull LinearLayoutCompat llEbbinghaus,
      @NonNull RelativeLayout rlBottom, @NonNull MsgView rtvCount,
      @NonNull MaxHeightRecyclerView rvFolder, @NonNull RecyclerView rvWords,
      @NonNull TextView tvAll, @NonNull TextView tvAudit, @NonNull TextView tvDelete,
      @NonNull TextView tvEdit, @NonNull TextView tvFolder, @NonNull TextView tvGroupFilter,
      @NonNull TextView tvPreviewHw, @NonNull TextView tvSeeAnswer, @NonNull TextView tvShowRecord,
      @NonNull TextView tvStart, @NonNull TextView tvSubmitUnit, @NonNull TextView tvTips,
      @NonNull TextView tvTips2, @NonNull TextView tvTitle, @NonNull TextView tvWordsFilter,
      @NonNull View vSplit) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clBottom = clBottom;
    this.clTopButtons = clTopButtons;
    this.cvFolder = cvFolder;
    this.dragView = dragView;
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

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, returning the same
   * object held in rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element are not turned into LayoutParams
   * until the view is attached somewhere later.
   */
  @NonNull
  public static ActEnWrongbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static ActEnWrongbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent. A
    // non-null parent is still used to build matching LayoutParams for that root.
    View root = inflater.inflate(R.layout.act_en_wrongbook, parent, false);
    // Attaching manually after inflation keeps root pointing at the inflated view, which bind
    // needs whatever attachToParent is.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root whose descendants carry all 32 IDs below. Lookups run in declaration order and
   * the first null stops the scan, so only one missing ID is reported per failure even if several
   * are absent.
   */
  @NonNull
  public static ActEnWrongbookBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the ID that failed and
    // the error path can name it.
    int id;
    // Labeled block used as a forward jump: every break lands just after it on the error path,
    // while full success leaves through the return inside.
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

      id = R.id.dv;
      DragView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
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
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null. The cast of rootView to
      // ConstraintLayout happens here, after the lookups.
      return new ActEnWrongbookBinding((ConstraintLayout) rootView, cardView, clBottom,
          clTopButtons, cvFolder, dragView, flAD, ivArrow, ivBack, ivHelp, ivLeft, ivSelectArrow,
          llEbbinghaus, rlBottom, rtvCount, rvFolder, rvWords, tvAll, tvAudit, tvDelete, tvEdit,
          tvFolder, tvGroupFilter, tvPreviewHw, tvSeeAnswer, tvShowRecord, tvStart, tvSubmitUnit,
          tvTips, tvTips2, tvTitle, tvWordsFilter, vSplit);
    }
    // getResourceName yields the full package:id/name form. For example, a layout lacking tvAudit
    // passes the first 17 lookups, never tries the later ones, and reports the name ending in
    // id/tvAudit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
