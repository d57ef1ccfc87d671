/*
 * Gives typed access to the views of the item_ebbinghaus_plan_day layout, whose root is a
 * ConstraintLayout. The views are a status image, the rtvDot RadiusTextView, two TextViews and
 * three plain Views, vLine1 to vLine3. Callers either inflate a new tree or bind an existing one,
 * and both paths go through bind. bind requires all seven children and stops at the first absent
 * one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemEbbinghausPlanDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCompleteStatus;

  @NonNull
  public final RadiusTextView rtvDot;

  @NonNull
  public final TextView tvDateOrToComplete;

  @NonNull
  public final TextView tvDay;

  /**
   * vLine1, vLine2 and vLine3 are typed as plain View, so only View methods such as setVisibility
   * can be called on them without a cast.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  public ItemEbbinghausPlanDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCompleteStatus, @NonNull RadiusTextView rtvDot,
      @NonNull TextView tvDateOrToComplete, @NonNull TextView tvDay, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3) {
    this.rootView = rootView;
    this.ivCompleteStatus = ivCompleteStatus;
    this.rtvDot = rtvDot;
    this.tvDateOrToComplete = tvDateOrToComplete;
    this.tvDay = tvDay;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach. The root is left detached and gets no
   * layout params from a container.
   */
  @NonNull
  public static ItemEbbinghausPlanDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEbbinghausPlanDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that the returned view is the layout root, which is what
    // bind casts. Attaching, when requested, is done by hand next.
    View root = inflater.inflate(R.layout.item_ebbinghaus_plan_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEbbinghausPlanDayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The seven lookups run in the order the fields are declared. If, say, tvDay and vLine2 are
    // both absent, id is R.id.tvDay when the break happens, so only that name reaches the message.
    missingId: {
      id = R.id.ivCompleteStatus;
      AppCompatImageView ivCompleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteStatus == null) {
        break missingId;
      }

      id = R.id.rtvDot;
      RadiusTextView rtvDot = ViewBindings.findChildViewById(rootView, id);
      if (rtvDot == null) {
        break missingId;
      }

      id = R.id.tvDateOrToComplete;
      TextView tvDateOrToComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOrToComplete == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout or a subclass; any other type
      // throws ClassCastException.
      return new ItemEbbinghausPlanDayBinding((ConstraintLayout) rootView, ivCompleteStatus, rtvDot,
          tvDateOrToComplete, tvDay, vLine1, vLine2, vLine3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
