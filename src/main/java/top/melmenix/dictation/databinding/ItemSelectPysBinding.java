/*
 * Binds one item that pairs a name text with a nested RecyclerView, both inside a ConstraintLayout
 * root. bind finds rvPys and then tvName by id, casts the root and returns the holder. If either
 * child is absent, it throws a NullPointerException naming the first missing id. The nested list
 * is only exposed here; this class does not set its adapter or layout manager.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemSelectPysBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvPys;

  @NonNull
  public final TextView tvName;

  public ItemSelectPysBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPys, @NonNull TextView tvName) {
    this.root = rootView;
    this.rvPys = rvPys;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectPysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_pys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout with rvPys but no tvName clears the first check, then breaks with id set to
   * R.id.tvName, and the message reports that name.
   */
  @NonNull
  public static ItemSelectPysBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvPys;
      RecyclerView rvPys = ViewBindings.findChildViewById(rootView, id);
      if (rvPys == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelectPysBinding((ConstraintLayout) rootView, rvPys, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
