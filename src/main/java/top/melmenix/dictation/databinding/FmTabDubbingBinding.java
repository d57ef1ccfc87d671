/*
 * Holds typed references to the views of the fm_tab_dubbing layout so callers reach each child
 * without repeated lookups. inflate builds the view tree, optionally adds it to a parent, and
 * passes the root to bind. bind looks up fourteen required children by id and builds the binding
 * only when every one is found, so an existing binding always has every field set. If any child is
 * absent, bind throws a NullPointerException naming the first missing id. The constructor maps
 * each id-named argument to a descriptive field, for example flAD to adFrame and vp2 to viewPager.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class FmTabDubbingBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the object getRoot returns; bind takes it as given rather than
   * finding it by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RadiusFrameLayout switchLayout;

  @NonNull
  public final RadiusTextView bgTextView;

  /**
   * Bound from id rtvCount, which is a MsgView even though its id prefix matches the
   * RadiusTextView children.
   */
  @NonNull
  public final MsgView countMsgView;

  @NonNull
  public final RadiusTextView dubbingTextView;

  @NonNull
  public final RadiusTextView openVoiceTextView;

  @NonNull
  public final TextView advancedTextView;

  @NonNull
  public final TextView normalTextView;

  @NonNull
  public final TextView openingRemarksTextView;

  @NonNull
  public final TextView recordTextView;

  @NonNull
  public final TextView textbookTitleTextView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views as given without checking them. Only bind checks that each one exists, so a
   * direct caller must pass real, non-null children of rootView.
   */
  public FmTabDubbingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAD,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llHeader,
      @NonNull RadiusFrameLayout rrlSwitch, @NonNull RadiusTextView rtvBg,
      @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvDubbing,
      @NonNull RadiusTextView rtvOpenVoice, @NonNull TextView tvAdvanced,
      @NonNull TextView tvNormal, @NonNull TextView tvOpeningRemarks, @NonNull TextView tvRecord,
      @NonNull TextView tvTextbookTitle, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.adFrame = flAD;
    this.backImage = ivBack;
    this.headerLayout = llHeader;
    this.switchLayout = rrlSwitch;
    this.bgTextView = rtvBg;
    this.countMsgView = rtvCount;
    this.dubbingTextView = rtvDubbing;
    this.openVoiceTextView = rtvOpenVoice;
    this.advancedTextView = tvAdvanced;
    this.normalTextView = tvNormal;
    this.openingRemarksTextView = tvOpeningRemarks;
    this.recordTextView = tvRecord;
    this.textbookTitleTextView = tvTextbookTitle;
    this.viewPager = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against and
   * the tree stays detached until the caller adds it.
   */
  @NonNull
  public static FmTabDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmTabDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from parent but
    // keeps root detached. Attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fm_tab_dubbing, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmTabDubbingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the id that
    // failed. Success returns from inside the block and skips the throw below.
    missingId: {
      // Lookups run in this order, so when several children are missing only the earliest is
      // reported. For example, ivBack is named before vp2.
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rrlSwitch;
      RadiusFrameLayout rrlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rrlSwitch == null) {
        break missingId;
      }

      id = R.id.rtvBg;
      RadiusTextView rtvBg = ViewBindings.findChildViewById(rootView, id);
      if (rtvBg == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvDubbing;
      RadiusTextView rtvDubbing = ViewBindings.findChildViewById(rootView, id);
      if (rtvDubbing == null) {
        break missingId;
      }

      id = R.id.rtvOpenVoice;
      RadiusTextView rtvOpenVoice = ViewBindings.findChildViewById(rootView, id);
      if (rtvOpenVoice == null) {
        break missingId;
      }

      id = R.id.tvAdvanced;
      TextView tvAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanced == null) {
        break missingId;
      }

      id = R.id.tvNormal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tvOpeningRemarks;
      TextView tvOpeningRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningRemarks == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout. It runs only after every
      // child was found, so a wrong root type fails with ClassCastException, not with the
      // missing-id message.
      return new FmTabDubbingBinding((ConstraintLayout) rootView, flAD, ivBack, llHeader,
          rrlSwitch, rtvBg, rtvCount, rtvDubbing, rtvOpenVoice, tvAdvanced, tvNormal,
          tvOpeningRemarks, tvRecord, tvTextbookTitle, vp2);
    }
    // Turns the failing id into a name of the form package:id/entry. For a missing ivBack, the
    // message ends in id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
