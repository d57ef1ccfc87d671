/*
 * Binds the item_pronun_result_line layout to typed view references. inflate creates the tree and
 * passes it to bind, which resolves llResult, the title, three score views and a divider by id and
 * stores them with the root. rclParent is the root view cast, not a child, so root and rclParent
 * are one object. bind stops at the first missing child and throws a NullPointerException naming
 * it.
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

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemPronunResultLineBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final RadiusLinearLayout llResult;

  /**
   * Holds the root view itself, the same instance as root, not a separately found child.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final RadiusTextView rtvTitle;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  /**
   * Typed only as View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View vLine;

  public ItemPronunResultLineBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusLinearLayout llResult, @NonNull RadiusConstraintLayout rclParent,
      @NonNull RadiusTextView rtvTitle, @NonNull TextView tvScore1, @NonNull TextView tvScore2,
      @NonNull TextView tvScore3, @NonNull View vLine) {
    this.root = rootView;
    this.llResult = llResult;
    this.rclParent = rclParent;
    this.rtvTitle = rtvTitle;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPronunResultLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunResultLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps one return path: bind
    // always receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.item_pronun_result_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunResultLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llResult;
      RadiusLinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      // Casts the root directly; a root of another type throws ClassCastException here, after the
      // llResult check but before the remaining lookups.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.rtvTitle;
      RadiusTextView rtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtvTitle == null) {
        break missingId;
      }

      id = R.id.tvScore1;
      TextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvScore2;
      TextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tvScore3;
      TextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      // Lookups run in a fixed order, llResult, rtvTitle, the scores, then vLine, so when several
      // views are absent only the first in this order is reported.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemPronunResultLineBinding((RadiusConstraintLayout) rootView, llResult, rclParent,
          rtvTitle, tvScore1, tvScore2, tvScore3, vLine);
    }
    // id names the lookup that broke out of the block; for example a missing vLine yields a
    // message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
