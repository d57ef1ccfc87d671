/*
 * Binds the views of the act_fight_cn_phone layout to typed final fields, so callers can reach
 * them without their own lookups. A caller gets an instance from one of the two inflate methods or
 * from bind when it already has the inflated root. Either way the work ends in bind, which looks
 * up every required child by id and passes them all to the constructor. The binding keeps no state
 * beyond these references and never changes them after construction. If any required id is missing
 * from the hierarchy, no binding is produced and an exception names that id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;
import top.melmenix.dictation.views.fight.CnCharacterAnimView;

/**
 * Each field holds a view that bind found in the same inflated hierarchy, and each is marked
 * non-null because bind refuses to build the object while any lookup returns null. The class is
 * final and only reads views; showing, hiding or filling them is left to the code that owns the
 * binding.
 */
public final class ActFightCnPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root view to
   * ConstraintLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CnCharacterAnimView ccView;

  @NonNull
  public final ConstraintLayout clLeft;

  /**
   * Same object as rootView: bind assigns the cast root to this field instead of searching for a
   * child, so the two fields always refer to one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clRightBottom;

  @NonNull
  public final HandwritingImageView handziView;

  /**
   * Declared as a ConstraintLayout despite its prefix, so callers must treat it as a container,
   * not an ImageView.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRightCn;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCount0;

  @NonNull
  public final ConstraintLayout llOcr;

  @NonNull
  public final ProgressBar pbOcr;

  @NonNull
  public final ProgressBar pbWord;

  @NonNull
  public final RadiusConstraintLayout rclButtons;

  @NonNull
  public final RadiusConstraintLayout rclContent;

  @NonNull
  public final RadiusConstraintLayout rclMyBg;

  @NonNull
  public final RadiusConstraintLayout rclOcring;

  @NonNull
  public final RadiusConstraintLayout rclTopBg;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RoundedImageView rivAvatar0;

  /**
   * Declared as an ImageView despite its prefix, so no RadiusTextView methods are available on it.
   */
  @NonNull
  public final ImageView rtvClearAll;

  @NonNull
  public final RadiusTextView rtvIndex;

  @NonNull
  public final RadiusTextView rtvIndex0;

  @NonNull
  public final RadiusTextView rtvOcrHand;

  @NonNull
  public final RadiusTextView rtvSubmit;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TagFlowLayout tagFlow0;

  @NonNull
  public final TextView tvAnimScore;

  @NonNull
  public final TextView tvAnimScore0;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvAvatarName0;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScore0;

  @NonNull
  public final TextView tvTips0;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View vBg;

  /**
   * Stores the references unchanged and does no lookup or checking of its own; bind is the place
   * where non-null is enforced, so a direct caller must keep that rule and pass views from one
   * hierarchy.
   */
  public ActFightCnPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CnCharacterAnimView ccView, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clRightBottom,
      @NonNull HandwritingImageView handziView, @NonNull ConstraintLayout ivBack,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRightCn, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSound, @NonNull ImageView ivUndo, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llCount0, @NonNull ConstraintLayout llOcr, @NonNull ProgressBar pbOcr,
      @NonNull ProgressBar pbWord, @NonNull RadiusConstraintLayout rclButtons,
      @NonNull RadiusConstraintLayout rclContent, @NonNull RadiusConstraintLayout rclMyBg,
      @NonNull RadiusConstraintLayout rclOcring, @NonNull RadiusConstraintLayout rclTopBg,
      @NonNull RoundedImageView rivAvatar, @NonNull RoundedImageView rivAvatar0,
      @NonNull ImageView rtvClearAll, @NonNull RadiusTextView rtvIndex,
      @NonNull RadiusTextView rtvIndex0, @NonNull RadiusTextView rtvOcrHand,
      @NonNull RadiusTextView rtvSubmit, @NonNull RecyclerView rvHistory,
      @NonNull TagFlowLayout tagFlow, @NonNull TagFlowLayout tagFlow0,
      @NonNull TextView tvAnimScore, @NonNull TextView tvAnimScore0,
      @NonNull TextView tvAvatarName, @NonNull TextView tvAvatarName0,
      @NonNull TextView tvCountdown, @NonNull TextView tvHomeworkTitle,
      @NonNull TextView tvScore, @NonNull TextView tvScore0, @NonNull TextView tvTips0,
      @NonNull TextView tvTips2, @NonNull TextView tvTotalCount, @NonNull View vBg) {
    this.rootView = rootView;
    this.ccView = ccView;
    this.clLeft = clLeft;
    this.clParent = clParent;
    this.clRightBottom = clRightBottom;
    this.handziView = handziView;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivRightCn = ivRightCn;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
    this.ivUndo = ivUndo;
    this.llCount = llCount;
    this.llCount0 = llCount0;
    this.llOcr = llOcr;
    this.pbOcr = pbOcr;
    this.pbWord = pbWord;
    this.rclButtons = rclButtons;
    this.rclContent = rclContent;
    this.rclMyBg = rclMyBg;
    this.rclOcring = rclOcring;
    this.rclTopBg = rclTopBg;
    this.rivAvatar = rivAvatar;
    this.rivAvatar0 = rivAvatar0;
    this.rtvClearAll = rtvClearAll;
    this.rtvIndex = rtvIndex;
    this.rtvIndex0 = rtvIndex0;
    this.rtvOcrHand = rtvOcrHand;
    this.rtvSubmit = rtvSubmit;
    this.rvHistory = rvHistory;
    this.tagFlow = tagFlow;
    this.tagFlow0 = tagFlow0;
    this.tvAnimScore = tvAnimScore;
    this.tvAnimScore0 = tvAnimScore0;
    this.tvAvatarName = tvAvatarName;
    this.tvAvatarName0 = tvAvatarName0;
    this.tvCountdown = tvCountdown;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvScore = tvScore;
    this.tvScore0 = tvScore0;
    this.tvTips0 = tvTips0;
    this.tvTips2 = tvTips2;
    this.tvTotalCount = tvTotalCount;
    this.vBg = vBg;
  }

  /**
   * Lets generic ViewBinding code, such as a call to setContentView, reach the inflated tree; the
   * result is the same object as clParent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container, and nothing is
   * attached; the caller adds the root wherever it is needed.
   */
  @NonNull
  public static ActFightCnPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActFightCnPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the root it returns is the layout's own root and not
    // the parent; bind needs that layout root to cast and search it.
    View root = inflater.inflate(R.layout.act_fight_cn_phone, parent, false);
    // Attaching is done by hand after inflation so the parent can still provide layout params
    // while the returned view stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order and stops at the first one that fails, so only one missing
   * id is reported even when several are absent. Every lookup searches the descendants of rootView
   * only, never its siblings or parent.
   */
  @NonNull
  public static ActFightCnPhoneBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup now in progress; after a break it still names the view that was
    // not found, which is what the error message reports.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out of it, skips the
    // constructor call and falls through to the throw below, without a separate flag or a nested
    // if.
    missingId: {
      // Each step sets id before calling findChildViewById, so if this lookup returns null the
      // recorded id matches it; swapping the two lines would report the previous view's id.
      id = R.id.ccView;
      CnCharacterAnimView ccView = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant has this id or the view is absent from this layout
      // variant; leaving at once keeps the later lookups from running.
      if (ccView == null) {
        break missingId;
      }

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is reused, so this step has no missing-id check and
      // cannot break out.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clRightBottom;
      ConstraintLayout clRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (clRightBottom == null) {
        break missingId;
      }

      id = R.id.handziView;
      HandwritingImageView handziView = ViewBindings.findChildViewById(rootView, id);
      if (handziView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRightCn;
      ImageView ivRightCn = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCn == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llCount0;
      LinearLayout llCount0 = ViewBindings.findChildViewById(rootView, id);
      if (llCount0 == null) {
        break missingId;
      }

      id = R.id.llOcr;
      ConstraintLayout llOcr = ViewBindings.findChildViewById(rootView, id);
      if (llOcr == null) {
        break missingId;
      }

      id = R.id.pbOcr;
      ProgressBar pbOcr = ViewBindings.findChildViewById(rootView, id);
      if (pbOcr == null) {
        break missingId;
      }

      id = R.id.pbWord;
      ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
      if (pbWord == null) {
        break missingId;
      }

      id = R.id.rclButtons;
      RadiusConstraintLayout rclButtons = ViewBindings.findChildViewById(rootView, id);
      if (rclButtons == null) {
        break missingId;
      }

      id = R.id.rclContent;
      RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, id);
      if (rclContent == null) {
        break missingId;
      }

      id = R.id.rclMyBg;
      RadiusConstraintLayout rclMyBg = ViewBindings.findChildViewById(rootView, id);
      if (rclMyBg == null) {
        break missingId;
      }

      id = R.id.rclOcring;
      RadiusConstraintLayout rclOcring = ViewBindings.findChildViewById(rootView, id);
      if (rclOcring == null) {
        break missingId;
      }

      id = R.id.rclTopBg;
      RadiusConstraintLayout rclTopBg = ViewBindings.findChildViewById(rootView, id);
      if (rclTopBg == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rivAvatar0;
      RoundedImageView rivAvatar0 = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar0 == null) {
        break missingId;
      }

      id = R.id.rtvClearAll;
      ImageView rtvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (rtvClearAll == null) {
        break missingId;
      }

      id = R.id.rtvIndex;
      RadiusTextView rtvIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndex == null) {
        break missingId;
      }

      id = R.id.rtvIndex0;
      RadiusTextView rtvIndex0 = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndex0 == null) {
        break missingId;
      }

      id = R.id.rtvOcrHand;
      RadiusTextView rtvOcrHand = ViewBindings.findChildViewById(rootView, id);
      if (rtvOcrHand == null) {
        break missingId;
      }

      id = R.id.rtvSubmit;
      RadiusTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter or layout manager is set by this class.
      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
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

      id = R.id.tvAnimScore;
      TextView tvAnimScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimScore == null) {
        break missingId;
      }

      id = R.id.tvAnimScore0;
      TextView tvAnimScore0 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimScore0 == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvAvatarName0;
      TextView tvAvatarName0 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName0 == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScore0;
      TextView tvScore0 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore0 == null) {
        break missingId;
      }

      id = R.id.tvTips0;
      TextView tvTips0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips0 == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type with this id passes the lookup; the generic
      // findChildViewById assigns it to the declared type.
      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only when every lookup in the block found its view; the arguments follow the
      // constructor's parameter order, so adding a view means changing the field, the constructor
      // and this call together.
      return new ActFightCnPhoneBinding((ConstraintLayout) rootView, ccView, clLeft, clParent,
          clRightBottom, handziView, ivBack, ivLeft, ivRightCn, ivSetting, ivSound, ivUndo,
          llCount, llCount0, llOcr, pbOcr, pbWord, rclButtons, rclContent, rclMyBg, rclOcring,
          rclTopBg, rivAvatar, rivAvatar0, rtvClearAll, rtvIndex, rtvIndex0, rtvOcrHand, rtvSubmit,
          rvHistory, tagFlow, tagFlow0, tvAnimScore, tvAnimScore0, tvAvatarName, tvAvatarName0,
          tvCountdown, tvHomeworkTitle, tvScore, tvScore0, tvTips0, tvTips2, tvTotalCount, vBg);
    }
    // Converts the numeric id into its resource name, in the usual package:type/entry form, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout that lacks a required view, for example when a view is removed or
    // renamed in one layout variant; it ends the bind call and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
