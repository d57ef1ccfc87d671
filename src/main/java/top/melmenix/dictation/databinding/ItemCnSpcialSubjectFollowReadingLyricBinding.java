/*
 * Holds typed references to the views of the follow-reading lyric item layout. Both inflate
 * overloads build the view tree detached, optionally add it to the parent, and pass the root to
 * bind. bind can also be called on a view inflated elsewhere. It finds the two required text views
 * by ID and throws if either is absent.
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

public final class ItemCnSpcialSubjectFollowReadingLyricBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView note;

  public ItemCnSpcialSubjectFollowReadingLyricBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView content, @NonNull TextView note) {
    this.root = rootView;
    this.content = content;
    this.note = note;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnSpcialSubjectFollowReadingLyricBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnSpcialSubjectFollowReadingLyricBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from the parent's
    // layout params, while the attach itself is left to the step below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_cn_spcial_subject_follow_reading_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnSpcialSubjectFollowReadingLyricBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, and the code after the block reports that ID.
    missingId: {
      id = R.id.tvContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      return new ItemCnSpcialSubjectFollowReadingLyricBinding((LinearLayoutCompat) rootView,
          content, note);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
