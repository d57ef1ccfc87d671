/*
 * Holds typed references for the item_flashcards2 layout: a ConstraintLayout root with a progress
 * bar, count and title texts, an icon, two linear containers, an inner ConstraintLayout and a
 * plain View. inflate builds the tree and hands it to bind. bind checks nine child ids in a fixed
 * order and builds the binding only when each one is found. cvRoot is taken from the root itself,
 * so cvRoot and rootView point at one object. ItemFlashcardUnitLessonBinding calls bind on its
 * included view, so a missing id here also fails the binding of that outer layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFlashcards2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLine;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout cvRoot;

  @NonNull
  public final TextView ivExpend;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llDown;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final ProgressBar pbRate;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View vLine;

  public ItemFlashcards2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLine, @NonNull ConstraintLayout cvRoot, @NonNull TextView ivExpend,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayoutCompat llDown,
      @NonNull LinearLayoutCompat llRight, @NonNull ProgressBar pbRate, @NonNull TextView tvCount,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clLine = clLine;
    this.cvRoot = cvRoot;
    this.ivExpend = ivExpend;
    this.ivIcon = ivIcon;
    this.llDown = llDown;
    this.llRight = llRight;
    this.pbRate = pbRate;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcards2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcards2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false so LayoutInflater returns the inflated root rather than the
    // parent. The parent still supplies layout parameters, and attaching, when requested, needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_flashcards2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcards2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. For example, if clLine, ivExpend and ivIcon resolve but
    // llDown does not, the block exits with id equal to R.id.llDown and the exception names it.
    missingId: {
      id = R.id.clLine;
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      // Not looked up: the field refers to the root itself. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, before any of the remaining lookups run.
      ConstraintLayout cvRoot = (ConstraintLayout) rootView;

      id = R.id.ivExpend;
      TextView ivExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivExpend == null) {
        break missingId;
      }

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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast again for rootView; both casts act on the same object, so rootView and
      // cvRoot are identical.
      return new ItemFlashcards2Binding((ConstraintLayout) rootView, clLine, cvRoot, ivExpend, ivIcon, llDown, llRight, pbRate, tvCount, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
