/*
 * Binds the selection dialog layout, whose top view is a FrameLayout. bind reuses that top view as
 * rlParent and looks up the four other views by id. inflate only builds the tree and then calls
 * bind. The rootView and rlParent fields refer to the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.dialog_copybook2_select; bind either fills every field or throws.
 */
public final class DialogCopybook2SelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root instead of looking it up.
   */
  @NonNull
  public final FrameLayout rlParent;

  @NonNull
  public final ImageView ivClose;

  /**
   * A ConstraintLayout inside the FrameLayout root, found by id like the other children.
   */
  @NonNull
  public final ConstraintLayout rclParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogCopybook2SelectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rlParent, @NonNull ImageView ivClose, @NonNull ConstraintLayout rclParent, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlParent = rlParent;
    this.ivClose = ivClose;
    this.rclParent = rclParent;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopybook2SelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopybook2SelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.dialog_copybook2_select, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopybook2SelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlParent is the root itself, so it needs no lookup and cannot be missing. The cast throws
      // ClassCastException before any lookup if the top view is not a FrameLayout.
      FrameLayout rlParent = (FrameLayout) rootView;

      // From here each miss breaks out with id set to that view. The checks run in the order
      // ivClose, rclParent, recyclerView, tvTitle.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rclParent;
      ConstraintLayout rclParent = ViewBindings.findChildViewById(rootView, id);
      if (rclParent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time, so the first two arguments are the same view.
      return new DialogCopybook2SelectBinding((FrameLayout) rootView, rlParent, ivClose, rclParent, recyclerView, tvTitle);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
