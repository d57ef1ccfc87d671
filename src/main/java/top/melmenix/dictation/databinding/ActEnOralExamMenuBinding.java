/*
 * Binds the views of the oral exam menu layout, R.layout.act_en_oral_exam_menu, to typed fields.
 * The inflate overloads inflate the layout and pass the tree to bind, which takes the root as
 * clParent, looks up each remaining child by id, and throws on the first one missing. The result
 * exposes the three rclOral containers together with a header, an ad frame and the back controls.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActEnOralExamMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same instance as rootView, since bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ConstraintLayout ivBack;

  /**
   * Looked up under the underscored id R.id.iv_left.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RadiusConstraintLayout rclOral1;

  @NonNull
  public final RadiusConstraintLayout rclOral2;

  @NonNull
  public final RadiusConstraintLayout rclOral3;

  @NonNull
  public final TextView tvDictTitle;

  public ActEnOralExamMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft,
      @NonNull RadiusConstraintLayout rclOral1, @NonNull RadiusConstraintLayout rclOral2,
      @NonNull RadiusConstraintLayout rclOral3, @NonNull TextView tvDictTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.rclOral1 = rclOral1;
    this.rclOral2 = rclOral2;
    this.rclOral3 = rclOral3;
    this.tvDictTitle = tvDictTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEnOralExamMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static ActEnOralExamMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_en_oral_exam_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order and stops at the first one that returns null.
   */
  @NonNull
  public static ActEnOralExamMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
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

      id = R.id.rclOral1;
      RadiusConstraintLayout rclOral1 = ViewBindings.findChildViewById(rootView, id);
      if (rclOral1 == null) {
        break missingId;
      }

      id = R.id.rclOral2;
      RadiusConstraintLayout rclOral2 = ViewBindings.findChildViewById(rootView, id);
      if (rclOral2 == null) {
        break missingId;
      }

      id = R.id.rclOral3;
      RadiusConstraintLayout rclOral3 = ViewBindings.findChildViewById(rootView, id);
      if (rclOral3 == null) {
        break missingId;
      }

      id = R.id.tvDictTitle;
      TextView tvDictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDictTitle == null) {
        break missingId;
      }

      // Only reached when all seven child lookups found a view.
      return new ActEnOralExamMenuBinding((ConstraintLayout) rootView, clParent, flAD, ivBack,
          ivLeft, rclOral1, rclOral2, rclOral3, tvDictTitle);
    }
    // Names the id last assigned; for example, a layout without rclOral2 produces a message ending
    // in ":id/rclOral2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
