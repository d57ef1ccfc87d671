/*
 * Binds the item_word_log layout, rooted at a ConstraintLayout, to one image view and three text
 * views. Inflation goes through bind, which checks four ids in a fixed order and throws a
 * NullPointerException naming the first one absent. Every field of a returned binding therefore
 * refers to a found view.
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

public final class ItemWordLogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWordTime;

  @NonNull
  public final TextView tvWordTitle;

  public ItemWordLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivResult, @NonNull TextView tvScore,
      @NonNull TextView tvWordTime, @NonNull TextView tvWordTitle) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvScore = tvScore;
    this.tvWordTime = tvWordTime;
    this.tvWordTitle = tvWordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a container, the root's layout_ attributes are not turned into LayoutParams at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.item_word_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordLogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivResult;
      // Searches descendants of rootView only, so the root itself is never matched against an id.
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvWordTime;
      TextView tvWordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTime == null) {
        break missingId;
      }

      id = R.id.tvWordTitle;
      TextView tvWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a ConstraintLayout.
      return new ItemWordLogBinding((ConstraintLayout) rootView, ivResult, tvScore, tvWordTime,
          tvWordTitle);
    }
    // With tvScore and tvWordTitle both absent, the checks stop at tvScore, so only its full
    // package:type/entry name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
