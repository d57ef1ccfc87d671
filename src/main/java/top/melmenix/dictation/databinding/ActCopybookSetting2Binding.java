/*
 * Binds the act_copybook_setting2 layout's root ConstraintLayout and eleven named children to
 * final fields, so callers reach each view without repeated lookups. A caller either inflates the
 * layout through one of the inflate overloads, which hand the new root to bind, or calls bind
 * directly on a view it already has. bind looks up every child in a fixed order and builds the
 * object only when all of them are present. Otherwise it throws, naming the missing id. The fields
 * are set once in the constructor and never change afterwards.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActCopybookSetting2Binding implements ViewBinding {
  /**
   * The layout's top view. getRoot returns this same object, and bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView rtvNext;

  @NonNull
  public final RecyclerView rvSelectSubject;

  @NonNull
  public final RecyclerView rvTextColor;

  @NonNull
  public final RecyclerView rvTextSize;

  @NonNull
  public final RecyclerView rvTzgColor;

  @NonNull
  public final RecyclerView rvValidityTime;

  @NonNull
  public final TextView tvSelectSubject;

  @NonNull
  public final TextView tvTextColorTitle;

  @NonNull
  public final TextView tvTextSizeTitle;

  @NonNull
  public final TextView tvTzgColorTitle;

  @NonNull
  public final TextView tvValidityTimeTitle;

  /**
   * Stores the views without checking them. bind calls it only after every lookup has returned
   * non-null, so an object built there never holds a null field.
   */
  public ActCopybookSetting2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView rtvNext, @NonNull RecyclerView rvSelectSubject,
      @NonNull RecyclerView rvTextColor, @NonNull RecyclerView rvTextSize,
      @NonNull RecyclerView rvTzgColor, @NonNull RecyclerView rvValidityTime,
      @NonNull TextView tvSelectSubject, @NonNull TextView tvTextColorTitle,
      @NonNull TextView tvTextSizeTitle, @NonNull TextView tvTzgColorTitle,
      @NonNull TextView tvValidityTimeTitle) {
    this.rootView = rootView;
    this.rtvNext = rtvNext;
    this.rvSelectSubject = rvSelectSubject;
    this.rvTextColor = rvTextColor;
    this.rvTextSize = rvTextSize;
    this.rvTzgColor = rvTzgColor;
    this.rvValidityTime = rvValidityTime;
    this.tvSelectSubject = tvSelectSubject;
    this.tvTextColorTitle = tvTextColorTitle;
    this.tvTextSizeTitle = tvTextSizeTitle;
    this.tvTzgColorTitle = tvTzgColorTitle;
    this.tvValidityTimeTitle = tvValidityTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCopybookSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout attributes from XML are not applied until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCopybookSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply LayoutParams. Attaching is done by hand below
    // because inflating with attach set to true would return the parent rather than the layout's
    // own root.
    View root = inflater.inflate(R.layout.act_copybook_setting2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCopybookSetting2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so a break leaves id naming the child that failed. If
    // several are absent, the earliest in this order is reported, e.g. rvTextColor ahead of
    // rvTzgColor.
    missingId: {
      id = R.id.rtvNext;
      RadiusTextView rtvNext = ViewBindings.findChildViewById(rootView, id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.rvSelectSubject;
      RecyclerView rvSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectSubject == null) {
        break missingId;
      }

      id = R.id.rvTextColor;
      RecyclerView rvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTextColor == null) {
        break missingId;
      }

      id = R.id.rvTextSize;
      RecyclerView rvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (rvTextSize == null) {
        break missingId;
      }

      id = R.id.rvTzgColor;
      RecyclerView rvTzgColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTzgColor == null) {
        break missingId;
      }

      id = R.id.rvValidityTime;
      RecyclerView rvValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (rvValidityTime == null) {
        break missingId;
      }

      id = R.id.tvSelectSubject;
      TextView tvSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubject == null) {
        break missingId;
      }

      id = R.id.tvTextColorTitle;
      TextView tvTextColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextColorTitle == null) {
        break missingId;
      }

      id = R.id.tvTextSizeTitle;
      TextView tvTextSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSizeTitle == null) {
        break missingId;
      }

      id = R.id.tvTzgColorTitle;
      TextView tvTzgColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTzgColorTitle == null) {
        break missingId;
      }

      id = R.id.tvValidityTimeTitle;
      TextView tvValidityTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTimeTitle == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new ActCopybookSetting2Binding((ConstraintLayout) rootView, rtvNext, rvSelectSubject,
          rvTextColor, rvTextSize, rvTzgColor, rvValidityTime, tvSelectSubject, tvTextColorTitle,
          tvTextSizeTitle, tvTzgColorTitle, tvValidityTimeTitle);
    }
    // getResourceName gives "package:type/entry", e.g. "top.melmenix.dictation:id/rtvNext" when
    // rtvNext is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
