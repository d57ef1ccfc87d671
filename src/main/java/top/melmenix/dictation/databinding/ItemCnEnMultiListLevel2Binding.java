/*
 * Wraps one inflated list-item layout and exposes its views as typed final fields, so callers
 * never look them up again. The two inflate overloads build the view tree and pass its root to
 * bind. bind resolves each child once and passes them to the constructor, which only stores them.
 * The root is also exposed as flParent, so both fields hold the same FrameLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemCnEnMultiListLevel2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both arguments, so no child lookup is made
   * for it.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  public ItemCnEnMultiListLevel2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull RadiusConstraintLayout rclParent,
      @NonNull TextView tvAuthor, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.rclParent = rclParent;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnEnMultiListLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnEnMultiListLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params here.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_cn_en_multi_list_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnEnMultiListLevel2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a FrameLayout therefore fails with a
      // ClassCastException, not the missing-view error.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.rclParent;
      RadiusConstraintLayout rclParent = ViewBindings.findChildViewById(rootView, id);
      if (rclParent == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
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

      return new ItemCnEnMultiListLevel2Binding((FrameLayout) rootView, flParent, rclParent,
          tvAuthor, tvTitle, vLine);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
