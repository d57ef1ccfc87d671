/*
 * Holds typed references to the views of the item_cn_homepage_enter layout: an AppCompatImageView
 * and two RadiusTextView children under a ConstraintLayout root. Either inflate overload inflates
 * that layout and passes the root to bind. bind looks up the three ids in a fixed order and builds
 * the instance. bind can also be called directly on a view inflated elsewhere. The fields are
 * final, and getRoot returns the same root object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemCnHomepageEnterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMark;

  @NonNull
  public final RadiusTextView rtvEnter;

  @NonNull
  public final RadiusTextView rtvEnterUnreadCount;

  public ItemCnHomepageEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMark, @NonNull RadiusTextView rtvEnter,
      @NonNull RadiusTextView rtvEnterUnreadCount) {
    this.rootView = rootView;
    this.ivMark = ivMark;
    this.rtvEnter = rtvEnter;
    this.rtvEnterUnreadCount = rtvEnterUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ItemCnHomepageEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnHomepageEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters. Attaching
    // is done just below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cn_homepage_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHomepageEnterBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.ivMark;
      AppCompatImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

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

      return new ItemCnHomepageEnterBinding((ConstraintLayout) rootView, ivMark, rtvEnter,
          rtvEnterUnreadCount);
    }
    // Reached only through a break, so id holds the first id that was not found. For example, if
    // ivMark exists but rtvEnter does not, id is R.id.rtvEnter, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
