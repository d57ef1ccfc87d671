/*
 * Builds a typed holder for the views of the act_dark_ph_detail layout, whose root must be a
 * RelativeLayout. Either inflate overload creates the view tree and passes it to bind. bind looks
 * up each required child by resource ID in a fixed order and stops at the first one that is
 * absent. Only when every lookup succeeds does bind call the constructor, so each field of a
 * returned instance is non-null and refers to a view inside the same tree. Instances hold no other
 * state, since all fields are final and assigned once.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActDarkPhDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores this same object here and in
   * rlParent.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPyDetail;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayoutCompat llPinyin;

  @NonNull
  public final RadiusConstraintLayout rclPhrases;

  @NonNull
  public final RadiusConstraintLayout rclPinyin;

  @NonNull
  public final RadiusConstraintLayout rclSentence;

  @NonNull
  public final RadiusConstraintLayout rclWords;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RecyclerView rvPhrases;

  @NonNull
  public final RecyclerView rvSentence;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvLetters;

  @NonNull
  public final TextView tvPhraseTitle;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvPyTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSentenceTitle;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordTitle;

  /**
   * vLine1 to vLine4 are typed as plain View, so bind accepts a view of any class for those IDs.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  /**
   * Stores each view as given without checking it; bind is the path that makes sure the arguments
   * are non-null and belong to one tree.
   */
  public ActDarkPhDetailBinding(@NonNull RelativeLayout rootView, @NonNull BannerViewPager banner,
      @NonNull ConstraintLayout clBack, @NonNull FrameLayout flAD, @NonNull ImageView ivBack,
      @NonNull ImageView ivPyDetail, @NonNull ImageView ivVoice,
      @NonNull LinearLayoutCompat llPinyin, @NonNull RadiusConstraintLayout rclPhrases,
      @NonNull RadiusConstraintLayout rclPinyin, @NonNull RadiusConstraintLayout rclSentence,
      @NonNull RadiusConstraintLayout rclWords, @NonNull RelativeLayout rlParent,
      @NonNull RecyclerView rvPhrases, @NonNull RecyclerView rvSentence,
      @NonNull RecyclerView rvWords, @NonNull TextView tvLetters, @NonNull TextView tvPhraseTitle,
      @NonNull TextView tvPinyin, @NonNull TextView tvPyTitle, @NonNull TextView tvScore,
      @NonNull TextView tvSentenceTitle, @NonNull TextView tvStart, @NonNull TextView tvTitle,
      @NonNull TextView tvWordTitle, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull View vLine3, @NonNull View vLine4) {
    this.rootView = rootView;
    this.banner = banner;
    this.clBack = clBack;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivPyDetail = ivPyDetail;
    this.ivVoice = ivVoice;
    this.llPinyin = llPinyin;
    this.rclPhrases = rclPhrases;
    this.rclPinyin = rclPinyin;
    this.rclSentence = rclSentence;
    this.rclWords = rclWords;
    this.rlParent = rlParent;
    this.rvPhrases = rvPhrases;
    this.rvSentence = rvSentence;
    this.rvWords = rvWords;
    this.tvLetters = tvLetters;
    this.tvPhraseTitle = tvPhraseTitle;
    this.tvPinyin = tvPinyin;
    this.tvPyTitle = tvPyTitle;
    this.tvScore = tvScore;
    this.tvSentenceTitle = tvSentenceTitle;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvWordTitle = tvWordTitle;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-derived layout params and is left
   * detached.
   */
  @NonNull
  public static ActDarkPhDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static ActDarkPhDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets LayoutInflater build layout params suited to that
    // parent without adding the view yet. Attachment is done separately below, so the value
    // returned here is always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.act_dark_ph_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing ID. It fails with ClassCastException
   * if rootView is not a RelativeLayout, or if a found view has a different class than its field.
   */
  @NonNull
  public static ActDarkPhDetailBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      // The ID is set before each lookup so that, when the search returns null, the break leaves
      // id on the view that was not found. For example, if banner exists but clBack does not, id
      // is still R.id.clBack when the block exits.
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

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

      id = R.id.ivPyDetail;
      ImageView ivPyDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPyDetail == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llPinyin;
      LinearLayoutCompat llPinyin = ViewBindings.findChildViewById(rootView, id);
      if (llPinyin == null) {
        break missingId;
      }

      id = R.id.rclPhrases;
      RadiusConstraintLayout rclPhrases = ViewBindings.findChildViewById(rootView, id);
      if (rclPhrases == null) {
        break missingId;
      }

      id = R.id.rclPinyin;
      RadiusConstraintLayout rclPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rclPinyin == null) {
        break missingId;
      }

      id = R.id.rclSentence;
      RadiusConstraintLayout rclSentence = ViewBindings.findChildViewById(rootView, id);
      if (rclSentence == null) {
        break missingId;
      }

      id = R.id.rclWords;
      RadiusConstraintLayout rclWords = ViewBindings.findChildViewById(rootView, id);
      if (rclWords == null) {
        break missingId;
      }

      // The root cast needs no null check, but a root of another type throws ClassCastException
      // here, before the remaining lookups run.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rvPhrases;
      RecyclerView rvPhrases = ViewBindings.findChildViewById(rootView, id);
      if (rvPhrases == null) {
        break missingId;
      }

      id = R.id.rvSentence;
      RecyclerView rvSentence = ViewBindings.findChildViewById(rootView, id);
      if (rvSentence == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvLetters;
      TextView tvLetters = ViewBindings.findChildViewById(rootView, id);
      if (tvLetters == null) {
        break missingId;
      }

      id = R.id.tvPhraseTitle;
      TextView tvPhraseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhraseTitle == null) {
        break missingId;
      }

      id = R.id.tvPinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tvPyTitle;
      TextView tvPyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPyTitle == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSentenceTitle;
      TextView tvSentenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceTitle == null) {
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

      id = R.id.tvWordTitle;
      TextView tvWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTitle == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vLine4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      // Reached only after each of the 27 lookups found a view; rootView is cast again here for
      // the constructor's first parameter.
      return new ActDarkPhDetailBinding((RelativeLayout) rootView, banner, clBack, flAD, ivBack,
          ivPyDetail, ivVoice, llPinyin, rclPhrases, rclPinyin, rclSentence, rclWords, rlParent,
          rvPhrases, rvSentence, rvWords, tvLetters, tvPhraseTitle, tvPinyin, tvPyTitle, tvScore,
          tvSentenceTitle, tvStart, tvTitle, tvWordTitle, vLine1, vLine2, vLine3, vLine4);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows the
    // ID's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
