/*
 * Binds the line variant of the Chinese fight result item: a ConstraintLayout root with an
 * ivRightResult image, left and right LinearLayoutCompat containers and a title text. The inflate
 * overloads create the layout and pass it to bind. bind resolves ivRightResult, llLeft, llRight
 * and tvTitle in that order and throws a NullPointerException naming the first absent id. llWord
 * is the root itself rather than a child.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFightCnResultLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightResult;

  @NonNull
  public final LinearLayoutCompat llLeft;

  @NonNull
  public final LinearLayoutCompat llRight;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout llWord;

  @NonNull
  public final TextView tvTitle;

  public ItemFightCnResultLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRightResult, @NonNull LinearLayoutCompat llLeft,
      @NonNull LinearLayoutCompat llRight, @NonNull ConstraintLayout llWord,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRightResult = ivRightResult;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llWord = llWord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFightCnResultLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without the parent's layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFightCnResultLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fight_cn_result_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFightCnResultLineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order matters only for the error message. A layout missing both llLeft and tvTitle
    // reports llLeft, because the break skips every later lookup.
    missingId: {
      id = R.id.ivRightResult;
      ImageView ivRightResult = ViewBindings.findChildViewById(rootView, id);
      if (ivRightResult == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayoutCompat llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // Assigned by cast between the lookups, so it can never trigger the missing-view exception.
      // A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout llWord = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFightCnResultLineBinding((ConstraintLayout) rootView, ivRightResult, llLeft,
          llRight, llWord, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
