/*
 * Binds the views of the act_cn_dictation_match_players layout to typed, final fields. inflate
 * builds the tree and passes its root to bind. bind looks up each required child by id in a fixed
 * order and throws NullPointerException naming the first missing one; otherwise it hands them all
 * to the constructor. The root ConstraintLayout is held only as rootView, and it is cast only
 * after all lookups have passed.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

/**
 * Fields are public and final, set once by the constructor; bind is the only shown caller, and it
 * passes no nulls.
 */
public final class ActCnDictationMatchPlayersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ProgressBar pbAudio;

  @NonNull
  public final RadiusTextView rtvStart;

  @NonNull
  public final RecyclerView rvPlayer;

  @NonNull
  public final RecyclerView rvProvince;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSecs;

  public ActCnDictationMatchPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull NestedScrollView nsv, @NonNull ProgressBar pbAudio,
      @NonNull RadiusTextView rtvStart, @NonNull RecyclerView rvPlayer,
      @NonNull RecyclerView rvProvince, @NonNull TagFlowLayout tagFlow,
      @NonNull TextView tvProgress, @NonNull TextView tvSecs) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.nsv = nsv;
    this.pbAudio = pbAudio;
    this.rtvStart = rtvStart;
    this.rvPlayer = rvPlayer;
    this.rvProvince = rvProvince;
    this.tagFlow = tagFlow;
    this.tvProgress = tvProgress;
    this.tvSecs = tvSecs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast, which is the layout's top ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActCnDictationMatchPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-built LayoutParams and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnDictationMatchPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper LayoutParams while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.act_cn_dictation_match_players, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it; bind
    // runs after the view is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnDictationMatchPlayersBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // Each miss breaks out with id already set, and success returns inside the block, so the code
    // below it runs only on failure.
    missingId: {
      // Checked first, so a layout missing both llTitle and tvSecs reports llTitle.
      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.pbAudio;
      ProgressBar pbAudio = ViewBindings.findChildViewById(rootView, id);
      if (pbAudio == null) {
        break missingId;
      }

      id = R.id.rtvStart;
      RadiusTextView rtvStart = ViewBindings.findChildViewById(rootView, id);
      if (rtvStart == null) {
        break missingId;
      }

      id = R.id.rvPlayer;
      RecyclerView rvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayer == null) {
        break missingId;
      }

      id = R.id.rvProvince;
      RecyclerView rvProvince = ViewBindings.findChildViewById(rootView, id);
      if (rvProvince == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      // The found view is cast to the declared type, so a view with this id but another class
      // throws ClassCastException instead of reaching the missing-view path.
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child was found.
      return new ActCnDictationMatchPlayersBinding((ConstraintLayout) rootView, llTitle, nsv,
          pbAudio, rtvStart, rvPlayer, rvProvince, tagFlow, tvProgress, tvSecs);
    }
    // Converts the failing id to its package:type/entry name, so the message identifies the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
