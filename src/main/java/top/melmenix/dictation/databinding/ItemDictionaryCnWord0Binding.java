/*
 * Binds the item_dictionary_cn_word0 layout to typed fields: a RadiusLinearLayout root containing
 * one text view with the id tvCn. Both inflate overloads end in bind, which finds tvCn and throws
 * a NullPointerException naming the id if it is absent.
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

public final class ItemDictionaryCnWord0Binding implements ViewBinding {
  @NonNull
  public final RadiusLinearLayout rootView;

  @NonNull
  public final TextView tvCn;

  public ItemDictionaryCnWord0Binding(@NonNull RadiusLinearLayout rootView,
      @NonNull TextView tvCn) {
    this.rootView = rootView;
    this.tvCn = tvCn;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionaryCnWord0Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictionaryCnWord0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_dictionary_cn_word0; it is the only difference from
    // ItemDictionaryCnWordBinding. The parent only supplies layout parameters, and attaching is
    // manual.
    View root = inflater.inflate(R.layout.item_dictionary_cn_word0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictionaryCnWord0Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      // This step is reached only when tvCn was found; the root cast to RadiusLinearLayout is
      // unchecked.
      return new ItemDictionaryCnWord0Binding((RadiusLinearLayout) rootView, tvCn);
    }
    // Only one lookup exists, so id here is always R.id.tvCn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
