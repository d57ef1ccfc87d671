/*
 * Binds the item_dictionary_basic layout to typed fields: a LinearLayout root with two
 * TagFlowLayout tag containers and three text views. Both inflate overloads pass the new root to
 * bind, which can also take an already inflated view. bind finds each child by id in a fixed
 * order: tagFlow, tagFlow0, tvExplain, tvTitle, then tvValue. The first one that is absent ends
 * the search with a NullPointerException naming its id.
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

public final class ItemDictionaryBasicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TagFlowLayout tagFlow0;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  public ItemDictionaryBasicBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout tagFlow, @NonNull TagFlowLayout tagFlow0,
      @NonNull TextView tvExplain, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tagFlow = tagFlow;
    this.tagFlow0 = tagFlow0;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionaryBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictionaryBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; the manual addView below does the attach, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dictionary_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictionaryBasicBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      id = R.id.tagFlow;
      // The result is assigned to TagFlowLayout, so a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tagFlow0;
      TagFlowLayout tagFlow0 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow0 == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast to LinearLayout is unchecked and happens only after all five lookups
      // succeed.
      return new ItemDictionaryBasicBinding((LinearLayout) rootView, tagFlow, tagFlow0, tvExplain,
          tvTitle, tvValue);
    }
    // id names the first failed lookup. For example, if tagFlow exists but tagFlow0 does not, the
    // message carries R.id.tagFlow0's resource name and tvExplain is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
