/*
 * Gives typed access to the count label, rounded container and divider of the
 * item_bottom_words_filter layout. Inflate it and bind, or bind a view inflated elsewhere. bind
 * looks each required id up in turn and stops at the first one that is missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.item_bottom_words_filter; bind either fills every field or throws.
 */
public final class ItemBottomWordsFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final RadiusRelativeLayout radiusLayout;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind after all three lookups succeeded; count holds the
   * view with id tvCount and radiusLayout the one with id rrl.
   */
  private ItemBottomWordsFilterBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCount, @NonNull RadiusRelativeLayout rrl, @NonNull View vLine) {
    this.rootView = rootView;
    this.count = tvCount;
    this.radiusLayout = rrl;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomWordsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomWordsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params, then adds the view itself;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bottom_words_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomWordsFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found, and
    // the lines after the block turn it into a resource name.
    missingId: {
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.rrl;
      RadiusRelativeLayout rrl = ViewBindings.findChildViewById(rootView, id);
      if (rrl == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ItemBottomWordsFilterBinding((FrameLayout) rootView, tvCount, rrl, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
