/*
 * Binds the item_pronun_lesson_menu layout, whose LinearLayoutCompat root also serves as
 * rclParent. inflate creates the view tree and calls bind with its root. bind looks up the two
 * images, the MsgView, the title and the line by id, stores them with the root, and throws a
 * NullPointerException naming the first one it cannot find. A returned binding therefore has every
 * field non-null.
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

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class ItemPronunLessonMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivArrowFlag;

  @NonNull
  public final ImageView ivStatus;

  /**
   * The root itself rather than a child: bind casts the view it was given into this field, so
   * rclParent and rootView are the same object.
   */
  @NonNull
  public final LinearLayoutCompat rclParent;

  /**
   * Resolved by id like the other children; the child with this id must be a MsgView or a
   * subclass, or the cast after the lookup throws ClassCastException.
   */
  @NonNull
  public final MsgView rtvReadTimes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  public ItemPronunLessonMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivArrowFlag, @NonNull ImageView ivStatus,
      @NonNull LinearLayoutCompat rclParent, @NonNull MsgView rtvReadTimes,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivArrowFlag = ivArrowFlag;
    this.ivStatus = ivStatus;
    this.rclParent = rclParent;
    this.rtvReadTimes = rtvReadTimes;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronunLessonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunLessonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's root for bind. Attaching
    // happens afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pronun_lesson_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunLessonMenuBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivArrowFlag;
      ImageView ivArrowFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowFlag == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // This cast comes after the two image lookups, so either missing image is reported first.
      // From here on, a root that is not a LinearLayoutCompat throws ClassCastException.
      LinearLayoutCompat rclParent = (LinearLayoutCompat) rootView;

      id = R.id.rtvReadTimes;
      MsgView rtvReadTimes = ViewBindings.findChildViewById(rootView, id);
      if (rtvReadTimes == null) {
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

      return new ItemPronunLessonMenuBinding((LinearLayoutCompat) rootView, ivArrowFlag, ivStatus,
          rclParent, rtvReadTimes, tvTitle, vLine);
    }
    // id still holds the lookup that failed, so the message names that view. If ivStatus and
    // tvTitle are both missing, only ivStatus appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
