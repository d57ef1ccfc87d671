/*
 * Holds direct references to the views of the fm_en_voice_list layout so callers reach them
 * without repeated lookups. Either inflate variant builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order, then either constructs the binding
 * or throws, naming the first id it could not find. The fields are final and set once in the
 * constructor, so a binding always refers to one inflated tree.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.NestedScrollableHost;

public final class FmEnVoiceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollableHost nsv;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvAside;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvReminders;

  @NonNull
  public final View vCursor;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * The constructor stores what it is given without checks; bind is the path that verifies every
   * view exists before calling it.
   */
  public FmEnVoiceListBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollableHost nsv,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvAside, @NonNull TextView tvCn,
      @NonNull TextView tvDefault, @NonNull TextView tvFollow, @NonNull TextView tvReminders,
      @NonNull View vCursor, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.nsv = nsv;
    this.rlHeader = rlHeader;
    this.tvAside = tvAside;
    this.tvCn = tvCn;
    this.tvDefault = tvDefault;
    this.tvFollow = tvFollow;
    this.tvReminders = tvReminders;
    this.vCursor = vCursor;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FmEnVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmEnVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and applied by hand below, so the returned view is the layout root
    // that bind expects and not the parent; a given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fm_en_voice_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmEnVoiceListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Each lookup breaks out of this labeled block on the first null, so later ids are not
    // searched and id still names the missing view.
    missingId: {
      id = R.id.nsv;
      NestedScrollableHost nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvAside;
      TextView tvAside = ViewBindings.findChildViewById(rootView, id);
      if (tvAside == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvReminders;
      TextView tvReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvReminders == null) {
        break missingId;
      }

      id = R.id.vCursor;
      View vCursor = ViewBindings.findChildViewById(rootView, id);
      if (vCursor == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FmEnVoiceListBinding((ConstraintLayout) rootView, nsv, rlHeader, tvAside, tvCn,
          tvDefault, tvFollow, tvReminders, vCursor, viewpager2);
    }
    // getResourceName gives the full name, for example "top.melmenix.dictation:id/vCursor" when
    // vCursor is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
