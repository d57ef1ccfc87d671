/*
 * Binds the item_cn_en_author layout: a selection image and a text label inside a ConstraintLayout
 * root. Both inflate overloads inflate the layout and then delegate to bind. bind finds the two
 * children by ID in order and returns an instance only if both are present. Otherwise it throws an
 * exception naming the first missing ID.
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

public final class ItemCnEnAuthorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView select;

  @NonNull
  public final TextView text;

  /**
   * Stores the views without checking them; bind is the path that ensures they are present.
   */
  public ItemCnEnAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView select, @NonNull TextView text) {
    this.root = rootView;
    this.select = select;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnEnAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent; the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnEnAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so adding to the parent is left to the addView
    // below.
    View root = inflater.inflate(R.layout.item_cn_en_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnEnAuthorBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup fails, the error names that view:
    // ivSelect first, then tvText.
    int id;
    missingId: {
      id = R.id.ivSelect;
      AppCompatImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type fails here with
      // ClassCastException.
      return new ItemCnEnAuthorBinding((ConstraintLayout) rootView, select, text);
    }
    // Reached only through a break; converts the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
