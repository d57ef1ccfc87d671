/*
 * Binds R.layout.dialog_select_follow_reading_voices, whose root RadiusLinearLayout is exposed
 * twice, as rootView and as rllParent, alongside six child views that include a TabLayout and a
 * ViewPager2. The inflate overloads produce the root view and hand it to bind. bind checks
 * clBottom, then treats the root as rllParent, then checks the remaining five children in field
 * order. Any failed lookup ends binding with a NullPointerException, so a binding that bind
 * returns has every field set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.android.material.tabs.TabLayout;

import top.melmenix.dictation.R;

public final class DialogSelectFollowReadingVoicesBinding implements ViewBinding {
  @NonNull
  public final RadiusLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final RadiusLinearLayout rllParent;

  @NonNull
  public final RadiusTextView rtvStartReading;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvNoReminders;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  public DialogSelectFollowReadingVoicesBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull RadiusLinearLayout rllParent,
      @NonNull RadiusTextView rtvStartReading, @NonNull TabLayout tab,
      @NonNull TextView tvNoReminders, @NonNull TextView tvTitle, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.rllParent = rllParent;
    this.rtvStartReading = rtvStartReading;
    this.tab = tab;
    this.tvNoReminders = tvNoReminders;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectFollowReadingVoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectFollowReadingVoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the root gets layout parameters from it; attaching happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_follow_reading_voices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectFollowReadingVoicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The root view itself is the rllParent view.
      RadiusLinearLayout rllParent = (RadiusLinearLayout) rootView;

      // There is no lookup for rllParent because ViewBindings.findChildViewById searches only the
      // children of rootView and would not match the root's own id. If the root is not a
      // RadiusLinearLayout, the cast above throws ClassCastException, but only after clBottom has
      // been found.
      id = R.id.rtvStartReading;
      RadiusTextView rtvStartReading = ViewBindings.findChildViewById(rootView, id);
      if (rtvStartReading == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvNoReminders;
      TextView tvNoReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReminders == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as rllParent.
      return new DialogSelectFollowReadingVoicesBinding((RadiusLinearLayout) rootView, clBottom,
          rllParent, rtvStartReading, tab, tvNoReminders, tvTitle, vp2);
    }
    // id holds the first id whose lookup returned null. For example, a missing vp2 gives "...ID:
    // top.melmenix.dictation:id/vp2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
