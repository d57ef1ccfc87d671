/*
 * Binds the item_en_hearing_detail_tab layout, whose FrameLayout root holds one TextView with ID
 * tvTab. inflate creates the layout and hands it to bind, which looks the TextView up and passes
 * both views to the constructor, or throws naming tvTab if it is absent.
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

import top.melmenix.dictation.R;

/**
 * A view binding class for the layout "/item_en_hearing_detail_tab".
 */
public final class ItemEnHearingDetailTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tabText;

  public ItemEnHearingDetailTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTab) {
    this.root = rootView;
    this.tabText = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnHearingDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand afterwards, so passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_en_hearing_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingDetailTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a FrameLayout, otherwise a
      // ClassCastException is thrown here.
      return new ItemEnHearingDetailTabBinding((FrameLayout) rootView, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
