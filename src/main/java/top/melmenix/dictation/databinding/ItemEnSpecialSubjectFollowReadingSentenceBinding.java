/*
 * Binds the item_en_special_subject_follow_reading_sentence layout to typed final fields: a
 * FrameLayout called notes, two sentence text views, and the LinearLayoutCompat root, which is
 * exposed under two names. The inflate overloads create the hierarchy and pass it to bind. bind
 * resolves the three children and constructs the instance, or throws naming the first child it
 * could not find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnSpecialSubjectFollowReadingSentenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat llSentenceParent;

  @NonNull
  public final FrameLayout notes;

  @NonNull
  public final TextView tvSentenceCn;

  @NonNull
  public final TextView tvSentenceEn;

  public ItemEnSpecialSubjectFollowReadingSentenceBinding(@NonNull LinearLayoutCompat root,
      @NonNull LinearLayoutCompat llSentenceParent, @NonNull FrameLayout notes,
      @NonNull TextView tvSentenceCn, @NonNull TextView tvSentenceEn) {
    this.root = root;
    this.llSentenceParent = llSentenceParent;
    this.notes = notes;
    this.tvSentenceCn = tvSentenceCn;
    this.tvSentenceEn = tvSentenceEn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnSpecialSubjectFollowReadingSentenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnSpecialSubjectFollowReadingSentenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachment is performed by hand when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_en_special_subject_follow_reading_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnSpecialSubjectFollowReadingSentenceBinding bind(@NonNull View rootView) {
    // llSentenceParent is the root view itself, so root and llSentenceParent end up as the same
    // object. This cast runs before any child lookup, so a root of another type fails with
    // ClassCastException before absent children are checked.
    LinearLayoutCompat llSentenceParent = (LinearLayoutCompat) rootView;
    int id;
    // The order is notes, tvSentenceCn, tvSentenceEn. Because id is set before each lookup,
    // breaking out leaves the ID of the absent view for the message below.
    missingId: {
      id = R.id.notes;
      FrameLayout notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.tvSentenceCn;
      TextView tvSentenceCn = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceCn == null) {
        break missingId;
      }

      id = R.id.tvSentenceEn;
      TextView tvSentenceEn = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceEn == null) {
        break missingId;
      }

      return new ItemEnSpecialSubjectFollowReadingSentenceBinding((LinearLayoutCompat) rootView,
          llSentenceParent, notes, tvSentenceCn, tvSentenceEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
