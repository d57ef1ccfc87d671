/*
 * Binds the item_en_special_subject_follow_reading_learn_word layout, a ConstraintLayout with a
 * FrameLayout called notes and four text views, to typed final fields. Both inflate overloads
 * funnel into bind, which callers can also apply to a view they already hold. bind resolves all
 * five children in order and builds the instance only when each is found; otherwise it throws.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnSpecialSubjectFollowReadingLearnWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout notes;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvPh;

  @NonNull
  public final TextView tvTypes;

  @NonNull
  public final TextView tvWord;

  public ItemEnSpecialSubjectFollowReadingLearnWordBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout notes, @NonNull TextView tvCn, @NonNull TextView tvPh,
      @NonNull TextView tvTypes, @NonNull TextView tvWord) {
    this.root = root;
    this.notes = notes;
    this.tvCn = tvCn;
    this.tvPh = tvPh;
    this.tvTypes = tvTypes;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnSpecialSubjectFollowReadingLearnWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnSpecialSubjectFollowReadingLearnWordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false for attachToRoot yields parent-appropriate layout params
    // without attaching; the explicit addView below attaches only when asked.
    View root = inflater.inflate(R.layout.item_en_special_subject_follow_reading_learn_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnSpecialSubjectFollowReadingLearnWordBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is notes, tvCn, tvPh, tvTypes, tvWord. The first one that returns null ends
    // the block with its ID still in id, and the later views are not checked.
    missingId: {
      id = R.id.notes;
      FrameLayout notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvPh;
      TextView tvPh = ViewBindings.findChildViewById(rootView, id);
      if (tvPh == null) {
        break missingId;
      }

      id = R.id.tvTypes;
      TextView tvTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvTypes == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException at this point.
      return new ItemEnSpecialSubjectFollowReadingLearnWordBinding((ConstraintLayout) rootView,
          notes, tvCn, tvPh, tvTypes, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
