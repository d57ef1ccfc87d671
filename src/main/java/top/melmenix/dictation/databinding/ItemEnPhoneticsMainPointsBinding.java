/*
 * Binds the item_en_phonetics_main_points layout, a ConstraintLayout holding a rounded frame and a
 * text view, to typed final fields. The inflate overloads create the view hierarchy and pass it to
 * bind. bind finds both children and constructs the instance, or raises an exception naming the
 * first child it could not find.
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

public final class ItemEnPhoneticsMainPointsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadiusFrameLayout rflDot;

  @NonNull
  public final TextView tvMainPoint;

  public ItemEnPhoneticsMainPointsBinding(@NonNull ConstraintLayout root,
      @NonNull RadiusFrameLayout rflDot, @NonNull TextView tvMainPoint) {
    this.root = root;
    this.rflDot = rflDot;
    this.tvMainPoint = tvMainPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnPhoneticsMainPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnPhoneticsMainPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it by hand when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_en_phonetics_main_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnPhoneticsMainPointsBinding bind(@NonNull View rootView) {
    int id;
    // rflDot is checked before tvMainPoint, so if both are absent, the message names rflDot.
    missingId: {
      id = R.id.rflDot;
      RadiusFrameLayout rflDot = ViewBindings.findChildViewById(rootView, id);
      if (rflDot == null) {
        break missingId;
      }

      id = R.id.tvMainPoint;
      TextView tvMainPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPoint == null) {
        break missingId;
      }

      return new ItemEnPhoneticsMainPointsBinding((ConstraintLayout) rootView, rflDot, tvMainPoint);
    }
    // getResourceName converts the int ID left in id into its package:type/entry name, so the
    // message names the absent view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
