/*
 * Binds a bottom dialog layout that lists folders. Its RadiusConstraintLayout root holds a
 * NestedScrollView, a RadiusFrameLayout rflCursor, a RecyclerView rvFolder and a title TextView.
 * inflate builds the tree and delegates to bind. bind takes the root by cast, then finds the four
 * children in order and throws NullPointerException for the first absent id. rootView and llParent
 * refer to the same view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class BottomDialogDiyFolderListBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final RadiusConstraintLayout llParent;

  /**
   * Each child may sit at any depth below the root, since the lookup in bind searches every
   * child's subtree, not just direct children.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final TextView tvTitle;

  public BottomDialogDiyFolderListBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusConstraintLayout llParent, @NonNull NestedScrollView nsv,
      @NonNull RadiusFrameLayout rflCursor, @NonNull RecyclerView rvFolder,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.nsv = nsv;
    this.rflCursor = rflCursor;
    this.rvFolder = rvFolder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogDiyFolderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogDiyFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params here. Attaching happens below, so the
    // returned binding always wraps this layout's root.
    View root = inflater.inflate(R.layout.bottom_dialog_diy_folder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogDiyFolderListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when all children exist.
      RadiusConstraintLayout llParent = (RadiusConstraintLayout) rootView;

      // Example: nsv is found but rflCursor is missing. id is R.id.rflCursor at the break,
      // rvFolder and tvTitle are never searched, and the thrown message names rflCursor.
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rvFolder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomDialogDiyFolderListBinding((RadiusConstraintLayout) rootView, llParent, nsv,
          rflCursor, rvFolder, tvTitle);
    }
    // The thrown message carries the resource name of id in package:type/entry form, so it names
    // the layout's missing entry directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
