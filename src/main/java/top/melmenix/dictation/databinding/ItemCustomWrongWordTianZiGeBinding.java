/*
 * Binds the item_custom_wrong_word_tian_zi_ge layout into one holder. The layout is a
 * RelativeLayout root holding an ImageView under ivDel and a TianZiGeView under tzg2. inflate
 * creates the tree and passes it to bind, which needs both ids present before it builds the
 * holder.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.TianZiGeView;

public final class ItemCustomWrongWordTianZiGeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under the id ivDel; the field name and the id differ.
   */
  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TianZiGeView tianZiGeView;

  public ItemCustomWrongWordTianZiGeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteImage, @NonNull TianZiGeView tianZiGeView) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.tianZiGeView = tianZiGeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomWrongWordTianZiGeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomWrongWordTianZiGeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root stays the inflated item; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_wrong_word_tian_zi_ge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomWrongWordTianZiGeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivDel;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.tzg2;
      // The lookup is typed as TianZiGeView. A view of another class under tzg2 throws
      // ClassCastException at this assignment instead of breaking out.
      TianZiGeView tianZiGeView = ViewBindings.findChildViewById(rootView, id);
      if (tianZiGeView == null) {
        break missingId;
      }

      return new ItemCustomWrongWordTianZiGeBinding((RelativeLayout) rootView, deleteImage,
          tianZiGeView);
    }
    // For example, if ivDel is found and tzg2 is not, id holds R.id.tzg2 and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
