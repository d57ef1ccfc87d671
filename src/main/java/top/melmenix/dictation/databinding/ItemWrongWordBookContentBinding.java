/*
 * Maps the item_wrong_word_book_content layout to typed fields: a ConstraintLayout root, two
 * ImageViews, a RecyclerView, a TagFlowLayout and a TextView. clParent is not looked up. It is the
 * root itself, cast to ConstraintLayout, so clParent and rootView refer to the same object. The
 * other five children are found by id in a fixed order, and bind throws at the first one missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemWrongWordBookContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the root view in bind, so it is always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivExpend;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvType;

  public ItemWrongWordBookContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivExpend,
      @NonNull ImageView ivStatus, @NonNull RecyclerView rv, @NonNull TagFlowLayout tagFlow,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivExpend = ivExpend;
    this.ivStatus = ivStatus;
    this.rv = rv;
    this.tagFlow = tagFlow;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongWordBookContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongWordBookContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root correct layout parameters without
    // attaching it; attaching waits for the explicit addView.
    View root = inflater.inflate(R.layout.item_wrong_word_book_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongWordBookContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because clParent comes from the root rather than a lookup, it can never be the missing
      // view, and the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Checked in order ivExpend, ivStatus, rv, tagFlow, tvType; only the first absent one is
      // reported.
      ImageView ivExpend = ViewBindings.findChildViewById(rootView, R.id.ivExpend);
      if (ivExpend == null) {
        id = R.id.ivExpend;
        break missingId;
      }

      ImageView ivStatus = ViewBindings.findChildViewById(rootView, R.id.ivStatus);
      if (ivStatus == null) {
        id = R.id.ivStatus;
        break missingId;
      }

      RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (rv == null) {
        id = R.id.rv;
        break missingId;
      }

      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, R.id.tagFlow);
      if (tagFlow == null) {
        id = R.id.tagFlow;
        break missingId;
      }

      TextView tvType = ViewBindings.findChildViewById(rootView, R.id.tvType);
      if (tvType == null) {
        id = R.id.tvType;
        break missingId;
      }

      // rootView is cast again for the first argument, so the holder gets the root twice, once as
      // rootView and once as clParent.
      return new ItemWrongWordBookContentBinding((ConstraintLayout) rootView, clParent, ivExpend,
          ivStatus, rv, tagFlow, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
