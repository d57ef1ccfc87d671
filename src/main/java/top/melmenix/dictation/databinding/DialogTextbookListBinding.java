/*
 * Binds the dialog_textbook_list layout, whose ConstraintLayout root is exposed twice, as root and
 * as llParent. inflate creates the tree and calls bind. bind looks up ivBack, recyclerView,
 * rflCursor and tvTitle by id, takes llParent directly from rootView, and throws a
 * NullPointerException naming the first id it cannot find. Code that changes llParent therefore
 * changes the same view that getRoot returns.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class DialogTextbookListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final TextView tvTitle;

  public DialogTextbookListBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llParent, @NonNull RecyclerView recyclerView,
      @NonNull RadiusFrameLayout rflCursor, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.rflCursor = rflCursor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTextbookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings here, the root is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_textbook_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextbookListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root view itself serves as llParent.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      // llParent needs no lookup or null check, so it can never trigger the error path. A root
      // that is not a ConstraintLayout fails instead with ClassCastException at the cast above.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast of rootView repeats the one made for llParent, so both fields reference one
      // object.
      return new DialogTextbookListBinding((ConstraintLayout) rootView, ivBack, llParent,
          recyclerView, rflCursor, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
