/*
 * Wraps the view tree of the fm_en_hearing_text layout in an object with two typed child fields
 * and its root. The inflate overloads build the tree and pass it to bind. bind finds both children
 * by id in field order, then casts the root and builds the binding. If either child is missing, it
 * throws a NullPointerException naming the missing id instead.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.DragView;
import top.melmenix.dictation.R;

public final class FmEnHearingTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DragView dvTranslate;

  @NonNull
  public final RecyclerView rvEnHearingText;

  public FmEnHearingTextBinding(@NonNull ConstraintLayout rootView, @NonNull DragView dvTranslate,
      @NonNull RecyclerView rvEnHearingText) {
    this.rootView = rootView;
    this.dvTranslate = dvTranslate;
    this.rvEnHearingText = rvEnHearingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmEnHearingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmEnHearingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent only supplies layout params, and
    // attachToParent true requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.fm_en_hearing_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmEnHearingTextBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup, so if both children are absent the error names
    // dvTranslate, because it is checked first.
    missingId: {
      id = R.id.dvTranslate;
      DragView dvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (dvTranslate == null) {
        break missingId;
      }

      id = R.id.rvEnHearingText;
      RecyclerView rvEnHearingText = ViewBindings.findChildViewById(rootView, id);
      if (rvEnHearingText == null) {
        break missingId;
      }

      // The root cast runs after both lookups succeed. A root of another type fails here with
      // ClassCastException, not with the missing-view message.
      return new FmEnHearingTextBinding((ConstraintLayout) rootView, dvTranslate, rvEnHearingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
