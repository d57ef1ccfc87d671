/*
 * Binds the act_dictionary_list2 layout to typed view fields: inflate builds the view tree from
 * that layout, then bind looks up each required child by id and passes the results to the
 * constructor. The root must be a ConstraintLayout, and it is stored twice, as root and as
 * clParent. If any required child cannot be found, binding stops with a NullPointerException
 * naming that id, so an instance never holds a missing view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActDictionaryList2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBack;

  /**
   * This is the same object as root; bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  public ActDictionaryList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clParent,
      @NonNull FrameLayout flAD, @NonNull ImageView ivBack, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.clBack = clBack;
    this.clParent = clParent;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActDictionaryList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictionaryList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that inflate returns the layout's own root rather
    // than parent, while parent still supplies layout params; attaching is done separately below,
    // and when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.act_dictionary_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDictionaryList2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id holding the view that was
    // missing; for example, if ivBack is absent, the clBack and flAD lookups succeed, id is
    // R.id.ivBack, and the message names that resource.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      // The cast happens after the clBack lookup and throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActDictionaryList2Binding((ConstraintLayout) rootView, clBack, clParent, flAD,
          ivBack, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
