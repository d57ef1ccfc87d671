/*
 * Wraps item_sns_flow, the largest of these layouts, exposing its avatar, like icon, emoji area
 * and lists, picture banner, tag flow and many text views as final typed fields. Inflation always
 * ends in bind. bind resolves twenty child ids one by one in a fixed order, stops at the first
 * missing one and reports it by resource name in a NullPointerException. Only when all twenty are
 * found does it cast the root to ConstraintLayout and call the constructor. The constructor fills
 * fields purely by argument position.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemSnsFlowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final AppCompatImageView likeIcon;

  /**
   * Taken from R.id.rllEmoji; its type is the project's RadiusConstraintLayout, so the layout must
   * declare that widget at this id.
   */
  @NonNull
  public final RadiusConstraintLayout emojiLayout;

  /**
   * A list distinct from emojiUserList and from the emojiCount text view; the three come from
   * separate ids.
   */
  @NonNull
  public final RecyclerView emojiCountList;

  @NonNull
  public final RecyclerView emojiUserList;

  /**
   * Bound to R.id.rvPic, the same id name another item layout uses for a RecyclerView; here the
   * view at that id must be a Banner.
   */
  @NonNull
  public final Banner picBanner;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView avatarName;

  @NonNull
  public final TextView challenge;

  @NonNull
  public final TextView emojiCount;

  @NonNull
  public final TextView errorCount;

  @NonNull
  public final TextView errorCountTitle;

  @NonNull
  public final TextView hearingScore;

  @NonNull
  public final TextView hearingTitle;

  @NonNull
  public final TextView homeworkTitle;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView secs;

  @NonNull
  public final TextView secsTitle;

  /**
   * Comes from R.id.tvSnsFlowTime, not from an id named after the field.
   */
  @NonNull
  public final TextView flowTime;

  @NonNull
  public final TextView username;

  /**
   * Arguments are matched by position only; swapping two TextView arguments would still compile
   * and bind the wrong views, so keep this order aligned with bind's call.
   */
  public ItemSnsFlowBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull AppCompatImageView likeIcon, @NonNull RadiusConstraintLayout emojiLayout,
      @NonNull RecyclerView emojiCountList, @NonNull RecyclerView emojiUserList,
      @NonNull Banner picBanner, @NonNull TagFlowLayout tagFlow, @NonNull TextView avatarName,
      @NonNull TextView challenge, @NonNull TextView emojiCount, @NonNull TextView errorCount,
      @NonNull TextView errorCountTitle, @NonNull TextView hearingScore,
      @NonNull TextView hearingTitle, @NonNull TextView homeworkTitle, @NonNull TextView more,
      @NonNull TextView secs, @NonNull TextView secsTitle, @NonNull TextView flowTime,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.likeIcon = likeIcon;
    this.emojiLayout = emojiLayout;
    this.emojiCountList = emojiCountList;
    this.emojiUserList = emojiUserList;
    this.picBanner = picBanner;
    this.tagFlow = tagFlow;
    this.avatarName = avatarName;
    this.challenge = challenge;
    this.emojiCount = emojiCount;
    this.errorCount = errorCount;
    this.errorCountTitle = errorCountTitle;
    this.hearingScore = hearingScore;
    this.hearingTitle = hearingTitle;
    this.homeworkTitle = homeworkTitle;
    this.more = more;
    this.secs = secs;
    this.secsTitle = secsTitle;
    this.flowTime = flowTime;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, leaving the root free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root; the parent, if given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.item_sns_flow, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnsFlowBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // Any break leaves id set to the view that was not found, which the code after the block turns
    // into the message.
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.rllEmoji;
      RadiusConstraintLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.rvEmojiCount;
      RecyclerView emojiCountList = ViewBindings.findChildViewById(rootView, id);
      if (emojiCountList == null) {
        break missingId;
      }

      id = R.id.rvEmojiUser;
      RecyclerView emojiUserList = ViewBindings.findChildViewById(rootView, id);
      if (emojiUserList == null) {
        break missingId;
      }

      id = R.id.rvPic;
      // The generic lookup is cast to the local's type at this assignment, so a non-Banner view at
      // rvPic throws ClassCastException rather than breaking.
      Banner picBanner = ViewBindings.findChildViewById(rootView, id);
      if (picBanner == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView challenge = ViewBindings.findChildViewById(rootView, id);
      if (challenge == null) {
        break missingId;
      }

      id = R.id.tvEmojiCount;
      TextView emojiCount = ViewBindings.findChildViewById(rootView, id);
      if (emojiCount == null) {
        break missingId;
      }

      id = R.id.tvErrorCount;
      TextView errorCount = ViewBindings.findChildViewById(rootView, id);
      if (errorCount == null) {
        break missingId;
      }

      id = R.id.tvErrorCountTitle;
      TextView errorCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorCountTitle == null) {
        break missingId;
      }

      id = R.id.tvHearingScore;
      TextView hearingScore = ViewBindings.findChildViewById(rootView, id);
      if (hearingScore == null) {
        break missingId;
      }

      id = R.id.tvHearingTitle;
      TextView hearingTitle = ViewBindings.findChildViewById(rootView, id);
      if (hearingTitle == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView homeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView secs = ViewBindings.findChildViewById(rootView, id);
      if (secs == null) {
        break missingId;
      }

      id = R.id.tvSecsTitle;
      TextView secsTitle = ViewBindings.findChildViewById(rootView, id);
      if (secsTitle == null) {
        break missingId;
      }

      id = R.id.tvSnsFlowTime;
      TextView flowTime = ViewBindings.findChildViewById(rootView, id);
      if (flowTime == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root must also be a ConstraintLayout
      // for this cast to pass.
      return new ItemSnsFlowBinding((ConstraintLayout) rootView, avatar, likeIcon, emojiLayout,
          emojiCountList, emojiUserList, picBanner, tagFlow, avatarName, challenge, emojiCount,
          errorCount, errorCountTitle, hearingScore, hearingTitle, homeworkTitle, more, secs,
          secsTitle, flowTime, username);
    }
    // Example: if both tvMore and tvSecs are absent, the message names tvMore because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
