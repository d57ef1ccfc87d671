/*
 * Binds a homework list item: a FrameLayout root holding a CardView and four TextViews. inflate
 * creates the tree and passes its root to bind. bind resolves the five children in a fixed order,
 * leaves the labelled block on the first one not found, and throws with that id's resource name. A
 * caller holding an instance can read all six fields without null checks.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnFreeHomeworkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvHw;

  @NonNull
  public final TextView tvFinishCount;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvHWDeadline;

  @NonNull
  public final TextView tvHWTitle;

  /**
   * Performs no checks of its own. bind is the path that looks every view up under a single root
   * before calling this.
   */
  public ItemCnFreeHomeworkBinding(@NonNull FrameLayout rootView, @NonNull CardView cvHw,
      @NonNull TextView tvFinishCount, @NonNull TextView tvFlag, @NonNull TextView tvHWDeadline,
      @NonNull TextView tvHWTitle) {
    this.rootView = rootView;
    this.cvHw = cvHw;
    this.tvFinishCount = tvFinishCount;
    this.tvFlag = tvFlag;
    this.tvHWDeadline = tvHWDeadline;
    this.tvHWTitle = tvHWTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnFreeHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnFreeHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the inflater's return value is always the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.item_cn_free_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnFreeHomeworkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Example: if the layout has cvHw and tvFinishCount but no tvFlag, the third check breaks
      // out with id set to R.id.tvFlag. That name then appears in the exception.
      id = R.id.cvHw;
      CardView cvHw = ViewBindings.findChildViewById(rootView, id);
      if (cvHw == null) {
        break missingId;
      }

      id = R.id.tvFinishCount;
      TextView tvFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishCount == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvHWDeadline;
      TextView tvHWDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHWDeadline == null) {
        break missingId;
      }

      id = R.id.tvHWTitle;
      TextView tvHWTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHWTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root's type is checked here, by the cast,
      // after the children.
      return new ItemCnFreeHomeworkBinding((FrameLayout) rootView, cvHw, tvFinishCount, tvFlag,
          tvHWDeadline, tvHWTitle);
    }
    // Reached only through a break, since a successful pass returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
