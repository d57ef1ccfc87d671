/*
 * Gives typed access to the views of the dialog_bottom_pronun_setting layout: five SwitchButton
 * and six TextView references, five plain View lines and several ConstraintLayout containers. The
 * inflate methods produce the view tree, and bind resolves each required child by id in field
 * order before one constructor call fills every final field. llParent is the root cast to
 * ConstraintLayout rather than a child, so it shares the object held in rootView. When any
 * required id is missing, bind throws with that view's resource name and no binding is made.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.suke.widget.SwitchButton;

import top.melmenix.dictation.R;

public final class DialogBottomPronunSettingBinding implements ViewBinding {
  /**
   * Same ConstraintLayout as llParent; returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMiddle;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTop2;

  @NonNull
  public final ConstraintLayout clTop3;

  @NonNull
  public final ConstraintLayout clTop4;

  @NonNull
  public final ConstraintLayout clTop5;

  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  /**
   * The five SwitchButton fields are only located by bind; it sets no listener or checked state on
   * them.
   */
  @NonNull
  public final SwitchButton switchCheckResult;

  @NonNull
  public final SwitchButton switchNext;

  @NonNull
  public final SwitchButton switchPlayback;

  @NonNull
  public final SwitchButton switchRecording;

  @NonNull
  public final SwitchButton switchSoundEffect;

  /**
   * The TextViews are found by id only; bind sets no text on them.
   */
  @NonNull
  public final TextView tvCheckResult;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPlayback;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvSoundEffect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View; bind requires each line to exist but assumes no subtype.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  /**
   * Takes all 25 views by position, and several share a type, so swapping two ConstraintLayout or
   * SwitchButton arguments compiles but binds the wrong view; bind passes them in declaration
   * order.
   */
  public DialogBottomPronunSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMiddle, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clTop2, @NonNull ConstraintLayout clTop3,
      @NonNull ConstraintLayout clTop4, @NonNull ConstraintLayout clTop5,
      @NonNull ConstraintLayout llParent, @NonNull RadiusFrameLayout rflCursor,
      @NonNull SwitchButton switchCheckResult, @NonNull SwitchButton switchNext,
      @NonNull SwitchButton switchPlayback, @NonNull SwitchButton switchRecording,
      @NonNull SwitchButton switchSoundEffect, @NonNull TextView tvCheckResult,
      @NonNull TextView tvNext, @NonNull TextView tvPlayback, @NonNull TextView tvRecording,
      @NonNull TextView tvSoundEffect, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine5) {
    this.rootView = rootView;
    this.clMiddle = clMiddle;
    this.clTop = clTop;
    this.clTop2 = clTop2;
    this.clTop3 = clTop3;
    this.clTop4 = clTop4;
    this.clTop5 = clTop5;
    this.llParent = llParent;
    this.rflCursor = rflCursor;
    this.switchCheckResult = switchCheckResult;
    this.switchNext = switchNext;
    this.switchPlayback = switchPlayback;
    this.switchRecording = switchRecording;
    this.switchSoundEffect = switchSoundEffect;
    this.tvCheckResult = tvCheckResult;
    this.tvNext = tvNext;
    this.tvPlayback = tvPlayback;
    this.tvRecording = tvRecording;
    this.tvSoundEffect = tvSoundEffect;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same view that bind received.
    return rootView;
  }

  /**
   * Inflates without a parent: no container layout params and nothing attached.
   */
  @NonNull
  public static DialogBottomPronunSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPronunSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs; a given
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_bottom_pronun_setting, parent, false);
    // Manual attach; parent must be non-null when attachToParent is true, or this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks required children one at a time and exits the labelled block at the first null; only a
   * full pass reaches the constructor.
   */
  @NonNull
  public static DialogBottomPronunSettingBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id that failed.
    int id;
    missingId: {
      id = R.id.clMiddle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clTop2;
      ConstraintLayout clTop2 = ViewBindings.findChildViewById(rootView, id);
      if (clTop2 == null) {
        break missingId;
      }

      id = R.id.clTop3;
      ConstraintLayout clTop3 = ViewBindings.findChildViewById(rootView, id);
      if (clTop3 == null) {
        break missingId;
      }

      id = R.id.clTop4;
      ConstraintLayout clTop4 = ViewBindings.findChildViewById(rootView, id);
      if (clTop4 == null) {
        break missingId;
      }

      id = R.id.clTop5;
      ConstraintLayout clTop5 = ViewBindings.findChildViewById(rootView, id);
      if (clTop5 == null) {
        break missingId;
      }

      // The root doubles as llParent. This cast comes after the six container lookups, so a
      // missing clTop view is reported before a wrong root type raises ClassCastException.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.switchCheckResult;
      SwitchButton switchCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (switchCheckResult == null) {
        break missingId;
      }

      id = R.id.switchNext;
      SwitchButton switchNext = ViewBindings.findChildViewById(rootView, id);
      if (switchNext == null) {
        break missingId;
      }

      id = R.id.switchPlayback;
      SwitchButton switchPlayback = ViewBindings.findChildViewById(rootView, id);
      if (switchPlayback == null) {
        break missingId;
      }

      id = R.id.switchRecording;
      SwitchButton switchRecording = ViewBindings.findChildViewById(rootView, id);
      if (switchRecording == null) {
        break missingId;
      }

      id = R.id.switchSoundEffect;
      SwitchButton switchSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (switchSoundEffect == null) {
        break missingId;
      }

      id = R.id.tvCheckResult;
      TextView tvCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckResult == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPlayback;
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.tvRecording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tvSoundEffect;
      TextView tvSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundEffect == null) {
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

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vLine4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.vLine5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the root is passed twice, as rootView and as
      // llParent.
      return new DialogBottomPronunSettingBinding((ConstraintLayout) rootView, clMiddle, clTop,
          clTop2, clTop3, clTop4, clTop5, llParent, rflCursor, switchCheckResult, switchNext,
          switchPlayback, switchRecording, switchSoundEffect, tvCheckResult, tvNext, tvPlayback,
          tvRecording, tvSoundEffect, tvTitle, vLine, vLine2, vLine3, vLine4, vLine5);
    }
    // Example: with switchPlayback absent, the lookups through switchNext succeed, id holds
    // R.id.switchPlayback, and the message ends with its package:type/entry name. Checks from
    // switchRecording onward never run, so another absent view surfaces only on a later call.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception takes the place of a partial binding; nothing of it is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
