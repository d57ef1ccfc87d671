/*
 * Binds the cobook_dialog_new_unit layout, a FrameLayout root with an image, a RadiusEditText and
 * two text views, into final typed fields. The inflate overloads create the tree and hand it to
 * bind, which is the only place the children are checked. bind looks up ivClose, retUnitTitle,
 * rtvSave and tvTitle in that order and builds the binding only if all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

import top.melmenix.dictation.R;

public final class CobookDialogNewUnitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadiusEditText retUnitTitle;

  @NonNull
  public final TextView rtvSave;

  @NonNull
  public final TextView tvTitle;

  public CobookDialogNewUnitBinding(@NonNull FrameLayout root, @NonNull ImageView ivClose,
      @NonNull RadiusEditText retUnitTitle, @NonNull TextView rtvSave, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.retUnitTitle = retUnitTitle;
    this.rtvSave = rtvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CobookDialogNewUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CobookDialogNewUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand afterwards. That way bind always receives
    // the layout root itself, whether or not it gets attached.
    View root = inflater.inflate(R.layout.cobook_dialog_new_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CobookDialogNewUnitBinding bind(@NonNull View rootView) {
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
      // rtvSave is typed as a plain TextView, so any TextView or subclass under that id satisfies
      // it. A view of an unrelated class fails the implicit cast on assignment with
      // ClassCastException.
      TextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CobookDialogNewUnitBinding((FrameLayout) rootView, ivClose, retUnitTitle, rtvSave,
          tvTitle);
    }
    // Reached only through a break, with id holding the lookup that failed. If ivClose and tvTitle
    // are both absent, the message names ivClose because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
