/*
 * Holds typed references to the views of the item_copybook2_filter_textbook layout: a grade label,
 * two semester labels, two select images and three plain line views under a ConstraintLayout root.
 * Both inflate overloads end in bind, which finds each of the eight children by id in a fixed
 * order and throws on the first one that is absent. The constructor only stores what bind found,
 * so every public field is non-null once a binding exists.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCopybook2FilterTextbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelect0;

  @NonNull
  public final AppCompatImageView ivSelect1;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvSemester0;

  @NonNull
  public final TextView tvSemester1;

  @NonNull
  public final View vLine0;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  public ItemCopybook2FilterTextbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSelect0, @NonNull AppCompatImageView ivSelect1,
      @NonNull TextView tvGrade, @NonNull TextView tvSemester0, @NonNull TextView tvSemester1,
      @NonNull View vLine0, @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivSelect0 = ivSelect0;
    this.ivSelect1 = ivSelect1;
    this.tvGrade = tvGrade;
    this.tvSemester0 = tvSemester0;
    this.tvSemester1 = tvSemester1;
    this.vLine0 = vLine0;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybook2FilterTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybook2FilterTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the root is attached by hand below so that
    // the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_copybook2_filter_textbook, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here; the
      // one-argument overload passes null and false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybook2FilterTextbookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from ivSelect0 to vLine2, and each first writes its id, so a break leaves id
    // naming the first missing view; any earlier views are simply dropped.
    missingId: {
      id = R.id.ivSelect0;
      AppCompatImageView ivSelect0 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect0 == null) {
        break missingId;
      }

      id = R.id.ivSelect1;
      AppCompatImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvSemester0;
      TextView tvSemester0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSemester0 == null) {
        break missingId;
      }

      id = R.id.tvSemester1;
      TextView tvSemester1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSemester1 == null) {
        break missingId;
      }

      id = R.id.vLine0;
      View vLine0 = ViewBindings.findChildViewById(rootView, id);
      if (vLine0 == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      // The three line views are typed as plain View, so any widget with these ids passes the
      // lookup; a typed field such as tvGrade would throw ClassCastException if its id were on
      // another kind of view.
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The root itself is not searched by the lookups above, and this cast needs it to be a
      // ConstraintLayout or ClassCastException is thrown.
      return new ItemCopybook2FilterTextbookBinding((ConstraintLayout) rootView, ivSelect0,
          ivSelect1, tvGrade, tvSemester0, tvSemester1, vLine0, vLine1, vLine2);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
