/*
 * Binds a list item layout with a LinearLayoutCompat root and ten child views. Several public
 * fields are named differently from the ids they come from. bind finds rllItem, tvSchoolName,
 * tvSubTitle and tvTitle, and the constructor stores them as radiusLayout, schoolName, subTitle
 * and title. inflate builds the tree and calls bind, which fails with a NullPointerException
 * naming the first id it cannot find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.item_bottom_single_list; bind either fills every field or throws.
 */
public final class ItemBottomSingleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Holds the view with id rllItem.
   */
  @NonNull
  public final RadiusLinearLayout radiusLayout;

  /**
   * Holds the view with id tvSchoolName. subTitle and title likewise come from tvSubTitle and
   * tvTitle.
   */
  @NonNull
  public final TextView schoolName;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSubAccount;

  /**
   * Typed as plain View, so bind accepts any view class under the id vLine.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters follow the id names, and the body maps them to the shorter field names. Several
   * parameters share the TextView type, so swapped arguments would still compile; keep this order
   * matched with the call in bind.
   */
  private ItemBottomSingleListBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivDel, @NonNull ImageView ivEdit, @NonNull RadiusLinearLayout rllItem, @NonNull TextView tvSchoolName, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvSubAccount,
      @NonNull View vLine,
      @NonNull ImageView ivAvatar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivEdit = ivEdit;
    this.radiusLayout = rllItem;
    this.schoolName = tvSchoolName;
    this.subTitle = tvSubTitle;
    this.title = tvTitle;
    this.tvSubAccount = tvSubAccount;
    this.vLine = vLine;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSingleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSingleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_bottom_single_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSingleListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the throw can name whichever view was missing.
    int id;
    missingId: {
      // Checked in the order ivDel, ivEdit, rllItem, tvSchoolName, tvSubTitle, tvTitle,
      // tvSubAccount, vLine, ivAvatar, tvName, which is also the constructor's argument order.
      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rllItem;
      RadiusLinearLayout rllItem = ViewBindings.findChildViewById(rootView, id);
      if (rllItem == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubAccount;
      TextView tvSubAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccount == null) {
        break missingId;
      }

      id = R.id.vLine;
      // findChildViewById is generic, so the result is assigned as View with no cast, and any view
      // type with this id passes.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a LinearLayoutCompat.
      return new ItemBottomSingleListBinding((LinearLayoutCompat) rootView, ivDel, ivEdit, rllItem, tvSchoolName, tvSubTitle, tvTitle, tvSubAccount, vLine, ivAvatar, tvName);
    }
    // Reached only through a break. For example, a missing tvName gives a message ending in
    // id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
