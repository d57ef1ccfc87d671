/*
 * Binds the view_cn_select_text_book_header layout: three text views, tv0, tv1 and tv2, plus a
 * RadiusFrameLayout vCursor, all held as final public fields alongside the ConstraintLayout root.
 * The inflate overloads inflate the layout and hand the root to bind. bind looks up the four ids
 * in a fixed order and either returns a fully populated binding or throws.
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

public final class ViewCnSelectTextBookHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final RadiusFrameLayout vCursor;

  public ViewCnSelectTextBookHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv0,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull RadiusFrameLayout vCursor) {
    this.rootView = rootView;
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
  public static ViewCnSelectTextBookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCnSelectTextBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cn_select_text_book_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCnSelectTextBookHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null the break leaves id
    // naming that view. If tv1 and vCursor are both absent, only tv1 is reported, since the checks
    // stop at the first miss.
    missingId: {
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
      // The lookup's result type is inferred from the variable. A view with this id that is not a
      // RadiusFrameLayout therefore fails here with ClassCastException instead of reaching the
      // null check.
      RadiusFrameLayout vCursor = ViewBindings.findChildViewById(rootView, id);
      if (vCursor == null) {
        break missingId;
      }

      return new ViewCnSelectTextBookHeaderBinding((ConstraintLayout) rootView, tv0, tv1, tv2,
          vCursor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
