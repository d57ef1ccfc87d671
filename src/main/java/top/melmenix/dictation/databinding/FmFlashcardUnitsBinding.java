/*
 * Binds fm_flashcard_units, whose root is a LinearLayoutCompat rather than a ConstraintLayout.
 * bind finds rvDict and then tvGroupTitle, stores them as dictList and groupTitleText, and throws
 * naming the first one missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class FmFlashcardUnitsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView dictList;

  @NonNull
  public final TextView groupTitleText;

  /**
   * Arguments are stored unchecked; bind is the path that confirms both views exist.
   */
  public FmFlashcardUnitsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvDict, @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.dictList = rvDict;
    this.groupTitleText = tvGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FmFlashcardUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmFlashcardUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fm_flashcard_units, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmFlashcardUnitsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // If rvDict is missing, tvGroupTitle is never searched and id still holds R.id.rvDict.
    missingId: {
      id = R.id.rvDict;
      RecyclerView rvDict = ViewBindings.findChildViewById(rootView, id);
      if (rvDict == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat makes this cast throw ClassCastException.
      return new FmFlashcardUnitsBinding((LinearLayoutCompat) rootView, rvDict, tvGroupTitle);
    }
    // For example, the message ends in "top.melmenix.dictation:id/tvGroupTitle" when only the
    // title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
