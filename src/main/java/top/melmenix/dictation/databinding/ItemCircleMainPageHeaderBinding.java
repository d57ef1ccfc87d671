/*
 * Gives typed, final access to the views of the item_circle_main_page_header layout. Its fields
 * and lookup order match the header2 variant, but it inflates a different layout resource. The
 * inflate overloads inflate the layout and delegate to bind. bind requires every listed child to
 * exist and otherwise throws with the missing id's name. The root doubles as rclCalParent and must
 * be a RadiusConstraintLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemCircleMainPageHeaderBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and it is the same object as rclCalParent.
   */
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivNextMonth;

  @NonNull
  public final AppCompatImageView ivPreMonth;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayoutCompat llSelectMonth;

  @NonNull
  public final LinearLayoutCompat llStat;

  /**
   * Assigned from the root by a cast in bind, not by an id lookup, so it is identical to rootView.
   */
  @NonNull
  public final RadiusConstraintLayout rclCalParent;

  @NonNull
  public final RecyclerView rvMonDays;

  @NonNull
  public final TextView tvCnMonth;

  @NonNull
  public final TextView tvCnToday;

  @NonNull
  public final TextView tvCnYearCount;

  @NonNull
  public final TextView tvCurDayStatTitle;

  @NonNull
  public final TextView tvCurMonthStatTitle;

  @NonNull
  public final TextView tvEnMonth;

  @NonNull
  public final TextView tvEnToday;

  @NonNull
  public final TextView tvEnYearCount;

  @NonNull
  public final TextView tvSelectMonth;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearCount;

  /**
   * Performs no null checks of its own; the non-null guarantee comes from bind, which only calls
   * this once every lookup has succeeded.
   */
  public ItemCircleMainPageHeaderBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView ivNextMonth,
      @NonNull AppCompatImageView ivPreMonth, @NonNull AppCompatImageView ivShare,
      @NonNull LinearLayoutCompat llSelectMonth, @NonNull LinearLayoutCompat llStat,
      @NonNull RadiusConstraintLayout rclCalParent, @NonNull RecyclerView rvMonDays,
      @NonNull TextView tvCnMonth, @NonNull TextView tvCnToday, @NonNull TextView tvCnYearCount,
      @NonNull TextView tvCurDayStatTitle, @NonNull TextView tvCurMonthStatTitle,
      @NonNull TextView tvEnMonth, @NonNull TextView tvEnToday, @NonNull TextView tvEnYearCount,
      @NonNull TextView tvSelectMonth, @NonNull TextView tvYear, @NonNull TextView tvYearCount) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivNextMonth = ivNextMonth;
    this.ivPreMonth = ivPreMonth;
    this.ivShare = ivShare;
    this.llSelectMonth = llSelectMonth;
    this.llStat = llStat;
    this.rclCalParent = rclCalParent;
    this.rvMonDays = rvMonDays;
    this.tvCnMonth = tvCnMonth;
    this.tvCnToday = tvCnToday;
    this.tvCnYearCount = tvCnYearCount;
    this.tvCurDayStatTitle = tvCurDayStatTitle;
    this.tvCurMonthStatTitle = tvCurMonthStatTitle;
    this.tvEnMonth = tvEnMonth;
    this.tvEnToday = tvEnToday;
    this.tvEnYearCount = tvEnYearCount;
    this.tvSelectMonth = tvSelectMonth;
    this.tvYear = tvYear;
    this.tvYearCount = tvYearCount;
  }

  /**
   * Narrows the ViewBinding return type to RadiusConstraintLayout.
   */
  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleMainPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes are dropped, because there is no
    // parent to generate layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleMainPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. The parent, when present, only shapes layout params; the
    // explicit addView attaches the view, so the value handed to bind is always this layout's
    // root.
    View root = inflater.inflate(R.layout.item_circle_main_page_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleMainPageHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that the error path can name the view that was
    // absent.
    int id;
    // A null result at any step breaks out here and bypasses the constructor call. Lookups stop at
    // the first missing id, so later gaps go unreported until that one is fixed.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivNextMonth;
      AppCompatImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.ivPreMonth;
      AppCompatImageView ivPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPreMonth == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llSelectMonth;
      LinearLayoutCompat llSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMonth == null) {
        break missingId;
      }

      id = R.id.llStat;
      LinearLayoutCompat llStat = ViewBindings.findChildViewById(rootView, id);
      if (llStat == null) {
        break missingId;
      }

      // Obtained by casting the root, since the id search covers only descendants. A wrongly typed
      // root raises ClassCastException at this point.
      RadiusConstraintLayout rclCalParent = (RadiusConstraintLayout) rootView;

      id = R.id.rvMonDays;
      RecyclerView rvMonDays = ViewBindings.findChildViewById(rootView, id);
      if (rvMonDays == null) {
        break missingId;
      }

      id = R.id.tvCnMonth;
      TextView tvCnMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCnMonth == null) {
        break missingId;
      }

      id = R.id.tvCnToday;
      TextView tvCnToday = ViewBindings.findChildViewById(rootView, id);
      if (tvCnToday == null) {
        break missingId;
      }

      id = R.id.tvCnYearCount;
      TextView tvCnYearCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCnYearCount == null) {
        break missingId;
      }

      id = R.id.tvCurDayStatTitle;
      TextView tvCurDayStatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurDayStatTitle == null) {
        break missingId;
      }

      id = R.id.tvCurMonthStatTitle;
      TextView tvCurMonthStatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurMonthStatTitle == null) {
        break missingId;
      }

      id = R.id.tvEnMonth;
      TextView tvEnMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvEnMonth == null) {
        break missingId;
      }

      id = R.id.tvEnToday;
      TextView tvEnToday = ViewBindings.findChildViewById(rootView, id);
      if (tvEnToday == null) {
        break missingId;
      }

      id = R.id.tvEnYearCount;
      TextView tvEnYearCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnYearCount == null) {
        break missingId;
      }

      id = R.id.tvSelectMonth;
      TextView tvSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMonth == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvYearCount;
      TextView tvYearCount = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCount == null) {
        break missingId;
      }

      // The repeated root cast feeds rootView, so it receives the same object as rclCalParent.
      return new ItemCircleMainPageHeaderBinding((RadiusConstraintLayout) rootView, clTop,
          ivNextMonth, ivPreMonth, ivShare, llSelectMonth, llStat, rclCalParent, rvMonDays,
          tvCnMonth, tvCnToday, tvCnYearCount, tvCurDayStatTitle, tvCurMonthStatTitle, tvEnMonth,
          tvEnToday, tvEnYearCount, tvSelectMonth, tvYear, tvYearCount);
    }
    // Resolves the int id to a name such as "…:id/tvCnToday" so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, which is the type callers see when the layout lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
