/*
 * Holds the root RadiusConstraintLayout of R.layout.dialog_select_pys together with four child
 * views: a MaxHeightRecyclerView mrv, a RadiusTextView rtvNext and two TextViews. Inflation goes
 * through inflate, which never lets the inflater attach and then calls bind. bind returns a
 * binding only once mrv, rtvNext, tvTips and tvTitle have all been found under the root.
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

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

public final class DialogSelectPysBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView mrv;

  @NonNull
  public final RadiusTextView rtvNext;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  public DialogSelectPysBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull MaxHeightRecyclerView mrv, @NonNull RadiusTextView rtvNext,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mrv = mrv;
    this.rtvNext = rtvNext;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false and addView is called afterwards, because an attaching inflate
    // returns the parent, not the inflated layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_select_pys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPysBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tvTips is missing, mrv and rtvNext are found first, id is left at
    // R.id.tvTips, tvTitle is never looked up, and the exception names tvTips.
    missingId: {
      id = R.id.mrv;
      MaxHeightRecyclerView mrv = ViewBindings.findChildViewById(rootView, id);
      if (mrv == null) {
        break missingId;
      }

      id = R.id.rtvNext;
      RadiusTextView rtvNext = ViewBindings.findChildViewById(rootView, id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSelectPysBinding((RadiusConstraintLayout) rootView, mrv, rtvNext, tvTips,
          tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
