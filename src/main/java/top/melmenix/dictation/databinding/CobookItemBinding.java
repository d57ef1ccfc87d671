/*
 * Binds one cobook_item layout whose root is a RadiusConstraintLayout from the common widget
 * package. The root holds a rounded avatar image and five text views, one of them a
 * RadiusTextView. inflate builds the tree and forwards it to bind. bind checks ivAvatar, then
 * takes the root, then checks the five text views, throwing a NullPointerException naming the
 * first id not found. The root is stored twice, as root and as rclParent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class CobookItemBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final TextView tvDictTimes;

  @NonNull
  public final TextView tvFirstName;

  /**
   * Declared as RadiusTextView despite the tv prefix. The layout must use that class or a subclass
   * under tvFollowingCount, or bind throws ClassCastException.
   */
  @NonNull
  public final RadiusTextView tvFollowingCount;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTitle;

  public CobookItemBinding(@NonNull RadiusConstraintLayout root,
      @NonNull RoundedImageView ivAvatar, @NonNull RadiusConstraintLayout rclParent,
      @NonNull TextView tvDictTimes, @NonNull TextView tvFirstName,
      @NonNull RadiusTextView tvFollowingCount, @NonNull TextView tvStar, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.rclParent = rclParent;
    this.tvDictTimes = tvDictTimes;
    this.tvFirstName = tvFirstName;
    this.tvFollowingCount = tvFollowingCount;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CobookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CobookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards, so bind receives the
    // RadiusConstraintLayout itself. If attachToParent is true and parent is null, the call fails
    // at addView.
    View root = inflater.inflate(R.layout.cobook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CobookItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root is reused as rclParent because findChildViewById searches only below rootView and
      // cannot return it. This cast comes after the ivAvatar check, so a missing ivAvatar is
      // reported before a wrong root type raises ClassCastException.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.tvDictTimes;
      TextView tvDictTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvDictTimes == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFollowingCount;
      RadiusTextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // root and rclParent receive the same object, so a change made through either field affects
      // one and the same view.
      return new CobookItemBinding((RadiusConstraintLayout) rootView, ivAvatar, rclParent,
          tvDictTimes, tvFirstName, tvFollowingCount, tvStar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
