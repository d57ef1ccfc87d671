/*
 * Binds the item_en_homepage_homework layout, whose root is a SwipeLayout, to thirteen typed view
 * fields besides root. The inflate overloads inflate the layout without attaching it, add it to
 * the parent if asked, and pass it to bind. bind fetches twelve children by ID in declaration
 * order and takes the SwipeLayout root by cast. It builds the holder only after every child is
 * found. The first absent ID ends the search and is named in a NullPointerException.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.daimajia.swipe.SwipeLayout;

import top.melmenix.dictation.R;

public final class ItemEnHomepageHomeworkBinding implements ViewBinding {
  /**
   * The SwipeLayout at the top of the layout; the swipeLayout field refers to the same object.
   */
  @NonNull
  public final SwipeLayout root;

  @NonNull
  public final ConstraintLayout clHw;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayoutCompat llSwipe;

  @NonNull
  public final RadiusTextView rtvMark;

  /**
   * This field is not looked up by ID but taken from the root view, so it is always the same
   * object as root.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvFinishCount;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvHWDeadline;

  @NonNull
  public final TextView tvHWRole;

  @NonNull
  public final TextView tvHWTitle;

  /**
   * Typed as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View vLine;

  /**
   * The constructor only stores the views; the null checks happen in bind, so calling it directly
   * skips them.
   */
  public ItemEnHomepageHomeworkBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clHw, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivFlag, @NonNull ImageView ivShare,
      @NonNull LinearLayoutCompat llSwipe, @NonNull RadiusTextView rtvMark,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvFinishCount, @NonNull TextView tvFlag,
      @NonNull TextView tvHWDeadline, @NonNull TextView tvHWRole, @NonNull TextView tvHWTitle,
      @NonNull View vLine) {
    this.root = rootView;
    this.clHw = clHw;
    this.ivDelete = ivDelete;
    this.ivFlag = ivFlag;
    this.ivShare = ivShare;
    this.llSwipe = llSwipe;
    this.rtvMark = rtvMark;
    this.swipeLayout = swipeLayout;
    this.tvFinishCount = tvFinishCount;
    this.tvFlag = tvFlag;
    this.tvHWDeadline = tvHWDeadline;
    this.tvHWRole = tvHWRole;
    this.tvHWTitle = tvHWTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnHomepageHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHomepageHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so inflation never attaches. bind therefore receives the
    // layout's own root rather than the parent, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_en_homepage_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHomepageHomeworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, so when several IDs are absent only the first one is named in
      // the exception; clHw is checked before ivDelete, and so on.
      id = R.id.clHw;
      ConstraintLayout clHw = ViewBindings.findChildViewById(rootView, id);
      if (clHw == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llSwipe;
      LinearLayoutCompat llSwipe = ViewBindings.findChildViewById(rootView, id);
      if (llSwipe == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView rtvMark = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark == null) {
        break missingId;
      }

      // A child lookup cannot find the SwipeLayout root, because it searches only below rootView,
      // so the root is cast directly. A root of another class throws ClassCastException.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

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

      id = R.id.tvHWRole;
      TextView tvHWRole = ViewBindings.findChildViewById(rootView, id);
      if (tvHWRole == null) {
        break missingId;
      }

      id = R.id.tvHWTitle;
      TextView tvHWTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHWTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have returned non-null views.
      return new ItemEnHomepageHomeworkBinding((SwipeLayout) rootView, clHw, ivDelete, ivFlag,
          ivShare, llSwipe, rtvMark, swipeLayout, tvFinishCount, tvFlag, tvHWDeadline, tvHWRole,
          tvHWTitle, vLine);
    }
    // Reached only through a break, with id holding the missing view's ID; getResourceName renders
    // it as a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
