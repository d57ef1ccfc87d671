/*
 * Inflates the dialog_give_coupon layout and keeps typed references to its FrameLayout root,
 * exposed a second time as flParent, and to seven child views found by id, including an editable
 * RadiusEditText and a RadiusTextView. Both inflate overloads pass the new view to bind. bind
 * checks the children in a fixed order and throws on the first missing one, so a returned instance
 * never holds a null field.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogGiveCouponBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout cllParent;

  /**
   * flParent is the same object as root, since bind takes it from the root view itself rather than
   * from a search.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RadiusEditText retTel;

  @NonNull
  public final RadiusTextView rtvGive;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserInfo;

  public DialogGiveCouponBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout cllParent,
      @NonNull FrameLayout flParent, @NonNull ImageView ivClose, @NonNull ImageView ivPic,
      @NonNull RadiusEditText retTel, @NonNull RadiusTextView rtvGive, @NonNull TextView tvTitle,
      @NonNull TextView tvUserInfo) {
    this.root = root;
    this.cllParent = cllParent;
    this.flParent = flParent;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.retTel = retTel;
    this.rtvGive = rtvGive;
    this.tvTitle = tvTitle;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root for bind; attaching happens
    // separately, and with attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_give_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveCouponBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the first null breaks out with id holding that view's
    // id and leaves the remaining checks undone.
    missingId: {
      id = R.id.cllParent;
      ConstraintLayout cllParent = ViewBindings.findChildViewById(rootView, id);
      if (cllParent == null) {
        break missingId;
      }

      // The root is cast because findChildViewById searches only the children of rootView and
      // would not match the root's own id. The cast comes before the ivClose lookup, so a wrong
      // root type throws ClassCastException before the later views are checked.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.retTel;
      RadiusEditText retTel = ViewBindings.findChildViewById(rootView, id);
      if (retTel == null) {
        break missingId;
      }

      id = R.id.rtvGive;
      RadiusTextView rtvGive = ViewBindings.findChildViewById(rootView, id);
      if (rtvGive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // The root is cast again for the root field, so root and flParent are one reference.
      return new DialogGiveCouponBinding((FrameLayout) rootView, cllParent, flParent, ivClose, ivPic,
          retTel, rtvGive, tvTitle, tvUserInfo);
    }
    // Only the first missing view is named: if both ivPic and tvUserInfo are absent, the message
    // reports ivPic, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
