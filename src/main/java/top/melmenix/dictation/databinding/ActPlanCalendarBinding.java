/*
 * Wraps the act_plan_calendar layout in typed fields: a ConstraintLayout root holding a
 * FrameLayout, a second ConstraintLayout, an AppCompatImageView, a RadiusTextView, a SmartTable, a
 * TextView and a plain View. Callers build it through either inflate method or pass a ready tree
 * to bind. bind resolves the seven children in order and throws on the first missing one, so a
 * built binding has no empty field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.bin.david.form.core.SmartTable;

import top.melmenix.dictation.R;

public final class ActPlanCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAD;

  /**
   * Declared as ConstraintLayout, not an image view, so only ViewGroup and ConstraintLayout
   * methods apply to it.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  /**
   * Filled from R.id.iv_left, the one id in this layout that does not match its field name;
   * renaming either side means updating the lookup in bind.
   */
  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final RadiusTextView rtvRemindTs;

  /**
   * This view comes from the com.bin.david table library, so bind needs the layout to declare that
   * class at this id.
   */
  @NonNull
  public final SmartTable smartTable;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the base View, so no cast can fail for it in bind; it only has to exist.
   */
  @NonNull
  public final View vLine;

  public ActPlanCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAD,
      @NonNull ConstraintLayout ivBack, @NonNull AppCompatImageView ivLeft,
      @NonNull RadiusTextView rtvRemindTs, @NonNull SmartTable smartTable,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.rtvRemindTs = rtvRemindTs;
    this.smartTable = smartTable;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPlanCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlanCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the new root; adding to parent happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_plan_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPlanCalendarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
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

      // The only lookup that uses a snake_case id. With the ids before it found and iv_left
      // absent, the message names iv_left.
      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rtvRemindTs;
      RadiusTextView rtvRemindTs = ViewBindings.findChildViewById(rootView, id);
      if (rtvRemindTs == null) {
        break missingId;
      }

      id = R.id.smartTable;
      SmartTable smartTable = ViewBindings.findChildViewById(rootView, id);
      if (smartTable == null) {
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

      // Reached once all seven lookups pass; the cast requires a ConstraintLayout root.
      return new ActPlanCalendarBinding((ConstraintLayout) rootView, flAD, ivBack, ivLeft,
          rtvRemindTs, smartTable, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
