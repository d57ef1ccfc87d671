/*
 * Binds a placeholder item layout: a FrameLayout root with a CardView, an ImageView and two
 * TextViews. inflate builds the views and delegates to bind. bind finds each child under the root
 * in field order, and throws a NullPointerException naming the first id it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnFreePlaceholderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvHw;

  /**
   * The lookup for this field is typed to ImageView. A view of another type under that id fails
   * with a ClassCastException at the assignment, not with the missing-view exception.
   */
  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvHWDeadline;

  @NonNull
  public final TextView tvHWTitle;

  public ItemCnFreePlaceholderBinding(@NonNull FrameLayout rootView, @NonNull CardView cvHw,
      @NonNull ImageView ivFlag, @NonNull TextView tvHWDeadline, @NonNull TextView tvHWTitle) {
    this.rootView = rootView;
    this.cvHw = cvHw;
    this.ivFlag = ivFlag;
    this.tvHWDeadline = tvHWDeadline;
    this.tvHWTitle = tvHWTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnFreePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnFreePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind always gets its own root. parent, when given, only
    // shapes the layout params until addView runs.
    View root = inflater.inflate(R.layout.item_cn_free_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnFreePlaceholderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups stop at the first null. Fixing one missing id can reveal the next one on the
    // following run.
    missingId: {
      id = R.id.cvHw;
      CardView cvHw = ViewBindings.findChildViewById(rootView, id);
      if (cvHw == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tvHWDeadline;
      TextView tvHWDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHWDeadline == null) {
        break missingId;
      }

      id = R.id.tvHWTitle;
      TextView tvHWTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHWTitle == null) {
        break missingId;
      }

      return new ItemCnFreePlaceholderBinding((FrameLayout) rootView, cvHw, ivFlag, tvHWDeadline,
          tvHWTitle);
    }
    // id names the lookup that failed, because every earlier step reassigned it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
