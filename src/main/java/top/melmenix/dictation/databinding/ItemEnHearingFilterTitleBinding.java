/*
 * Binds the item_en_hearing_filter_title layout: a ConstraintLayout root with an image and a title
 * text. bind looks up the two children in order, returning a binding when both exist and throwing
 * with the missing id otherwise; both inflate overloads end in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnHearingFilterTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTypeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the three views as given; bind is what ensures they are present.
   */
  public ItemEnHearingFilterTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTypeTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTypeTitle = ivTypeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; adding the view is left to the attachToParent check,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_en_hearing_filter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingFilterTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ivTypeTitle is absent the search stops here and tvTitle is never looked up.
      id = R.id.ivTypeTitle;
      ImageView ivTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is held only in rootView, and the cast fails with ClassCastException if it is not
      // a ConstraintLayout.
      return new ItemEnHearingFilterTitleBinding((ConstraintLayout) rootView, ivTypeTitle, tvTitle);
    }
    // id is left at the lookup that failed, so the message names that view's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
