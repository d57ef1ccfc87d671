/*
 * Binds the item_dictionary layout to typed fields: a LinearLayout root holding a header text view
 * and a TagFlowLayout. Both inflate overloads end in bind, which looks up the two children by id.
 * If a child is missing, bind throws a NullPointerException naming the first missing id.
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

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemDictionaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TagFlowLayout tagFlow;

  public ItemDictionaryBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitle,
      @NonNull TagFlowLayout tagFlow) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.tagFlow = tagFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done on the next lines, which
    // require a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictionaryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      // The field headerTitle is bound from the id header_title, so renaming either one in the
      // layout breaks this lookup.
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked and runs only after both lookups succeed.
      return new ItemDictionaryBinding((LinearLayout) rootView, headerTitle, tagFlow);
    }
    // For example, if header_title is found but tagFlow is not, id is R.id.tagFlow and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
