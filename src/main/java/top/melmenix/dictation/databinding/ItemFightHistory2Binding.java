/*
 * Binds the second fight history list item, whose SwipeLayout root holds a delete button, a pause
 * image, a swipe content container, an audio progress bar, an avatar image, six text views and a
 * divider view. inflate produces the layout and hands it to bind. bind looks up twelve children in
 * a fixed order and throws a NullPointerException naming the first one it cannot find. The fields
 * use descriptive names while the lookups use the layout ids, so deleteButton is found under
 * ivDelete, numberText under tvNo and secondsText under tvSecs. swipeLayout is the root itself.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

public final class ItemFightHistory2Binding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final ImageView pauseImage;

  @NonNull
  public final LinearLayoutCompat swipeContentLayout;

  @NonNull
  public final ProgressBar audioProgress;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * The same object as rootView; bind casts the root and passes it for both parameters.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView avatarNameText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView secondsText;

  @NonNull
  public final TextView wrongCountText;

  @NonNull
  public final View lineView;

  /**
   * The parameters keep the layout id names and are stored under the descriptive field names. The
   * argument order in bind must match this list: the TextView parameters share one type, so a swap
   * would still compile but wire the wrong views.
   */
  public ItemFightHistory2Binding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull ImageView ivPause,
      @NonNull LinearLayoutCompat llSwipe, @NonNull ProgressBar pbAudio,
      @NonNull RoundedImageView rivAvatar, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvAvatarName, @NonNull TextView tvName, @NonNull TextView tvNo,
      @NonNull TextView tvScore, @NonNull TextView tvSecs, @NonNull TextView tvWrongCount,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.deleteButton = ivDelete;
    this.pauseImage = ivPause;
    this.swipeContentLayout = llSwipe;
    this.audioProgress = pbAudio;
    this.avatarImage = rivAvatar;
    this.swipeLayout = swipeLayout;
    this.avatarNameText = tvAvatarName;
    this.nameText = tvName;
    this.numberText = tvNo;
    this.scoreText = tvScore;
    this.secondsText = tvSecs;
    this.wrongCountText = tvWrongCount;
    this.lineView = vLine;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFightHistory2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFightHistory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately after inflation, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_fight_history2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFightHistory2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, if tvScore is absent the error names tvScore, even when tvSecs or later views
    // are also missing.
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.llSwipe;
      LinearLayoutCompat llSwipe = ViewBindings.findChildViewById(rootView, id);
      if (llSwipe == null) {
        break missingId;
      }

      id = R.id.pbAudio;
      ProgressBar pbAudio = ViewBindings.findChildViewById(rootView, id);
      if (pbAudio == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it sits outside the missing-view checks. A root
      // that is not a SwipeLayout throws ClassCastException here, after the first five lookups
      // have run.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvWrongCount;
      TextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Typed as a plain View, so any view carrying this id passes. The other lookups throw
      // ClassCastException at assignment when the view found has a different type.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The arguments follow the constructor order, with swipeLayout repeating the root.
      return new ItemFightHistory2Binding((SwipeLayout) rootView, ivDelete, ivPause, llSwipe,
          pbAudio, rivAvatar, swipeLayout, tvAvatarName, tvName, tvNo, tvScore, tvSecs, tvWrongCount,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
