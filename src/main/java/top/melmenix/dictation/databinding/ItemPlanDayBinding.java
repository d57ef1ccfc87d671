/*
 * Binds a row layout's ConstraintLayout root plus a lock image, a LinearLayoutCompat, a title
 * TextView and a line view. inflate builds the tree and delegates to bind, which checks the four
 * children in a fixed order and throws on the first one absent. clParent and rootView end up as
 * the same object, since bind casts the root for both.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemPlanDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final LinearLayoutCompat llUp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  public ItemPlanDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull AppCompatImageView ivLock,
      @NonNull LinearLayoutCompat llUp, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivLock = ivLock;
    this.llUp = llUp;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new row rather than parent, so bind receives
    // the right view. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanDayBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a miss can report it.
    int id;
    missingId: {
      // clParent is the root itself, not a child lookup, so this cast runs first. A root that is
      // not a ConstraintLayout fails with ClassCastException before any id is searched.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Lookups run in the order ivLock, llUp, tvTitle, vLine. If both llUp and vLine are absent,
      // only llUp is named in the exception, because the block is left at the first miss.
      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.llUp;
      LinearLayoutCompat llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemPlanDayBinding((ConstraintLayout) rootView, clParent, ivLock, llUp, tvTitle,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
