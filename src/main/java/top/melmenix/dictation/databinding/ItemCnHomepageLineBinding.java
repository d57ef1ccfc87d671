/*
 * Holds typed references to the views of the item_cn_homepage_line layout, rooted at a
 * ConstraintLayout. inflate inflates the layout, optionally attaches it, and hands the root to
 * bind. bind checks six child ids in order and either builds the instance or throws with the name
 * of the first missing id. clParent is not looked up; it is the root view itself, so clParent and
 * rootView point to one object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnHomepageLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not through an id lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final AppCompatImageView ivMark;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ItemCnHomepageLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivFlag, @NonNull ImageView ivLine,
      @NonNull AppCompatImageView ivMark, @NonNull TextView tvNumber, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivFlag = ivFlag;
    this.ivLine = ivLine;
    this.ivMark = ivMark;
    this.tvNumber = tvNumber;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnHomepageLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnHomepageLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens after inflation, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cn_homepage_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHomepageLineBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any id is
      // checked, and no missing-id message is produced.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivMark;
      AppCompatImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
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

      return new ItemCnHomepageLineBinding((ConstraintLayout) rootView, clParent, ivFlag, ivLine,
          ivMark, tvNumber, tvSubTitle, tvTitle);
    }
    // Only a break gets here. If ivFlag and ivLine exist but ivMark is absent, id is R.id.ivMark,
    // and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
