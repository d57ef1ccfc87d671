/*
 * Builds a typed holder for the cobook_child_item layout. Either inflate method inflates the tree
 * and calls bind, which fetches eight children by ID in a fixed order and casts the root to
 * RadiusConstraintLayout. The constructor keeps all of them in final fields, with the root stored
 * twice, as rootView and as rclParent. If any child is missing, bind throws instead of returning,
 * so callers never receive a partly filled binding.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class CobookChildItemBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Holds the same object as rootView, because bind fills it with the cast root.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final RadiusTextView rtvDispatch;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each parameter to its field without validation; use bind or inflate to get the ID
   * checks.
   */
  public CobookChildItemBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivFlag,
      @NonNull ImageView ivStatus, @NonNull RadiusConstraintLayout rclParent,
      @NonNull RadiusTextView rtvDispatch, @NonNull TextView tvFirstName, @NonNull TextView tvFlag,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFlag = ivFlag;
    this.ivStatus = ivStatus;
    this.rclParent = rclParent;
    this.rtvDispatch = rtvDispatch;
    this.tvFirstName = tvFirstName;
    this.tvFlag = tvFlag;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CobookChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with a null parent and attach set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CobookChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the new root; addView below then needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cobook_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CobookChildItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the exception,
    // with id still set to the ID that failed.
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The root cast comes after three lookups, so if ivAvatar is missing the missing-view
      // exception is thrown before this cast is reached.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.rtvDispatch;
      RadiusTextView rtvDispatch = ViewBindings.findChildViewById(rootView, id);
      if (rtvDispatch == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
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

      // Reached once all eight lookups succeed; the cast of rootView here yields the same object
      // already stored in rclParent.
      return new CobookChildItemBinding((RadiusConstraintLayout) rootView, ivAvatar, ivFlag,
          ivStatus, rclParent, rtvDispatch, tvFirstName, tvFlag, tvTips, tvTitle);
    }
    // Looks up the name of the stored ID so the message reads as a resource name, for example the
    // tvTips entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
