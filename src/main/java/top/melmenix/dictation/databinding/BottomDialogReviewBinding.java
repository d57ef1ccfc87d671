/*
 * Inflates the bottom_dialog_review layout and exposes sixteen required descendants, plus the
 * root, as final typed fields, including an editable text field, a RecyclerView, a radio group
 * with two buttons, a switch and a wheel picker. Both inflate overloads end in bind. bind resolves
 * each id in a fixed order and hands the results to the constructor. A missing id stops binding
 * with a NullPointerException that names it, and a root that is not a ConstraintLayout fails on a
 * cast.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusFrameLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.suke.widget.SwitchButton;

import top.melmenix.dictation.R;

public final class BottomDialogReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clDayplay;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ConstraintLayout clRest;

  /**
   * A RadiusEditText, so callers can read user input from it as well as set text.
   */
  @NonNull
  public final RadiusEditText etTitle;

  /**
   * Typed as LinearLayoutCompat, so the layout must declare this id on that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llDictationSetting;

  /**
   * Holds the root view again; bind assigns it by cast rather than by id.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final RadioButton rbOrder;

  @NonNull
  public final RadioButton rbRandom;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final RadioGroup rgS2;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final SwitchButton switchPart;

  @NonNull
  public final TextView tvDayPlan;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvScn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Resolved through the id wheel_view, the only snake-case id among these lookups.
   */
  @NonNull
  public final WheelView wheelView;

  /**
   * Keeps every view exactly as passed. Nothing here re-checks for null, so the guarantees come
   * from bind alone.
   */
  public BottomDialogReviewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clDayplay, @NonNull ConstraintLayout clOrder,
      @NonNull ConstraintLayout clRest, @NonNull RadiusEditText etTitle,
      @NonNull LinearLayoutCompat llDictationSetting, @NonNull ConstraintLayout llParent,
      @NonNull RadioButton rbOrder, @NonNull RadioButton rbRandom,
      @NonNull RadiusFrameLayout rflCursor, @NonNull RadioGroup rgS2,
      @NonNull RecyclerView rvFunction, @NonNull SwitchButton switchPart,
      @NonNull TextView tvDayPlan, @NonNull TextView tvNext, @NonNull TextView tvScn,
      @NonNull TextView tvTitle, @NonNull WheelView wheelView) {
    this.root = root;
    this.clDayplay = clDayplay;
    this.clOrder = clOrder;
    this.clRest = clRest;
    this.etTitle = etTitle;
    this.llDictationSetting = llDictationSetting;
    this.llParent = llParent;
    this.rbOrder = rbOrder;
    this.rbRandom = rbRandom;
    this.rflCursor = rflCursor;
    this.rgS2 = rgS2;
    this.rvFunction = rvFunction;
    this.switchPart = switchPart;
    this.tvDayPlan = tvDayPlan;
    this.tvNext = tvNext;
    this.tvScn = tvScn;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomDialogReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, leaving the view unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent. That
    // root is what bind expects to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.bottom_dialog_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogReviewBinding bind(@NonNull View rootView) {
    // Set before each search so the error path can name the view whose lookup failed.
    int id;
    // Each null result breaks out of this block to the exception below, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.clDayplay;
      // Searches only the root's descendants; a null here means the layout has no view with this
      // id.
      ConstraintLayout clDayplay = ViewBindings.findChildViewById(rootView, id);
      if (clDayplay == null) {
        break missingId;
      }

      id = R.id.clOrder;
      ConstraintLayout clOrder = ViewBindings.findChildViewById(rootView, id);
      if (clOrder == null) {
        break missingId;
      }

      id = R.id.clRest;
      ConstraintLayout clRest = ViewBindings.findChildViewById(rootView, id);
      if (clRest == null) {
        break missingId;
      }

      id = R.id.etTitle;
      RadiusEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.llDictationSetting;
      LinearLayoutCompat llDictationSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDictationSetting == null) {
        break missingId;
      }

      // Placed mid-sequence but needs no guard. If the root has another type, this cast throws
      // ClassCastException before the rbOrder lookup.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.rbOrder;
      RadioButton rbOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbOrder == null) {
        break missingId;
      }

      id = R.id.rbRandom;
      RadioButton rbRandom = ViewBindings.findChildViewById(rootView, id);
      if (rbRandom == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rgS2;
      RadioGroup rgS2 = ViewBindings.findChildViewById(rootView, id);
      if (rgS2 == null) {
        break missingId;
      }

      id = R.id.rvFunction;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.switchPart;
      SwitchButton switchPart = ViewBindings.findChildViewById(rootView, id);
      if (switchPart == null) {
        break missingId;
      }

      id = R.id.tvDayPlan;
      TextView tvDayPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPlan == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvScn;
      TextView tvScn = ViewBindings.findChildViewById(rootView, id);
      if (tvScn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Every local is non-null here. The eighteen arguments must line up with the constructor's
      // order, since a swap among same-typed views would compile and bind the wrong view.
      return new BottomDialogReviewBinding((ConstraintLayout) rootView, clDayplay, clOrder, clRest,
          etTitle, llDictationSetting, llParent, rbOrder, rbRandom, rflCursor, rgS2, rvFunction,
          switchPart, tvDayPlan, tvNext, tvScn, tvTitle, wheelView);
    }
    // For example, if switchPart were missing, id still equals R.id.switchPart and the name
    // resolves to the package-qualified id/switchPart entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required id fails here at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
