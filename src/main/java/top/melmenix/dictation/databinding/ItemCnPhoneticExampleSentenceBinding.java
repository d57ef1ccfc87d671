/*
 * Holds typed references to the views of the item_cn_phonetic_example_sentence layout: three
 * AppCompatImageView children and one TextView under a ConstraintLayout root. inflate inflates the
 * layout, optionally attaches it to a parent and passes the root to bind. bind finds the four ids
 * in a fixed order and builds the instance, or throws with the name of the first id it did not
 * find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnPhoneticExampleSentenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay2;

  @NonNull
  public final AppCompatImageView ivRecord2;

  @NonNull
  public final AppCompatImageView ivRecordFile2;

  @NonNull
  public final TextView tvSentence;

  public ItemCnPhoneticExampleSentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlay2, @NonNull AppCompatImageView ivRecord2,
      @NonNull AppCompatImageView ivRecordFile2, @NonNull TextView tvSentence) {
    this.rootView = rootView;
    this.ivPlay2 = ivPlay2;
    this.ivRecord2 = ivRecord2;
    this.ivRecordFile2 = ivRecordFile2;
    this.tvSentence = tvSentence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnPhoneticExampleSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnPhoneticExampleSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater create layout parameters. Attaching follows separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cn_phonetic_example_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnPhoneticExampleSentenceBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.ivPlay2;
      // A view with this id that is not an AppCompatImageView throws ClassCastException at this
      // assignment instead of reaching the break.
      AppCompatImageView ivPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay2 == null) {
        break missingId;
      }

      id = R.id.ivRecord2;
      AppCompatImageView ivRecord2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord2 == null) {
        break missingId;
      }

      id = R.id.ivRecordFile2;
      AppCompatImageView ivRecordFile2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordFile2 == null) {
        break missingId;
      }

      id = R.id.tvSentence;
      TextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      return new ItemCnPhoneticExampleSentenceBinding((ConstraintLayout) rootView, ivPlay2,
          ivRecord2, ivRecordFile2, tvSentence);
    }
    // Only a break leads here. If ivPlay2 and ivRecord2 exist but ivRecordFile2 is missing, id is
    // R.id.ivRecordFile2, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
