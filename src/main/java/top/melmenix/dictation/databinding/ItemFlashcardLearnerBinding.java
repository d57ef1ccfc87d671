/*
 * Binds the item_flashcard_learner layout, a ConstraintLayout row with a rounded avatar image and
 * six text views. inflate builds the tree; bind looks up the seven required children in order and
 * passes them to the constructor, and the public fields then give direct access. A missing child
 * ends the lookups and raises a NullPointerException naming its ID. The root is exposed only
 * through rootView, with no second layout field.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

public final class ItemFlashcardLearnerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView studyCountText;

  @NonNull
  public final TextView testCountText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView viewCountText;

  /**
   * Stores each argument unchanged; the parameter order must match the call in bind, since six of
   * them share the TextView type and a swap would still compile.
   */
  public ItemFlashcardLearnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvStudyCount,
      @NonNull TextView tvTestCount, @NonNull TextView tvTotal, @NonNull TextView tvUsername,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.avatarImage = ivAvatar;
    this.nameText = tvName;
    this.studyCountText = tvStudyCount;
    this.testCountText = tvTestCount;
    this.totalText = tvTotal;
    this.usernameText = tvUsername;
    this.viewCountText = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcardLearnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardLearnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflation from adding the view; the explicit addView below does so
    // only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_flashcard_learner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardLearnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // Cast on assignment to RoundedImageView, so the layout must use that class for ivAvatar or
      // a ClassCastException follows.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStudyCount;
      TextView tvStudyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyCount == null) {
        break missingId;
      }

      id = R.id.tvTestCount;
      TextView tvTestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCount == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The root cast happens only here, after all seven lookups succeeded, so a root of another
      // type fails with ClassCastException rather than the missing-ID error.
      return new ItemFlashcardLearnerBinding((ConstraintLayout) rootView, ivAvatar, tvName,
          tvStudyCount, tvTestCount, tvTotal, tvUsername, tvViewCount);
    }
    // getResourceName converts the stored ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
