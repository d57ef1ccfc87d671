/*
 * Exposes the single RadiusTextView rtvWord of the item_word_tzg_list layout, whose root is a
 * RelativeLayout. Callers either inflate the layout, optionally attaching it to a parent, or hand
 * an existing root to bind. In both cases bind verifies the child before the holder is built.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemWordTzgListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadiusTextView rtvWord;

  public ItemWordTzgListBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusTextView rtvWord) {
    this.rootView = rootView;
    this.rtvWord = rtvWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordTzgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordTzgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attachment happens in the following branch, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_word_tzg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordTzgListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A null result means the layout has no rtvWord view; the id is recorded and control jumps
      // past the return to the exception.
      RadiusTextView rtvWord = ViewBindings.findChildViewById(rootView, R.id.rtvWord);
      if (rtvWord == null) {
        id = R.id.rtvWord;
        break missingId;
      }

      return new ItemWordTzgListBinding((RelativeLayout) rootView, rtvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
