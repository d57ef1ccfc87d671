/*
 * Holds typed references to the views of the view_cn_phonetics_py_and_yb_header layout, so callers
 * can reach tvVoice, vSplit and vSplit2 without looking them up themselves. Either inflate
 * overload inflates the layout and passes the root to bind. bind resolves each child by id and
 * builds the instance, and it can also be called on a root that was inflated elsewhere. Once an
 * instance exists, every field is non-null, because bind throws before construction if any id is
 * not found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ViewCnPhoneticsPyAndYbHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final View vSplit;

  @NonNull
  public final View vSplit2;

  public ViewCnPhoneticsPyAndYbHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvVoice, @NonNull View vSplit, @NonNull View vSplit2) {
    this.rootView = rootView;
    this.tvVoice = tvVoice;
    this.vSplit = vSplit;
    this.vSplit2 = vSplit2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCnPhoneticsPyAndYbHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCnPhoneticsPyAndYbHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params,
    // and attaching is done below through addView. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_cn_phonetics_py_and_yb_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCnPhoneticsPyAndYbHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      id = R.id.vSplit2;
      View vSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit2 == null) {
        break missingId;
      }

      return new ViewCnPhoneticsPyAndYbHeaderBinding((ConstraintLayout) rootView, tvVoice, vSplit,
          vSplit2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
