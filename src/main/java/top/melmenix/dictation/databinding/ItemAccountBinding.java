/*
 * Binds the account list item layout, rooted at a ConstraintLayout, to two RadiusTextView buttons
 * and three text views. inflate produces the tree from the layout resource and forwards its root
 * to bind. bind resolves the five ids in order and builds the binding, or throws naming the first
 * id absent from the tree.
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

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as RadiusTextView, so the view with this id must be that class. findChildViewById's
   * generic result is cast to the assigned type.
   */
  @NonNull
  public final RadiusTextView rtvShare;

  @NonNull
  public final RadiusTextView rtvUnBind;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvRoleName;

  public ItemAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView rtvShare, @NonNull RadiusTextView rtvUnBind, @NonNull TextView tvID,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.rtvShare = rtvShare;
    this.rtvUnBind = rtvUnBind;
    this.tvID = tvID;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the item is detached and its root layout params are left
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets list item layout params be sized for that container, while false
    // keeps the return value as the item root. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. For example, if rtvShare and rtvUnBind exist but tvID does
    // not, control breaks out with id equal to R.id.tvID, and tvPhoneNumber and tvRoleName are
    // never searched.
    missingId: {
      id = R.id.rtvShare;
      RadiusTextView rtvShare = ViewBindings.findChildViewById(rootView, id);
      if (rtvShare == null) {
        break missingId;
      }

      id = R.id.rtvUnBind;
      RadiusTextView rtvUnBind = ViewBindings.findChildViewById(rootView, id);
      if (rtvUnBind == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvRoleName;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every id is found.
      return new ItemAccountBinding((ConstraintLayout) rootView, rtvShare, rtvUnBind, tvID,
          tvPhoneNumber, tvRoleName);
    }
    // Names the missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
