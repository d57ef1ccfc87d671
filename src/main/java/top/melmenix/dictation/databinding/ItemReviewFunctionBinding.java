/*
 * Binds the item_review_function layout: a LinearLayoutCompat root with two ConstraintLayouts,
 * three plain Views, a title TextView, two AppCompatImageViews and a nested RecyclerView. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves nine children in a
 * fixed order and either returns a binding with all of them set or throws, naming the first id it
 * could not find. itemDot, itemLineBottom and itemLineTop are typed only as View, so any view
 * class under those ids passes the lookup.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemReviewFunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTimeline;

  /**
   * Held as a plain View, so bind accepts any widget class found under this id.
   */
  @NonNull
  public final View itemDot;

  @NonNull
  public final View itemLineBottom;

  @NonNull
  public final View itemLineTop;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * A RecyclerView inside this item. Nothing here sets its adapter or layout manager, so whoever
   * uses the binding must supply them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ItemReviewFunctionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clTimeline,
      @NonNull View itemDot, @NonNull View itemLineBottom, @NonNull View itemLineTop,
      @NonNull TextView itemTitle, @NonNull AppCompatImageView ivFree,
      @NonNull AppCompatImageView ivIcon, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clTimeline = clTimeline;
    this.itemDot = itemDot;
    this.itemLineBottom = itemLineBottom;
    this.itemLineTop = itemLineTop;
    this.itemTitle = itemTitle;
    this.ivFree = ivFree;
    this.ivIcon = ivIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_review_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewFunctionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if clContainer is present but clTimeline is missing, id equals R.id.clTimeline at
      // the break, and the seven later lookups are skipped.
      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clTimeline;
      ConstraintLayout clTimeline = ViewBindings.findChildViewById(rootView, id);
      if (clTimeline == null) {
        break missingId;
      }

      id = R.id.itemDot;
      // Because the variable is typed View, the generic lookup accepts any view class here, unlike
      // the typed lookups around it, which throw ClassCastException on a mismatch.
      View itemDot = ViewBindings.findChildViewById(rootView, id);
      if (itemDot == null) {
        break missingId;
      }

      id = R.id.itemLineBottom;
      View itemLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemLineBottom == null) {
        break missingId;
      }

      id = R.id.itemLineTop;
      View itemLineTop = ViewBindings.findChildViewById(rootView, id);
      if (itemLineTop == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.ivFree;
      // Both image views must be AppCompatImageView or a subclass. A plain ImageView under this id
      // would fail the implicit cast.
      AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ItemReviewFunctionBinding((LinearLayoutCompat) rootView, clContainer, clTimeline,
          itemDot, itemLineBottom, itemLineTop, itemTitle, ivFree, ivIcon, recyclerView);
    }
    // Turns the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
