/*
 * Binds a folder row whose ConstraintLayout root holds a type icon, two LinearLayoutCompat
 * containers, a ProgressBar, three TextViews and a line view. inflate produces the tree and passes
 * its root to bind. bind casts the root, then finds the eight children one by one, returning a
 * binding only when all are present. rootView and clParent refer to the same root view, so changes
 * through either field touch one object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemPlanFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same view as rootView, because bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final LinearLayoutCompat llDown;

  @NonNull
  public final LinearLayoutCompat llUp;

  @NonNull
  public final ProgressBar pbRate;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRemainDays;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  public ItemPlanFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull AppCompatImageView ivType,
      @NonNull LinearLayoutCompat llDown, @NonNull LinearLayoutCompat llUp,
      @NonNull ProgressBar pbRate, @NonNull TextView tvCount, @NonNull TextView tvRemainDays,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivType = ivType;
    this.llDown = llDown;
    this.llUp = llUp;
    this.pbRate = pbRate;
    this.tvCount = tvCount;
    this.tvRemainDays = tvRemainDays;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false so that inflate returns the new row rather than parent.
    // Because addView is called by hand afterwards, a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_plan_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanFolderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a miss can report it.
    int id;
    missingId: {
      // Casting before the lookups means a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view NullPointerException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Each step reassigns id before searching, so when the block is left early, id still holds
      // the id that failed. For example, if only tvCount is missing, the three earlier lookups
      // succeed and tvCount's name goes into the message.
      id = R.id.ivType;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayoutCompat llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.llUp;
      LinearLayoutCompat llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvRemainDays;
      TextView tvRemainDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDays == null) {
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

      return new ItemPlanFolderBinding((ConstraintLayout) rootView, clParent, ivType, llDown, llUp,
          pbRate, tvCount, tvRemainDays, tvTitle, vLine);
    }
    // Resolves the numeric id to its resource name, so the exception text names the view rather
    // than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
