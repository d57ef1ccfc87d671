/*
 * Inflates the dialog_free_dict_times layout and keeps typed references to its RelativeLayout root
 * and thirteen child views: an AppCompatImageView, a LinearLayoutCompat, a RadiusConstraintLayout,
 * four RadiusTextViews, four TextViews and two plain Views. Both inflate overloads hand the new
 * view to bind, which searches for each child by id in a fixed order and throws
 * NullPointerException naming the first absent one. A returned instance therefore holds a non-null
 * reference for every field, all taken from the same inflated layout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class DialogFreeDictTimesBinding implements ViewBinding {
  /**
   * root is the inflated layout itself, not a child found by id; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llBottons;

  @NonNull
  public final RadiusConstraintLayout rcl;

  @NonNull
  public final RadiusTextView rtvCircle;

  @NonNull
  public final RadiusTextView rtvFriend;

  @NonNull
  public final RadiusTextView rtvOpenVip;

  @NonNull
  public final RadiusTextView rtvRate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRateTips;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * vLine and vSplit are typed as plain View, so bind accepts any view class under those ids and
   * fails only if they are absent.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vSplit;

  /**
   * Assigns the references as passed, without null or type checks; bind is the path that ensures
   * each one exists.
   */
  public DialogFreeDictTimesBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llBottons,
      @NonNull RadiusConstraintLayout rcl, @NonNull RadiusTextView rtvCircle,
      @NonNull RadiusTextView rtvFriend, @NonNull RadiusTextView rtvOpenVip,
      @NonNull RadiusTextView rtvRate, @NonNull TextView tvCancel, @NonNull TextView tvRateTips,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull View vSplit) {
    this.root = root;
    this.ivClose = ivClose;
    this.llBottons = llBottons;
    this.rcl = rcl;
    this.rtvCircle = rtvCircle;
    this.rtvFriend = rtvFriend;
    this.rtvOpenVip = rtvOpenVip;
    this.rtvRate = rtvRate;
    this.tvCancel = tvCancel;
    this.tvRateTips = tvRateTips;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFreeDictTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false produces a detached view with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeDictTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, which bind needs, rather than
    // the parent. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_free_dict_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeDictTimesBinding bind(@NonNull View rootView) {
    int id;
    // Each search first stores its id, so the first null breaks out with id naming exactly that
    // view and skips the later checks. If both rtvRate and vLine are absent, only rtvRate is
    // reported, because it comes earlier.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottons;
      LinearLayoutCompat llBottons = ViewBindings.findChildViewById(rootView, id);
      if (llBottons == null) {
        break missingId;
      }

      id = R.id.rcl;
      RadiusConstraintLayout rcl = ViewBindings.findChildViewById(rootView, id);
      if (rcl == null) {
        break missingId;
      }

      id = R.id.rtvCircle;
      RadiusTextView rtvCircle = ViewBindings.findChildViewById(rootView, id);
      if (rtvCircle == null) {
        break missingId;
      }

      id = R.id.rtvFriend;
      RadiusTextView rtvFriend = ViewBindings.findChildViewById(rootView, id);
      if (rtvFriend == null) {
        break missingId;
      }

      id = R.id.rtvOpenVip;
      RadiusTextView rtvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (rtvOpenVip == null) {
        break missingId;
      }

      id = R.id.rtvRate;
      RadiusTextView rtvRate = ViewBindings.findChildViewById(rootView, id);
      if (rtvRate == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvRateTips;
      TextView tvRateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTips == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // The root is cast, not found, because findChildViewById searches only the children of
      // rootView. A root that is not a RelativeLayout throws ClassCastException here, after every
      // child was found.
      return new DialogFreeDictTimesBinding((RelativeLayout) rootView, ivClose, llBottons, rcl,
          rtvCircle, rtvFriend, rtvOpenVip, rtvRate, tvCancel, tvRateTips, tvSubTitle, tvTitle,
          vLine, vSplit);
    }
    // The name has the form package:id/entry, for example "top.melmenix.dictation:id/vSplit".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the name of the single id that broke the block, never a list of all
    // missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
