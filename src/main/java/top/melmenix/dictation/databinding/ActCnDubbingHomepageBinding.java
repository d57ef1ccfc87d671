/*
 * Binds the act_cn_dubbing_homepage layout to five typed fields plus its root. inflate produces
 * the view tree and hands the root to bind. bind resolves each view by id beneath the root, in
 * field order, and then constructs the binding. If a view is absent, bind throws with that view's
 * resource name, and the root must be a ConstraintLayout because bind casts it.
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
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.android.material.tabs.TabLayout;

import top.melmenix.dictation.R;

public final class ActCnDubbingHomepageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RadiusTextView rtvDubbing;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvTextbookTitle;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Stores the references as given, with no lookup or check, so the fields are only as consistent
   * as the arguments.
   */
  public ActCnDubbingHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RadiusTextView rtvDubbing,
      @NonNull TabLayout tabs, @NonNull TextView tvTextbookTitle, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rtvDubbing = rtvDubbing;
    this.tabs = tabs;
    this.tvTextbookTitle = tvTextbookTitle;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnDubbingHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnDubbingHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned object is always the layout
    // root; the parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.act_cn_dubbing_homepage, parent, false);
    // Attaching by hand needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnDubbingHomepageBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the error path can name whichever lookup failed.
    int id;
    // Breaking out of this block bypasses the return and reaches the throw; with both tabs and vp2
    // absent, only tabs is reported, because it is checked first.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rtvDubbing;
      RadiusTextView rtvDubbing = ViewBindings.findChildViewById(rootView, id);
      if (rtvDubbing == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvTextbookTitle;
      TextView tvTextbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbookTitle == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed.
      return new ActCnDubbingHomepageBinding((ConstraintLayout) rootView, ivBack, rtvDubbing, tabs,
          tvTextbookTitle, vp2);
    }
    // Resolves the id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
