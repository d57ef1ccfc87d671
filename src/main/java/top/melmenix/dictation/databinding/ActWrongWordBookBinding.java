/*
 * Holds typed references to the views of the act_wrong_word_book layout. Both inflate methods
 * inflate the layout and pass the result to bind, and bind can also be called directly on a view
 * that already contains this layout. bind looks up fifteen child views by id, one at a time in a
 * fixed order, and builds the binding only if every lookup finds a view. The first lookup that
 * returns null ends the search, and bind throws a NullPointerException that names that id's
 * resource. getRoot returns the top-level ConstraintLayout that was bound.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * All fields are final and set once in the private constructor, so the view references in a
 * binding never change after bind returns.
 */
public final class ActWrongWordBookBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlRemoved;

  @NonNull
  public final RelativeLayout rlUnRemove;

  @NonNull
  public final RadiusTextView rtvBg;

  @NonNull
  public final RadiusTextView rtvCopybook;

  @NonNull
  public final RadiusTextView rtvCount;

  @NonNull
  public final TextView tvPreviewHw;

  @NonNull
  public final TextView tvRemoved;

  @NonNull
  public final RadiusTextView tvRemovedCount;

  @NonNull
  public final TextView tvSeeAnswer;

  @NonNull
  public final RadiusTextView tvStart;

  @NonNull
  public final TextView tvUnRemove;

  @NonNull
  public final RadiusTextView tvUnRemoveCount;

  @NonNull
  public final ViewPager2 pager;

  private ActWrongWordBookBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSwitch,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlRemoved,
      @NonNull RelativeLayout rlUnRemove, @NonNull RadiusTextView rtvBg,
      @NonNull RadiusTextView rtvCopybook, @NonNull RadiusTextView rtvCount,
      @NonNull TextView tvPreviewHw, @NonNull TextView tvRemoved,
      @NonNull RadiusTextView tvRemovedCount, @NonNull TextView tvSeeAnswer,
      @NonNull RadiusTextView tvStart, @NonNull TextView tvUnRemove,
      @NonNull RadiusTextView tvUnRemoveCount, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.flSwitch = flSwitch;
    this.rlBottom = rlBottom;
    this.rlRemoved = rlRemoved;
    this.rlUnRemove = rlUnRemove;
    this.rtvBg = rtvBg;
    this.rtvCopybook = rtvCopybook;
    this.rtvCount = rtvCount;
    this.tvPreviewHw = tvPreviewHw;
    this.tvRemoved = tvRemoved;
    this.tvRemovedCount = tvRemovedCount;
    this.tvSeeAnswer = tvSeeAnswer;
    this.tvStart = tvStart;
    this.tvUnRemove = tvUnRemove;
    this.tvUnRemoveCount = tvUnRemoveCount;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWrongWordBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWrongWordBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching. With true, inflate would return parent instead of
    // the new layout root, and bind would then search the wrong view. Passing parent still lets
    // the inflater build layout params for the root that suit parent.
    View root = inflater.inflate(R.layout.act_wrong_word_book, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWrongWordBookBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for the error message.
    int id;
    // Lookups run in field order. Any null result breaks out of the block and skips the
    // constructor, and success returns from inside the block, so the code after it runs only when
    // a view is missing.
    missingId: {
      id = R.id.flSwitch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlRemoved;
      RelativeLayout rlRemoved = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoved == null) {
        break missingId;
      }

      id = R.id.rlUnRemove;
      RelativeLayout rlUnRemove = ViewBindings.findChildViewById(rootView, id);
      if (rlUnRemove == null) {
        break missingId;
      }

      id = R.id.rtvBg;
      RadiusTextView rtvBg = ViewBindings.findChildViewById(rootView, id);
      if (rtvBg == null) {
        break missingId;
      }

      id = R.id.rtvCopybook;
      RadiusTextView rtvCopybook = ViewBindings.findChildViewById(rootView, id);
      if (rtvCopybook == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      RadiusTextView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.tvPreviewHw;
      TextView tvPreviewHw = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewHw == null) {
        break missingId;
      }

      id = R.id.tvRemoved;
      TextView tvRemoved = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoved == null) {
        break missingId;
      }

      id = R.id.tvRemovedCount;
      RadiusTextView tvRemovedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovedCount == null) {
        break missingId;
      }

      id = R.id.tvSeeAnswer;
      TextView tvSeeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAnswer == null) {
        break missingId;
      }

      id = R.id.tvStart;
      RadiusTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvUnRemove;
      TextView tvUnRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvUnRemove == null) {
        break missingId;
      }

      id = R.id.tvUnRemoveCount;
      RadiusTextView tvUnRemoveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnRemoveCount == null) {
        break missingId;
      }

      // This id is written as an integer literal instead of an R.id name; it is looked up and
      // reported the same way as the others.
      id = 2131364531;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all fifteen lookups succeed. A root of
      // another type throws ClassCastException here, not the missing-view error.
      return new ActWrongWordBookBinding((ConstraintLayout) rootView, flSwitch, rlBottom, rlRemoved,
          rlUnRemove, rtvBg, rtvCopybook, rtvCount, tvPreviewHw, tvRemoved, tvRemovedCount,
          tvSeeAnswer, tvStart, tvUnRemove, tvUnRemoveCount, pager);
    }
    // getResourceName turns the failing id into its resource name. Example: if rtvBg and tvStart
    // are both absent, the search stops at rtvBg, so only rtvBg appears in the message; tvStart is
    // reported on a later bind once rtvBg exists.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
