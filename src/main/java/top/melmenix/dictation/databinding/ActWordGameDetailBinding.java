/*
 * Binds the act_word_game_detail layout, whose ConstraintLayout root also fills clParent, with six
 * required children beneath it including a NestedScrollView and two RecyclerViews. Callers go
 * through inflate or pass an existing root to bind. Bind resolves the children one by one and
 * throws a NullPointerException naming the first id not found; otherwise it returns a holder fixed
 * at construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActWordGameDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Points to the root itself, so clParent and rootView are one object in any binding that bind
   * creates.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvTitle;

  public ActWordGameDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull AppCompatImageView ivBack,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView rvFunction, @NonNull RecyclerView rvGame,
      @NonNull TextView tvDescTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivBack = ivBack;
    this.nsv = nsv;
    this.rvFunction = rvFunction;
    this.rvGame = rvGame;
    this.tvDescTitle = tvDescTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWordGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWordGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with false defers attachment to the check below, so the
    // root is added at most once here.
    View root = inflater.inflate(R.layout.act_word_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWordGameDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup helper skips the root, hence the direct cast; it comes first, so a root of the
      // wrong type fails before any child lookup.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so on a break it names the first missing view in this
      // order.
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvFunction;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.rvGame;
      // Both RecyclerViews share a type, so the type check alone cannot tell rvGame from
      // rvFunction; only the id separates them.
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.tvDescTitle;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActWordGameDetailBinding((ConstraintLayout) rootView, clParent, ivBack, nsv,
          rvFunction, rvGame, tvDescTitle, tvTitle);
    }
    // Names the first absent id in the order above, e.g. "top.melmenix.dictation:id/rvGame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
