/*
 * Binds the item_cn_diy_unit layout, whose root is also exposed as parent, along with an arrow
 * image, a mark label and a name label. Both inflate overloads inflate the layout and then
 * delegate to bind. bind casts the root first, then finds the three children by ID. It returns
 * only when all are present and otherwise throws with the resource name of the first missing one.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemCnDiyUnitBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final RadiusConstraintLayout parent;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RadiusTextView mark;

  @NonNull
  public final TextView name;

  /**
   * root and parent are separate parameters, but bind always passes the same object for both.
   */
  public ItemCnDiyUnitBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusConstraintLayout parent, @NonNull ImageView arrow,
      @NonNull RadiusTextView mark, @NonNull TextView name) {
    this.root = rootView;
    this.parent = parent;
    this.arrow = arrow;
    this.mark = mark;
    this.name = name;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnDiyUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnDiyUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflated root is attached only by the addView below, when
    // requested.
    View root = inflater.inflate(R.layout.item_cn_diy_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnDiyUnitBinding bind(@NonNull View rootView) {
    // id records which lookup is in progress so the error after the block can name it.
    int id;
    missingId: {
      // parent is the root itself, cast, so root and parent always refer to one object. Because
      // this cast runs before any lookup, a root that is not a RadiusConstraintLayout fails with
      // ClassCastException before any missing-view check.
      RadiusConstraintLayout parent = (RadiusConstraintLayout) rootView;

      // Lookups go arrow, mark, name; the first null ends the block with id still set to that
      // view's ID.
      id = R.id.itemArrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Every child is confirmed non-null at this point, which upholds the @NonNull promise on
      // each field.
      return new ItemCnDiyUnitBinding((RadiusConstraintLayout) rootView, parent, arrow, mark, name);
    }
    // Turns the failing ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
