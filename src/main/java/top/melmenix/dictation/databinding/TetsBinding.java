/*
 * Binds the tets layout, a ConstraintLayout root with a card, a nested scroll view, two recycler
 * views, two titles and a frame layout, to final fields. Both inflate overloads lead into bind,
 * which can also wrap a view inflated elsewhere. bind takes clParent from the root itself and
 * looks up seven children in order, either returning a complete binding or throwing with the name
 * of the first missing id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class TetsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind sets both from the root view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvCards;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vNetError;

  public TetsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvCards, @NonNull NestedScrollView nsv, @NonNull RecyclerView rvCards,
      @NonNull RecyclerView rvGroup, @NonNull TextView tvGroupTitle, @NonNull TextView tvTitle,
      @NonNull FrameLayout vNetError) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cvCards = cvCards;
    this.nsv = nsv;
    this.rvCards = rvCards;
    this.rvGroup = rvGroup;
    this.tvGroupTitle = tvGroupTitle;
    this.tvTitle = tvTitle;
    this.vNetError = vNetError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the root is added by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.tets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any missing child is reported.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Setting id before each search means a break leaves it on the first child that was not
      // found.
      id = R.id.cvCards;
      CardView cvCards = ViewBindings.findChildViewById(rootView, id);
      if (cvCards == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvCards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vNetError is checked last, so it is named only when all six earlier children exist;
      // reaching the return means all seven were found.
      id = R.id.vNetError;
      FrameLayout vNetError = ViewBindings.findChildViewById(rootView, id);
      if (vNetError == null) {
        break missingId;
      }

      return new TetsBinding((ConstraintLayout) rootView, clParent, cvCards, nsv, rvCards, rvGroup,
          tvGroupTitle, tvTitle, vNetError);
    }
    // getResourceName converts the stored numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
