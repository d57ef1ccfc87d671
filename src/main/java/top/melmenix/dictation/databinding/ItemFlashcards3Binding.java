/*
 * Holds typed references for the item_flashcards3 layout, whose root is a CardView containing
 * title, count and tvAll texts, a progress bar, an icon, two linear containers and an inner
 * ConstraintLayout. inflate creates the tree and passes it to bind. bind searches eight child ids
 * in order and returns the binding once all are found; otherwise it throws a NullPointerException
 * naming the first missing id. cvRoot is the root CardView itself rather than a searched child, so
 * it and rootView are one object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFlashcards3Binding implements ViewBinding {
  /**
   * The CardView passed to bind; getRoot returns this object unchanged.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llDown;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final ProgressBar pbRate;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  public ItemFlashcards3Binding(@NonNull CardView rootView, @NonNull ConstraintLayout clLine,
      @NonNull CardView cvRoot, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayoutCompat llDown, @NonNull LinearLayoutCompat llRight,
      @NonNull ProgressBar pbRate, @NonNull TextView tvAll, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clLine = clLine;
    this.cvRoot = cvRoot;
    this.ivIcon = ivIcon;
    this.llDown = llDown;
    this.llRight = llRight;
    this.pbRate = pbRate;
    this.tvAll = tvAll;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcards3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-derived layout parameters and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcards3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching passed as false, the inflated root is returned rather than the parent.
    // Attaching, when requested, is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flashcards3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcards3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first null ends the block. For example, if
    // everything up to pbRate is found but tvAll is not, the message names tvAll and tvCount and
    // tvTitle are never searched.
    missingId: {
      id = R.id.clLine;
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      // Cast from the root instead of searched for, so no missing-id check applies; a root that is
      // not a CardView throws ClassCastException before the later lookups.
      CardView cvRoot = (CardView) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayoutCompat llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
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

      // Reached only after all eight lookups succeed; rootView and cvRoot receive the same
      // CardView.
      return new ItemFlashcards3Binding((CardView) rootView, clLine, cvRoot, ivIcon, llDown, llRight, pbRate, tvAll, tvCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so every return from bind carries all ten non-null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
