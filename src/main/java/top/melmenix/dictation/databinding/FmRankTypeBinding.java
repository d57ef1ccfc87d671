/*
 * Binds the fm_rank_type layout, holding its ConstraintLayout root and ten required child views,
 * among them a RecyclerView and a ViewPager2, as final fields. Either inflate overload creates the
 * layout and passes its root to bind. bind resolves the children by ID in a fixed order and builds
 * the binding only if every one is found; otherwise it throws an exception naming the first
 * missing ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

public final class FmRankTypeBinding implements ViewBinding {
  /**
   * Root view; getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCursor;

  @NonNull
  public final RoundedImageView ivMyAvatar;

  @NonNull
  public final RadiusRelativeLayout rrlMy;

  @NonNull
  public final RecyclerView rvRanks;

  @NonNull
  public final TextView tvMyAvatarName;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvMyRank;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvVocabularyVolume;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Stores the given views as they are; bind, not this constructor, checks that each one exists.
   */
  public FmRankTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCursor, @NonNull RoundedImageView ivMyAvatar,
      @NonNull RadiusRelativeLayout rrlMy, @NonNull RecyclerView rvRanks,
      @NonNull TextView tvMyAvatarName, @NonNull TextView tvMyName, @NonNull TextView tvMyRank,
      @NonNull TextView tvMyScore, @NonNull TextView tvVocabularyVolume,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.ivCursor = ivCursor;
    this.ivMyAvatar = ivMyAvatar;
    this.rrlMy = rrlMy;
    this.rvRanks = rvRanks;
    this.tvMyAvatarName = tvMyAvatarName;
    this.tvMyName = tvMyName;
    this.tvMyRank = tvMyRank;
    this.tvMyScore = tvMyScore;
    this.tvVocabularyVolume = tvVocabularyVolume;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmRankTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmRankTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag in the inflate call is always false; when attaching is requested, the
    // addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_rank_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmRankTypeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id left at the ID that failed, which skips
    // the constructor call.
    missingId: {
      id = R.id.ivCursor;
      // A descendant with a matching ID but a different class fails the assignment cast with
      // ClassCastException instead of reaching the missing-ID path.
      AppCompatImageView ivCursor = ViewBindings.findChildViewById(rootView, id);
      if (ivCursor == null) {
        break missingId;
      }

      id = R.id.ivMyAvatar;
      RoundedImageView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.rrlMy;
      RadiusRelativeLayout rrlMy = ViewBindings.findChildViewById(rootView, id);
      if (rrlMy == null) {
        break missingId;
      }

      id = R.id.rvRanks;
      RecyclerView rvRanks = ViewBindings.findChildViewById(rootView, id);
      if (rvRanks == null) {
        break missingId;
      }

      id = R.id.tvMyAvatarName;
      TextView tvMyAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAvatarName == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvMyRank;
      TextView tvMyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.tvMyScore;
      TextView tvMyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMyScore == null) {
        break missingId;
      }

      id = R.id.tvVocabularyVolume;
      TextView tvVocabularyVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabularyVolume == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups; a root of another type throws
      // ClassCastException at this point.
      return new FmRankTypeBinding((ConstraintLayout) rootView, ivCursor, ivMyAvatar, rrlMy,
          rvRanks, tvMyAvatarName, tvMyName, tvMyRank, tvMyScore, tvVocabularyVolume, vp2);
    }
    // Converts the failing ID to its resource name for the message. For example, if rvRanks is
    // absent, the three lookups before it succeed and the message names rvRanks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
