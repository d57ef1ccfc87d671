/*
 * Turns the cobook_dialog_join layout into a holder of its FrameLayout root and five child views,
 * so callers reach them through final fields instead of repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves each child by id in a fixed order and
 * builds the binding only when all five are found. If one is absent, it throws a
 * NullPointerException that names that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class CobookDialogJoinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadiusEditText retUnitTitle;

  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final TextView tvCobookTitle;

  @NonNull
  public final TextView tvTitle;

  public CobookDialogJoinBinding(@NonNull FrameLayout root, @NonNull ImageView ivClose,
      @NonNull RadiusEditText retUnitTitle, @NonNull RadiusTextView rtvSave,
      @NonNull TextView tvCobookTitle, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.retUnitTitle = retUnitTitle;
    this.rtvSave = rtvSave;
    this.tvCobookTitle = tvCobookTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CobookDialogJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent. The root therefore gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CobookDialogJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root's layout params for
    // parent, while the explicit addView below does the attaching. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.cobook_dialog_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CobookDialogJoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.retUnitTitle;
      RadiusEditText retUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (retUnitTitle == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.tvCobookTitle;
      TextView tvCobookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCobookTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type throws
      // ClassCastException here, not the missing-view error.
      return new CobookDialogJoinBinding((FrameLayout) rootView, ivClose, retUnitTitle, rtvSave,
          tvCobookTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
