/*
 * Binds the view_copybook2_filter_textbook_footer layout, giving direct access to the image view
 * ivSelectUnclassified, the text view tvUnclassified and the plain View vLine0 under a
 * ConstraintLayout root. The two inflate overloads funnel into bind, which performs one lookup per
 * id and throws on the first that fails. A returned binding therefore always has all three
 * children set.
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

public final class ViewCopybook2FilterTextbookFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelectUnclassified;

  @NonNull
  public final TextView tvUnclassified;

  @NonNull
  public final View vLine0;

  public ViewCopybook2FilterTextbookFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSelectUnclassified, @NonNull TextView tvUnclassified,
      @NonNull View vLine0) {
    this.rootView = rootView;
    this.ivSelectUnclassified = ivSelectUnclassified;
    this.tvUnclassified = tvUnclassified;
    this.vLine0 = vLine0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopybook2FilterTextbookFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopybook2FilterTextbookFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the parent's layout type decide how the root's
    // layout attributes are read, without the inflater attaching the root. Attachment, if wanted,
    // happens through addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_copybook2_filter_textbook_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopybook2FilterTextbookFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSelectUnclassified;
      AppCompatImageView ivSelectUnclassified = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectUnclassified == null) {
        break missingId;
      }

      id = R.id.tvUnclassified;
      TextView tvUnclassified = ViewBindings.findChildViewById(rootView, id);
      if (tvUnclassified == null) {
        break missingId;
      }

      id = R.id.vLine0;
      // vLine0 is bound as a plain View, so a view of any type with this id passes. Only its
      // absence triggers the exception.
      View vLine0 = ViewBindings.findChildViewById(rootView, id);
      if (vLine0 == null) {
        break missingId;
      }

      return new ViewCopybook2FilterTextbookFooterBinding((ConstraintLayout) rootView,
          ivSelectUnclassified, tvUnclassified, vLine0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
