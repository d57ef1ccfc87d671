/*
 * Binds the rank header layout to typed fields: inflate builds the view tree from the layout, and
 * bind looks up each required child by resource ID and passes them all to the constructor at once.
 * The root must be a ConstraintLayout, and it is stored twice, as rootView and as clParent. The
 * children form three matching sets, each a PentagonalView, a Bg image view and Name, School and
 * VocabularyVolume text views, plus one podium image view. bind stops at the first ID it cannot
 * find and throws, so any instance it returns has every field filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.view.PentagonalView;
import top.melmenix.dictation.R;

/**
 * Each field is a final reference to one view in the bound tree, set once by the constructor.
 */
public final class ViewRankHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of finding a
   * child.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Each of ivFirst, ivSecond and ivThird has a matching Bg image view, which bind looks up
   * separately, right after it.
   */
  @NonNull
  public final PentagonalView ivFirst;

  @NonNull
  public final AppCompatImageView ivFirstBg;

  @NonNull
  public final AppCompatImageView ivPodium;

  @NonNull
  public final PentagonalView ivSecond;

  @NonNull
  public final AppCompatImageView ivSecondBg;

  @NonNull
  public final PentagonalView ivThird;

  @NonNull
  public final AppCompatImageView ivThirdBg;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFirstSchool;

  @NonNull
  public final TextView tvFirstVocabularyVolume;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvSecondSchool;

  @NonNull
  public final TextView tvSecondVocabularyVolume;

  @NonNull
  public final TextView tvThirdName;

  @NonNull
  public final TextView tvThirdSchool;

  @NonNull
  public final TextView tvThirdVocabularyVolume;

  /**
   * Does no lookups or checks of its own, so code that calls it directly must supply every view
   * itself.
   */
  public ViewRankHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull PentagonalView ivFirst,
      @NonNull AppCompatImageView ivFirstBg, @NonNull AppCompatImageView ivPodium,
      @NonNull PentagonalView ivSecond, @NonNull AppCompatImageView ivSecondBg,
      @NonNull PentagonalView ivThird, @NonNull AppCompatImageView ivThirdBg,
      @NonNull TextView tvFirstName, @NonNull TextView tvFirstSchool,
      @NonNull TextView tvFirstVocabularyVolume, @NonNull TextView tvSecondName,
      @NonNull TextView tvSecondSchool, @NonNull TextView tvSecondVocabularyVolume,
      @NonNull TextView tvThirdName, @NonNull TextView tvThirdSchool,
      @NonNull TextView tvThirdVocabularyVolume) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivFirst = ivFirst;
    this.ivFirstBg = ivFirstBg;
    this.ivPodium = ivPodium;
    this.ivSecond = ivSecond;
    this.ivSecondBg = ivSecondBg;
    this.ivThird = ivThird;
    this.ivThirdBg = ivThirdBg;
    this.tvFirstName = tvFirstName;
    this.tvFirstSchool = tvFirstSchool;
    this.tvFirstVocabularyVolume = tvFirstVocabularyVolume;
    this.tvSecondName = tvSecondName;
    this.tvSecondSchool = tvSecondSchool;
    this.tvSecondVocabularyVolume = tvSecondVocabularyVolume;
    this.tvThirdName = tvThirdName;
    this.tvThirdSchool = tvThirdSchool;
    this.tvThirdVocabularyVolume = tvThirdVocabularyVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params to the root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.view_rank_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child ID is missing, the root stays attached to the parent
    // while the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ViewRankHeaderBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when break leaves the labeled block it holds the ID
    // that was not found; lookups run in field order, so only the first missing view is reported.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before any child ID is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivFirst;
      // findChildViewById searches the root's descendants and returns null when the ID is absent,
      // and the break below turns that null into the error path.
      PentagonalView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ivFirstBg;
      AppCompatImageView ivFirstBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstBg == null) {
        break missingId;
      }

      id = R.id.ivPodium;
      AppCompatImageView ivPodium = ViewBindings.findChildViewById(rootView, id);
      if (ivPodium == null) {
        break missingId;
      }

      id = R.id.ivSecond;
      PentagonalView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.ivSecondBg;
      AppCompatImageView ivSecondBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondBg == null) {
        break missingId;
      }

      id = R.id.ivThird;
      PentagonalView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.ivThirdBg;
      AppCompatImageView ivThirdBg = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdBg == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFirstSchool;
      TextView tvFirstSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSchool == null) {
        break missingId;
      }

      id = R.id.tvFirstVocabularyVolume;
      TextView tvFirstVocabularyVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstVocabularyVolume == null) {
        break missingId;
      }

      id = R.id.tvSecondName;
      TextView tvSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.tvSecondSchool;
      TextView tvSecondSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondSchool == null) {
        break missingId;
      }

      id = R.id.tvSecondVocabularyVolume;
      TextView tvSecondVocabularyVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondVocabularyVolume == null) {
        break missingId;
      }

      id = R.id.tvThirdName;
      TextView tvThirdName = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdName == null) {
        break missingId;
      }

      id = R.id.tvThirdSchool;
      TextView tvThirdSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdSchool == null) {
        break missingId;
      }

      id = R.id.tvThirdVocabularyVolume;
      TextView tvThirdVocabularyVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdVocabularyVolume == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded; the root is cast again for the
      // rootView field.
      return new ViewRankHeaderBinding((ConstraintLayout) rootView, clParent, ivFirst, ivFirstBg,
          ivPodium, ivSecond, ivSecondBg, ivThird, ivThirdBg, tvFirstName, tvFirstSchool,
          tvFirstVocabularyVolume, tvSecondName, tvSecondSchool, tvSecondVocabularyVolume,
          tvThirdName, tvThirdSchool, tvThirdVocabularyVolume);
    }
    // getResourceName turns the integer ID back into its package:id/entry name, so the message
    // shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned for a partial match; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
