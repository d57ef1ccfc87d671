/*
 * Gives typed access to the item_word_search layout: a ConstraintLayout root holding one
 * RadiusTextView, reached through the rtvWord field instead of a lookup at each use. Both inflate
 * overloads build the view tree and pass it to bind. bind finds the child, checks that it exists
 * and builds the holder, and it can also be called on a root that is already inflated.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemWordSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView rtvWord;

  public ItemWordSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView rtvWord) {
    this.rootView = rootView;
    this.rtvWord = rtvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater take layout parameters
    // from the parent without attaching the view. Attaching is done by hand just below, so
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_word_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      RadiusTextView rtvWord = ViewBindings.findChildViewById(rootView, R.id.rtvWord);
      if (rtvWord == null) {
        id = R.id.rtvWord;
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemWordSearchBinding((ConstraintLayout) rootView, rtvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
