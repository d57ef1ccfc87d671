/*
 * Binds the views of act_filter_game_dashboard into final fields: inflate inflates the layout and
 * passes it to bind, which looks up each required child by ID and builds the instance, or throws
 * naming the first ID it could not find. Unlike the other fields, parentLayout is not searched
 * for; it is the root itself.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.android.material.tabs.TabLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class ActFilterGameDashboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView back;

  /**
   * Same object as rootView, since bind casts the root it received and passes it for both;
   * anything done through one field affects the other.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final MsgView count;

  @NonNull
  public final RadiusTextView setting;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 pager;

  public ActFilterGameDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull FrameLayout adLayout, @NonNull ImageView back,
      @NonNull LinearLayout parentLayout, @NonNull MsgView count, @NonNull RadiusTextView setting,
      @NonNull TabLayout tabs, @NonNull TextView title, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.adLayout = adLayout;
    this.back = back;
    this.parentLayout = parentLayout;
    this.count = count;
    this.setting = setting;
    this.tabs = tabs;
    this.title = title;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFilterGameDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout params; attaching is done
   * afterwards by addView. attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ActFilterGameDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_filter_game_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in order for clBack, flAD, ivBack, rtvCount, rtvSetting, tab, tvTitle and vp2. The
   * first null breaks out with id still set to that ID, so only the earliest missing view is
   * reported.
   */
  @NonNull
  public static ActFilterGameDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBack;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root is reused, so this step cannot
      // break out. A root that is not a LinearLayout fails at this cast with ClassCastException,
      // before rtvCount is searched for.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.rtvCount;
      MsgView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.rtvSetting;
      RadiusTextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ActFilterGameDashboardBinding((LinearLayout) rootView, backLayout, adLayout, back,
          parentLayout, count, setting, tabs, title, pager);
    }
    // id still holds the ID of the lookup that broke out; getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
