/*
 * Binds the views of the fm_pronun_exam_bottom_en layout to typed final fields. Both inflate
 * overloads inflate the layout and pass its root to bind. You can also hand an already inflated
 * root straight to bind. bind looks up each required child by id in a fixed order and passes the
 * results to the constructor, which only stores them. A missing child stops binding with a
 * NullPointerException that names its id, so bind never returns an instance with an unset field.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class FmPronunExamBottomEnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttons;

  /**
   * Not looked up by id: bind fills this with the cast root view, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RadiusFrameLayout cursor;

  @NonNull
  public final MsgView messageCount;

  @NonNull
  public final RecyclerView examList;

  @NonNull
  public final TextView check;

  /**
   * Taken from the view with id tvCheck0, while check comes from tvCheck.
   */
  @NonNull
  public final TextView checkAlt;

  @NonNull
  public final TextView showError;

  @NonNull
  public final TextView title;

  @NonNull
  public final View line;

  public FmPronunExamBottomEnBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llButtons, @NonNull ConstraintLayout llParent,
      @NonNull RadiusFrameLayout rflCursor, @NonNull MsgView rtvCount,
      @NonNull RecyclerView rvExam, @NonNull TextView tvCheck, @NonNull TextView tvCheck0,
      @NonNull TextView tvShowError, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.buttons = llButtons;
    this.parent = llParent;
    this.cursor = rflCursor;
    this.messageCount = rtvCount;
    this.examList = rvExam;
    this.check = tvCheck;
    this.checkAlt = tvCheck0;
    this.showError = tvShowError;
    this.title = tvTitle;
    this.line = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmPronunExamBottomEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmPronunExamBottomEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view this layout's root rather than the
    // parent, which is what bind needs. A non-null parent still supplies layout params. Attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fm_pronun_exam_bottom_en, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmPronunExamBottomEnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id. The code
    // after the block therefore reports whichever id in this order failed first. It is reached
    // only when a lookup fails.
    missingId: {
      id = R.id.llButtons;
      LinearLayoutCompat llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout fails
      // here with a ClassCastException, not the missing-view error.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rvExam;
      RecyclerView rvExam = ViewBindings.findChildViewById(rootView, id);
      if (rvExam == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvCheck0;
      TextView tvCheck0 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck0 == null) {
        break missingId;
      }

      id = R.id.tvShowError;
      TextView tvShowError = ViewBindings.findChildViewById(rootView, id);
      if (tvShowError == null) {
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

      return new FmPronunExamBottomEnBinding((ConstraintLayout) rootView, llButtons, llParent,
          rflCursor, rtvCount, rvExam, tvCheck, tvCheck0, tvShowError, tvTitle, vLine);
    }
    // getResourceName gives the full name in the form package:id/rvExam, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
