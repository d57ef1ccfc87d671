/*
 * Wraps the view tree of the fm_en_hearing_exam layout in an object with twenty-five typed final
 * child fields plus the root. The inflate overloads create the tree and pass it to bind. bind
 * looks up each child by id in field order and, only after all are found, casts the root and calls
 * the constructor. If any child is absent, the labelled block is left early and a
 * NullPointerException naming that id is thrown, so no partly filled binding is ever returned.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.DragView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class FmEnHearingExamBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot hands it out, and every child field below was found beneath
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as LinearLayoutCompat, so the layout's view with id clResult must be of that type.
   * Otherwise the assignment in bind fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final LinearLayoutCompat clResult;

  @NonNull
  public final DragView dvTranslate;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final AppCompatImageView ivAdd5s;

  @NonNull
  public final AppCompatImageView ivDel5s;

  @NonNull
  public final AppCompatImageView ivDownloadPDF;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ProgressBar pb;

  /**
   * RadiusConstraintLayout comes from the project's common widget package, and the
   * RadiusLinearLayout and RadiusTextView fields come from com.aries.ui. bind resolves them in the
   * same way as the plain Android views.
   */
  @NonNull
  public final RadiusConstraintLayout rclControl;

  @NonNull
  public final RadiusConstraintLayout rclSelectMode;

  @NonNull
  public final RadiusLinearLayout rllDownloadVoice;

  @NonNull
  public final RadiusTextView rtvExamMode;

  @NonNull
  public final RadiusTextView rtvPracticeMode;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SeekBar seekbarWord;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvShowError;

  @NonNull
  public final TextView tvTiming;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * rtvSheet and rtvSubmit come after tvTotalTime rather than beside the other rtv fields. The
   * constructor parameters and the argument list in bind keep that same order.
   */
  @NonNull
  public final RadiusTextView rtvSheet;

  @NonNull
  public final RadiusTextView rtvSubmit;

  /**
   * Arguments are positional, and eight TextView parameters sit in a row. Swapping two in a caller
   * would still compile but bind the wrong views, so the argument list in bind must match this
   * order exactly.
   */
  public FmEnHearingExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat clResult, @NonNull DragView dvTranslate,
      @NonNull FrameLayout flMask, @NonNull AppCompatImageView ivAdd5s,
      @NonNull AppCompatImageView ivDel5s, @NonNull AppCompatImageView ivDownloadPDF,
      @NonNull AppCompatImageView ivPlay, @NonNull ProgressBar pb,
      @NonNull RadiusConstraintLayout rclControl,
      @NonNull RadiusConstraintLayout rclSelectMode, @NonNull RadiusLinearLayout rllDownloadVoice,
      @NonNull RadiusTextView rtvExamMode, @NonNull RadiusTextView rtvPracticeMode,
      @NonNull RecyclerView rv, @NonNull SeekBar seekbarWord, @NonNull TextView tvCurTime,
      @NonNull TextView tvModeTitle, @NonNull TextView tvResult, @NonNull TextView tvRules,
      @NonNull TextView tvScore, @NonNull TextView tvShowError, @NonNull TextView tvTiming,
      @NonNull TextView tvTotalTime,
      @NonNull RadiusTextView rtvSheet,
      @NonNull RadiusTextView rtvSubmit) {
    this.rootView = rootView;
    this.clResult = clResult;
    this.dvTranslate = dvTranslate;
    this.flMask = flMask;
    this.ivAdd5s = ivAdd5s;
    this.ivDel5s = ivDel5s;
    this.ivDownloadPDF = ivDownloadPDF;
    this.ivPlay = ivPlay;
    this.pb = pb;
    this.rclControl = rclControl;
    this.rclSelectMode = rclSelectMode;
    this.rllDownloadVoice = rllDownloadVoice;
    this.rtvExamMode = rtvExamMode;
    this.rtvPracticeMode = rtvPracticeMode;
    this.rv = rv;
    this.seekbarWord = seekbarWord;
    this.tvCurTime = tvCurTime;
    this.tvModeTitle = tvModeTitle;
    this.tvResult = tvResult;
    this.tvRules = tvRules;
    this.tvScore = tvScore;
    this.tvShowError = tvShowError;
    this.tvTiming = tvTiming;
    this.tvTotalTime = tvTotalTime;
    this.rtvSheet = rtvSheet;
    this.rtvSubmit = rtvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmEnHearingExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmEnHearingExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent is passed only for layout params,
    // and the view is added below when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fm_en_hearing_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmEnHearingExamBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching. The first null lookup breaks out with id still
    // holding that view's id, so when several views are absent only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.clResult;
      LinearLayoutCompat clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.dvTranslate;
      DragView dvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (dvTranslate == null) {
        break missingId;
      }

      id = R.id.flMask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.ivAdd5s;
      AppCompatImageView ivAdd5s = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd5s == null) {
        break missingId;
      }

      id = R.id.ivDel5s;
      AppCompatImageView ivDel5s = ViewBindings.findChildViewById(rootView, id);
      if (ivDel5s == null) {
        break missingId;
      }

      id = R.id.ivDownloadPDF;
      AppCompatImageView ivDownloadPDF = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadPDF == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rclControl;
      RadiusConstraintLayout rclControl = ViewBindings.findChildViewById(rootView, id);
      if (rclControl == null) {
        break missingId;
      }

      id = R.id.rclSelectMode;
      RadiusConstraintLayout rclSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (rclSelectMode == null) {
        break missingId;
      }

      id = R.id.rllDownloadVoice;
      RadiusLinearLayout rllDownloadVoice = ViewBindings.findChildViewById(rootView, id);
      if (rllDownloadVoice == null) {
        break missingId;
      }

      id = R.id.rtvExamMode;
      RadiusTextView rtvExamMode = ViewBindings.findChildViewById(rootView, id);
      if (rtvExamMode == null) {
        break missingId;
      }

      id = R.id.rtvPracticeMode;
      RadiusTextView rtvPracticeMode = ViewBindings.findChildViewById(rootView, id);
      if (rtvPracticeMode == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.seekbarWord;
      SeekBar seekbarWord = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWord == null) {
        break missingId;
      }

      id = R.id.tvCurTime;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tvModeTitle;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvShowError;
      TextView tvShowError = ViewBindings.findChildViewById(rootView, id);
      if (tvShowError == null) {
        break missingId;
      }

      id = R.id.tvTiming;
      TextView tvTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // rtvSheet and rtvSubmit are checked last, so a layout missing rtvSheet reports it only
      // after all twenty-three earlier views were found.
      id = R.id.rtvSheet;
      RadiusTextView rtvSheet = ViewBindings.findChildViewById(rootView, id);
      if (rtvSheet == null) {
        break missingId;
      }

      id = R.id.rtvSubmit;
      RadiusTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds. A root that is not a
      // ConstraintLayout therefore passes all twenty-five checks and then fails with
      // ClassCastException instead of the missing-view message.
      return new FmEnHearingExamBinding((ConstraintLayout) rootView, clResult, dvTranslate, flMask,
          ivAdd5s, ivDel5s, ivDownloadPDF, ivPlay, pb, rclControl, rclSelectMode, rllDownloadVoice,
          rtvExamMode, rtvPracticeMode, rv, seekbarWord, tvCurTime, tvModeTitle, tvResult, tvRules,
          tvScore, tvShowError, tvTiming, tvTotalTime, rtvSheet, rtvSubmit);
    }
    // Example: if tvRules is the first view missing, id was last set to R.id.tvRules, so
    // getResourceName returns that entry's full name and the thrown message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
