/*
 * Binds one search result row: an icon, a word-count text, and title and subtitle texts inside a
 * LinearLayout root. inflate always inflates without attaching, optionally adds the result to
 * parent, and passes it to bind. bind resolves the four children in a fixed order and either
 * returns a holder or throws a NullPointerException naming the first absent id. The holder keeps
 * no state beyond these final view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemSearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNumberOfWords;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ItemSearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvNumberOfWords, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivIcon = ivIcon;
    this.tvNumberOfWords = tvNumberOfWords;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block acts as a single failure exit: each lookup that returns null breaks out and
   * skips the constructor, so no half-filled holder is ever built. Example: a layout lacking
   * tvSubTitle passes ivIcon and tvNumberOfWords, then breaks with id equal to R.id.tvSubTitle,
   * and tvTitle is never searched.
   */
  @NonNull
  public static ItemSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvNumberOfWords;
      TextView tvNumberOfWords = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfWords == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemSearchItemBinding((LinearLayout) rootView, ivIcon, tvNumberOfWords, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
