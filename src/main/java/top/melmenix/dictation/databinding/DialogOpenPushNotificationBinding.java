/*
 * Binds the dialog_open_push_notification layout to final fields: a RadioGroup with three
 * RadioButtons, eight SwitchButtons, eight TextViews, a RadiusTextView and several containers.
 * Both inflate overloads create the tree and pass its root to bind. bind looks up all 27 children
 * by ID in a fixed order and throws a NullPointerException naming the first one absent. The root
 * must be a RelativeLayout, and the resulting object just holds references that getRoot and the
 * public fields expose.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.suke.widget.SwitchButton;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class DialogOpenPushNotificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clPlanType;

  @NonNull
  public final LinearLayoutCompat llBottons;

  @NonNull
  public final LinearLayoutCompat llSwitchButtons;

  /**
   * bind finds rbPlanType1 through rbPlanType3 by ID independently of rgPlanType; nothing here
   * checks that they are children of that group.
   */
  @NonNull
  public final RadioButton rbPlanType1;

  @NonNull
  public final RadioButton rbPlanType2;

  @NonNull
  public final RadioButton rbPlanType3;

  @NonNull
  public final RadiusConstraintLayout rclContent;

  @NonNull
  public final RadioGroup rgPlanType;

  /**
   * rtvOpen is typed RadiusTextView while rtvRefuse below is a plain TextView, so only rtvOpen
   * exposes that library widget's own methods through this binding.
   */
  @NonNull
  public final RadiusTextView rtvOpen;

  @NonNull
  public final TextView rtvRefuse;

  /**
   * The eight SwitchButton fields run in alphabetical order, which is also the order bind looks
   * them up and passes them to the constructor.
   */
  @NonNull
  public final SwitchButton switchAutoHw;

  @NonNull
  public final SwitchButton switchBreak;

  @NonNull
  public final SwitchButton switchCheckIn;

  @NonNull
  public final SwitchButton switchClass;

  @NonNull
  public final SwitchButton switchDaily;

  @NonNull
  public final SwitchButton switchHausReview;

  @NonNull
  public final SwitchButton switchNewHw;

  @NonNull
  public final SwitchButton switchReview;

  @NonNull
  public final TextView tvAutoHw;

  @NonNull
  public final TextView tvAutoHwDesc;

  @NonNull
  public final TextView tvDaily;

  @NonNull
  public final TextView tvDailyDesc;

  @NonNull
  public final TextView tvHaus;

  @NonNull
  public final TextView tvHausDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSplit;

  /**
   * With 28 positional parameters, including eight consecutive SwitchButtons and seven consecutive
   * TextViews near the end, a swapped argument compiles silently; bind in this class passes them
   * in field order.
   */
  public DialogOpenPushNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPlanType, @NonNull LinearLayoutCompat llBottons,
      @NonNull LinearLayoutCompat llSwitchButtons, @NonNull RadioButton rbPlanType1,
      @NonNull RadioButton rbPlanType2, @NonNull RadioButton rbPlanType3,
      @NonNull RadiusConstraintLayout rclContent, @NonNull RadioGroup rgPlanType,
      @NonNull RadiusTextView rtvOpen, @NonNull TextView rtvRefuse,
      @NonNull SwitchButton switchAutoHw, @NonNull SwitchButton switchBreak,
      @NonNull SwitchButton switchCheckIn, @NonNull SwitchButton switchClass,
      @NonNull SwitchButton switchDaily, @NonNull SwitchButton switchHausReview,
      @NonNull SwitchButton switchNewHw, @NonNull SwitchButton switchReview,
      @NonNull TextView tvAutoHw, @NonNull TextView tvAutoHwDesc, @NonNull TextView tvDaily,
      @NonNull TextView tvDailyDesc, @NonNull TextView tvHaus, @NonNull TextView tvHausDesc,
      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull View vSplit) {
    // All fields are final and set only here; the binding never queries the tree again, so a view
    // later replaced in the layout is not reflected in these references.
    this.rootView = rootView;
    this.clPlanType = clPlanType;
    this.llBottons = llBottons;
    this.llSwitchButtons = llSwitchButtons;
    this.rbPlanType1 = rbPlanType1;
    this.rbPlanType2 = rbPlanType2;
    this.rbPlanType3 = rbPlanType3;
    this.rclContent = rclContent;
    this.rgPlanType = rgPlanType;
    this.rtvOpen = rtvOpen;
    this.rtvRefuse = rtvRefuse;
    this.switchAutoHw = switchAutoHw;
    this.switchBreak = switchBreak;
    this.switchCheckIn = switchCheckIn;
    this.switchClass = switchClass;
    this.switchDaily = switchDaily;
    this.switchHausReview = switchHausReview;
    this.switchNewHw = switchNewHw;
    this.switchReview = switchReview;
    this.tvAutoHw = tvAutoHw;
    this.tvAutoHwDesc = tvAutoHwDesc;
    this.tvDaily = tvDaily;
    this.tvDailyDesc = tvDailyDesc;
    this.tvHaus = tvHaus;
    this.tvHausDesc = tvHausDesc;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vSplit = vSplit;
  }

  /**
   * Returns the same RelativeLayout that bind cast and stored, typed narrower than ViewBinding's
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating with attach false keeps the returned view the layout root, which bind
    // needs; any attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_open_push_notification, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, after the
    // inflation already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenPushNotificationBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // A single missing ID ends the search early; for example, if only switchBreak is missing, the
    // eleven views before it are found, id holds R.id.switchBreak, and the remaining fifteen are
    // never queried.
    missingId: {
      id = R.id.clPlanType;
      ConstraintLayout clPlanType = ViewBindings.findChildViewById(rootView, id);
      if (clPlanType == null) {
        break missingId;
      }

      id = R.id.llBottons;
      LinearLayoutCompat llBottons = ViewBindings.findChildViewById(rootView, id);
      if (llBottons == null) {
        break missingId;
      }

      id = R.id.llSwitchButtons;
      LinearLayoutCompat llSwitchButtons = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchButtons == null) {
        break missingId;
      }

      id = R.id.rbPlanType1;
      RadioButton rbPlanType1 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlanType1 == null) {
        break missingId;
      }

      id = R.id.rbPlanType2;
      RadioButton rbPlanType2 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlanType2 == null) {
        break missingId;
      }

      id = R.id.rbPlanType3;
      RadioButton rbPlanType3 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlanType3 == null) {
        break missingId;
      }

      id = R.id.rclContent;
      RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, id);
      if (rclContent == null) {
        break missingId;
      }

      // rgPlanType is looked up after its three RadioButtons, but each lookup is independent, so
      // the order only decides which missing ID is reported first.
      id = R.id.rgPlanType;
      RadioGroup rgPlanType = ViewBindings.findChildViewById(rootView, id);
      if (rgPlanType == null) {
        break missingId;
      }

      id = R.id.rtvOpen;
      RadiusTextView rtvOpen = ViewBindings.findChildViewById(rootView, id);
      if (rtvOpen == null) {
        break missingId;
      }

      id = R.id.rtvRefuse;
      TextView rtvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (rtvRefuse == null) {
        break missingId;
      }

      id = R.id.switchAutoHw;
      SwitchButton switchAutoHw = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoHw == null) {
        break missingId;
      }

      id = R.id.switchBreak;
      SwitchButton switchBreak = ViewBindings.findChildViewById(rootView, id);
      if (switchBreak == null) {
        break missingId;
      }

      id = R.id.switchCheckIn;
      SwitchButton switchCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (switchCheckIn == null) {
        break missingId;
      }

      id = R.id.switchClass;
      SwitchButton switchClass = ViewBindings.findChildViewById(rootView, id);
      if (switchClass == null) {
        break missingId;
      }

      id = R.id.switchDaily;
      SwitchButton switchDaily = ViewBindings.findChildViewById(rootView, id);
      if (switchDaily == null) {
        break missingId;
      }

      id = R.id.switchHausReview;
      SwitchButton switchHausReview = ViewBindings.findChildViewById(rootView, id);
      if (switchHausReview == null) {
        break missingId;
      }

      id = R.id.switchNewHw;
      SwitchButton switchNewHw = ViewBindings.findChildViewById(rootView, id);
      if (switchNewHw == null) {
        break missingId;
      }

      id = R.id.switchReview;
      SwitchButton switchReview = ViewBindings.findChildViewById(rootView, id);
      if (switchReview == null) {
        break missingId;
      }

      id = R.id.tvAutoHw;
      TextView tvAutoHw = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoHw == null) {
        break missingId;
      }

      id = R.id.tvAutoHwDesc;
      TextView tvAutoHwDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoHwDesc == null) {
        break missingId;
      }

      id = R.id.tvDaily;
      TextView tvDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvDaily == null) {
        break missingId;
      }

      id = R.id.tvDailyDesc;
      TextView tvDailyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDesc == null) {
        break missingId;
      }

      id = R.id.tvHaus;
      TextView tvHaus = ViewBindings.findChildViewById(rootView, id);
      if (tvHaus == null) {
        break missingId;
      }

      id = R.id.tvHausDesc;
      TextView tvHausDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHausDesc == null) {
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

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Reached only when all 27 children were found; the RelativeLayout cast then throws
      // ClassCastException if the root is another type, an error that no ID check raises first.
      return new DialogOpenPushNotificationBinding((RelativeLayout) rootView, clPlanType,
          llBottons, llSwitchButtons, rbPlanType1, rbPlanType2, rbPlanType3, rclContent, rgPlanType,
          rtvOpen, rtvRefuse, switchAutoHw, switchBreak, switchCheckIn, switchClass, switchDaily,
          switchHausReview, switchNewHw, switchReview, tvAutoHw, tvAutoHwDesc, tvDaily, tvDailyDesc,
          tvHaus, tvHausDesc, tvTitle, vLine, vSplit);
    }
    // getResourceName yields package:type/entry, e.g. "top.melmenix.dictation:id/switchDaily" when
    // that switch is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind get no compile-time prompt
    // to handle a layout that lacks one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
