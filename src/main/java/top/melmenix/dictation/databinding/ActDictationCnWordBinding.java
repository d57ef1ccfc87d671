/*
 * Binds the act_dictation_cn_word layout to typed fields so callers avoid repeated findViewById
 * calls. Control runs inflate, then bind, then the constructor: inflate creates the view tree,
 * bind looks up each required child by id, and the constructor stores the results in final fields.
 * If any required child is absent, bind throws a NullPointerException naming the first missing id.
 * Instances hold only view references and have no other state.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.common.widget.StrokeOrderView;
import top.melmenix.dictation.R;

/**
 * Holds one final reference per required view, all set once in the constructor. After that the
 * object cannot change, so every field stays valid for as long as the view tree does.
 */
public final class ActDictationCnWordBinding implements ViewBinding {
  /**
   * Returned by getRoot. When the object comes from bind, this is the same object as clParent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind performs no separate lookup for this view; it passes the root view itself, so this field
   * and rootView refer to one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  /**
   * A HandwritingImageView. bind casts the found view to this type, so a layout that gives this id
   * to another view type fails with ClassCastException in bind.
   */
  @NonNull
  public final HandwritingImageView handziView;

  /**
   * Declared as a ConstraintLayout, not an ImageView. The layout must use a view of that type
   * under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCount0;

  @NonNull
  public final NestedScrollView nsv0;

  @NonNull
  public final RadiusConstraintLayout rclContent;

  @NonNull
  public final ImageView rtvLeft;

  @NonNull
  public final RadiusTextView rtvPreview;

  @NonNull
  public final ImageView rtvRight;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final SeekBar seekbarWord;

  @NonNull
  public final StrokeOrderView strokeOrderView;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvStrokeName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View vBg;

  public ActDictationCnWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull HandwritingImageView handziView, @NonNull ConstraintLayout ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivHide, @NonNull ImageView ivLeft,
      @NonNull ImageView ivReplay, @NonNull ImageView ivSetting, @NonNull ImageView ivSound,
      @NonNull ImageView ivUndo, @NonNull LinearLayout llControl, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llCount0, @NonNull NestedScrollView nsv0,
      @NonNull RadiusConstraintLayout rclContent, @NonNull ImageView rtvLeft,
      @NonNull RadiusTextView rtvPreview, @NonNull ImageView rtvRight,
      @NonNull RecyclerView rvWords, @NonNull SeekBar seekbarWord,
      @NonNull StrokeOrderView strokeOrderView, @NonNull TextView tvHomeworkTitle,
      @NonNull TextView tvStrokeName, @NonNull TextView tvTips, @NonNull TextView tvTotalCount,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flAD = flAD;
    this.handziView = handziView;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivHide = ivHide;
    this.ivLeft = ivLeft;
    this.ivReplay = ivReplay;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
    this.ivUndo = ivUndo;
    this.llControl = llControl;
    this.llCount = llCount;
    this.llCount0 = llCount0;
    this.nsv0 = nsv0;
    this.rclContent = rclContent;
    this.rtvLeft = rtvLeft;
    this.rtvPreview = rtvPreview;
    this.rtvRight = rtvRight;
    this.rvWords = rvWords;
    this.seekbarWord = seekbarWord;
    this.strokeOrderView = strokeOrderView;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvStrokeName = tvStrokeName;
    this.tvTips = tvTips;
    this.tvTotalCount = tvTotalCount;
    this.vBg = vBg;
  }

  /**
   * Satisfies the ViewBinding contract. This is the view a host passes to setContentView or
   * returns as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Android then ignores the layout_* attributes on the layout's root,
   * and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActDictationCnWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictationCnWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root, never the parent. If true
    // were passed, bind would receive the parent and cast it to ConstraintLayout by mistake.
    View root = inflater.inflate(R.layout.act_dictation_cn_word, parent, false);
    // The view is added manually instead. A null parent with attachToParent true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, or the cast below throws ClassCastException
   * before any id is checked. Lookups search below rootView for each id.
   */
  @NonNull
  public static ActDictationCnWordBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // A labeled block. Each failed lookup breaks out of it with id still holding the id that was
    // not found, so the code after the block knows which view is missing. Only full success
    // reaches the return inside.
    missingId: {
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The order of these lookups decides which id is reported. For example, if both flAD and vBg
      // are missing, the message names flAD, because that check runs first and breaks out.
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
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

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivHide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      // The resource id is iv_left while the field is ivLeft. Renaming this id in the layout means
      // changing this constant too.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivReplay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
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

      id = R.id.llControl;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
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

      id = R.id.nsv0;
      NestedScrollView nsv0 = ViewBindings.findChildViewById(rootView, id);
      if (nsv0 == null) {
        break missingId;
      }

      id = R.id.rclContent;
      RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, id);
      if (rclContent == null) {
        break missingId;
      }

      // rtvLeft and rtvRight are typed ImageView. Their views in the layout must be ImageView or a
      // subclass of it.
      id = R.id.rtvLeft;
      ImageView rtvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rtvLeft == null) {
        break missingId;
      }

      id = R.id.rtvPreview;
      RadiusTextView rtvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rtvPreview == null) {
        break missingId;
      }

      id = R.id.rtvRight;
      ImageView rtvRight = ViewBindings.findChildViewById(rootView, id);
      if (rtvRight == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.seekbarWord;
      SeekBar seekbarWord = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWord == null) {
        break missingId;
      }

      id = R.id.strokeOrderView;
      StrokeOrderView strokeOrderView = ViewBindings.findChildViewById(rootView, id);
      if (strokeOrderView == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvStrokeName;
      TextView tvStrokeName = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeName == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clParent, matching the alias made
      // at the top of the block.
      return new ActDictationCnWordBinding((ConstraintLayout) rootView, clParent, flAD,
          handziView, ivBack, ivClear, ivHide, ivLeft, ivReplay, ivSetting, ivSound, ivUndo,
          llControl, llCount, llCount0, nsv0, rclContent, rtvLeft, rtvPreview, rtvRight, rvWords,
          seekbarWord, strokeOrderView, tvHomeworkTitle, tvStrokeName, tvTips, tvTotalCount, vBg);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form, so the message names the missing view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that callers see a failure like any other null lookup,
    // but with the id name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
