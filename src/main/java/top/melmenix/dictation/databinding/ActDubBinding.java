/*
 * Binds the act_dub layout: inflate creates the view tree, bind looks up sixteen required children
 * by id in a fixed order, and the constructor stores them together with the root. The root is cast
 * to ConstraintLayout and kept both as root and as clParent. Lookups stop at the first missing
 * child, and the NullPointerException reports only that id, so several missing views show up one
 * at a time as each is fixed. Some fields do not match their id's spelling: ivLeft comes from
 * iv_left and recyclerView from rv.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActDubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  /**
   * Despite the iv prefix, this is a ConstraintLayout; bind assigns the lookup result to that
   * type, so a view of another type under ivBack fails with ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RadiusConstraintLayout rclAllDub;

  @NonNull
  public final RadiusConstraintLayout rclAllTraining;

  @NonNull
  public final RadiusTextView rtvOpenVoice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCountDub;

  @NonNull
  public final TextView tvCountTraining;

  @NonNull
  public final TextView tvDictTitle;

  @NonNull
  public final TextView tvNewDub;

  @NonNull
  public final TextView tvOpeningRemarks;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * The constructor stores the views as given, without checks; bind is the path that makes sure
   * each argument was found, and its final call must follow this parameter order.
   */
  public ActDubBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull FrameLayout flAD, @NonNull ConstraintLayout ivBack,
      @NonNull AppCompatImageView ivHelp, @NonNull ImageView ivLeft, @NonNull LinearLayout llHeader,
      @NonNull NestedScrollView nsvContent, @NonNull RadiusConstraintLayout rclAllDub,
      @NonNull RadiusConstraintLayout rclAllTraining, @NonNull RadiusTextView rtvOpenVoice,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCountDub,
      @NonNull TextView tvCountTraining, @NonNull TextView tvDictTitle, @NonNull TextView tvNewDub,
      @NonNull TextView tvOpeningRemarks, @NonNull TextView tvSubTitle) {
    this.root = rootView;
    this.clParent = clParent;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivLeft = ivLeft;
    this.llHeader = llHeader;
    this.nsvContent = nsvContent;
    this.rclAllDub = rclAllDub;
    this.rclAllTraining = rclAllTraining;
    this.rtvOpenVoice = rtvOpenVoice;
    this.recyclerView = recyclerView;
    this.tvCountDub = tvCountDub;
    this.tvCountTraining = tvCountTraining;
    this.tvDictTitle = tvDictTitle;
    this.tvNewDub = tvNewDub;
    this.tvOpeningRemarks = tvOpeningRemarks;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActDubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, while parent still
    // supplies layout params; the addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.act_dub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clParent is the root itself, cast before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before any missing-id check; no break comes
      // before id is first assigned below.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      // This id is iv_left with an underscore, unlike the camelCase ids around it.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rclAllDub;
      RadiusConstraintLayout rclAllDub = ViewBindings.findChildViewById(rootView, id);
      if (rclAllDub == null) {
        break missingId;
      }

      id = R.id.rclAllTraining;
      RadiusConstraintLayout rclAllTraining = ViewBindings.findChildViewById(rootView, id);
      if (rclAllTraining == null) {
        break missingId;
      }

      id = R.id.rtvOpenVoice;
      RadiusTextView rtvOpenVoice = ViewBindings.findChildViewById(rootView, id);
      if (rtvOpenVoice == null) {
        break missingId;
      }

      // The id rv fills the field recyclerView, so a missing rv is reported under that id's name.
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCountDub;
      TextView tvCountDub = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDub == null) {
        break missingId;
      }

      id = R.id.tvCountTraining;
      TextView tvCountTraining = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTraining == null) {
        break missingId;
      }

      id = R.id.tvDictTitle;
      TextView tvDictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDictTitle == null) {
        break missingId;
      }

      id = R.id.tvNewDub;
      TextView tvNewDub = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDub == null) {
        break missingId;
      }

      id = R.id.tvOpeningRemarks;
      TextView tvOpeningRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningRemarks == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, with the root passed twice: once as rootView
      // and again as clParent.
      return new ActDubBinding((ConstraintLayout) rootView, clParent, flAD, ivBack, ivHelp, ivLeft,
          llHeader, nsvContent, rclAllDub, rclAllTraining, rtvOpenVoice, recyclerView, tvCountDub,
          tvCountTraining, tvDictTitle, tvNewDub, tvOpeningRemarks, tvSubTitle);
    }
    // This is reached only through a break; getResourceName turns the stored id into its resource
    // name for the message, so a missing tvNewDub, for example, yields a message ending in that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
