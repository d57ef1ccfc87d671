/*
 * Binds the subject selection dialog: a RelativeLayout holding a close icon, a list and a confirm
 * button. bind takes the root as rlParent by cast, finds the three children by id and builds the
 * binding only if all of them are present. inflate builds the tree and delegates to bind.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.dialog_copybook2_select_subject; bind either fills every field or throws.
 */
public final class DialogCopybook2SelectSubjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; it comes from casting the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadiusTextView rtvConfirm;

  private DialogCopybook2SelectSubjectBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlParent, @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView, @NonNull RadiusTextView rtvConfirm) {
    this.rootView = rootView;
    this.rlParent = rlParent;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.rtvConfirm = rtvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopybook2SelectSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopybook2SelectSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs, not parent.
    View root = inflater.inflate(R.layout.dialog_copybook2_select_subject, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopybook2SelectSubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cannot be missing, so it needs no check. The cast throws ClassCastException if
      // the top view is not a RelativeLayout.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      // Checked in the order ivClose, recyclerView, rtvConfirm. A miss leaves id on that view and
      // skips straight to the throw.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rtvConfirm;
      RadiusTextView rtvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rtvConfirm == null) {
        break missingId;
      }

      return new DialogCopybook2SelectSubjectBinding((RelativeLayout) rootView, rlParent, ivClose, recyclerView, rtvConfirm);
    }
    // The resource name of the id that failed becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
