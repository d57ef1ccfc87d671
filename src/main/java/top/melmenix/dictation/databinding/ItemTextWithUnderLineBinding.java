/*
 * Binds the item_text_with_under_line layout: a LinearLayout root holding a text view and a
 * separate line view, and both are required. bind resolves the two children in order and throws on
 * the first one it cannot find, and the inflate overloads build the tree and then delegate to
 * bind.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemTextWithUnderLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvItemTextWithUnderLine;

  /**
   * Typed as a plain View because it is only positioned and shown, and is never read as text.
   */
  @NonNull
  public final View vLine;

  public ItemTextWithUnderLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemTextWithUnderLine, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvItemTextWithUnderLine = tvItemTextWithUnderLine;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextWithUnderLineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes either failed lookup to the shared throw. id is set before each
    // lookup, so it names whichever view was missing. Example: when tvItemTextWithUnderLine is
    // found but vLine is not, id equals R.id.vLine at the break.
    missingId: {
      id = R.id.tvItemTextWithUnderLine;
      TextView tvItemTextWithUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTextWithUnderLine == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException,
      // even though both children were found.
      return new ItemTextWithUnderLineBinding((LinearLayout) rootView, tvItemTextWithUnderLine,
          vLine);
    }
    // Reached only by a break, and turns the failed numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTextWithUnderLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextWithUnderLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_with_under_line, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
