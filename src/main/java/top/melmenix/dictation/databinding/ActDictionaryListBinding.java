/*
 * Binds the act_dictionary_list layout to typed view fields through the same steps: inflate
 * creates the tree, bind finds each required child by id, and the constructor stores them. The
 * ConstraintLayout root is kept both as root and as clParent. The first child that cannot be found
 * ends binding with a NullPointerException carrying that id's resource name, so no instance is
 * built with a view absent.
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

public final class ActDictionaryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBack;

  /**
   * clParent does not come from an id lookup; bind sets it to rootView itself, so it always equals
   * root.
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

  public ActDictionaryListBinding(@NonNull ConstraintLayout rootView,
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
  public static ActDictionaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictionaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the inflated layout root instead of
    // parent, which bind needs; parent only lends layout params here. When attachToParent is true,
    // the addView call requires a non-null parent.
    View root = inflater.inflate(R.layout.act_dictionary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDictionaryListBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before every search, a break leaves it naming the failed lookup; for
    // example, a missing tvTitle leaves id as R.id.tvTitle after the four earlier lookups pass.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException instead of the missing-view
      // message.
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

      return new ActDictionaryListBinding((ConstraintLayout) rootView, clBack, clParent, flAD,
          ivBack, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
