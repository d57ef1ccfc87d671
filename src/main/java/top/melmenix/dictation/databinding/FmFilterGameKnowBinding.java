/*
 * Binds the three required child views of fm_filter_game_know plus its ConstraintLayout root.
 * inflate builds the tree and passes the root to bind, which looks up rtvCount, rtvDelete and
 * rvDict in that order. It stores them as countBadge, deleteButton and dictList, or throws naming
 * the first id not found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class FmFilterGameKnowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MsgView countBadge;

  @NonNull
  public final RadiusTextView deleteButton;

  @NonNull
  public final RecyclerView dictList;

  /**
   * Stores the views unchecked; bind confirms each one exists before calling this.
   */
  public FmFilterGameKnowBinding(@NonNull ConstraintLayout rootView, @NonNull MsgView rtvCount,
      @NonNull RadiusTextView rtvDelete, @NonNull RecyclerView rvDict) {
    this.rootView = rootView;
    this.countBadge = rtvCount;
    this.deleteButton = rtvDelete;
    this.dictList = rvDict;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmFilterGameKnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmFilterGameKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the layout root, not the parent; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fm_filter_game_know, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmFilterGameKnowBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // A null from any lookup leaves the block early with id still set, skipping the remaining
    // searches.
    missingId: {
      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvDelete;
      RadiusTextView rtvDelete = ViewBindings.findChildViewById(rootView, id);
      if (rtvDelete == null) {
        break missingId;
      }

      id = R.id.rvDict;
      RecyclerView rvDict = ViewBindings.findChildViewById(rootView, id);
      if (rvDict == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new FmFilterGameKnowBinding((ConstraintLayout) rootView, rtvCount, rtvDelete, rvDict);
    }
    // For example, if rtvDelete is absent the message ends with
    // "top.melmenix.dictation:id/rtvDelete".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
