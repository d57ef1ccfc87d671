/*
 * Gives typed access to the tvCn and tvEn TextViews and the vLine View of the
 * item_en_composition_sentence layout, under a LinearLayoutCompat root. Both inflate overloads
 * lead to bind. bind checks the three children in order and throws a NullPointerException naming
 * the first missing ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnCompositionSentenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final View vLine;

  public ItemEnCompositionSentenceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvCn, @NonNull TextView tvEn, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnCompositionSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnCompositionSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the return value the layout root. The parent, if any,
    // gives layout params, and the root is added to it by hand below.
    View root = inflater.inflate(R.layout.item_en_composition_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnCompositionSentenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast still requires a
      // LinearLayoutCompat root.
      return new ItemEnCompositionSentenceBinding((LinearLayoutCompat) rootView, tvCn, tvEn, vLine);
    }
    // id holds whichever of R.id.tvCn, R.id.tvEn or R.id.vLine was tried last, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
