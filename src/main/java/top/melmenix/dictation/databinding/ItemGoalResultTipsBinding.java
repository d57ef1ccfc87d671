/*
 * Binds the goal result tips item: a LinearLayoutCompat root holding five TextViews. The inflate
 * methods inflate the layout and hand its root to bind, which casts the root and looks up
 * tvResult, tvRight, tvSecs, tvTime and tvWrong in that order. The first ID not found stops the
 * lookup and causes a NullPointerException that carries that ID's resource name.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemGoalResultTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; bind passes the cast root for both fields.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWrong;

  public ItemGoalResultTipsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llParent, @NonNull TextView tvResult, @NonNull TextView tvRight,
      @NonNull TextView tvSecs, @NonNull TextView tvTime, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.tvResult = tvResult;
    this.tvRight = tvRight;
    this.tvSecs = tvSecs;
    this.tvTime = tvTime;
    this.tvWrong = tvWrong;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalResultTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemGoalResultTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding manually makes bind receive the layout root, not the
    // parent, which is what the LinearLayoutCompat cast needs.
    View root = inflater.inflate(R.layout.item_goal_result_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalResultTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a LinearLayoutCompat.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.tvResult;
      // findChildViewById searches the root's descendants, so each ID must sit below the root.
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, so every field of the result is non-null.
      return new ItemGoalResultTipsBinding((LinearLayoutCompat) rootView, llParent, tvResult,
          tvRight, tvSecs, tvTime, tvWrong);
    }
    // Example: if tvSecs is absent, id is R.id.tvSecs here; tvTime and tvWrong are not checked,
    // even if they are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
