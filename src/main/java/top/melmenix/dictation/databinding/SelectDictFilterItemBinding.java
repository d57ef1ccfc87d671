/*
 * Gives typed access to the select_dict_filter_item layout, whose root is a RadiusConstraintLayout
 * holding a check text, a word-count text and a title. The view is built either through inflate,
 * which ends in bind, or by calling bind on an existing view. bind exposes the root twice, as
 * rootView and as rclParent, and requires the three text views, throwing for the first one it
 * cannot find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class SelectDictFilterItemBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvNumberOfWords;

  @NonNull
  public final TextView tvTitle;

  public SelectDictFilterItemBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusConstraintLayout rclParent, @NonNull TextView tvCheck,
      @NonNull TextView tvNumberOfWords, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rclParent = rclParent;
    this.tvCheck = tvCheck;
    this.tvNumberOfWords = tvNumberOfWords;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDictFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDictFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.select_dict_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDictFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rclParent is taken from the root itself rather than searched for; a root of another type
      // throws ClassCastException here, before any id is checked.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      // The order of the three lookups decides which id the exception names when several are
      // missing: tvCheck first, then tvNumberOfWords, then tvTitle.
      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvNumberOfWords;
      TextView tvNumberOfWords = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfWords == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SelectDictFilterItemBinding((RadiusConstraintLayout) rootView, rclParent, tvCheck,
          tvNumberOfWords, tvTitle);
    }
    // Turns the first missing id into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
