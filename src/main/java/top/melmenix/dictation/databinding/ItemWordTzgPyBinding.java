/*
 * Wraps the item_word_tzg_py layout: a RelativeLayout root holding a RadiusLinearLayout (rllWords)
 * and three TextViews (tvCn, tvLevel, tvPy). bind looks up the four children one after another and
 * leaves the labelled block at the first missing one. The exception is thrown after the block,
 * with that child's resource name in the message. Both inflate overloads end in bind, so every
 * holder they return has all four views present.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.dictation.R;

public final class ItemWordTzgPyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadiusLinearLayout rllWords;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPy;

  public ItemWordTzgPyBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusLinearLayout rllWords, @NonNull TextView tvCn, @NonNull TextView tvLevel,
      @NonNull TextView tvPy) {
    this.rootView = rootView;
    this.rllWords = rllWords;
    this.tvCn = tvCn;
    this.tvLevel = tvLevel;
    this.tvPy = tvPy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordTzgPyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordTzgPyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; the root joins it only through the addView
    // below.
    View root = inflater.inflate(R.layout.item_word_tzg_py, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordTzgPyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order rllWords, tvCn, tvLevel, tvPy. For example, if tvCn and tvPy are
      // both absent, id ends up as R.id.tvCn and tvPy is never checked.
      RadiusLinearLayout rllWords = ViewBindings.findChildViewById(rootView, R.id.rllWords);
      if (rllWords == null) {
        id = R.id.rllWords;
        break missingId;
      }

      TextView tvCn = ViewBindings.findChildViewById(rootView, R.id.tvCn);
      if (tvCn == null) {
        id = R.id.tvCn;
        break missingId;
      }

      TextView tvLevel = ViewBindings.findChildViewById(rootView, R.id.tvLevel);
      if (tvLevel == null) {
        id = R.id.tvLevel;
        break missingId;
      }

      TextView tvPy = ViewBindings.findChildViewById(rootView, R.id.tvPy);
      if (tvPy == null) {
        id = R.id.tvPy;
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemWordTzgPyBinding((RelativeLayout) rootView, rllWords, tvCn, tvLevel, tvPy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
