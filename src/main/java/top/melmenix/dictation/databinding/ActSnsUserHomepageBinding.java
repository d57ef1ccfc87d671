/*
 * Holds typed references to the three child views of the act_sns_user_homepage layout, plus its
 * ConstraintLayout root. inflate creates the tree and bind looks up each child by ID. A missing
 * child stops construction with a NullPointerException naming that ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.dictation.R;

public final class ActSnsUserHomepageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvSns;

  @NonNull
  public final SmartRefreshLayout srl;

  public ActSnsUserHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvSns,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvSns = rvSns;
    this.srl = srl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSnsUserHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSnsUserHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attaching happens next and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_sns_user_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSnsUserHomepageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // Lookups run in the order ivBack, rvSns, srl, and id tracks the current one. If rvSns is
    // absent, id holds R.id.rvSns at the break, and ivBack's earlier success does not matter.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvSns;
      RecyclerView rvSns = ViewBindings.findChildViewById(rootView, id);
      if (rvSns == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A different root type throws
      // ClassCastException rather than the missing-view error.
      return new ActSnsUserHomepageBinding((ConstraintLayout) rootView, ivBack, rvSns, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
