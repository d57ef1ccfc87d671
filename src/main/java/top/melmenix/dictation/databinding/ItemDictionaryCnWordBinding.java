/*
 * Binds the item_dictionary_cn_word layout to typed fields: a RadiusLinearLayout root containing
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

public final class ItemDictionaryCnWordBinding implements ViewBinding {
  @NonNull
  public final RadiusLinearLayout rootView;

  @NonNull
  public final TextView tvCn;

  public ItemDictionaryCnWordBinding(@NonNull RadiusLinearLayout rootView,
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
  public static ItemDictionaryCnWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictionaryCnWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is item_dictionary_cn_word; ItemDictionaryCnWord0Binding has the same fields and
    // differs only by layout. The parent is used for layout parameters, with a manual attach
    // below.
    View root = inflater.inflate(R.layout.item_dictionary_cn_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictionaryCnWordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      // This step runs only after tvCn is found; the RadiusLinearLayout cast of the root is
      // unchecked.
      return new ItemDictionaryCnWordBinding((RadiusLinearLayout) rootView, tvCn);
    }
    // With a single lookup, id can only be R.id.tvCn when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
