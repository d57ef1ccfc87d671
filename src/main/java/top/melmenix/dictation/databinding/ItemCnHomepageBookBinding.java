/*
 * Binds a book-item layout with a ConstraintLayout root and five children: ivIcon, llTitle,
 * tvBookTitle, tvCount and tvShortTitle. Either inflate overload inflates the layout and then
 * calls bind. bind resolves the children in order and throws a NullPointerException naming the
 * first absent one. The root is not stored under any name other than rootView.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnHomepageBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvShortTitle;

  public ItemCnHomepageBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llTitle, @NonNull TextView tvBookTitle,
      @NonNull TextView tvCount, @NonNull TextView tvShortTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llTitle = llTitle;
    this.tvBookTitle = tvBookTitle;
    this.tvCount = tvCount;
    this.tvShortTitle = tvShortTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnHomepageBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ItemCnHomepageBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params, while false defers any attaching to
    // the next step.
    View root = inflater.inflate(R.layout.item_cn_homepage_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHomepageBookBinding bind(@NonNull View rootView) {
    // Binds each required child view, stopping at the first one that is missing.
    int id;
    // Each id is stored before its lookup. For example, if ivIcon, llTitle and tvBookTitle exist
    // but tvCount does not, the exception names the tvCount id and tvShortTitle is skipped.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvBookTitle;
      TextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvShortTitle;
      TextView tvShortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShortTitle == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded. The cast needs the root element to be a
      // ConstraintLayout.
      return new ItemCnHomepageBookBinding((ConstraintLayout) rootView, ivIcon, llTitle, tvBookTitle,
          tvCount, tvShortTitle);
    }
    // The last id tried is turned into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
