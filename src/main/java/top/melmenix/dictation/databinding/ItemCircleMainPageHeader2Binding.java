/*
 * Gives typed, final access to the views of the item_circle_main_page_header2 layout, so callers
 * avoid repeated id lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds each required child by id in a fixed order and passes all of them to the constructor.
 * If any child is missing, binding fails with an exception that names that id, so every field of a
 * returned instance holds a view. The layout root must be a RadiusConstraintLayout, and it also
 * appears as rclCalParent.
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

public final class ItemCircleMainPageHeader2Binding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind stores this same object in
   * rclCalParent.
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
   * Not found by id: bind casts the root itself into this field, so it and rootView always refer
   * to one view.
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
   * Only stores views that are already resolved and checks none of them; bind is the path that
   * guarantees each argument is non-null.
   */
  public ItemCircleMainPageHeader2Binding(@NonNull RadiusConstraintLayout rootView,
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
   * Declared with the concrete root type instead of View, so callers can use
   * RadiusConstraintLayout members without a cast.
   */
  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleMainPageHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleMainPageHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and a given parent only supplies layout params. Attaching
    // is done by the addView below, so bind gets the layout's own root rather than the parent that
    // inflate would return if it attached.
    View root = inflater.inflate(R.layout.item_circle_main_page_header2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null, so callers
      // must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleMainPageHeader2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is exactly the id that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the return and reaches the throw
    // below. Only the first missing id in lookup order is reported, even if later ones are missing
    // too.
    missingId: {
      id = R.id.clTop;
      // Searches below the root for this id; null means no view in the inflated hierarchy carries
      // it.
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

      // The root is reused instead of being searched for, because the child search does not
      // examine the root itself. A root of another type fails here with ClassCastException, not
      // with the missing-id exception.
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

      // The root is cast a second time for the rootView argument, so rootView and rclCalParent
      // receive the same object.
      return new ItemCircleMainPageHeader2Binding((RadiusConstraintLayout) rootView, clTop,
          ivNextMonth, ivPreMonth, ivShare, llSelectMonth, llStat, rclCalParent, rvMonDays,
          tvCnMonth, tvCnToday, tvCnYearCount, tvCurDayStatTitle, tvCurMonthStatTitle, tvEnMonth,
          tvEnToday, tvEnYearCount, tvSelectMonth, tvYear, tvYearCount);
    }
    // Turns the numeric id into its package:type/entry resource name for a readable message. For
    // example, a missing tvYear yields a name ending in "id/tvYear".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // catching failures must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
