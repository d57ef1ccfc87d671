/*
 * Holds the views of the item_flash_exam_choice layout, a ConstraintLayout root with seven
 * required children found by id, one of them the app's own PinyinTextView. The inflate overloads
 * create the tree and hand its root to bind. bind looks up the children, reuses the root as
 * clParent and builds the holder. If a child cannot be found, bind throws and names the first
 * missing id. All fields are final and refer to the one tree passed in.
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

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.PinyinTextView;

public final class ItemFlashExamChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The same object as rootView, since bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flTmp;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final RadiusTextView rtvIndex;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final TextView tvChoiceCn;

  /**
   * Typed as the app's PinyinTextView, so a view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final PinyinTextView tvPy;

  public ItemFlashExamChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clParent,
      @NonNull FrameLayout flTmp, @NonNull AppCompatImageView ivResult,
      @NonNull RadiusTextView rtvIndex, @NonNull TextView tvChoice, @NonNull TextView tvChoiceCn,
      @NonNull PinyinTextView tvPy) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clParent = clParent;
    this.flTmp = flTmp;
    this.ivResult = ivResult;
    this.rtvIndex = rtvIndex;
    this.tvChoice = tvChoice;
    this.tvChoiceCn = tvChoiceCn;
    this.tvPy = tvPy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashExamChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item, and nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashExamChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then adds the root only when asked. parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.item_flash_exam_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashExamChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.clContent;
      // clContent is a second ConstraintLayout below the root, found by id. clParent, by contrast,
      // is the root itself.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root cast comes after the clContent lookup, so a missing clContent is reported before
      // a wrong root type would be.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flTmp;
      FrameLayout flTmp = ViewBindings.findChildViewById(rootView, id);
      if (flTmp == null) {
        break missingId;
      }

      id = R.id.ivResult;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.rtvIndex;
      RadiusTextView rtvIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndex == null) {
        break missingId;
      }

      id = R.id.tvChoice;
      TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.tvChoiceCn;
      TextView tvChoiceCn = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceCn == null) {
        break missingId;
      }

      id = R.id.tvPy;
      PinyinTextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      return new ItemFlashExamChoiceBinding((ConstraintLayout) rootView, clContent, clParent, flTmp,
          ivResult, rtvIndex, tvChoice, tvChoiceCn, tvPy);
    }
    // id still holds the last value assigned before the break. For example, it holds R.id.flTmp if
    // clContent was found but flTmp was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
