/*
 * Binds the item_dictionary_phrase layout to typed fields: a RadiusLinearLayout root holding three
 * text views, tvEn, tvPy and tvTitle. Both inflate overloads end in bind, which callers can also
 * apply to an already inflated view. bind looks up the three views in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.dictation.R;

public final class ItemDictionaryPhraseBinding implements ViewBinding {
  @NonNull
  public final RadiusLinearLayout rootView;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvPy;

  @NonNull
  public final TextView tvTitle;

  public ItemDictionaryPhraseBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull TextView tvEn, @NonNull TextView tvPy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvEn = tvEn;
    this.tvPy = tvPy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionaryPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root has no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictionaryPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and the attach is done by hand, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.item_dictionary_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictionaryPhraseBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to RadiusLinearLayout is unchecked and runs only after all three lookups
      // succeed.
      return new ItemDictionaryPhraseBinding((RadiusLinearLayout) rootView, tvEn, tvPy, tvTitle);
    }
    // For example, if tvEn is found but tvPy is not, id is R.id.tvPy, tvTitle is never searched,
    // and the message names tvPy's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
