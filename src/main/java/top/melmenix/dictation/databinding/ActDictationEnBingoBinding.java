/*
 * Gives callers one typed, final reference to each view in the act_dictation_en_bingo layout, so
 * they need no id lookups or casts of their own. Both inflate methods end in bind, and a caller
 * that already holds an inflated root can call bind directly. bind looks up the sixteen child
 * views in a fixed order and calls the private constructor only once all of them are found. The
 * layout root must be a ConstraintLayout, and the binding keeps nothing but the views it was built
 * with.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.act_dictation_en_bingo; bind either fills every field or throws.
 */
public final class ActDictationEnBingoBinding implements ViewBinding {
  /**
   * The exact view given to bind, which getRoot hands back; unlike the public fields, it is never
   * looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so it points at the same view for
   * the life of this binding.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RecyclerView rvBingo;

  @NonNull
  public final RecyclerView rvSeconds;

  @NonNull
  public final TextView tvPhotoFirst;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvRound;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and it passes a non-null view for every parameter in this
   * order.
   */
  private ActDictationEnBingoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottom, @NonNull FrameLayout flAD, @NonNull ImageView ivBack, @NonNull ImageView ivSetting, @NonNull ImageView ivSound, @NonNull ProgressBar pbProgress, @NonNull RadioGroup rgType, @NonNull RecyclerView rvBingo, @NonNull RecyclerView rvSeconds, @NonNull TextView tvPhotoFirst, @NonNull TextView tvProgress, @NonNull TextView tvQuestion, @NonNull TextView tvRound, @NonNull TextView tvSeconds, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
    this.pbProgress = pbProgress;
    this.rgType = rgType;
    this.rvBingo = rvBingo;
    this.rvSeconds = rvSeconds;
    this.tvPhotoFirst = tvPhotoFirst;
    this.tvProgress = tvProgress;
    this.tvQuestion = tvQuestion;
    this.tvRound = tvRound;
    this.tvSeconds = tvSeconds;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDictationEnBingoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached, and no parent exists to build its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictationEnBingoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, which is what bind expects; the parent is still passed so the root gets layout
    // parameters that suit it.
    View root = inflater.inflate(R.layout.act_dictation_en_bingo, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDictationEnBingoBinding bind(@NonNull View rootView) {
    // Holds the id being tried. A failed lookup breaks out of the labelled block with this value
    // still set, so it names the first missing view, and no later id is tried.
    int id;
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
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

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rgType;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rvBingo;
      RecyclerView rvBingo = ViewBindings.findChildViewById(rootView, id);
      if (rvBingo == null) {
        break missingId;
      }

      id = R.id.rvSeconds;
      RecyclerView rvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (rvSeconds == null) {
        break missingId;
      }

      id = R.id.tvPhotoFirst;
      TextView tvPhotoFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoFirst == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvRound;
      TextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; if the root is not a ConstraintLayout,
      // this cast throws a ClassCastException.
      return new ActDictationEnBingoBinding((ConstraintLayout) rootView, clBottom, flAD, ivBack, ivSetting, ivSound, pbProgress, rgType, rvBingo, rvSeconds, tvPhotoFirst, tvProgress, tvQuestion, tvRound, tvSeconds, tvTime, tvTitle);
    }
    // Turns the integer id into its resource name for the message; for example, a missing tvRound
    // gives a name ending in id/tvRound.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever gets a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
