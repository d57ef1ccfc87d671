/*
 * Binds the item_en_spcial_subject_follow_reading_lyric layout, a LinearLayoutCompat holding two
 * text views, to typed final fields. Callers inflate it through the overloads or pass an existing
 * view to bind. bind finds both text views and constructs the instance, or throws with the name of
 * the first one that is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnSpcialSubjectFollowReadingLyricBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView tvLyricCn;

  @NonNull
  public final TextView tvLyricEn;

  public ItemEnSpcialSubjectFollowReadingLyricBinding(@NonNull LinearLayoutCompat root,
      @NonNull TextView tvLyricCn, @NonNull TextView tvLyricEn) {
    this.root = root;
    this.tvLyricCn = tvLyricCn;
    this.tvLyricEn = tvLyricEn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnSpcialSubjectFollowReadingLyricBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnSpcialSubjectFollowReadingLyricBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is left to the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_en_spcial_subject_follow_reading_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnSpcialSubjectFollowReadingLyricBinding bind(@NonNull View rootView) {
    int id;
    // tvLyricCn is looked up before tvLyricEn, and id keeps the ID of whichever lookup failed.
    // That ID is used after the block to build the exception message.
    missingId: {
      id = R.id.tvLyricCn;
      TextView tvLyricCn = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricCn == null) {
        break missingId;
      }

      id = R.id.tvLyricEn;
      TextView tvLyricEn = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricEn == null) {
        break missingId;
      }

      return new ItemEnSpcialSubjectFollowReadingLyricBinding((LinearLayoutCompat) rootView,
          tvLyricCn, tvLyricEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
