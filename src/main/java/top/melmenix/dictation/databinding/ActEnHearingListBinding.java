/*
 * Gives typed access to the eleven child views of the act_en_hearing_list layout plus its root.
 * inflate builds the view tree and calls bind, which resolves each child by id in the listed order
 * and feeds them all to the constructor. Callers then reach views through the public final fields
 * and attach getRoot. When any id resolves to no view, bind stops at that first gap and throws, so
 * no instance exists with a null field.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActEnHearingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final AppCompatImageView selectArrow;

  @NonNull
  public final RadiusConstraintLayout selectModeLayout;

  @NonNull
  public final MsgView countBadge;

  @NonNull
  public final RadiusTextView startButton;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wordsFilterText;

  /**
   * Takes the root first, then the children in the same order bind finds them; it checks nothing,
   * so any other caller must supply non-null views itself.
   */
  public ActEnHearingListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout backLayout, @NonNull ImageView leftIcon,
      @NonNull AppCompatImageView selectArrow, @NonNull RadiusConstraintLayout selectModeLayout,
      @NonNull MsgView countBadge, @NonNull RadiusTextView startButton,
      @NonNull RecyclerView filterList, @NonNull RecyclerView itemList,
      @NonNull TextView titleText, @NonNull TextView wordsFilterText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.backLayout = backLayout;
    this.leftIcon = leftIcon;
    this.selectArrow = selectArrow;
    this.selectModeLayout = selectModeLayout;
    this.countBadge = countBadge;
    this.startButton = startButton;
    this.filterList = filterList;
    this.itemList = itemList;
    this.titleText = titleText;
    this.wordsFilterText = wordsFilterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEnHearingListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching yield a detached root with no parent layout params; the
    // caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnHearingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs layout params; attaching is done separately below so that bind
    // always receives the inflated layout root, not the parent.
    View root = inflater.inflate(R.layout.act_en_hearing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEnHearingListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and the first null breaks out, so later views are never searched;
    // if both tvTitle and tvWordsFilter were absent, only tvTitle would be reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      // The ivBack id is bound here as a ConstraintLayout, so the view under that id in this
      // layout must be one for the typed lookup to hold.
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectArrow;
      AppCompatImageView selectArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectArrow == null) {
        break missingId;
      }

      id = R.id.rclSelectMode;
      RadiusConstraintLayout selectModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectModeLayout == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView countBadge = ViewBindings.findChildViewById(rootView, id);
      if (countBadge == null) {
        break missingId;
      }

      id = R.id.rtvStart;
      RadiusTextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvWordsFilter;
      TextView wordsFilterText = ViewBindings.findChildViewById(rootView, id);
      if (wordsFilterText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; on another type
      // ClassCastException is thrown even after all eleven lookups succeed.
      return new ActEnHearingListBinding((ConstraintLayout) rootView, cardView, backLayout, leftIcon,
          selectArrow, selectModeLayout, countBadge, startButton, filterList, itemList, titleText,
          wordsFilterText);
    }
    // getResourceName returns the full package:type/entry name, so a missing rvList reports a name
    // ending in id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
