/*
 * Binds the whole-page hanzi screen layout, a RelativeLayout root, to five child views. Either
 * inflate overload inflates the layout and passes the root to bind. bind resolves each required ID
 * in order and either builds the binding or throws naming the first missing view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActCnHanziWholePageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAD;

  /**
   * Declared as ConstraintLayout despite its prefix; the element with R.id.ivBack must be that
   * class or a subclass.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  public ActCnHanziWholePageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAD,
      @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft, @NonNull RecyclerView rv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnHanziWholePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnHanziWholePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_cn_hanzi_whole_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnHanziWholePageBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast to RelativeLayout only at the return, after all five lookups succeed, so a
    // wrong root type appears as ClassCastException only when every child exists.
    missingId: {
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Uses the resource ID iv_left, whose spelling differs from the field ivLeft; on failure the
      // message shows iv_left.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActCnHanziWholePageBinding((RelativeLayout) rootView, flAD, ivBack, ivLeft, rv,
          tvTitle);
    }
    // id still holds the last ID tried, which is the missing one, so the message names exactly the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
