/*
 * Holds typed references to the views of the act_fight_pronun_old layout, so callers can use them
 * without their own ID lookups. A caller either calls an inflate method, which inflates the layout
 * and hands the new tree to bind, or calls bind directly on a tree it already has. bind resolves
 * every required child by ID and builds the instance only if all of them are present; otherwise it
 * throws, naming the first missing ID. Every field is final and set once in the constructor, so an
 * instance never changes which views it points to.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

public final class ActFightPronunOldBinding implements ViewBinding {
  /**
   * The layout's top-level view: bind passes the same object it received, cast to
   * ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView headLeft;

  @NonNull
  public final ImageView headRight;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final LinearLayoutCompat parentLayout;

  @NonNull
  public final LottieAnimationView recordingAnim;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * avatarLeft and avatarRight come from rivAvatar and rivAvatar0. The same pairing holds for
   * indexLeft/indexRight (rtvIndex/rtvIndex0) and nameLeft/nameRight (tvAvatarName/tvAvatarName0):
   * the Left field always takes the unsuffixed ID and the Right field takes the ID ending in 0.
   */
  @NonNull
  public final RoundedImageView avatarLeft;

  @NonNull
  public final RoundedImageView avatarRight;

  @NonNull
  public final RadiusTextView indexLeft;

  @NonNull
  public final RadiusTextView indexRight;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView nameLeft;

  @NonNull
  public final TextView nameRight;

  @NonNull
  public final TextView homeworkTitle;

  @NonNull
  public final TextView scoreLeft;

  @NonNull
  public final TextView scoreRight;

  @NonNull
  public final TextView timeMy;

  @NonNull
  public final TextView timeOpp;

  @NonNull
  public final View leftBg;

  @NonNull
  public final View leftProgress;

  @NonNull
  public final View rightBg;

  @NonNull
  public final View rightProgress;

  public ActFightPronunOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull ConstraintLayout topLayout,
      @NonNull ImageView headLeft, @NonNull ImageView headRight, @NonNull ImageView leftIcon,
      @NonNull ImageView startIcon, @NonNull LinearLayoutCompat parentLayout,
      @NonNull LottieAnimationView recordingAnim, @NonNull NestedScrollView scrollView,
      @NonNull RoundedImageView avatarLeft, @NonNull RoundedImageView avatarRight,
      @NonNull RadiusTextView indexLeft, @NonNull RadiusTextView indexRight,
      @NonNull RecyclerView historyList, @NonNull TextView nameLeft, @NonNull TextView nameRight,
      @NonNull TextView homeworkTitle, @NonNull TextView scoreLeft, @NonNull TextView scoreRight,
      @NonNull TextView timeMy, @NonNull TextView timeOpp, @NonNull View leftBg,
      @NonNull View leftProgress, @NonNull View rightBg, @NonNull View rightProgress) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.topLayout = topLayout;
    this.headLeft = headLeft;
    this.headRight = headRight;
    this.leftIcon = leftIcon;
    this.startIcon = startIcon;
    this.parentLayout = parentLayout;
    this.recordingAnim = recordingAnim;
    this.scrollView = scrollView;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
    this.indexLeft = indexLeft;
    this.indexRight = indexRight;
    this.historyList = historyList;
    this.nameLeft = nameLeft;
    this.nameRight = nameRight;
    this.homeworkTitle = homeworkTitle;
    this.scoreLeft = scoreLeft;
    this.scoreRight = scoreRight;
    this.timeMy = timeMy;
    this.timeOpp = timeOpp;
    this.leftBg = leftBg;
    this.leftProgress = leftProgress;
    this.rightBg = rightBg;
    this.rightProgress = rightProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has nothing to build layout params from and drops the
   * root's layout_ attributes; the result is left unattached.
   */
  @NonNull
  public static ActFightPronunOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params; attaching,
   * when asked, happens afterwards through addView. With attachToParent true, parent must not be
   * null, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActFightPronunOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_fight_pronun_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the IDs in a fixed order, from clBack to vRightProgress. Each step writes its ID into
   * id before searching, so a break leaves id holding exactly the ID that failed. For example, if
   * clTop and ivStart were both absent, the search stops at clTop, the second check, and only
   * clTop is reported.
   */
  @NonNull
  public static ActFightPronunOldBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends normally only through the return at its end; every break skips
    // straight to the throw below it.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.ivHeadLeft;
      ImageView headLeft = ViewBindings.findChildViewById(rootView, id);
      if (headLeft == null) {
        break missingId;
      }

      id = R.id.ivHeadRight;
      ImageView headRight = ViewBindings.findChildViewById(rootView, id);
      if (headRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayoutCompat parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.lottieRecording;
      LottieAnimationView recordingAnim = ViewBindings.findChildViewById(rootView, id);
      if (recordingAnim == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.rivAvatar0;
      RoundedImageView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = R.id.rtvIndex;
      RadiusTextView indexLeft = ViewBindings.findChildViewById(rootView, id);
      if (indexLeft == null) {
        break missingId;
      }

      id = R.id.rtvIndex0;
      RadiusTextView indexRight = ViewBindings.findChildViewById(rootView, id);
      if (indexRight == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView nameLeft = ViewBindings.findChildViewById(rootView, id);
      if (nameLeft == null) {
        break missingId;
      }

      id = R.id.tvAvatarName0;
      TextView nameRight = ViewBindings.findChildViewById(rootView, id);
      if (nameRight == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView homeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvScoreLeft;
      TextView scoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreLeft == null) {
        break missingId;
      }

      id = R.id.tvScoreRight;
      TextView scoreRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreRight == null) {
        break missingId;
      }

      id = R.id.tvTimeMy;
      TextView timeMy = ViewBindings.findChildViewById(rootView, id);
      if (timeMy == null) {
        break missingId;
      }

      id = R.id.tvTimeOpp;
      TextView timeOpp = ViewBindings.findChildViewById(rootView, id);
      if (timeOpp == null) {
        break missingId;
      }

      id = R.id.vLeftBg;
      View leftBg = ViewBindings.findChildViewById(rootView, id);
      if (leftBg == null) {
        break missingId;
      }

      id = R.id.vLeftProgress;
      View leftProgress = ViewBindings.findChildViewById(rootView, id);
      if (leftProgress == null) {
        break missingId;
      }

      id = R.id.vRightBg;
      View rightBg = ViewBindings.findChildViewById(rootView, id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.vRightProgress;
      View rightProgress = ViewBindings.findChildViewById(rootView, id);
      if (rightProgress == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view. rootView must be a ConstraintLayout: any
      // other root fails here with ClassCastException, even though every child was found.
      return new ActFightPronunOldBinding((ConstraintLayout) rootView, backLayout, topLayout,
          headLeft, headRight, leftIcon, startIcon, parentLayout, recordingAnim, scrollView,
          avatarLeft, avatarRight, indexLeft, indexRight, historyList, nameLeft, nameRight,
          homeworkTitle, scoreLeft, scoreRight, timeMy, timeOpp, leftBg, leftProgress, rightBg,
          rightProgress);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view by its resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
