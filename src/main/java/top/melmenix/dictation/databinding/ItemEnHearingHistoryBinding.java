/*
 * Binds the item_en_hearing_history layout, whose root is a RadiusConstraintLayout holding seven
 * TextViews. The inflate overloads build the tree and defer to bind. bind resolves the seven texts
 * by id in a fixed order and builds the binding only if every one is found; otherwise it throws,
 * naming the first missing id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemEnHearingHistoryBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final TextView tvCommitTime;

  @NonNull
  public final TextView tvResultCount;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvUseTimeTitle;

  /**
   * Assigns the views as passed; all presence checks happen in bind before this is called.
   */
  public ItemEnHearingHistoryBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull TextView tvCommitTime, @NonNull TextView tvResultCount,
      @NonNull TextView tvResultTitle, @NonNull TextView tvScore, @NonNull TextView tvTitle,
      @NonNull TextView tvUseTime, @NonNull TextView tvUseTimeTitle) {
    this.rootView = rootView;
    this.tvCommitTime = tvCommitTime;
    this.tvResultCount = tvResultCount;
    this.tvResultTitle = tvResultTitle;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.tvUseTime = tvUseTime;
    this.tvUseTimeTitle = tvUseTimeTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the view is added afterwards, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_en_hearing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned just before its lookup so that, on a break, id still names the view
      // that was not found; for example, if tvScore is missing, the lookups for tvTitle, tvUseTime
      // and tvUseTimeTitle never run.
      id = R.id.tvCommitTime;
      TextView tvCommitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitTime == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUseTime;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.tvUseTimeTitle;
      TextView tvUseTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTimeTitle == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a missing text view is
      // reported before a wrong root type.
      return new ItemEnHearingHistoryBinding((RadiusConstraintLayout) rootView, tvCommitTime,
          tvResultCount, tvResultTitle, tvScore, tvTitle, tvUseTime, tvUseTimeTitle);
    }
    // Only reachable through a break, with id set to the absent view, which getResourceName spells
    // out in full.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
