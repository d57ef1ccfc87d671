/*
 * Wraps the views of the act_cn_phonetics layout so callers get typed references instead of
 * repeated ID lookups. Either inflate overload builds the view tree and hands it to bind, which
 * finds each required child by ID and passes them all to the constructor. bind can also be called
 * directly on a tree that already exists. Every field is final and set once, so a binding stays
 * tied to the one tree it was built from. If any required child is absent, bind throws before a
 * binding is created, naming the first missing ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * Holds a root plus twenty-six child views. None of them can be null when built through bind,
 * because bind refuses to construct the object when any lookup fails.
 */
public final class ActCnPhoneticsBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast in bind. getRoot returns it, and it is the view to place in
   * a window or parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names do not follow the layout IDs. This one comes from R.id.clBottom, and the rest are
   * paired with their IDs in bind by position in the constructor call.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout followTextContainer;

  /**
   * topImage1 to topImage4 come from R.id.ivTop1 to R.id.ivTop4, in matching order.
   */
  @NonNull
  public final AppCompatImageView topImage1;

  @NonNull
  public final AppCompatImageView topImage2;

  @NonNull
  public final AppCompatImageView topImage3;

  @NonNull
  public final AppCompatImageView topImage4;

  @NonNull
  public final LinearLayoutCompat dictationLayout;

  @NonNull
  public final ConstraintLayout tabsLayout;

  /**
   * Read from R.id.rflCursor.
   */
  @NonNull
  public final RadiusFrameLayout cursorFrame;

  @NonNull
  public final RadiusLinearLayout followTextLayout;

  @NonNull
  public final RadiusTextView backButton;

  @NonNull
  public final RadiusTextView dictationButton;

  @NonNull
  public final RadiusTextView followButton;

  @NonNull
  public final RadiusTextView playButton;

  @NonNull
  public final TextView dictationTitle;

  @NonNull
  public final TextView followCnPhoneticsText;

  @NonNull
  public final TextView followText;

  /**
   * tab1Text to tab4Text come from R.id.tvTab1 to R.id.tvTab4.
   */
  @NonNull
  public final TextView tab1Text;

  @NonNull
  public final TextView tab2Text;

  @NonNull
  public final TextView tab3Text;

  @NonNull
  public final TextView tab4Text;

  /**
   * topText1 to topText4 come from R.id.tvTop1 to R.id.tvTop4, which are distinct from the tvTab
   * views above.
   */
  @NonNull
  public final TextView topText1;

  @NonNull
  public final TextView topText2;

  @NonNull
  public final TextView topText3;

  @NonNull
  public final TextView topText4;

  /**
   * Read from R.id.vp2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the references it is given and does no lookup or check of its own. Code calling it
   * directly must therefore supply non-null views from the same tree itself.
   */
  public ActCnPhoneticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout followTextContainer,
      @NonNull AppCompatImageView topImage1, @NonNull AppCompatImageView topImage2,
      @NonNull AppCompatImageView topImage3, @NonNull AppCompatImageView topImage4,
      @NonNull LinearLayoutCompat dictationLayout, @NonNull ConstraintLayout tabsLayout,
      @NonNull RadiusFrameLayout cursorFrame, @NonNull RadiusLinearLayout followTextLayout,
      @NonNull RadiusTextView backButton, @NonNull RadiusTextView dictationButton,
      @NonNull RadiusTextView followButton, @NonNull RadiusTextView playButton,
      @NonNull TextView dictationTitle, @NonNull TextView followCnPhoneticsText,
      @NonNull TextView followText, @NonNull TextView tab1Text, @NonNull TextView tab2Text,
      @NonNull TextView tab3Text, @NonNull TextView tab4Text, @NonNull TextView topText1,
      @NonNull TextView topText2, @NonNull TextView topText3, @NonNull TextView topText4,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.followTextContainer = followTextContainer;
    this.topImage1 = topImage1;
    this.topImage2 = topImage2;
    this.topImage3 = topImage3;
    this.topImage4 = topImage4;
    this.dictationLayout = dictationLayout;
    this.tabsLayout = tabsLayout;
    this.cursorFrame = cursorFrame;
    this.followTextLayout = followTextLayout;
    this.backButton = backButton;
    this.dictationButton = dictationButton;
    this.followButton = followButton;
    this.playButton = playButton;
    this.dictationTitle = dictationTitle;
    this.followCnPhoneticsText = followCnPhoneticsText;
    this.followText = followText;
    this.tab1Text = tab1Text;
    this.tab2Text = tab2Text;
    this.tab3Text = tab3Text;
    this.tab4Text = tab4Text;
    this.topText1 = topText1;
    this.topText2 = topText2;
    this.topText3 = topText3;
    this.topText4 = topText4;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnPhoneticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnPhoneticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only lets the inflater build
    // LayoutParams for the root. Attaching is done by hand below so that the inflated root, not
    // the parent, is what bind receives.
    View root = inflater.inflate(R.layout.act_cn_phonetics, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach. So if a child is missing, the exception is thrown even though
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActCnPhoneticsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block. That skips the return and lands on the
    // throw below, with id still holding the ID that was not found.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.flFollowText;
      FrameLayout flFollowText = ViewBindings.findChildViewById(rootView, id);
      if (flFollowText == null) {
        break missingId;
      }

      id = R.id.ivTop1;
      AppCompatImageView ivTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTop1 == null) {
        break missingId;
      }

      id = R.id.ivTop2;
      AppCompatImageView ivTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTop2 == null) {
        break missingId;
      }

      id = R.id.ivTop3;
      AppCompatImageView ivTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTop3 == null) {
        break missingId;
      }

      id = R.id.ivTop4;
      AppCompatImageView ivTop4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTop4 == null) {
        break missingId;
      }

      id = R.id.llDictation;
      LinearLayoutCompat llDictation = ViewBindings.findChildViewById(rootView, id);
      if (llDictation == null) {
        break missingId;
      }

      id = R.id.llTabs;
      ConstraintLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rllFollowText;
      RadiusLinearLayout rllFollowText = ViewBindings.findChildViewById(rootView, id);
      if (rllFollowText == null) {
        break missingId;
      }

      id = R.id.rtvBack;
      RadiusTextView rtvBack = ViewBindings.findChildViewById(rootView, id);
      if (rtvBack == null) {
        break missingId;
      }

      id = R.id.rtvDictation;
      RadiusTextView rtvDictation = ViewBindings.findChildViewById(rootView, id);
      if (rtvDictation == null) {
        break missingId;
      }

      id = R.id.rtvFollow;
      RadiusTextView rtvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rtvFollow == null) {
        break missingId;
      }

      id = R.id.rtvPlay;
      RadiusTextView rtvPlay = ViewBindings.findChildViewById(rootView, id);
      if (rtvPlay == null) {
        break missingId;
      }

      id = R.id.tvDictationTitle;
      TextView tvDictationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDictationTitle == null) {
        break missingId;
      }

      id = R.id.tvFollowCnPhonetics;
      TextView tvFollowCnPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCnPhonetics == null) {
        break missingId;
      }

      id = R.id.tvFollowText;
      TextView tvFollowText = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowText == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tvTab3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tvTab4;
      TextView tvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab4 == null) {
        break missingId;
      }

      id = R.id.tvTop1;
      TextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop1 == null) {
        break missingId;
      }

      id = R.id.tvTop2;
      TextView tvTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop2 == null) {
        break missingId;
      }

      id = R.id.tvTop3;
      TextView tvTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop3 == null) {
        break missingId;
      }

      id = R.id.tvTop4;
      TextView tvTop4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop4 == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, since many share a type and a
      // swap would still compile. The cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ActCnPhoneticsBinding((ConstraintLayout) rootView, clBottom, flFollowText, ivTop1,
          ivTop2, ivTop3, ivTop4, llDictation, llTabs, rflCursor, rllFollowText, rtvBack,
          rtvDictation, rtvFollow, rtvPlay, tvDictationTitle, tvFollowCnPhonetics, tvFollowText,
          tvTab1, tvTab2, tvTab3, tvTab4, tvTop1, tvTop2, tvTop3, tvTop4, vp2);
    }
    // Turns the numeric ID into its full resource name. For example, if only R.id.tvTab3 is
    // absent, the lookups for clBottom through tvTab2 succeed, id ends as R.id.tvTab3, and the
    // message names tvTab3 in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
