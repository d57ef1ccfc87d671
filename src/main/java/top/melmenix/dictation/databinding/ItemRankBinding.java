/*
 * Gives typed access to the item_rank layout's avatar image and six text views, so callers reach
 * them through final fields instead of repeated lookups. Both inflate overloads inflate the layout
 * and pass its root to bind. bind checks each required child in a fixed order and either returns a
 * binding with every field set or throws, naming the first missing id.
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

public final class ItemRankBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout, and the view getRoot hands back.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView avatarName;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView school;

  @NonNull
  public final TextView vocabularyVolume;

  public ItemRankBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull TextView avatarName, @NonNull TextView className, @NonNull TextView studentName,
      @NonNull TextView number, @NonNull TextView school, @NonNull TextView vocabularyVolume) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarName = avatarName;
    this.className = className;
    this.studentName = studentName;
    this.number = number;
    this.school = school;
    this.vocabularyVolume = vocabularyVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout parameters of the root are not resolved against any
    // container, and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is left
    // false here and done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if rivAvatar is found but tvAvatarName is not, id still holds R.id.tvAvatarName
    // when the block is left, and the message ends with that entry's resource name, of the form
    // package:id/tvAvatarName.
    missingId: {
      id = R.id.rivAvatar;
      // The generic result takes the type of the variable it is assigned to, so a child with this
      // id but another view class fails with ClassCastException rather than returning null.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.tvSchool;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      id = R.id.tvVocabularyVolume;
      TextView vocabularyVolume = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyVolume == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemRankBinding((ConstraintLayout) rootView, avatar, avatarName, className,
          studentName, number, school, vocabularyVolume);
    }
    // Turns the numeric id left by the break into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
