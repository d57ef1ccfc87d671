/*
 * Holds the views of the dialog_unit_filter layout under a ConstraintLayout root, which is also
 * stored as llParent. bind resolves clMiddle, rtvCount, rtvSubmit, rv, tvAll and tvTitle by id in
 * that order and returns a binding only when all six are present. The first missing one ends the
 * labeled block and is named in a NullPointerException. Both inflate overloads route through bind,
 * so the layout's element types and the field types must agree, or the assignments fail with
 * ClassCastException.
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

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

public final class DialogUnitFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clMiddle;

  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RadiusTextView rtvSubmit;

  @NonNull
  public final MaxHeightRecyclerView rv;

  @NonNull
  public final TextView tvAll;

  /**
   * Unlike the TextView-typed tvTitle fields in the other bindings here, this one is a
   * RadiusTextView, so the element with this id must be one too.
   */
  @NonNull
  public final RadiusTextView tvTitle;

  public DialogUnitFilterBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clMiddle, @NonNull ConstraintLayout llParent,
      @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvSubmit,
      @NonNull MaxHeightRecyclerView rv, @NonNull TextView tvAll, @NonNull RadiusTextView tvTitle) {
    this.root = root;
    this.clMiddle = clMiddle;
    this.llParent = llParent;
    this.rtvCount = rtvCount;
    this.rtvSubmit = rtvSubmit;
    this.rv = rv;
    this.tvAll = tvAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUnitFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnitFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then, if requested, added to parent. Either way, the
    // binding's getRoot returns the inflated layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_unit_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnitFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clMiddle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }

      // The root view itself serves as llParent.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      // llParent is taken without a search, so the error path can only ever report the six
      // looked-up ids. For example, a missing rtvSubmit leaves id at R.id.rtvSubmit after the
      // break.
      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvSubmit;
      RadiusTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.rv;
      MaxHeightRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RadiusTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUnitFilterBinding((ConstraintLayout) rootView, clMiddle, llParent, rtvCount,
          rtvSubmit, rv, tvAll, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
