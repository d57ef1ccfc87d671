/*
 * Binds the act_user_history layout to typed fields, with the root exposed both as rootView and as
 * clParent. inflate builds the tree unattached, optionally adds it to a parent, and passes the
 * root to bind. bind finds eleven children by id in a fixed order. The first failed lookup stops
 * the sequence and throws with that view's resource name, so a returned binding holds every view.
 * Several fields are found under ids that differ from their names.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActUserHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, assigned from the root by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RadiusConstraintLayout clSelect;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Declared as a ConstraintLayout, not an ImageView, so it offers layout methods rather than
   * image ones.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final RoundedImageView ivChildAvatar;

  /**
   * Looked up under id iv_left.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Looked up under id srl.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvChildTitle;

  @NonNull
  public final TextView tvSubAccount;

  public ActUserHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull RadiusConstraintLayout clSelect,
      @NonNull FrameLayout flAD, @NonNull ImageView ivArrow, @NonNull ConstraintLayout ivBack,
      @NonNull RoundedImageView ivChildAvatar, @NonNull ImageView ivLeft,
      @NonNull RecyclerView rvHistory, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvAvatarName, @NonNull TextView tvChildTitle,
      @NonNull TextView tvSubAccount) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clSelect = clSelect;
    this.flAD = flAD;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivChildAvatar = ivChildAvatar;
    this.ivLeft = ivLeft;
    this.rvHistory = rvHistory;
    this.smartRefresh = smartRefresh;
    this.tvAvatarName = tvAvatarName;
    this.tvChildTitle = tvChildTitle;
    this.tvSubAccount = tvSubAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params but nothing is attached here, so the same root reaches
    // bind whether or not it is added afterwards.
    View root = inflater.inflate(R.layout.act_user_history, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent set to true with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched for, since the lookups only reach views beneath it. A root
      // of another type throws ClassCastException before any lookup runs.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The order is clSelect, flAD, ivArrow, ivBack, ivChildAvatar, iv_left, rvHistory, srl,
      // tvAvatarName, tvChildTitle, tvSubAccount. If flAD is found but ivArrow is not, id holds
      // R.id.ivArrow at the break, the message names ivArrow, and the later views are never looked
      // up.
      id = R.id.clSelect;
      RadiusConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      // A view with this id that is not a ConstraintLayout fails the assignment with
      // ClassCastException instead of reaching the missing-view path.
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChildAvatar;
      RoundedImageView ivChildAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChildAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvChildTitle;
      TextView tvChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildTitle == null) {
        break missingId;
      }

      id = R.id.tvSubAccount;
      TextView tvSubAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccount == null) {
        break missingId;
      }

      // Both clParent and the first argument are the root view.
      return new ActUserHistoryBinding((ConstraintLayout) rootView, clParent, clSelect, flAD,
          ivArrow, ivBack, ivChildAvatar, ivLeft, rvHistory, smartRefresh, tvAvatarName,
          tvChildTitle, tvSubAccount);
    }
    // Reached only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so every field of a returned binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
