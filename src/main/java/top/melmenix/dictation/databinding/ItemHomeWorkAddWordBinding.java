/*
 * Binds the item_home_work_add_word layout to typed fields for its ConstraintLayout root, the
 * tvWord4 text and the tzgWords TianZiGeView. inflate creates the tree and calls bind, which looks
 * up the two children and throws if either is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.TianZiGeView;

public final class ItemHomeWorkAddWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWord4;

  /**
   * A custom view from the app's widgets package, found and cast by bind like the plain views.
   */
  @NonNull
  public final TianZiGeView tzgWords;

  public ItemHomeWorkAddWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWord4, @NonNull TianZiGeView tzgWords) {
    this.rootView = rootView;
    this.tvWord4 = tvWord4;
    this.tzgWords = tzgWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkAddWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. The root is added to it
   * separately when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemHomeWorkAddWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_add_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkAddWordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // tvWord4 is checked first, so if both children are missing the message names tvWord4.
    missingId: {
      id = R.id.tvWord4;
      TextView tvWord4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord4 == null) {
        break missingId;
      }

      id = R.id.tzgWords;
      TianZiGeView tzgWords = ViewBindings.findChildViewById(rootView, id);
      if (tzgWords == null) {
        break missingId;
      }

      return new ItemHomeWorkAddWordBinding((ConstraintLayout) rootView, tvWord4, tzgWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
