/*
 * Binds the item_pronun_recite layout, a ConstraintLayout holding an image, a progress bar and
 * three text views, to typed final fields. Callers get an instance from inflate or bind and then
 * read the fields. bind searches for five children in turn and stops at the first one absent,
 * reporting its id name in a NullPointerException. Only when all five exist is the root cast and
 * the binding built.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemPronunReciteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final ProgressBar pbChild;

  @NonNull
  public final TextView tvChildTitle;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSubTitle;

  public ItemPronunReciteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFree, @NonNull ProgressBar pbChild,
      @NonNull TextView tvChildTitle, @NonNull TextView tvRate, @NonNull TextView tvSubTitle) {
    this.root = rootView;
    this.ivFree = ivFree;
    this.pbChild = pbChild;
    this.tvChildTitle = tvChildTitle;
    this.tvRate = tvRate;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPronunReciteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that layout parameters come from parent while attaching stays
    // under the caller's flag. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pronun_recite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunReciteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is ivFree, pbChild, tvChildTitle, tvRate, tvSubTitle. The first null lookup
    // leaves the block with id set to that child's id.
    missingId: {
      id = R.id.ivFree;
      AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.pbChild;
      ProgressBar pbChild = ViewBindings.findChildViewById(rootView, id);
      if (pbChild == null) {
        break missingId;
      }

      id = R.id.tvChildTitle;
      TextView tvChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildTitle == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A missing child is therefore
      // reported before a root of the wrong type would surface as ClassCastException.
      return new ItemPronunReciteBinding((ConstraintLayout) rootView, ivFree, pbChild,
          tvChildTitle, tvRate, tvSubTitle);
    }
    // For example, if ivFree and pbChild are found but tvChildTitle is not, id still equals
    // R.id.tvChildTitle and its name is used here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
