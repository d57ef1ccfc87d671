/*
 * Collects the act_word_game layout's root, its six required children and a second reference to
 * the root named clParent. Inflation delegates to bind, which casts the root first. It then
 * resolves each child id in order and throws a NullPointerException naming the first one it cannot
 * find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActWordGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind, this is the same instance as rootView, taken from the root itself instead
   * of from a lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each argument as given; nothing here checks that clParent and rootView match, which
   * bind ensures by passing one object twice.
   */
  public ActWordGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSound, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flAD = flAD;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivSound = ivSound;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWordGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from the inflater; the caller sets them
    // when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWordGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the conditional below performs the one
    // attachment.
    View root = inflater.inflate(R.layout.act_word_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWordGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before the lookups means a root of the wrong type throws ClassCastException before
      // any child is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // id is overwritten before each lookup so that a break leaves it naming the view that was
      // absent.
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      // A view with this id of another class throws ClassCastException when assigned.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSound;
      AppCompatImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActWordGameBinding((ConstraintLayout) rootView, clParent, flAD, flContent, ivBack,
          ivSound, tvCount, tvTitle);
    }
    // Message example: "Missing required view with ID: top.melmenix.dictation:id/ivSound".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
