/*
 * Holds references to the cursor frame and the province label of the item_cn_dictation_province
 * layout. Both inflate overloads build the tree and then call bind. bind looks up each child by ID
 * and either returns an instance whose fields are all non-null or throws, naming the first view it
 * could not find.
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

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class ItemCnDictationProvinceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RadiusFrameLayout cursor;

  @NonNull
  public final TextView province;

  /**
   * Stores the given views without checking them; only bind guarantees that they come from one
   * tree.
   */
  public ItemCnDictationProvinceBinding(@NonNull FrameLayout rootView,
      @NonNull RadiusFrameLayout cursor, @NonNull TextView province) {
    this.root = rootView;
    this.cursor = cursor;
    this.province = province;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnDictationProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes produce no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnDictationProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built; attaching happens separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cn_dictation_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnDictationProvinceBinding bind(@NonNull View rootView) {
    // Checks run in order (cursor, then province), and id keeps the last one tried, so a layout
    // missing both reports the cursor ID.
    int id;
    missingId: {
      id = R.id.rflCursor;
      RadiusFrameLayout cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, so a wrong root type
      // fails here with ClassCastException.
      return new ItemCnDictationProvinceBinding((FrameLayout) rootView, cursor, province);
    }
    // Converts the failing numeric ID into its resource name so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
