/*
 * Binds the views of fm_filter_game_bookmark: bind looks up seven required children by id, and the
 * constructor stores them under field names that differ from those ids. countBadge, countBadge2
 * and countBadge3 hold rtvCount, rtvCount0 and rtvCount2; starButton and startButton hold rtvStar
 * and rtvStart; dictList holds rvDict and reviewText holds tvReview. Both inflate methods end in
 * bind, which throws instead of returning a partly filled binding.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class FmFilterGameBookmarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MsgView countBadge;

  @NonNull
  public final MsgView countBadge2;

  @NonNull
  public final MsgView countBadge3;

  @NonNull
  public final RadiusTextView starButton;

  @NonNull
  public final RadiusTextView startButton;

  @NonNull
  public final RecyclerView dictList;

  @NonNull
  public final TextView reviewText;

  /**
   * Parameter order must match the argument order in bind: the three MsgView arguments go to
   * countBadge, countBadge2 and countBadge3 in turn, so swapping rtvCount0 and rtvCount2 in either
   * place would silently swap two fields.
   */
  public FmFilterGameBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MsgView rtvCount, @NonNull MsgView rtvCount0, @NonNull MsgView rtvCount2,
      @NonNull RadiusTextView rtvStar, @NonNull RadiusTextView rtvStart,
      @NonNull RecyclerView rvDict, @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.countBadge = rtvCount;
    this.countBadge2 = rtvCount0;
    this.countBadge3 = rtvCount2;
    this.starButton = rtvStar;
    this.startButton = rtvStart;
    this.dictList = rvDict;
    this.reviewText = tvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmFilterGameBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmFilterGameBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the returned view, which bind
    // needs; the parent, when given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.fm_filter_game_bookmark, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmFilterGameBookmarkBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Views are searched in the order rtvCount, rtvCount0, rtvCount2, rtvStar, rtvStart, rvDict,
    // tvReview; if both rtvStar and tvReview are absent, only rtvStar is reported.
    missingId: {
      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvCount0;
      MsgView rtvCount0 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount0 == null) {
        break missingId;
      }

      id = R.id.rtvCount2;
      MsgView rtvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount2 == null) {
        break missingId;
      }

      id = R.id.rtvStar;
      RadiusTextView rtvStar = ViewBindings.findChildViewById(rootView, id);
      if (rtvStar == null) {
        break missingId;
      }

      id = R.id.rtvStart;
      RadiusTextView rtvStart = ViewBindings.findChildViewById(rootView, id);
      if (rtvStart == null) {
        break missingId;
      }

      id = R.id.rvDict;
      RecyclerView rvDict = ViewBindings.findChildViewById(rootView, id);
      if (rvDict == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FmFilterGameBookmarkBinding((ConstraintLayout) rootView, rtvCount, rtvCount0,
          rtvCount2, rtvStar, rtvStart, rvDict, tvReview);
    }
    // Runs only after a break, so id is the first missing view's id and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
