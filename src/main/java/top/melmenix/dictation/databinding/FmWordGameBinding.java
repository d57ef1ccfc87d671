/*
 * Connects the word-game screen layout, rooted at a NestedScrollView, to twelve typed child views.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind resolves
 * each child by id in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws, naming the first id that was not found, so a layout edit that drops or
 * renames one of these ids fails at bind time rather than later.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * Every field is final and non-null once constructed, so code holding a binding can use any of
 * these views without null checks.
 */
public final class FmWordGameBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flQuestion;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivProgress;

  @NonNull
  public final RadiusTextView rtvBg;

  @NonNull
  public final RecyclerView rvDifficulty;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReselect;

  @NonNull
  public final TextView tvSuccessCount;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotal;

  /**
   * Stores the views exactly as given. Only bind checks that they come from one inflated tree, so
   * a direct caller must pass matching views itself.
   */
  public FmWordGameBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout flQuestion,
      @NonNull AppCompatImageView ivCollect, @NonNull AppCompatImageView ivProgress,
      @NonNull RadiusTextView rtvBg, @NonNull RecyclerView rvDifficulty,
      @NonNull RecyclerView rvOptions, @NonNull TextView tvDifficulty, @NonNull TextView tvNext,
      @NonNull TextView tvReselect, @NonNull TextView tvSuccessCount, @NonNull TextView tvTips,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.flQuestion = flQuestion;
    this.ivCollect = ivCollect;
    this.ivProgress = ivProgress;
    this.rtvBg = rtvBg;
    this.rvDifficulty = rvDifficulty;
    this.rvOptions = rvOptions;
    this.tvDifficulty = tvDifficulty;
    this.tvNext = tvNext;
    this.tvReselect = tvReselect;
    this.tvSuccessCount = tvSuccessCount;
    this.tvTips = tvTips;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll container that wraps the whole screen; this is the view to place in a
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static FmWordGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned tree is detached and its root layout params
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmWordGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout root rather than the parent, which is
    // what bind needs. The parent is still used to build fitting layout params.
    View root = inflater.inflate(R.layout.fm_word_game, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent true would fail here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmWordGameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id it was looking for. For example, if flQuestion through rvDifficulty are found
    // but rvOptions is not, id equals R.id.rvOptions and the remaining lookups are skipped.
    missingId: {
      id = R.id.flQuestion;
      FrameLayout flQuestion = ViewBindings.findChildViewById(rootView, id);
      if (flQuestion == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      AppCompatImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.rtvBg;
      RadiusTextView rtvBg = ViewBindings.findChildViewById(rootView, id);
      if (rtvBg == null) {
        break missingId;
      }

      id = R.id.rvDifficulty;
      RecyclerView rvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (rvDifficulty == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tvDifficulty;
      TextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvReselect;
      TextView tvReselect = ViewBindings.findChildViewById(rootView, id);
      if (tvReselect == null) {
        break missingId;
      }

      id = R.id.tvSuccessCount;
      TextView tvSuccessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCount == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A layout whose root is not a
      // NestedScrollView therefore passes every id check and then fails with ClassCastException.
      return new FmWordGameBinding((NestedScrollView) rootView, flQuestion, ivCollect, ivProgress,
          rtvBg, rvDifficulty, rvOptions, tvDifficulty, tvNext, tvReselect, tvSuccessCount, tvTips,
          tvTotal);
    }
    // Converts the id to its resource entry name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
