/*
 * Holds typed references to the two RadiusTextView children of the item_cn_homepage_quarter layout
 * and to its ConstraintLayout root. inflate inflates the layout, optionally adds it to a parent
 * and calls bind. bind finds both ids in order and builds the instance, or throws naming the id it
 * could not find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemCnHomepageQuarterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView rtvEnter;

  @NonNull
  public final RadiusTextView rtvEnterUnreadCount;

  public ItemCnHomepageQuarterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView rtvEnter, @NonNull RadiusTextView rtvEnterUnreadCount) {
    this.rootView = rootView;
    this.rtvEnter = rtvEnter;
    this.rtvEnterUnreadCount = rtvEnterUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnHomepageQuarterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnHomepageQuarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens after inflation, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cn_homepage_quarter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHomepageQuarterBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.rtvEnter;
      RadiusTextView rtvEnter = ViewBindings.findChildViewById(rootView, id);
      if (rtvEnter == null) {
        break missingId;
      }

      id = R.id.rtvEnterUnreadCount;
      RadiusTextView rtvEnterUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvEnterUnreadCount == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; this cast runs only after both lookups succeed.
      return new ItemCnHomepageQuarterBinding((ConstraintLayout) rootView, rtvEnter,
          rtvEnterUnreadCount);
    }
    // id holds whichever lookup failed. It is R.id.rtvEnter if that view is absent, otherwise
    // R.id.rtvEnterUnreadCount, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
