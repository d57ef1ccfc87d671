/*
 * Binds the views of act_flashcard_dashboard into final fields: inflate inflates the layout and
 * hands it to bind, which looks up each required child by ID and builds the instance, or throws
 * naming the first missing ID. Study, test and view each have a RadiusTextView button plus two
 * TextViews, a label and a count, and a TabLayout and a ViewPager2 sit alongside them.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.android.material.tabs.TabLayout;

import top.melmenix.dictation.R;

public final class ActFlashcardDashboardBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to LinearLayout and getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final LinearLayoutCompat middleLayout;

  /**
   * The buttons come from rtvStudy, rtvTest and rtvView. Each label uses the matching tv ID and
   * each count uses that ID with 0 appended: studyLabel comes from tvStudy and studyCount from
   * tvStudy0, and test and view follow the same pattern.
   */
  @NonNull
  public final RadiusTextView studyButton;

  @NonNull
  public final RadiusTextView testButton;

  @NonNull
  public final RadiusTextView viewButton;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView studyLabel;

  @NonNull
  public final TextView studyCount;

  @NonNull
  public final TextView testLabel;

  @NonNull
  public final TextView testCount;

  @NonNull
  public final TextView viewLabel;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final ViewPager2 pager;

  public ActFlashcardDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull LinearLayoutCompat middleLayout,
      @NonNull RadiusTextView studyButton, @NonNull RadiusTextView testButton,
      @NonNull RadiusTextView viewButton, @NonNull TabLayout tabs, @NonNull TextView studyLabel,
      @NonNull TextView studyCount, @NonNull TextView testLabel, @NonNull TextView testCount,
      @NonNull TextView viewLabel, @NonNull TextView viewCount, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.middleLayout = middleLayout;
    this.studyButton = studyButton;
    this.testButton = testButton;
    this.viewButton = viewButton;
    this.tabs = tabs;
    this.studyLabel = studyLabel;
    this.studyCount = studyCount;
    this.testLabel = testLabel;
    this.testCount = testCount;
    this.viewLabel = viewLabel;
    this.viewCount = viewCount;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot apply the root's layout_ attributes, and the view is
   * returned unattached.
   */
  @NonNull
  public static ActFlashcardDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; parent only shapes layout params, and addView attaches
   * afterwards when asked. A null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ActFlashcardDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_flashcard_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 13 lookups in fixed order: flAD, llMiddle, rtvStudy, rtvTest, rtvView, tab, tvStudy,
   * tvStudy0, tvTest, tvTest0, tvView, tvView0, vp2. id is set before each search, so the first
   * null breaks out with that ID. For example, if tvTest0 and vp2 were both missing, only tvTest0
   * would be reported.
   */
  @NonNull
  public static ActFlashcardDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flAD;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.llMiddle;
      LinearLayoutCompat middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.rtvStudy;
      RadiusTextView studyButton = ViewBindings.findChildViewById(rootView, id);
      if (studyButton == null) {
        break missingId;
      }

      id = R.id.rtvTest;
      RadiusTextView testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.rtvView;
      RadiusTextView viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvStudy;
      TextView studyLabel = ViewBindings.findChildViewById(rootView, id);
      if (studyLabel == null) {
        break missingId;
      }

      id = R.id.tvStudy0;
      TextView studyCount = ViewBindings.findChildViewById(rootView, id);
      if (studyCount == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView testLabel = ViewBindings.findChildViewById(rootView, id);
      if (testLabel == null) {
        break missingId;
      }

      id = R.id.tvTest0;
      TextView testCount = ViewBindings.findChildViewById(rootView, id);
      if (testCount == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView viewLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel == null) {
        break missingId;
      }

      id = R.id.tvView0;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only after every lookup found a view. The cast requires the root to be a
      // LinearLayout; any other type throws ClassCastException here.
      return new ActFlashcardDashboardBinding((LinearLayout) rootView, adLayout, middleLayout,
          studyButton, testButton, viewButton, tabs, studyLabel, studyCount, testLabel, testCount,
          viewLabel, viewCount, pager);
    }
    // Converts the ID left in id into its resource name, so the exception names the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
