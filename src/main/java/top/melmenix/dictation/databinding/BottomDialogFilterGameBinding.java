/*
 * Inflates the bottom_dialog_filter_game layout and exposes its views as final typed fields, so
 * callers reach each one without repeated lookups. Both inflate overloads end in bind. bind
 * resolves eighteen required child ids in a fixed order and passes the results to the constructor.
 * The first id that cannot be found aborts binding with an exception naming that resource. The
 * root view is stored twice, as root and as llParent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.suke.widget.SwitchButton;

import top.melmenix.dictation.R;

public final class BottomDialogFilterGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clDayplay;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ConstraintLayout clRest;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTop4;

  /**
   * Same object as root: bind casts the root view itself instead of searching for a child, so no
   * null check guards this field.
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
  public final SwitchButton switchReset;

  @NonNull
  public final SwitchButton switchWrong;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDayPlan;

  @NonNull
  public final TextView tvScn;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up under the id wheel_view, unlike the camel-case ids of the other fields, so renaming
   * that layout id means changing the lookup in bind.
   */
  @NonNull
  public final WheelView wheelView;

  public BottomDialogFilterGameBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clDayplay, @NonNull ConstraintLayout clOrder,
      @NonNull ConstraintLayout clRest, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clTop4, @NonNull ConstraintLayout llParent,
      @NonNull RadioButton rbOrder, @NonNull RadioButton rbRandom,
      @NonNull RadiusFrameLayout rflCursor, @NonNull RadioGroup rgS2,
      @NonNull SwitchButton switchReset, @NonNull SwitchButton switchWrong,
      @NonNull TextView tvCount, @NonNull TextView tvDayPlan, @NonNull TextView tvScn,
      @NonNull TextView tvStart, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull WheelView wheelView) {
    this.root = root;
    this.clDayplay = clDayplay;
    this.clOrder = clOrder;
    this.clRest = clRest;
    this.clTop = clTop;
    this.clTop4 = clTop4;
    this.llParent = llParent;
    this.rbOrder = rbOrder;
    this.rbRandom = rbRandom;
    this.rflCursor = rflCursor;
    this.rgS2 = rgS2;
    this.switchReset = switchReset;
    this.switchWrong = switchWrong;
    this.tvCount = tvCount;
    this.tvDayPlan = tvDayPlan;
    this.tvScn = tvScn;
    this.tvStart = tvStart;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top view of the inflated layout, which is the view a caller attaches or shows.
    return root;
  }

  @NonNull
  public static BottomDialogFilterGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogFilterGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // defers attaching. When attachToParent is true the method adds the view itself, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.bottom_dialog_filter_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogFilterGameBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it. The block otherwise
    // ends in a return, so the error code runs only on a miss.
    missingId: {
      id = R.id.clDayplay;
      // findChildViewById searches the root's descendants and returns null when none has this id.
      // Assigning to a typed local also casts, so a view of another class with this id throws
      // ClassCastException instead.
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

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clTop4;
      ConstraintLayout clTop4 = ViewBindings.findChildViewById(rootView, id);
      if (clTop4 == null) {
        break missingId;
      }

      // A cast, not a lookup: if the root is not a ConstraintLayout, this throws
      // ClassCastException, and none of the later ids are checked.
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

      id = R.id.switchReset;
      SwitchButton switchReset = ViewBindings.findChildViewById(rootView, id);
      if (switchReset == null) {
        break missingId;
      }

      id = R.id.switchWrong;
      SwitchButton switchWrong = ViewBindings.findChildViewById(rootView, id);
      if (switchWrong == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDayPlan;
      TextView tvDayPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPlan == null) {
        break missingId;
      }

      id = R.id.tvScn;
      TextView tvScn = ViewBindings.findChildViewById(rootView, id);
      if (tvScn == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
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

      // Reached only when every lookup succeeded. The argument order must match the constructor's,
      // because many arguments share a type and a swap would still compile.
      return new BottomDialogFilterGameBinding((ConstraintLayout) rootView, clDayplay, clOrder,
          clRest, clTop, clTop4, llParent, rbOrder, rbRandom, rflCursor, rgS2, switchReset,
          switchWrong, tvCount, tvDayPlan, tvScn, tvStart, tvTips, tvTitle, wheelView);
    }
    // getResourceName gives the full package:type/entry name, so a missing tvTips yields a message
    // ending in id/tvTips.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the missing one are never tried, so only the first absent view is reported,
    // even if several are gone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
