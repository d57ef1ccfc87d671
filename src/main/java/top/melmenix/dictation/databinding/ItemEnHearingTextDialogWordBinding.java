/*
 * Gives typed handles to the views of the item_en_hearing_text_dialog_word layout: a FrameLayout,
 * a text view and a line view under a LinearLayoutCompat root. inflate builds the tree and calls
 * bind. bind resolves the three children in order and throws, naming the first id it cannot find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnHearingTextDialogWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout topLine;

  @NonNull
  public final TextView wordInfo;

  @NonNull
  public final View line;

  /**
   * The ids map to fields as flTopLine to topLine, tvWordInfo to wordInfo and vLine to line.
   */
  public ItemEnHearingTextDialogWordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flTopLine, @NonNull TextView tvWordInfo, @NonNull View vLine) {
    this.rootView = rootView;
    this.topLine = flTopLine;
    this.wordInfo = tvWordInfo;
    this.line = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingTextDialogWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingTextDialogWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_en_hearing_text_dialog_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingTextDialogWordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // For example, if flTopLine is present but tvWordInfo is absent, id holds R.id.tvWordInfo at
    // the break, so the message names that view even if vLine is also missing.
    missingId: {
      id = R.id.flTopLine;
      FrameLayout flTopLine = ViewBindings.findChildViewById(rootView, id);
      if (flTopLine == null) {
        break missingId;
      }

      id = R.id.tvWordInfo;
      TextView tvWordInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWordInfo == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Declared as a plain View, so any view class with this id is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemEnHearingTextDialogWordBinding((LinearLayoutCompat) rootView, flTopLine,
          tvWordInfo, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
