/*
 * Wraps the item_sns_challenge_homework layout so callers reach its avatar, challenge image,
 * picture list and text views through typed final fields instead of repeated id lookups. Both
 * inflate overloads build the view tree and hand it to bind. bind can also be called directly on a
 * tree inflated elsewhere. It resolves eleven child ids in a fixed order and passes them, with the
 * root cast to ConstraintLayout, to the constructor. bind returns a binding only after every
 * lookup has succeeded; the first missing child ends it with a NullPointerException naming that
 * id.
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

import top.melmenix.dictation.R;

public final class ItemSnsChallengeHomeworkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.ivAvatar; field names and ids differ throughout, so renaming either side
   * means editing bind as well.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final AppCompatImageView challengeImage;

  /**
   * Looked up under R.id.rvPic, and the layout must hold a RecyclerView there or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final TextView avatarName;

  @NonNull
  public final TextView errorCount;

  @NonNull
  public final TextView errorCountTitle;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView secs;

  @NonNull
  public final TextView secsTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView username;

  /**
   * Stores the references without checking them; bind is the path that guarantees each one was
   * found.
   */
  public ItemSnsChallengeHomeworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull AppCompatImageView challengeImage,
      @NonNull RecyclerView picList, @NonNull TextView avatarName, @NonNull TextView errorCount,
      @NonNull TextView errorCountTitle, @NonNull TextView firstTitle, @NonNull TextView secs,
      @NonNull TextView secsTitle, @NonNull TextView time, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.challengeImage = challengeImage;
    this.picList = picList;
    this.avatarName = avatarName;
    this.errorCount = errorCount;
    this.errorCountTitle = errorCountTitle;
    this.firstTitle = firstTitle;
    this.secs = secs;
    this.secsTitle = secsTitle;
    this.time = time;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnsChallengeHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnsChallengeHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the item root rather than the
    // parent, which bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_sns_challenge_homework, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnsChallengeHomeworkBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below with id still holding the
    // failing id; full success returns from inside.
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivChallenge;
      AppCompatImageView challengeImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeImage == null) {
        break missingId;
      }

      id = R.id.rvPic;
      RecyclerView picList = ViewBindings.findChildViewById(rootView, id);
      if (picList == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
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

      id = R.id.tvFirstTitle;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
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

      id = R.id.tvTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups pass; a root of another type raises
      // ClassCastException here.
      return new ItemSnsChallengeHomeworkBinding((ConstraintLayout) rootView, avatar,
          challengeImage, picList, avatarName, errorCount, errorCountTitle, firstTitle, secs,
          secsTitle, time, username);
    }
    // Example: if tvErrorCount is absent, id still holds R.id.tvErrorCount and the message ends
    // with its full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
