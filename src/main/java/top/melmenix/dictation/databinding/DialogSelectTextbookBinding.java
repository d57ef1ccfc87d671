/*
 * Gives typed access to the root FrameLayout of R.layout.dialog_select_textbook and eleven child
 * views. These are three RadiusTextViews, two RecyclerViews (rvGrades and rvPresses), a
 * RadiusLinearLayout rllTerms, an ImageView and four TextViews. Either inflate overload inflates
 * the layout and calls bind, which resolves the eleven children in field order and builds the
 * binding only if none is missing. The fields are final and set once in the constructor, so a
 * binding keeps pointing at the same views for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogSelectTextbookBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * rllTerms, rtvLastTerm and rtvNextTerm are bound as separate fields; bind does not check
   * whether the latter two sit inside rllTerms, only that each id exists somewhere under the root.
   */
  @NonNull
  public final RadiusLinearLayout rllTerms;

  @NonNull
  public final RadiusTextView rtvLastTerm;

  @NonNull
  public final RadiusTextView rtvNextTerm;

  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final RecyclerView rvGrades;

  @NonNull
  public final RecyclerView rvPresses;

  @NonNull
  public final TextView tvSelectGradeTitle;

  @NonNull
  public final TextView tvSelectPressTitle;

  @NonNull
  public final TextView tvSelectSemesterTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the order of the fields; a caller building a binding directly must supply
   * non-null views, since only bind checks for null.
   */
  public DialogSelectTextbookBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RadiusLinearLayout rllTerms, @NonNull RadiusTextView rtvLastTerm,
      @NonNull RadiusTextView rtvNextTerm, @NonNull RadiusTextView rtvSave,
      @NonNull RecyclerView rvGrades, @NonNull RecyclerView rvPresses,
      @NonNull TextView tvSelectGradeTitle, @NonNull TextView tvSelectPressTitle,
      @NonNull TextView tvSelectSemesterTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rllTerms = rllTerms;
    this.rtvLastTerm = rtvLastTerm;
    this.rtvNextTerm = rtvNextTerm;
    this.rtvSave = rtvSave;
    this.rvGrades = rvGrades;
    this.rvPresses = rvPresses;
    this.tvSelectGradeTitle = tvSelectGradeTitle;
    this.tvSelectPressTitle = tvSelectPressTitle;
    this.tvSelectSemesterTitle = tvSelectSemesterTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps root pointing at the inflated layout;
    // letting the inflater attach would return parent instead.
    View root = inflater.inflate(R.layout.dialog_select_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTextbookBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order, and the first one that returns null breaks out with
    // id set to that view's resource id. For example, if rtvSave and tvTitle are both missing, the
    // break happens at rtvSave and the message names rtvSave only.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rllTerms;
      RadiusLinearLayout rllTerms = ViewBindings.findChildViewById(rootView, id);
      if (rllTerms == null) {
        break missingId;
      }

      id = R.id.rtvLastTerm;
      RadiusTextView rtvLastTerm = ViewBindings.findChildViewById(rootView, id);
      if (rtvLastTerm == null) {
        break missingId;
      }

      id = R.id.rtvNextTerm;
      RadiusTextView rtvNextTerm = ViewBindings.findChildViewById(rootView, id);
      if (rtvNextTerm == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.rvGrades;
      RecyclerView rvGrades = ViewBindings.findChildViewById(rootView, id);
      if (rvGrades == null) {
        break missingId;
      }

      id = R.id.rvPresses;
      RecyclerView rvPresses = ViewBindings.findChildViewById(rootView, id);
      if (rvPresses == null) {
        break missingId;
      }

      id = R.id.tvSelectGradeTitle;
      TextView tvSelectGradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGradeTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectPressTitle;
      TextView tvSelectPressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPressTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectSemesterTitle;
      TextView tvSelectSemesterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSemesterTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException instead of the
      // NullPointerException used for missing children.
      return new DialogSelectTextbookBinding((FrameLayout) rootView, ivClose, rllTerms, rtvLastTerm,
          rtvNextTerm, rtvSave, rvGrades, rvPresses, tvSelectGradeTitle, tvSelectPressTitle,
          tvSelectSemesterTitle, tvTitle);
    }
    // The name is package:type/entry. For example, with rvPresses absent the message ends in
    // "top.melmenix.dictation:id/rvPresses".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
