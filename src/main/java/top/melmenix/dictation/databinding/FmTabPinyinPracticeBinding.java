/*
 * Binds the fm_tab_pinyin_practice layout to typed fields. inflate builds the tree, optionally
 * adds it to a parent, and passes the root to bind. bind looks up six required children and builds
 * the binding only when all are found; a missing child stops binding with a NullPointerException
 * naming its id. The constructor renames id-named arguments to fields, such as clBack to
 * backLayout and tab to tabLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import top.melmenix.dictation.R;

public final class FmTabPinyinPracticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id clBack inside the root; it is a separate view from rootView
   * even though both share a type.
   */
  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ViewPager2 viewPager;

  public FmTabPinyinPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull FrameLayout flAD, @NonNull ImageView ivBack,
      @NonNull TabLayout tab, @NonNull TextView tvTitle, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.backLayout = clBack;
    this.adFrame = flAD;
    this.backImage = ivBack;
    this.tabLayout = tab;
    this.titleTextView = tvTitle;
    this.viewPager = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmTabPinyinPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmTabPinyinPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build LayoutParams. Attachment is done separately, so bind
    // always receives the root before it is added.
    View root = inflater.inflate(R.layout.fm_tab_pinyin_practice, parent, false);
    if (attachToParent) {
      // Reached only with a non-null parent; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmTabPinyinPracticeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id set to the lookup that returned null. For example, if clBack, flAD and
    // ivBack are found but tab is not, the message names R.id.tab.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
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

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new FmTabPinyinPracticeBinding((ConstraintLayout) rootView, clBack, flAD, ivBack, tab,
          tvTitle, vp2);
    }
    // Produces a name of the form package:id/entry for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
