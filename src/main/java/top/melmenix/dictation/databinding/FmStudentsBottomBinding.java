/*
 * Binds the fm_students_bottom layout, holding its ConstraintLayout root and four required
 * children as final fields. Either inflate overload creates the layout and hands its root to bind.
 * bind resolves the children in a fixed order and throws an exception naming the first one that is
 * absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class FmStudentsBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTimetable;

  @NonNull
  public final RadiusTextView rtvInviteStu;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTips;

  /**
   * Only stores references; bind performs the existence checks.
   */
  public FmStudentsBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTimetable, @NonNull RadiusTextView rtvInviteStu,
      @NonNull TextView tvExit, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivTimetable = ivTimetable;
    this.rtvInviteStu = rtvInviteStu;
    this.tvExit = tvExit;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmStudentsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmStudentsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; the addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_students_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmStudentsBottomBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks out of the block with id still set to the ID that failed.
    missingId: {
      // The lookup uses the ID iv_timetable, which is spelled differently from the ivTimetable
      // field it fills.
      id = R.id.iv_timetable;
      ImageView ivTimetable = ViewBindings.findChildViewById(rootView, id);
      if (ivTimetable == null) {
        break missingId;
      }

      id = R.id.rtvInviteStu;
      RadiusTextView rtvInviteStu = ViewBindings.findChildViewById(rootView, id);
      if (rtvInviteStu == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups pass; a root of another
      // class throws ClassCastException here.
      return new FmStudentsBottomBinding((ConstraintLayout) rootView, ivTimetable, rtvInviteStu,
          tvExit, tvTips);
    }
    // For example, if only tvTips is absent, the first three lookups succeed and the message gives
    // the resource name of tvTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
