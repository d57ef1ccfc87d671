/*
 * Binds one cobook_following_item layout, a ConstraintLayout with a rounded avatar image and four
 * text views, into final typed fields. inflate builds the tree and forwards it to bind, and only
 * bind validates. It resolves ivAvatar, tvCnCount, tvEnCount, tvFirstName and tvFullName in that
 * order and throws on the first id it cannot find. getRoot returns the ConstraintLayout that the
 * caller places on screen.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

public final class CobookFollowingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvCnCount;

  @NonNull
  public final TextView tvEnCount;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFullName;

  public CobookFollowingItemBinding(@NonNull ConstraintLayout root,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView tvCnCount, @NonNull TextView tvEnCount,
      @NonNull TextView tvFirstName, @NonNull TextView tvFullName) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.tvCnCount = tvCnCount;
    this.tvEnCount = tvEnCount;
    this.tvFirstName = tvFirstName;
    this.tvFullName = tvFullName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CobookFollowingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CobookFollowingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument overload with a parent lets the layout pick up layout params sized for
    // that container. The single-argument overload cannot do this because it passes null.
    View root = inflater.inflate(R.layout.cobook_following_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CobookFollowingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // The generic result is cast to RoundedImageView on assignment. A view of another class
      // under this id therefore throws ClassCastException instead of taking the missing-view path.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCnCount;
      TextView tvCnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCount == null) {
        break missingId;
      }

      id = R.id.tvEnCount;
      TextView tvEnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnCount == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      return new CobookFollowingItemBinding((ConstraintLayout) rootView, ivAvatar, tvCnCount,
          tvEnCount, tvFirstName, tvFullName);
    }
    // Turns the numeric id into its resource name for the message. For example, if tvCnCount is
    // found but tvEnCount is not, the message reports tvEnCount's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
