/*
 * Wraps the item_copybook_folder layout: a ConstraintLayout root with a RadiusTextView and two
 * TextViews, tvCount and tvTitle. The inflate overloads create the tree and delegate to bind. bind
 * checks rtvUnread, tvCount and tvTitle in that order and returns a fully populated holder, or
 * throws on the first one that cannot be found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemCopybookFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView rtvUnread;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  public ItemCopybookFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView rtvUnread, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rtvUnread = rtvUnread;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybookFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybookFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens explicitly below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_copybook_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybookFolderBinding bind(@NonNull View rootView) {
    int id;
    // id always names the last lookup attempted. A break therefore reports exactly the child that
    // returned null.
    missingId: {
      id = R.id.rtvUnread;
      // Assigning the generic lookup result casts it. A non-RadiusTextView under this ID throws
      // ClassCastException instead of the missing-view error.
      RadiusTextView rtvUnread = ViewBindings.findChildViewById(rootView, id);
      if (rtvUnread == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root cast here requires a
      // ConstraintLayout root.
      return new ItemCopybookFolderBinding((ConstraintLayout) rootView, rtvUnread, tvCount,
          tvTitle);
    }
    // Converts the numeric ID to its package:type/entry name. For example, a missing tvCount gives
    // a message ending in :id/tvCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
