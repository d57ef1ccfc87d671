/*
 * Binds the views of the fm_en_homepage_pronun layout into one object of final fields. The inflate
 * methods create the view tree and call bind. Bind finds each required child beneath the root,
 * wraps the included error layout in its own nested binding, and passes all the references to the
 * constructor. A missing child makes bind throw a NullPointerException naming the first absent ID,
 * so a partly filled binding is never returned.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class FmEnHomepagePronunBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Four of the block containers use the app's RadiusConstraintLayout, so the layout must declare
   * those elements with that class or a subclass; a plain ConstraintLayout there fails its
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final RadiusConstraintLayout clBlockAlphabet;

  @NonNull
  public final RadiusConstraintLayout clBlockEnPhonetic;

  @NonNull
  public final RadiusConstraintLayout clBlockEnPhonetic2;

  @NonNull
  public final RadiusConstraintLayout clBlockFightPinzi;

  /**
   * Unlike the four block containers above, this one is typed as a plain ConstraintLayout, so any
   * ConstraintLayout or subclass with this ID binds.
   */
  @NonNull
  public final ConstraintLayout clBlockFightPronun;

  /**
   * Holds the nested binding of the included error layout rather than the included view.
   */
  @NonNull
  public final CommonNetErrorBinding flNetError;

  @NonNull
  public final AppCompatImageView ivTagAlphabet;

  @NonNull
  public final AppCompatImageView ivTagEnPhonetic;

  @NonNull
  public final AppCompatImageView ivTagEnPhonetic2;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvBlockAlphabet;

  @NonNull
  public final TextView tvBlockEnPhonetic;

  @NonNull
  public final TextView tvBlockEnPhonetic2;

  @NonNull
  public final TextView tvBlockFightPinzi;

  @NonNull
  public final TextView tvBlockFightPronun;

  @NonNull
  public final FrameLayout vNetError;

  /**
   * Stores references only, with no null checks at run time; the argument order in bind must
   * follow this list, since neighbouring parameters often share a type and a swap would still
   * compile.
   */
  public FmEnHomepagePronunBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusConstraintLayout clBlockAlphabet,
      @NonNull RadiusConstraintLayout clBlockEnPhonetic,
      @NonNull RadiusConstraintLayout clBlockEnPhonetic2,
      @NonNull RadiusConstraintLayout clBlockFightPinzi,
      @NonNull ConstraintLayout clBlockFightPronun, @NonNull CommonNetErrorBinding flNetError,
      @NonNull AppCompatImageView ivTagAlphabet, @NonNull AppCompatImageView ivTagEnPhonetic,
      @NonNull AppCompatImageView ivTagEnPhonetic2, @NonNull NestedScrollView nsv,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvBlockAlphabet,
      @NonNull TextView tvBlockEnPhonetic, @NonNull TextView tvBlockEnPhonetic2,
      @NonNull TextView tvBlockFightPinzi, @NonNull TextView tvBlockFightPronun,
      @NonNull FrameLayout vNetError) {
    this.rootView = rootView;
    this.clBlockAlphabet = clBlockAlphabet;
    this.clBlockEnPhonetic = clBlockEnPhonetic;
    this.clBlockEnPhonetic2 = clBlockEnPhonetic2;
    this.clBlockFightPinzi = clBlockFightPinzi;
    this.clBlockFightPronun = clBlockFightPronun;
    this.flNetError = flNetError;
    this.ivTagAlphabet = ivTagAlphabet;
    this.ivTagEnPhonetic = ivTagEnPhonetic;
    this.ivTagEnPhonetic2 = ivTagEnPhonetic2;
    this.nsv = nsv;
    this.srl = srl;
    this.tvBlockAlphabet = tvBlockAlphabet;
    this.tvBlockEnPhonetic = tvBlockEnPhonetic;
    this.tvBlockEnPhonetic2 = tvBlockEnPhonetic2;
    this.tvBlockFightPinzi = tvBlockFightPinzi;
    this.tvBlockFightPronun = tvBlockFightPronun;
    this.vNetError = vNetError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view handed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FmEnHomepagePronunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmEnHomepagePronunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters; attaching is done by the addView
    // below, and only when requested.
    View root = inflater.inflate(R.layout.fm_en_homepage_pronun, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root with the expected children, including one inflated elsewhere. A child found
   * with the right ID but the wrong class fails with a ClassCastException at its assignment, not
   * with the missing-view message.
   */
  @NonNull
  public static FmEnHomepagePronunBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break leaves this block and reaches the throw; without a break, the block always ends in
    // the return.
    missingId: {
      // id is updated before each lookup, so a break leaves it at the lookup that failed: with
      // clBlockAlphabet present and clBlockEnPhonetic absent, id ends as R.id.clBlockEnPhonetic.
      id = R.id.clBlockAlphabet;
      RadiusConstraintLayout clBlockAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (clBlockAlphabet == null) {
        break missingId;
      }

      id = R.id.clBlockEnPhonetic;
      RadiusConstraintLayout clBlockEnPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (clBlockEnPhonetic == null) {
        break missingId;
      }

      id = R.id.clBlockEnPhonetic2;
      RadiusConstraintLayout clBlockEnPhonetic2 = ViewBindings.findChildViewById(rootView, id);
      if (clBlockEnPhonetic2 == null) {
        break missingId;
      }

      id = R.id.clBlockFightPinzi;
      RadiusConstraintLayout clBlockFightPinzi = ViewBindings.findChildViewById(rootView, id);
      if (clBlockFightPinzi == null) {
        break missingId;
      }

      id = R.id.clBlockFightPronun;
      ConstraintLayout clBlockFightPronun = ViewBindings.findChildViewById(rootView, id);
      if (clBlockFightPronun == null) {
        break missingId;
      }

      id = R.id.flNetError;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // The included root becomes its nested binding as soon as it is found; only that binding is
      // kept.
      CommonNetErrorBinding binding_flNetError = CommonNetErrorBinding.bind(flNetError);

      id = R.id.ivTagAlphabet;
      AppCompatImageView ivTagAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (ivTagAlphabet == null) {
        break missingId;
      }

      id = R.id.ivTagEnPhonetic;
      AppCompatImageView ivTagEnPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (ivTagEnPhonetic == null) {
        break missingId;
      }

      id = R.id.ivTagEnPhonetic2;
      AppCompatImageView ivTagEnPhonetic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTagEnPhonetic2 == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvBlockAlphabet;
      TextView tvBlockAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockAlphabet == null) {
        break missingId;
      }

      id = R.id.tvBlockEnPhonetic;
      TextView tvBlockEnPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockEnPhonetic == null) {
        break missingId;
      }

      id = R.id.tvBlockEnPhonetic2;
      TextView tvBlockEnPhonetic2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockEnPhonetic2 == null) {
        break missingId;
      }

      id = R.id.tvBlockFightPinzi;
      TextView tvBlockFightPinzi = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockFightPinzi == null) {
        break missingId;
      }

      id = R.id.tvBlockFightPronun;
      TextView tvBlockFightPronun = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockFightPronun == null) {
        break missingId;
      }

      id = R.id.vNetError;
      FrameLayout vNetError = ViewBindings.findChildViewById(rootView, id);
      if (vNetError == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new FmEnHomepagePronunBinding((ConstraintLayout) rootView, clBlockAlphabet,
          clBlockEnPhonetic, clBlockEnPhonetic2, clBlockFightPinzi, clBlockFightPronun,
          binding_flNetError, ivTagAlphabet, ivTagEnPhonetic, ivTagEnPhonetic2, nsv, srl,
          tvBlockAlphabet, tvBlockEnPhonetic, tvBlockEnPhonetic2, tvBlockFightPinzi,
          tvBlockFightPronun, vNetError);
    }
    // Only the first missing ID in lookup order is reported, for example "Missing required view
    // with ID: top.melmenix.dictation:id/srl".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so inflate and bind declare no exception for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
