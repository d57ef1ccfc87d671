/*
 * Holds typed references to the views of the act_en_hearing_detail layout so callers skip repeated
 * id lookups. Either inflate overload inflates the layout and hands its root to bind. bind looks
 * up seven child views by id in a fixed order and passes them, with the root, to the constructor.
 * A missing view stops the lookup at the first gap and raises an exception naming that id, so a
 * built instance has every field filled. Fields are final and set once, and getRoot returns the
 * same root that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActEnHearingDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final RadiusTextView commitExamButton;

  @NonNull
  public final RadiusFrameLayout cursorFrame;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 pager;

  public ActEnHearingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrame, @NonNull AppCompatImageView backImage,
      @NonNull RadiusTextView commitExamButton, @NonNull RadiusFrameLayout cursorFrame,
      @NonNull RecyclerView tabList, @NonNull TextView titleText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.backImage = backImage;
    this.commitExamButton = commitExamButton;
    this.cursorFrame = cursorFrame;
    this.tabList = tabList;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEnHearingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root inflates without parent layout params and is attached
    // nowhere; the caller then places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnHearingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params but inflate returns the layout root rather than the parent; the addView below then
    // attaches it.
    View root = inflater.inflate(R.layout.act_en_hearing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEnHearingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the id that failed
    // and the message below names it.
    missingId: {
      id = R.id.flAD;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.rtvCommitExam;
      RadiusTextView commitExamButton = ViewBindings.findChildViewById(rootView, id);
      if (commitExamButton == null) {
        break missingId;
      }

      id = R.id.rtvCursor;
      RadiusFrameLayout cursorFrame = ViewBindings.findChildViewById(rootView, id);
      if (cursorFrame == null) {
        break missingId;
      }

      id = R.id.rvTabs;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActEnHearingDetailBinding((ConstraintLayout) rootView, adFrame, backImage,
          commitExamButton, cursorFrame, tabList, titleText, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
