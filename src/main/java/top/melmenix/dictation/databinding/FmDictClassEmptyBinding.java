/*
 * Holds typed references into the fm_dict_class_empty layout: its ConstraintLayout root, the
 * llProhibit LinearLayoutCompat and the tvSchoolName TextView. Both inflate overloads inflate the
 * layout and call bind, which finds both children once and throws if either is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class FmDictClassEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llProhibit;

  @NonNull
  public final TextView tvSchoolName;

  public FmDictClassEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llProhibit, @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.llProhibit = llProhibit;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmDictClassEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmDictClassEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only provides layout parameters.
    // The manual addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fm_dict_class_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmDictClassEmptyBinding bind(@NonNull View rootView) {
    int id;
    // llProhibit is checked before tvSchoolName, so if both are missing the exception names
    // llProhibit.
    missingId: {
      LinearLayoutCompat llProhibit = ViewBindings.findChildViewById(rootView, R.id.llProhibit);
      if (llProhibit == null) {
        id = R.id.llProhibit;
        break missingId;
      }
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, R.id.tvSchoolName);
      if (tvSchoolName == null) {
        id = R.id.tvSchoolName;
        break missingId;
      }
      // Runs only when both children were found. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FmDictClassEmptyBinding((ConstraintLayout) rootView, llProhibit, tvSchoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
