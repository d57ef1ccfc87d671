/*
 * Binds the bottom bar, two text views and a GSY video player from the act_help_video layout to
 * final fields. inflate inflates the layout, optionally attaches it to a parent and hands the root
 * to bind. bind looks up the four children by ID in order and throws on the first one missing.
 * Unlike the hand-writing binding, the root is cast inline and not stored under a second field.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import top.melmenix.dictation.R;

public final class ActHelpVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvWeixin;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  /**
   * The parameter ClBottom, with a capital C, is stored in clBottom; its spelling matches the
   * layout ID R.id.ClBottom.
   */
  public ActHelpVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ClBottom, @NonNull TextView tvHelp, @NonNull TextView tvWeixin,
      @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.clBottom = ClBottom;
    this.tvHelp = tvHelp;
    this.tvWeixin = tvWeixin;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHelpVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHelpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_help_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHelpVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ID starts with a capital C while the field is clBottom, so search the XML for
      // ClBottom.
      id = R.id.ClBottom;
      ConstraintLayout ClBottom = ViewBindings.findChildViewById(rootView, id);
      if (ClBottom == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvWeixin;
      TextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixin == null) {
        break missingId;
      }

      // The layout ID is video_player; the field is videoPlayer.
      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded, so a root of the wrong type
      // shows up as a ClassCastException only when all four children exist.
      return new ActHelpVideoBinding((ConstraintLayout) rootView, ClBottom, tvHelp, tvWeixin,
          videoPlayer);
    }
    // Resolves the ID left by the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
