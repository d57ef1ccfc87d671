/*
 * Holds typed references to the views of the fm_en_hearing_words layout, so callers can reach each
 * view without looking it up themselves. Both inflate methods turn the layout resource into a view
 * tree and pass its root to bind. bind looks up all 36 child views by id and hands them, with the
 * root, to the constructor. bind fails fast: the first required id that cannot be found stops the
 * lookups and raises a NullPointerException naming that id, so an instance exists only when every
 * view was found. All fields are final, so the references never change after construction.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Implements ViewBinding so code that works on any binding can ask for the root through getRoot.
 * The instance only stores view references and adds no behaviour of its own.
 */
public final class FmEnHearingWordsBinding implements ViewBinding {
  /**
   * The layout's root view. bind obtains it by casting the view it was given, so the layout's top
   * element must be a ConstraintLayout or bind throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final RadiusFrameLayout flSetting;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPre;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayoutCompat llCnVoice;

  @NonNull
  public final LinearLayoutCompat llEnVoice;

  @NonNull
  public final LinearLayoutCompat llFollowVoice;

  @NonNull
  public final ProgressBar pbRate;

  /**
   * The four interval entries are declared as plain TextView. Each declared field type must match,
   * or be a supertype of, the view's class in the layout, because bind assigns every lookup result
   * to a variable of this type and a mismatch surfaces there as a ClassCastException.
   */
  @NonNull
  public final TextView rbInterval1;

  @NonNull
  public final TextView rbInterval2;

  @NonNull
  public final TextView rbInterval3;

  @NonNull
  public final TextView rbInterval4;

  @NonNull
  public final RadiusConstraintLayout rclBottom;

  @NonNull
  public final RadiusFrameLayout rflNext;

  @NonNull
  public final RadiusFrameLayout rflPre;

  @NonNull
  public final LinearLayoutCompat rgInterval;

  @NonNull
  public final RadiusTextView rtvDictation;

  @NonNull
  public final RadiusTextView rtvFollow;

  /**
   * The only RecyclerView in the binding. Nothing in this class sets its adapter or layout
   * manager; the binding only exposes it.
   */
  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvCnMan;

  @NonNull
  public final TextView tvCnVoice;

  @NonNull
  public final TextView tvCnWoman;

  @NonNull
  public final TextView tvEnMan;

  @NonNull
  public final TextView tvEnVoice;

  @NonNull
  public final TextView tvEnWoman;

  @NonNull
  public final TextView tvFollowDouble;

  @NonNull
  public final TextView tvFollowEn;

  @NonNull
  public final TextView tvFollowVoice;

  @NonNull
  public final TextView tvIntervalTitle;

  @NonNull
  public final TextView tvRate;

