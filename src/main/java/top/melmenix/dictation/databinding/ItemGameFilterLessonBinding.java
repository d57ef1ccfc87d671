/*
 * Binds the lesson row layout into one object of final view references, so callers reach each
 * child without repeated lookups. Both inflate methods end in bind, and bind can also take a root
 * that was inflated elsewhere. bind casts the root to ConstraintLayout, then looks up eleven child
 * IDs in a fixed order. It stops at the first ID that is not found and throws a
 * NullPointerException naming that ID. ItemGameFilterUnitLessonBinding reuses this binding for its
 * included row.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemGameFilterLessonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat clLine;

  /**
   * Same object as rootView: bind passes the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout cvRoot;

  @NonNull
  public final TextView ivExpend;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayoutCompat llDown;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final ProgressBar pbRate;

  @NonNull
  public final RadiusConstraintLayout rclShare;

  @NonNull
  public final RadiusTextView rtvGo;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Stores the references as given, with no checks of its own; the non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded.
   */
  public ItemGameFilterLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat clLine, @NonNull ConstraintLayout cvRoot,
      @NonNull TextView ivExpend, @NonNull ImageView ivShare, @NonNull LinearLayoutCompat llDown,
      @NonNull LinearLayoutCompat llRight, @NonNull ProgressBar pbRate,
      @NonNull RadiusConstraintLayout rclShare, @NonNull RadiusTextView rtvGo,
      @NonNull TextView tvCount, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clLine = clLine;
    this.cvRoot = cvRoot;
    this.ivExpend = ivExpend;
    this.ivShare = ivShare;
    this.llDown = llDown;
    this.llRight = llRight;
    this.pbRate = pbRate;
    this.rclShare = rclShare;
    this.rtvGo = rtvGo;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static ItemGameFilterLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ItemGameFilterLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned view the layout root;
    // LayoutInflater returns the parent when attachToRoot is true, and bind needs the root because
    // it casts it.
    View root = inflater.inflate(R.layout.item_game_filter_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameFilterLessonBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after any break it names the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw; the
    // block never ends normally, because its last statement returns.
    missingId: {
      id = R.id.clLine;
      // findChildViewById searches below rootView, so the ID must belong to a descendant of the
      // root and not to the root itself.
      LinearLayoutCompat clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view exception, when the root is not a
      // ConstraintLayout.
      ConstraintLayout cvRoot = (ConstraintLayout) rootView;

      id = R.id.ivExpend;
      TextView ivExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivExpend == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayoutCompat llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

      id = R.id.rclShare;
      RadiusConstraintLayout rclShare = ViewBindings.findChildViewById(rootView, id);
      if (rclShare == null) {
        break missingId;
      }

      id = R.id.rtvGo;
      RadiusTextView rtvGo = ViewBindings.findChildViewById(rootView, id);
      if (rtvGo == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      return new ItemGameFilterLessonBinding((ConstraintLayout) rootView, clLine, cvRoot, ivExpend,
          ivShare, llDown, llRight, pbRate, rclShare, rtvGo, tvCount, tvTitle, vLine);
    }
    // Example: if every lookup before tvCount succeeds and tvCount is absent, id equals
    // R.id.tvCount here, and the message reads "Missing required view with ID: " followed by its
    // resource name in package:id/tvCount form. Only the first missing ID in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
