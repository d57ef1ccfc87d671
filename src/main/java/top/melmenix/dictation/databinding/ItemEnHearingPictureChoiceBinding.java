/*
 * Gives typed handles to the views of the item_en_hearing_picture_choice layout: two image views,
 * a radius frame layout and a radius text view, all below a ConstraintLayout root. Either inflate
 * overload builds the tree and hands its root to bind. bind resolves the four children by id in a
 * fixed order and returns a new instance only when all of them exist; otherwise it throws, naming
 * the first absent id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemEnHearingPictureChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView choice;

  @NonNull
  public final AppCompatImageView result;

  @NonNull
  public final RadiusFrameLayout frame;

  @NonNull
  public final RadiusTextView index;

  /**
   * The constructor renames ids to fields (ivChoice to choice, ivResult to result, rflChoice to
   * frame, rtvIndex to index) and does no checks of its own.
   */
  public ItemEnHearingPictureChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChoice, @NonNull AppCompatImageView ivResult,
      @NonNull RadiusFrameLayout rflChoice, @NonNull RadiusTextView rtvIndex) {
    this.rootView = rootView;
    this.choice = ivChoice;
    this.result = ivResult;
    this.frame = rflChoice;
    this.index = rtvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingPictureChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root, so the root's XML
    // layout_ attributes are not applied, and the returned view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingPictureChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_en_hearing_picture_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingPictureChoiceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The checks run in declaration order, so when several views are absent the message names the
    // earliest one. For example, if both ivResult and rtvIndex are missing, id holds R.id.ivResult
    // at the break.
    missingId: {
      id = R.id.ivChoice;
      // The looked-up view is cast to the declared type. A view with this id but a different class
      // fails with ClassCastException instead of the missing-view error.
      AppCompatImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.ivResult;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.rflChoice;
      RadiusFrameLayout rflChoice = ViewBindings.findChildViewById(rootView, id);
      if (rflChoice == null) {
        break missingId;
      }

      id = R.id.rtvIndex;
      RadiusTextView rtvIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndex == null) {
        break missingId;
      }

      return new ItemEnHearingPictureChoiceBinding((ConstraintLayout) rootView, ivChoice, ivResult,
          rflChoice, rtvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
