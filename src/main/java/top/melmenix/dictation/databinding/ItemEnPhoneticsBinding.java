/*
 * Exposes the item_en_phonetics layout as typed fields for a flag icon, a text view and two line
 * views under a ConstraintLayout root. inflate produces the tree and bind resolves the four
 * children by id, in field order. bind throws with the missing view's resource name when any child
 * is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnPhoneticsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFreeFlag;

  @NonNull
  public final TextView tvEnPh;

  /**
   * Typed as plain View, so any view class carrying this id is accepted. vLine2 works the same
   * way.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  public ItemEnPhoneticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFreeFlag, @NonNull TextView tvEnPh, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivFreeFlag = ivFreeFlag;
    this.tvEnPh = tvEnPh;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnPhoneticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnPhoneticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout root as the return value.
    // addView attaches it when asked, and a null parent then fails.
    View root = inflater.inflate(R.layout.item_en_phonetics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnPhoneticsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten just before each search, a break leaves it on the child that was
    // not found. If only vLine2 is absent, the message names vLine2.
    missingId: {
      id = R.id.ivFreeFlag;
      AppCompatImageView ivFreeFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeFlag == null) {
        break missingId;
      }

      id = R.id.tvEnPh;
      TextView tvEnPh = ViewBindings.findChildViewById(rootView, id);
      if (tvEnPh == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type surfaces as ClassCastException
      // only once all four children have been found.
      return new ItemEnPhoneticsBinding((ConstraintLayout) rootView, ivFreeFlag, tvEnPh, vLine1,
          vLine2);
    }
    // getResourceName gives the readable package:type/name form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
