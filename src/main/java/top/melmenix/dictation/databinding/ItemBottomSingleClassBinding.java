/*
 * Inflates or wraps the item_bottom_single_class layout and holds three image views, a
 * RadiusRelativeLayout, two text views and a line view under a LinearLayoutCompat root. inflate
 * builds the tree and hands it to bind, which checks the seven children in field order. A holder
 * comes back only when every child is found; otherwise a NullPointerException carries the resource
 * name of the first missing id. The field radiusRelativeLayout is found through R.id.rrl.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;

import top.melmenix.dictation.R;

public final class ItemBottomSingleClassBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivExit;

  /**
   * Bound from R.id.rrl, the same id name used by the folder item layout; each bind searches only
   * within its own root, so the two do not clash.
   */
  @NonNull
  public final RadiusRelativeLayout radiusRelativeLayout;

  @NonNull
  public final TextView tvChildCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  public ItemBottomSingleClassBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivDel, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivExit, @NonNull RadiusRelativeLayout rrl,
      @NonNull TextView tvChildCount, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivEdit = ivEdit;
    this.ivExit = ivExit;
    this.radiusRelativeLayout = rrl;
    this.tvChildCount = tvChildCount;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSingleClassBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached with no parent, so container layout params are not
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSingleClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand means the view returned is always the item root,
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.item_bottom_single_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSingleClassBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor with id still naming that
    // view; e.g. with ivDel and ivEdit present but ivExit missing, the message ends in id/ivExit.
    missingId: {
      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivExit;
      AppCompatImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.rrl;
      RadiusRelativeLayout radiusRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (radiusRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tvChildCount;
      TextView tvChildCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ItemBottomSingleClassBinding((LinearLayoutCompat) rootView, ivDel, ivEdit, ivExit,
          radiusRelativeLayout, tvChildCount, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