  /**
   * vLine, vLine2 and vLine3 are typed as plain View, so any view class placed under those ids in
   * the layout satisfies them.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  /**
   * Takes the root plus the 36 children in field-declaration order. bind passes them by position,
   * so reordering same-typed parameters without updating that call would swap references silently
   * rather than fail to compile, for example exchanging tvCnMan and tvCnWoman.
   */
  public FmEnHearingWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull FrameLayout flBottom,
      @NonNull RadiusFrameLayout flSetting, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPre,
      @NonNull AppCompatImageView ivSetting, @NonNull LinearLayoutCompat llCnVoice,
      @NonNull LinearLayoutCompat llEnVoice, @NonNull LinearLayoutCompat llFollowVoice,
      @NonNull ProgressBar pbRate, @NonNull TextView rbInterval1, @NonNull TextView rbInterval2,
      @NonNull TextView rbInterval3, @NonNull TextView rbInterval4,
      @NonNull RadiusConstraintLayout rclBottom, @NonNull RadiusFrameLayout rflNext,
      @NonNull RadiusFrameLayout rflPre, @NonNull LinearLayoutCompat rgInterval,
      @NonNull RadiusTextView rtvDictation, @NonNull RadiusTextView rtvFollow,
      @NonNull RecyclerView rvWords, @NonNull TextView tvCnMan, @NonNull TextView tvCnVoice,
      @NonNull TextView tvCnWoman, @NonNull TextView tvEnMan, @NonNull TextView tvEnVoice,
      @NonNull TextView tvEnWoman, @NonNull TextView tvFollowDouble, @NonNull TextView tvFollowEn,
      @NonNull TextView tvFollowVoice, @NonNull TextView tvIntervalTitle, @NonNull TextView tvRate,
      @NonNull View vLine, @NonNull View vLine2, @NonNull View vLine3) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flBottom = flBottom;
    this.flSetting = flSetting;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPre = ivPre;
    this.ivSetting = ivSetting;
    this.llCnVoice = llCnVoice;
    this.llEnVoice = llEnVoice;
    this.llFollowVoice = llFollowVoice;
    this.pbRate = pbRate;
    this.rbInterval1 = rbInterval1;
    this.rbInterval2 = rbInterval2;
    this.rbInterval3 = rbInterval3;
    this.rbInterval4 = rbInterval4;
    this.rclBottom = rclBottom;
    this.rflNext = rflNext;
    this.rflPre = rflPre;
    this.rgInterval = rgInterval;
    this.rtvDictation = rtvDictation;
    this.rtvFollow = rtvFollow;
    this.rvWords = rvWords;
    this.tvCnMan = tvCnMan;
    this.tvCnVoice = tvCnVoice;
    this.tvCnWoman = tvCnWoman;
    this.tvEnMan = tvEnMan;
    this.tvEnVoice = tvEnVoice;
    this.tvEnWoman = tvEnWoman;
    this.tvFollowDouble = tvFollowDouble;
    this.tvFollowEn = tvFollowEn;
    this.tvFollowVoice = tvFollowVoice;
    this.tvIntervalTitle = tvIntervalTitle;
    this.tvRate = tvRate;
    this.vLine = vLine;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, typed as ConstraintLayout rather than View, so
    // callers get the narrower type without a cast.
    return rootView;
  }

  @NonNull
  public static FmEnHearingWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. Without a parent, the inflater builds no layout
    // params for the root, so the root's layout attributes from the XML are not applied until
    // something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmEnHearingWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Passing parent still lets the
    // inflater build layout params from the root's layout attributes. The attach happens on the
    // next lines so that root is the layout's own top view rather than parent, which the inflater
    // would return if asked to attach.
    View root = inflater.inflate(R.layout.fm_en_hearing_words, parent, false);
    // When attachToParent is true, parent must be non-null or the addView call throws a
    // NullPointerException. With false, parent may be null and only affects layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root that was already inflated elsewhere. rootView must be this layout's
   * ConstraintLayout root, because the final constructor call casts it.
   */
  @NonNull
  public static FmEnHearingWordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path
    // below. The block ends in a return, so control reaches the code after it only through a
    // break, and id then holds the id of the first view that was absent.
    missingId: {
      // Lookups run in field order. If both clBottom and vLine3 are missing, the message names
      // clBottom, and vLine3 is reported only after clBottom exists.
      id = R.id.clBottom;
      // findChildViewById searches the views below rootView, not rootView itself, and returns the
      // match cast to the variable's type. The cast is unchecked, so a view of the wrong class
      // fails at this assignment with a ClassCastException rather than being reported as missing.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flSetting;
      RadiusFrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPre;
      AppCompatImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llCnVoice;
      LinearLayoutCompat llCnVoice = ViewBindings.findChildViewById(rootView, id);
      if (llCnVoice == null) {
        break missingId;
      }

      id = R.id.llEnVoice;
      LinearLayoutCompat llEnVoice = ViewBindings.findChildViewById(rootView, id);
      if (llEnVoice == null) {
        break missingId;
      }

      id = R.id.llFollowVoice;
      LinearLayoutCompat llFollowVoice = ViewBindings.findChildViewById(rootView, id);
      if (llFollowVoice == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

      id = R.id.rbInterval1;
      TextView rbInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval1 == null) {
        break missingId;
      }

      id = R.id.rbInterval2;
      TextView rbInterval2 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval2 == null) {
        break missingId;
      }

      id = R.id.rbInterval3;
      TextView rbInterval3 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval3 == null) {
        break missingId;
      }

      id = R.id.rbInterval4;
      TextView rbInterval4 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval4 == null) {
        break missingId;
      }

      id = R.id.rclBottom;
      RadiusConstraintLayout rclBottom = ViewBindings.findChildViewById(rootView, id);
      if (rclBottom == null) {
        break missingId;
      }

      id = R.id.rflNext;
      RadiusFrameLayout rflNext = ViewBindings.findChildViewById(rootView, id);
      if (rflNext == null) {
        break missingId;
      }

      id = R.id.rflPre;
      RadiusFrameLayout rflPre = ViewBindings.findChildViewById(rootView, id);
      if (rflPre == null) {
        break missingId;
      }

      id = R.id.rgInterval;
      LinearLayoutCompat rgInterval = ViewBindings.findChildViewById(rootView, id);
      if (rgInterval == null) {
        break missingId;
      }

      id = R.id.rtvDictation;
      RadiusTextView rtvDictation = ViewBindings.findChildViewById(rootView, id);
      if (rtvDictation == null) {
        break missingId;
      }

      id = R.id.rtvFollow;
      RadiusTextView rtvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rtvFollow == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvCnMan;
      TextView tvCnMan = ViewBindings.findChildViewById(rootView, id);
      if (tvCnMan == null) {
        break missingId;
      }

      id = R.id.tvCnVoice;
      TextView tvCnVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvCnVoice == null) {
        break missingId;
      }

      id = R.id.tvCnWoman;
      TextView tvCnWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvCnWoman == null) {
        break missingId;
      }

      id = R.id.tvEnMan;
      TextView tvEnMan = ViewBindings.findChildViewById(rootView, id);
      if (tvEnMan == null) {
        break missingId;
      }

      id = R.id.tvEnVoice;
      TextView tvEnVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvEnVoice == null) {
        break missingId;
      }

      id = R.id.tvEnWoman;
      TextView tvEnWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvEnWoman == null) {
        break missingId;
      }

      id = R.id.tvFollowDouble;
      TextView tvFollowDouble = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowDouble == null) {
        break missingId;
      }

      id = R.id.tvFollowEn;
      TextView tvFollowEn = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowEn == null) {
        break missingId;
      }

      id = R.id.tvFollowVoice;
      TextView tvFollowVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowVoice == null) {
        break missingId;
      }

      id = R.id.tvIntervalTitle;
      TextView tvIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTitle == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null, so every argument satisfies its
      // @NonNull annotation. The cast of rootView is the last check that can fail.
      return new FmEnHearingWordsBinding((ConstraintLayout) rootView, clBottom, flBottom, flSetting,
          ivNext, ivPlay, ivPre, ivSetting, llCnVoice, llEnVoice, llFollowVoice, pbRate,
          rbInterval1, rbInterval2, rbInterval3, rbInterval4, rclBottom, rflNext, rflPre,
          rgInterval, rtvDictation, rtvFollow, rvWords, tvCnMan, tvCnVoice, tvCnWoman, tvEnMan,
          tvEnVoice, tvEnWoman, tvFollowDouble, tvFollowEn, tvFollowVoice, tvIntervalTitle, tvRate,
          vLine, vLine2, vLine3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by its layout id instead of an integer. id always comes from R.id here,
    // so the name lookup resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type matches the @NonNull contract of the fields. A caller that catches it
    // receives no binding at all, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
