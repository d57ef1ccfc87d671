/*
 * Binds the item_en_phonetics_contrast_learn_level1 layout, a LinearLayoutCompat root holding a
 * RecyclerView and a title text, to typed fields. inflate creates the tree and bind checks both
 * children, rv first. bind returns the instance or throws naming the missing one.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnPhoneticsContrastLearnLevel1Binding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  public ItemEnPhoneticsContrastLearnLevel1Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnPhoneticsContrastLearnLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnPhoneticsContrastLearnLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is attached by addView when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_en_phonetics_contrast_learn_level1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnPhoneticsContrastLearnLevel1Binding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so the first absent child decides the message. With
    // rv missing, tvTitle is never searched.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, after both lookups succeed.
      return new ItemEnPhoneticsContrastLearnLevel1Binding((LinearLayoutCompat) rootView, rv,
          tvTitle);
    }
    // The id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
