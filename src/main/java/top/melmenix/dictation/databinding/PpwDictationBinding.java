/*
 * Gives typed access to the views of the ppw_dictation layout. Both inflate overloads build the
 * view tree and pass it to bind, which finds each required child by ID and only then calls the
 * constructor, so a caller holding an already inflated root can call bind directly. The root
 * ConstraintLayout is exposed twice, as rootView and clParent, because bind casts the root instead
 * of searching for it. A missing child makes bind throw rather than return a partly filled object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * Every field is assigned once in the constructor; when built through bind, none is null, because
 * bind checks each lookup before construction.
 */
public final class PpwDictationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView rtvBingo;

  @NonNull
  public final TextView rtvCopybook;

  @NonNull
  public final TextView rtvDefault;

  @NonNull
  public final TextView rtvPairGame;

  @NonNull
  public final TextView rtvPhone;

  @NonNull
  public final TextView rtvPinzi;

  @NonNull
  public final TextView rtvPronun;

  @NonNull
  public final TextView rtvReciteWords;

  @NonNull
  public final TextView rtvWord;

  @NonNull
  public final View vMask;

  public PpwDictationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull ImageView ivTriangle, @NonNull TextView rtvBingo, @NonNull TextView rtvCopybook,
      @NonNull TextView rtvDefault, @NonNull TextView rtvPairGame, @NonNull TextView rtvPhone,
      @NonNull TextView rtvPinzi, @NonNull TextView rtvPronun, @NonNull TextView rtvReciteWords,
      @NonNull TextView rtvWord, @NonNull View vMask) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivTriangle = ivTriangle;
    this.rtvBingo = rtvBingo;
    this.rtvCopybook = rtvCopybook;
    this.rtvDefault = rtvDefault;
    this.rtvPairGame = rtvPairGame;
    this.rtvPhone = rtvPhone;
    this.rtvPinzi = rtvPinzi;
    this.rtvPronun = rtvPronun;
    this.rtvReciteWords = rtvReciteWords;
    this.rtvWord = rtvWord;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwDictationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater create layout params suited to
    // parent while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.ppw_dictation, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a non-null parent is required whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpwDictationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this labeled block leaves
    // id naming the first view not found; lookups run in field order and stop at the first miss.
    missingId: {
      // If the inflated root is not a ConstraintLayout this cast throws ClassCastException before
      // any child is searched.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.rtvBingo;
      TextView rtvBingo = ViewBindings.findChildViewById(rootView, id);
      if (rtvBingo == null) {
        break missingId;
      }

      id = R.id.rtvCopybook;
      TextView rtvCopybook = ViewBindings.findChildViewById(rootView, id);
      if (rtvCopybook == null) {
        break missingId;
      }

      id = R.id.rtvDefault;
      TextView rtvDefault = ViewBindings.findChildViewById(rootView, id);
      if (rtvDefault == null) {
        break missingId;
      }

      id = R.id.rtvPairGame;
      TextView rtvPairGame = ViewBindings.findChildViewById(rootView, id);
      if (rtvPairGame == null) {
        break missingId;
      }

      id = R.id.rtvPhone;
      TextView rtvPhone = ViewBindings.findChildViewById(rootView, id);
      if (rtvPhone == null) {
        break missingId;
      }

      id = R.id.rtvPinzi;
      TextView rtvPinzi = ViewBindings.findChildViewById(rootView, id);
      if (rtvPinzi == null) {
        break missingId;
      }

      id = R.id.rtvPronun;
      TextView rtvPronun = ViewBindings.findChildViewById(rootView, id);
      if (rtvPronun == null) {
        break missingId;
      }

      id = R.id.rtvReciteWords;
      TextView rtvReciteWords = ViewBindings.findChildViewById(rootView, id);
      if (rtvReciteWords == null) {
        break missingId;
      }

      id = R.id.rtvWord;
      TextView rtvWord = ViewBindings.findChildViewById(rootView, id);
      if (rtvWord == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups returned a view.
      return new PpwDictationBinding((ConstraintLayout) rootView, clParent, ivTriangle, rtvBingo,
          rtvCopybook, rtvDefault, rtvPairGame, rtvPhone, rtvPinzi, rtvPronun, rtvReciteWords,
          rtvWord, vMask);
    }
    // getResourceName yields the full package:type/entry name, so a missing rtvWord gives a
    // message ending in id/rtvWord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
