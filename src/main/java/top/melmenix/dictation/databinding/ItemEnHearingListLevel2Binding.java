/*
 * Binds the item_en_hearing_list_level2 layout, whose root is a FrameLayout. The inflate overloads
 * create the view tree and call bind, which stores the root as flParent and then finds six
 * children by id in a fixed order. It returns a binding when all are present and otherwise throws
 * for the first one missing. rootView and flParent refer to one FrameLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemEnHearingListLevel2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivFreeFlag;

  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Stores the resolved views unchanged; bind is the path that checks they exist.
   */
  public ItemEnHearingListLevel2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivFreeFlag, @NonNull RadiusConstraintLayout rclParent,
      @NonNull TextView tvScore, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.ivArrow = ivArrow;
    this.ivFreeFlag = ivFreeFlag;
    this.rclParent = rclParent;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingListLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingListLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params; attaching happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_en_hearing_list_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new view whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingListLevel2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any child
      // lookup runs.
      FrameLayout flParent = (FrameLayout) rootView;

      // Lookups stop at the first null, so with both ivArrow and ivFreeFlag missing only ivArrow
      // is reported.
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivFreeFlag;
      AppCompatImageView ivFreeFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeFlag == null) {
        break missingId;
      }

      id = R.id.rclParent;
      RadiusConstraintLayout rclParent = ViewBindings.findChildViewById(rootView, id);
      if (rclParent == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached after all six children were found; the root is passed both as rootView and as
      // flParent.
      return new ItemEnHearingListLevel2Binding((FrameLayout) rootView, flParent, ivArrow, ivFreeFlag,
          rclParent, tvScore, tvTitle, vLine);
    }
    // The message uses the resource name of the absent view, such as "Missing required view with
    // ID: top.melmenix.dictation:id/ivFreeFlag".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
