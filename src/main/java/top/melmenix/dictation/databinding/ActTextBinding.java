/*
 * Binds the act_text layout, whose root is a LinearLayoutCompat holding a TextView and two
 * FillTextView children. bind finds the three children by id and throws with the name of the first
 * one that is absent, so a returned binding has all of them.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.fillblankview.FillTextView;

public final class ActTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView commit;

  /**
   * Filled from the view with id fbv, not from an id matching this field's name.
   */
  @NonNull
  public final FillTextView fillBlankView;

  /**
   * Filled from the view with id ftv.
   */
  @NonNull
  public final FillTextView fillTextView;

  public ActTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView commit,
      @NonNull FillTextView fillBlankView, @NonNull FillTextView fillTextView) {
    this.rootView = rootView;
    this.commit = commit;
    this.fillBlankView = fillBlankView;
    this.fillTextView = fillTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, so bind runs on it whatever the caller chooses about adding
    // it to parent.
    View root = inflater.inflate(R.layout.act_text, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go commit, fbv, ftv; the first null breaks out with id left on that view for the
    // message.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.fbv;
      FillTextView fillBlankView = ViewBindings.findChildViewById(rootView, id);
      if (fillBlankView == null) {
        break missingId;
      }

      id = R.id.ftv;
      FillTextView fillTextView = ViewBindings.findChildViewById(rootView, id);
      if (fillTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // LinearLayoutCompat.
      return new ActTextBinding((LinearLayoutCompat) rootView, commit, fillBlankView, fillTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
