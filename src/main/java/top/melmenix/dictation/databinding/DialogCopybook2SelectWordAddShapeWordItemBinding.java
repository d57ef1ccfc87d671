/*
 * Wraps the view tree of layout dialog_copybook2_select_word_add_shape_word_item in typed fields.
 * inflate builds the tree and passes it to bind, which checks four child ids in a fixed order and
 * constructs the binding only if all are found. The root must be a NestedScrollView and is exposed
 * as both root and contentScroll.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogCopybook2SelectWordAddShapeWordItemBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Same object as root; bind takes it from the root view instead of looking up an id.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references without checks; bind is the path that makes contentScroll and rootView
   * the same view.
   */
  public DialogCopybook2SelectWordAddShapeWordItemBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivClose, @NonNull NestedScrollView contentScroll,
      @NonNull RadiusTextView rtvSave, @NonNull RecyclerView rvItem, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivClose = ivClose;
    this.contentScroll = contentScroll;
    this.rtvSave = rtvSave;
    this.rvItem = rvItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static DialogCopybook2SelectWordAddShapeWordItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false for attaching, so it returns the layout's own root for
   * bind. Attaching is then done by hand, and a true flag with a null parent fails at addView.
   */
  @NonNull
  public static DialogCopybook2SelectWordAddShapeWordItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_copybook2_select_word_add_shape_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopybook2SelectWordAddShapeWordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // The lookups run in the order ivClose, rtvSave, rvItem, tvTitle. A break leaves id set to the
    // one that failed, and the code after the block turns it into the message.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a NestedScrollView.
      NestedScrollView contentScroll = (NestedScrollView) rootView;

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.rvItem;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCopybook2SelectWordAddShapeWordItemBinding((NestedScrollView) rootView,
          ivClose, contentScroll, rtvSave, rvItem, tvTitle);
    }
    // Example: if rvItem is missing, the message ends with rvItem's full resource name, and
    // tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
