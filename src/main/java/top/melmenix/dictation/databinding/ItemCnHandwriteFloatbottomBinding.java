/*
 * Binds the floating bottom-panel layout, whose root is a ConstraintLayout holding eleven required
 * children. The inflate overloads inflate the layout resource and call bind. bind resolves the
 * children one by one in a fixed order and throws as soon as one is absent, naming it. Unlike the
 * row bindings, no field here shares the root view, so each field but rootView comes from its own
 * lookup. Two ids in the layout use underscores (iv_left, rtv_count) while their fields are
 * camelCase, so renaming an id changes the R.id constant that bind must use.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

/**
 * Each field is final and set once by the constructor, so a binding instance always reflects the
 * views found when it was built.
 */
public final class ItemCnHandwriteFloatbottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivSelectArrow;

  @NonNull
  public final ConstraintLayout llButtons;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RecyclerView rvMainSentence;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDiy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordsFilter;

  public ItemCnHandwriteFloatbottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft,
      @NonNull AppCompatImageView ivSelectArrow, @NonNull ConstraintLayout llButtons,
      @NonNull MsgView rtvCount, @NonNull RecyclerView rvMainSentence, @NonNull TextView tvAll,
      @NonNull TextView tvDiy, @NonNull TextView tvTitle, @NonNull TextView tvWordsFilter) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivSelectArrow = ivSelectArrow;
    this.llButtons = llButtons;
    this.rtvCount = rtvCount;
    this.rvMainSentence = rvMainSentence;
    this.tvAll = tvAll;
    this.tvDiy = tvDiy;
    this.tvTitle = tvTitle;
    this.tvWordsFilter = tvWordsFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnHandwriteFloatbottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it unguarded.
   */
  @NonNull
  public static ItemCnHandwriteFloatbottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false keeps the parent's layout params, and the
    // view is added below only if requested.
    View root = inflater.inflate(R.layout.item_cn_handwrite_floatbottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHandwriteFloatbottomBinding bind(@NonNull View rootView) {
    // Binds each required child view, stopping at the first one that is missing.
    int id;
    // Lookups run cardView, ivBack, iv_left, ivSelectArrow, llButtons, rtv_count, rvMainSentence,
    // tvAll, tvDiy, tvTitle, tvWordsFilter. If the first four are found and llButtons is not, id
    // holds the llButtons id and the remaining seven are never searched.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The layout id is iv_left, while the field and local are ivLeft.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivSelectArrow;
      AppCompatImageView ivSelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectArrow == null) {
        break missingId;
      }

      id = R.id.llButtons;
      ConstraintLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // The layout id is rtv_count while the field is rtvCount. The view must be a MsgView, and
      // findChildViewById casts the result to the declared type.
      id = R.id.rtv_count;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rvMainSentence;
      RecyclerView rvMainSentence = ViewBindings.findChildViewById(rootView, id);
      if (rvMainSentence == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvDiy;
      TextView tvDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvDiy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWordsFilter;
      TextView tvWordsFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsFilter == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast requires the root element
      // to be a ConstraintLayout.
      return new ItemCnHandwriteFloatbottomBinding((ConstraintLayout) rootView, cardView, ivBack,
          ivLeft, ivSelectArrow, llButtons, rtvCount, rvMainSentence, tvAll, tvDiy, tvTitle,
          tvWordsFilter);
    }
    // The resource name of the last id tried gives the message its view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
