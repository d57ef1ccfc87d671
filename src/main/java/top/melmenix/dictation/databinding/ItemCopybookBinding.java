/*
 * Gives typed access to the item_copybook layout: a ConstraintLayout root holding a nested
 * ConstraintLayout, three AppCompatImageViews, a RadiusTextView and four TextViews. inflate
 * creates the tree, optionally adds it to a parent, and passes it to bind. bind resolves the nine
 * children one by one in declaration order and builds the holder only if all exist. The first
 * absent child stops the search and is reported by name in a NullPointerException, so any children
 * after it are not checked.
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

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemCopybookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Unlike rootView, this is a separate view found by ID below the root; the root itself is not
   * matched by the lookup.
   */
  @NonNull
  public final ConstraintLayout clEnd;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final AppCompatImageView ivVipFlag;

  @NonNull
  public final RadiusTextView rtvUnread;

  @NonNull
  public final TextView tvCopybookTitle;

  @NonNull
  public final TextView tvName0;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvTime2;

  public ItemCopybookBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEnd,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivStar,
      @NonNull AppCompatImageView ivVipFlag, @NonNull RadiusTextView rtvUnread,
      @NonNull TextView tvCopybookTitle, @NonNull TextView tvName0, @NonNull TextView tvName1,
      @NonNull TextView tvTime2) {
    this.rootView = rootView;
    this.clEnd = clEnd;
    this.ivIcon = ivIcon;
    this.ivStar = ivStar;
    this.ivVipFlag = ivVipFlag;
    this.rtvUnread = rtvUnread;
    this.tvCopybookTitle = tvCopybookTitle;
    this.tvName0 = tvName0;
    this.tvName1 = tvName1;
    this.tvTime2 = tvTime2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybookBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params from the layout file are not applied against
    // any container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as this layout's root rather
    // than the parent. bind can therefore cast it directly.
    View root = inflater.inflate(R.layout.item_copybook, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybookBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the error path knows which view was missing.
    int id;
    // Every null check breaks out of this block. Only a full pass reaches the return inside it.
    missingId: {
      id = R.id.clEnd;
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivStar;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      AppCompatImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.rtvUnread;
      // The lookup's generic result is cast to RadiusTextView on assignment. A view of another
      // class under this ID throws ClassCastException rather than the missing-view error.
      RadiusTextView rtvUnread = ViewBindings.findChildViewById(rootView, id);
      if (rtvUnread == null) {
        break missingId;
      }

      id = R.id.tvCopybookTitle;
      TextView tvCopybookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopybookTitle == null) {
        break missingId;
      }

      id = R.id.tvName0;
      TextView tvName0 = ViewBindings.findChildViewById(rootView, id);
      if (tvName0 == null) {
        break missingId;
      }

      id = R.id.tvName1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvTime2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      // Example: if tvName1 is absent, clEnd through tvName0 were already found, id holds
      // R.id.tvName1, and tvTime2 is never checked, so this line is not reached.
      return new ItemCopybookBinding((ConstraintLayout) rootView, clEnd, ivIcon, ivStar, ivVipFlag,
          rtvUnread, tvCopybookTitle, tvName0, tvName1, tvTime2);
    }
    // Reached only after a break. id is never a stale value, because each break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
