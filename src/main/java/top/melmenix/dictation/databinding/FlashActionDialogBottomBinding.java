/*
 * Binds the flash_action_dialog_bottom layout to typed references for its views. Both inflate
 * overloads end in bind, and bind can also be called directly on a root that is already inflated.
 * bind looks up each child by resource ID in a fixed order and stops at the first one it cannot
 * find, throwing with that ID's name. If every lookup succeeds, it returns a holder whose final
 * fields all point into the same view tree.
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
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class FlashActionDialogBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusLinearLayout llMark;

  /**
   * Never looked up by ID: bind assigns it the root view itself, so llParent, rootView and
   * getRoot() all refer to the same object.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final RadiusLinearLayout llStudy;

  @NonNull
  public final RadiusLinearLayout llTest;

  @NonNull
  public final RadiusLinearLayout llView;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final RadiusTextView rtvMark;

  @NonNull
  public final RadiusTextView rtvStudy;

  @NonNull
  public final RadiusTextView rtvTest;

  @NonNull
  public final RadiusTextView rtvView;

  @NonNull
  public final TextView tvTitle;

  public FlashActionDialogBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusLinearLayout llMark, @NonNull ConstraintLayout llParent,
      @NonNull RadiusLinearLayout llStudy, @NonNull RadiusLinearLayout llTest,
      @NonNull RadiusLinearLayout llView, @NonNull RadiusFrameLayout rflCursor,
      @NonNull RadiusTextView rtvMark, @NonNull RadiusTextView rtvStudy,
      @NonNull RadiusTextView rtvTest, @NonNull RadiusTextView rtvView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llMark = llMark;
    this.llParent = llParent;
    this.llStudy = llStudy;
    this.llTest = llTest;
    this.llView = llView;
    this.rflCursor = rflCursor;
    this.rtvMark = rtvMark;
    this.rtvStudy = rtvStudy;
    this.rtvTest = rtvTest;
    this.rtvView = rtvView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashActionDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashActionDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params suited to the
    // parent without adding the view yet; the add happens below only when asked for.
    View root = inflater.inflate(R.layout.flash_action_dialog_bottom, parent, false);
    // With attachToParent true, parent must not be null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashActionDialogBottomBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names the view that was missing.
    // For example, if llMark and llStudy are found but llTest is not, id equals R.id.llTest when
    // the block exits.
    int id;
    missingId: {
      id = R.id.llMark;
      // A null result means no view with this ID was found, which aborts the whole bind; a view
      // with this ID but of another class fails with ClassCastException at the assignment instead.
      RadiusLinearLayout llMark = ViewBindings.findChildViewById(rootView, id);
      if (llMark == null) {
        break missingId;
      }

      // This cast runs after llMark is found but before the remaining lookups. A root that is not
      // a ConstraintLayout therefore throws ClassCastException here rather than a missing-ID
      // error.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.llStudy;
      RadiusLinearLayout llStudy = ViewBindings.findChildViewById(rootView, id);
      if (llStudy == null) {
        break missingId;
      }

      id = R.id.llTest;
      RadiusLinearLayout llTest = ViewBindings.findChildViewById(rootView, id);
      if (llTest == null) {
        break missingId;
      }

      id = R.id.llView;
      RadiusLinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView rtvMark = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark == null) {
        break missingId;
      }

      id = R.id.rtvStudy;
      RadiusTextView rtvStudy = ViewBindings.findChildViewById(rootView, id);
      if (rtvStudy == null) {
        break missingId;
      }

      id = R.id.rtvTest;
      RadiusTextView rtvTest = ViewBindings.findChildViewById(rootView, id);
      if (rtvTest == null) {
        break missingId;
      }

      id = R.id.rtvView;
      RadiusTextView rtvView = ViewBindings.findChildViewById(rootView, id);
      if (rtvView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the same root object is passed twice, once as
      // rootView and once as llParent.
      return new FlashActionDialogBottomBinding((ConstraintLayout) rootView, llMark, llParent,
          llStudy, llTest, llView, rflCursor, rtvMark, rtvStudy, rtvTest, rtvView, tvTitle);
    }
    // getResourceName yields the qualified name, e.g. "top.melmenix.dictation:id/llMark", so the
    // message points to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that the inflated layout lacks a view this binding declares as
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
