/*
 * Binds the recite footer layout: a LinearLayout root holding a RecyclerView and a subtitle
 * TextView. inflate builds the views and passes them to bind, which finds both by ID and returns a
 * binding, or throws naming the first ID not found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFooterReciteEnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subTitleText;

  public ItemFooterReciteEnBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView subTitleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.subTitleText = subTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterReciteEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterReciteEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_footer_recite_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterReciteEnBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The list is checked before the subtitle, so if both are absent only rv is reported.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.rv);
      if (recyclerView == null) {
        break missingId;
      }

      TextView subTitleText = ViewBindings.findChildViewById(rootView, id = R.id.tvSubTitle);
      if (subTitleText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after both children were found.
      return new ItemFooterReciteEnBinding((LinearLayout) rootView, recyclerView, subTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
