/*
 * Binds the item_course layout, whose root is a RadiusConstraintLayout, to one holder of that root
 * and its children. bind looks up six children by id in turn and stops at the first one missing.
 * The root is stored twice, as rootView and as rclParent, both taken from the same cast. inflate
 * builds the tree from the layout and always routes through bind.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.widgets.RoundImageView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemCourseBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under course_indent is accepted.
   */
  @NonNull
  public final View courseIndent;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final RoundImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final TextView wordCount;

  /**
   * When built by bind, rootView and rclParent are the same object. A direct caller may pass two
   * different ones.
   */
  public ItemCourseBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull View courseIndent, @NonNull TextView courseName, @NonNull RoundImageView ivBg,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llTop,
      @NonNull RadiusConstraintLayout rclParent, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.courseIndent = courseIndent;
    this.courseName = courseName;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.llTop = llTop;
    this.rclParent = rclParent;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_* attributes at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.item_course, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Because the target type is View, this step can fail only if the id is absent, never on the
      // view's class.
      id = R.id.course_indent;
      View courseIndent = ViewBindings.findChildViewById(rootView, id);
      if (courseIndent == null) {
        break missingId;
      }

      id = R.id.course_name;
      TextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.ivBg;
      RoundImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root view itself is the rclParent view.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      // If word_count is missing, id was last set here, so the message names word_count rather
      // than llTop.
      id = R.id.word_count;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      // The first argument and rclParent come from casting the same rootView.
      return new ItemCourseBinding((RadiusConstraintLayout) rootView, courseIndent, courseName, ivBg,
          ivIcon, llTop, rclParent, wordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
