/*
 * Binds the view_ebbinghaus_without_plan layout: a NestedScrollView root with a content
 * ConstraintLayout, a background image and three text views. inflate creates the layout and passes
 * it to bind. bind looks up each child by id in a fixed order and builds the binding only when all
 * five are found. The first lookup that fails decides the error, so the reported name is always
 * the earliest missing view in that order.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ViewEbbinghausWithoutPlanBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final TextView tvDesBottomTitle;

  @NonNull
  public final TextView tvDesMiddle;

  @NonNull
  public final TextView tvDesTop;

  public ViewEbbinghausWithoutPlanBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivBg,
      @NonNull TextView tvDesBottomTitle, @NonNull TextView tvDesMiddle,
      @NonNull TextView tvDesTop) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.tvDesBottomTitle = tvDesBottomTitle;
    this.tvDesMiddle = tvDesMiddle;
    this.tvDesTop = tvDesTop;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEbbinghausWithoutPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEbbinghausWithoutPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the binding is built the same way whether or not a parent is
    // given. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.view_ebbinghaus_without_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEbbinghausWithoutPlanBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so that on a break the message below
      // names the exact view that was missing. Example: if clContent and ivBg exist but
      // tvDesBottomTitle does not, id holds R.id.tvDesBottomTitle when the block is left.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvDesBottomTitle;
      TextView tvDesBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvDesMiddle;
      TextView tvDesMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesMiddle == null) {
        break missingId;
      }

      id = R.id.tvDesTop;
      TextView tvDesTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTop == null) {
        break missingId;
      }

      return new ViewEbbinghausWithoutPlanBinding((NestedScrollView) rootView, clContent, ivBg,
          tvDesBottomTitle, tvDesMiddle, tvDesTop);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
