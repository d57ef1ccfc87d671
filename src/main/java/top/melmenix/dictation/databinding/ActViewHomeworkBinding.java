/*
 * Wraps the views of the act_view_homework layout in typed, non-null fields so screens avoid
 * repeated id lookups. Both inflate overloads build the tree, attach it to a parent only on
 * request, then pass the root to bind. Bind finds each required child by id and throws a
 * NullPointerException naming the first one absent. A successful bind returns a holder whose
 * fields never change after the constructor.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActViewHomeworkBinding implements ViewBinding {
  /**
   * When built by bind, this is the very view bind received, cast to ConstraintLayout; getRoot
   * returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final LinearLayoutCompat llChallenge;

  @NonNull
  public final RadiusTextView rtvRelease;

  @NonNull
  public final RadiusTextView rtvTp;

  @NonNull
  public final RecyclerView rvHomework;

  @NonNull
  public final TextView tvCountWord;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references without checking them, so building one directly instead of through bind
   * skips the missing-view test.
   */
  public ActViewHomeworkBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAD,
      @NonNull LinearLayoutCompat llChallenge, @NonNull RadiusTextView rtvRelease,
      @NonNull RadiusTextView rtvTp, @NonNull RecyclerView rvHomework,
      @NonNull TextView tvCountWord, @NonNull TextView tvTips1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAD = flAD;
    this.llChallenge = llChallenge;
    this.rtvRelease = rtvRelease;
    this.rtvTp = rtvTp;
    this.rvHomework = rvHomework;
    this.tvCountWord = tvCountWord;
    this.tvTips1 = tvTips1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActViewHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActViewHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that fit it, while false keeps
    // it from attaching; the addView below is then the only place the root joins the parent.
    View root = inflater.inflate(R.layout.act_view_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActViewHomeworkBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so when a break leaves this block, id names the
    // first required view not found, and the order of the steps decides which id is reported.
    missingId: {
      id = R.id.flAD;
      // The lookup covers the root's children and their subtrees but not the root itself; a view
      // with this id of an unrelated class fails with ClassCastException here.
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.llChallenge;
      LinearLayoutCompat llChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llChallenge == null) {
        break missingId;
      }

      id = R.id.rtvRelease;
      RadiusTextView rtvRelease = ViewBindings.findChildViewById(rootView, id);
      if (rtvRelease == null) {
        break missingId;
      }

      id = R.id.rtvTp;
      RadiusTextView rtvTp = ViewBindings.findChildViewById(rootView, id);
      if (rtvTp == null) {
        break missingId;
      }

      id = R.id.rvHomework;
      RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
      if (rvHomework == null) {
        break missingId;
      }

      id = R.id.tvCountWord;
      TextView tvCountWord = ViewBindings.findChildViewById(rootView, id);
      if (tvCountWord == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported ahead of
      // a root of the wrong type.
      return new ActViewHomeworkBinding((ConstraintLayout) rootView, flAD, llChallenge, rtvRelease,
          rtvTp, rvHomework, tvCountWord, tvTips1, tvTitle);
    }
    // The name comes back as package:type/entry, e.g. "top.melmenix.dictation:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
