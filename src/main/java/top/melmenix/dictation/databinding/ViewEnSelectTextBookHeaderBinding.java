/*
 * Binds the view_en_select_text_book_header layout: a ConstraintLayout root containing a nested
 * header ConstraintLayout, three text views and a RadiusFrameLayout cursor. inflate builds the
 * layout and calls bind. bind looks up clHeader, tv0, tv1, tv2 and vCursor in that order and
 * constructs the binding only when every one is found.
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

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class ViewEnSelectTextBookHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final RadiusFrameLayout vCursor;

  public ViewEnSelectTextBookHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull RadiusFrameLayout vCursor) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vCursor = vCursor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnSelectTextBookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnSelectTextBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_en_select_text_book_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnSelectTextBookHeaderBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      // Lookups run in field order, and each writes its id first. If tv1 is the first missing
      // view, the block is left with id equal to R.id.tv1, and the message names tv1 even if tv2
      // and vCursor are also absent.
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.vCursor;
      RadiusFrameLayout vCursor = ViewBindings.findChildViewById(rootView, id);
      if (vCursor == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a wrong root type surfaces here
      // as ClassCastException rather than as a missing-view error.
      return new ViewEnSelectTextBookHeaderBinding((ConstraintLayout) rootView, clHeader, tv0, tv1,
          tv2, vCursor);
    }
    // Reached only through a break, so id always holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
