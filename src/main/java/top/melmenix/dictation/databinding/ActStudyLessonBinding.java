/*
 * Gives typed access to the views of the act_study_lesson layout, so callers need no lookups of
 * their own. inflate builds the view tree and passes its root to bind. bind looks up fifteen child
 * views by id in a fixed order, then passes them to the constructor together with the root cast to
 * ConstraintLayout. If any lookup fails, bind stops at that view and throws with its resource
 * name, so a returned binding has every field set. The fields are final and do not change after
 * construction.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class ActStudyLessonBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind takes it by casting its argument,
   * not by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clBottomButtons;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final MsgView rtvCount2;

  @NonNull
  public final RecyclerView rvHomework;

  @NonNull
  public final SwitchButton switchShow;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShowRecord;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as they are and checks none of them; bind is the path that ensures
   * every view was actually found.
   */
  public ActStudyLessonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clBottomButtons, @NonNull FrameLayout flAD,
      @NonNull ImageView ivBack, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlBottom, @NonNull MsgView rtvCount, @NonNull MsgView rtvCount2,
      @NonNull RecyclerView rvHomework, @NonNull SwitchButton switchShow, @NonNull TextView tvAll,
      @NonNull TextView tvShare, @NonNull TextView tvShowRecord, @NonNull TextView tvStart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clBottomButtons = clBottomButtons;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.nestedScrollView = nestedScrollView;
    this.rlBottom = rlBottom;
    this.rtvCount = rtvCount;
    this.rtvCount2 = rtvCount2;
    this.rvHomework = rvHomework;
    this.switchShow = switchShow;
    this.tvAll = tvAll;
    this.tvShare = tvShare;
    this.tvShowRecord = tvShowRecord;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction; the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static ActStudyLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params derived from a parent, and the
    // caller must add the view to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStudyLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params from parent while leaving
    // attachment to the next step.
    View root = inflater.inflate(R.layout.act_study_lesson, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStudyLessonBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails it is still set to that view's
    // id, so the code after the block can name the view.
    int id;
    // Each lookup that returns null breaks out of this labelled block, skipping the constructor
    // and falling through to the throw. Example: if clBack and clBottomButtons are found but flAD
    // is not, id is R.id.flAD at the break and the message names flAD.
    missingId: {
      id = R.id.clBack;
      // findChildViewById searches the views below rootView. A view with this id but of another
      // type throws ClassCastException on assignment instead of giving null.
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.clBottomButtons;
      ConstraintLayout clBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (clBottomButtons == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvCount2;
      MsgView rtvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount2 == null) {
        break missingId;
      }

      id = R.id.rvHomework;
      RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
      if (rvHomework == null) {
        break missingId;
      }

      id = R.id.switchShow;
      SwitchButton switchShow = ViewBindings.findChildViewById(rootView, id);
      if (switchShow == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShowRecord;
      TextView tvShowRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRecord == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActStudyLessonBinding((ConstraintLayout) rootView, clBack, clBottomButtons, flAD,
          ivBack, nestedScrollView, rlBottom, rtvCount, rtvCount2, rvHomework, switchShow, tvAll,
          tvShare, tvShowRecord, tvStart, tvTitle);
    }
    // Turns the numeric id into its resource name, such as "top.melmenix.dictation:id/tvTitle", so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning, means callers never receive a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
