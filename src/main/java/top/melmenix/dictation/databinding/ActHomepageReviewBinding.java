/*
 * Binds the views of the act_homepage_review layout to typed final fields, so callers reach each
 * view without their own id lookups. A caller either passes a LayoutInflater to one of the two
 * inflate methods, or passes an already inflated root to bind. Both paths end in bind, which looks
 * up every required id under the root in a fixed order. If all are found, bind calls the
 * constructor; if any is absent, it throws NullPointerException naming the first missing id. A
 * binding object has only final fields set once in the constructor, so it holds no changing state
 * and needs no call order after it is built.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.ruffian.library.widget.RView;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Holds one final reference per view of the layout, plus the root; instances obtained through bind
 * or inflate have every field non-null, because bind refuses to construct one when any lookup
 * fails.
 */
public final class ActHomepageReviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field from here on is filled by bind from the view with the matching R.id name, with its
   * declared type taken from that lookup's local variable.
   */
  @NonNull
  public final ConstraintLayout clArrow;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final RadiusConstraintLayout clDiy;

  @NonNull
  public final ConstraintLayout clLatestHw;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clReview;

  @NonNull
  public final RadiusConstraintLayout clWrong;

  @NonNull
  public final RadiusConstraintLayout clWrongHandwrite;

  @NonNull
  public final RadiusConstraintLayout clWrongPronun;

  @NonNull
  public final ConstraintLayout cvHw;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivArrowFlag;

  @NonNull
  public final ImageView ivDiy;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final ImageView ivWrong;

  @NonNull
  public final ImageView ivWrongHandwrite;

  @NonNull
  public final ImageView ivWrongPronun;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadiusConstraintLayout rclEasyMisPronun;

  @NonNull
  public final RadiusConstraintLayout rclEasyMistake;

  @NonNull
  public final MsgView rtvCountHw;

  @NonNull
  public final RadiusConstraintLayout rtvNew;

  @NonNull
  public final RadiusConstraintLayout rtvReview;

  @NonNull
  public final RadiusTextView rtvWrong;

  @NonNull
  public final RadiusTextView rtvWrongHanwrite;

  @NonNull
  public final RadiusTextView rtvWrongPronun;

  @NonNull
  public final RView rvHw;

  @NonNull
  public final TextView tvDiy;

  @NonNull
  public final TextView tvEasyMisPronun;

  @NonNull
  public final TextView tvEasyMistake;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvHWDeadline;

  @NonNull
  public final TextView tvHWTitle;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvReviewEn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWrongHandwriteSubTitle;

  @NonNull
  public final TextView tvWrongHandwriteTitle;

  @NonNull
  public final TextView tvWrongPronunSubTitle;

  @NonNull
  public final TextView tvWrongPronunTitle;

  @NonNull
  public final TextView tvWrongSubTitle;

  @NonNull
  public final TextView tvWrongTitle;

  /**
   * Declared as plain View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View vLineSplit;

  /**
   * Stores the references exactly as given and checks none of them; the NonNull annotations are
   * only hints, so a direct caller must supply real views, while bind guarantees this itself.
   */
  public ActHomepageReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArrow, @NonNull ConstraintLayout clBack,
      @NonNull RadiusConstraintLayout clDiy, @NonNull ConstraintLayout clLatestHw,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clReview,
      @NonNull RadiusConstraintLayout clWrong, @NonNull RadiusConstraintLayout clWrongHandwrite,
      @NonNull RadiusConstraintLayout clWrongPronun, @NonNull ConstraintLayout cvHw,
      @NonNull FrameLayout flAD, @NonNull FrameLayout flTop, @NonNull ImageView ivArrowFlag,
      @NonNull ImageView ivDiy, @NonNull ImageView ivHistory, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivNew, @NonNull ImageView ivWrong,
      @NonNull ImageView ivWrongHandwrite, @NonNull ImageView ivWrongPronun,
      @NonNull NestedScrollView nestedScrollView, @NonNull RadiusConstraintLayout rclEasyMisPronun,
      @NonNull RadiusConstraintLayout rclEasyMistake, @NonNull MsgView rtvCountHw,
      @NonNull RadiusConstraintLayout rtvNew, @NonNull RadiusConstraintLayout rtvReview,
      @NonNull RadiusTextView rtvWrong, @NonNull RadiusTextView rtvWrongHanwrite,
      @NonNull RadiusTextView rtvWrongPronun, @NonNull RView rvHw, @NonNull TextView tvDiy,
      @NonNull TextView tvEasyMisPronun, @NonNull TextView tvEasyMistake,
      @NonNull TextView tvFlag, @NonNull TextView tvHWDeadline, @NonNull TextView tvHWTitle,
      @NonNull TextView tvReview, @NonNull TextView tvReviewEn, @NonNull TextView tvTitle,
      @NonNull TextView tvWrongHandwriteSubTitle, @NonNull TextView tvWrongHandwriteTitle,
      @NonNull TextView tvWrongPronunSubTitle, @NonNull TextView tvWrongPronunTitle,
      @NonNull TextView tvWrongSubTitle, @NonNull TextView tvWrongTitle, @NonNull View vLineSplit) {
    // Plain assignments with no dependencies between them, so their order does not matter.
    this.rootView = rootView;
    this.clArrow = clArrow;
    this.clBack = clBack;
    this.clDiy = clDiy;
    this.clLatestHw = clLatestHw;
    this.clParent = clParent;
    this.clReview = clReview;
    this.clWrong = clWrong;
    this.clWrongHandwrite = clWrongHandwrite;
    this.clWrongPronun = clWrongPronun;
    this.cvHw = cvHw;
    this.flAD = flAD;
    this.flTop = flTop;
    this.ivArrowFlag = ivArrowFlag;
    this.ivDiy = ivDiy;
    this.ivHistory = ivHistory;
    this.ivIcon = ivIcon;
    this.ivNew = ivNew;
    this.ivWrong = ivWrong;
    this.ivWrongHandwrite = ivWrongHandwrite;
    this.ivWrongPronun = ivWrongPronun;
    this.nestedScrollView = nestedScrollView;
    this.rclEasyMisPronun = rclEasyMisPronun;
    this.rclEasyMistake = rclEasyMistake;
    this.rtvCountHw = rtvCountHw;
    this.rtvNew = rtvNew;
    this.rtvReview = rtvReview;
    this.rtvWrong = rtvWrong;
    this.rtvWrongHanwrite = rtvWrongHanwrite;
    this.rtvWrongPronun = rtvWrongPronun;
    this.rvHw = rvHw;
    this.tvDiy = tvDiy;
    this.tvEasyMisPronun = tvEasyMisPronun;
    this.tvEasyMistake = tvEasyMistake;
    this.tvFlag = tvFlag;
    this.tvHWDeadline = tvHWDeadline;
    this.tvHWTitle = tvHWTitle;
    this.tvReview = tvReview;
    this.tvReviewEn = tvReviewEn;
    this.tvTitle = tvTitle;
    this.tvWrongHandwriteSubTitle = tvWrongHandwriteSubTitle;
    this.tvWrongHandwriteTitle = tvWrongHandwriteTitle;
    this.tvWrongPronunSubTitle = tvWrongPronunSubTitle;
    this.tvWrongPronunTitle = tvWrongPronunTitle;
    this.tvWrongSubTitle = tvWrongSubTitle;
    this.tvWrongTitle = tvWrongTitle;
    this.vLineSplit = vLineSplit;
  }

  /**
   * Returns the root set in the constructor, the same object as clParent, typed as
   * ConstraintLayout rather than the View required by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the new root is then not attached anywhere and gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActHomepageReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false keeps the three-argument method from calling addView on a null
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static ActHomepageReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, because with true LayoutInflater returns the parent
    // instead of the layout root, and bind needs the root; parent still supplies layout params
    // when non-null.
    View root = inflater.inflate(R.layout.act_homepage_review, parent, false);
    // Attaching is done by hand after inflation so the returned binding still refers to the
    // inflated root, not to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and builds the binding, or throws
   * NullPointerException for the first id not found; rootView must be a ConstraintLayout.
   */
  @NonNull
  public static ActHomepageReviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for the error message at the end.
    int id;
    // Any break leaves this block and skips the return, so control falls through to the throw
    // below; reaching the end of the block is impossible because it ends in a return.
    missingId: {
      // The id is stored before each lookup, so if clArrow is missing, id equals R.id.clArrow when
      // the break happens.
      id = R.id.clArrow;
      // Searches rootView and its descendants for the id and returns null when no view has it; the
      // result is cast to the declared type, so a view of another class under this id fails with
      // ClassCastException.
      ConstraintLayout clArrow = ViewBindings.findChildViewById(rootView, id);
      // Leaves at the first missing view, so the message names only that one even if later ids are
      // missing too.
      if (clArrow == null) {
        break missingId;
      }

      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.clDiy;
      RadiusConstraintLayout clDiy = ViewBindings.findChildViewById(rootView, id);
      if (clDiy == null) {
        break missingId;
      }

      id = R.id.clLatestHw;
      ConstraintLayout clLatestHw = ViewBindings.findChildViewById(rootView, id);
      if (clLatestHw == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, so this step cannot break out and
      // leaves id unchanged.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clReview;
      ConstraintLayout clReview = ViewBindings.findChildViewById(rootView, id);
      if (clReview == null) {
        break missingId;
      }

      id = R.id.clWrong;
      RadiusConstraintLayout clWrong = ViewBindings.findChildViewById(rootView, id);
      if (clWrong == null) {
        break missingId;
      }

      id = R.id.clWrongHandwrite;
      RadiusConstraintLayout clWrongHandwrite = ViewBindings.findChildViewById(rootView, id);
      if (clWrongHandwrite == null) {
        break missingId;
      }

      id = R.id.clWrongPronun;
      RadiusConstraintLayout clWrongPronun = ViewBindings.findChildViewById(rootView, id);
      if (clWrongPronun == null) {
        break missingId;
      }

      id = R.id.cvHw;
      ConstraintLayout cvHw = ViewBindings.findChildViewById(rootView, id);
      if (cvHw == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivArrowFlag;
      ImageView ivArrowFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowFlag == null) {
        break missingId;
      }

      id = R.id.ivDiy;
      ImageView ivDiy = ViewBindings.findChildViewById(rootView, id);
      if (ivDiy == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNew;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivWrong;
      ImageView ivWrong = ViewBindings.findChildViewById(rootView, id);
      if (ivWrong == null) {
        break missingId;
      }

      id = R.id.ivWrongHandwrite;
      ImageView ivWrongHandwrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrongHandwrite == null) {
        break missingId;
      }

      id = R.id.ivWrongPronun;
      ImageView ivWrongPronun = ViewBindings.findChildViewById(rootView, id);
      if (ivWrongPronun == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rclEasyMisPronun;
      RadiusConstraintLayout rclEasyMisPronun = ViewBindings.findChildViewById(rootView, id);
      if (rclEasyMisPronun == null) {
        break missingId;
      }

      id = R.id.rclEasyMistake;
      RadiusConstraintLayout rclEasyMistake = ViewBindings.findChildViewById(rootView, id);
      if (rclEasyMistake == null) {
        break missingId;
      }

      // MsgView comes from the project's common widget package; the lookup and null check work the
      // same as for the platform views.
      id = R.id.rtvCountHw;
      MsgView rtvCountHw = ViewBindings.findChildViewById(rootView, id);
      if (rtvCountHw == null) {
        break missingId;
      }

      id = R.id.rtvNew;
      RadiusConstraintLayout rtvNew = ViewBindings.findChildViewById(rootView, id);
      if (rtvNew == null) {
        break missingId;
      }

      id = R.id.rtvReview;
      RadiusConstraintLayout rtvReview = ViewBindings.findChildViewById(rootView, id);
      if (rtvReview == null) {
        break missingId;
      }

      id = R.id.rtvWrong;
      RadiusTextView rtvWrong = ViewBindings.findChildViewById(rootView, id);
      if (rtvWrong == null) {
        break missingId;
      }

      id = R.id.rtvWrongHanwrite;
      RadiusTextView rtvWrongHanwrite = ViewBindings.findChildViewById(rootView, id);
      if (rtvWrongHanwrite == null) {
        break missingId;
      }

      id = R.id.rtvWrongPronun;
      RadiusTextView rtvWrongPronun = ViewBindings.findChildViewById(rootView, id);
      if (rtvWrongPronun == null) {
        break missingId;
      }

      // RView is a library widget type; the generic lookup infers it from this declaration, as it
      // does for every other field type.
      id = R.id.rvHw;
      RView rvHw = ViewBindings.findChildViewById(rootView, id);
      if (rvHw == null) {
        break missingId;
      }

      id = R.id.tvDiy;
      TextView tvDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvDiy == null) {
        break missingId;
      }

      id = R.id.tvEasyMisPronun;
      TextView tvEasyMisPronun = ViewBindings.findChildViewById(rootView, id);
      if (tvEasyMisPronun == null) {
        break missingId;
      }

      id = R.id.tvEasyMistake;
      TextView tvEasyMistake = ViewBindings.findChildViewById(rootView, id);
      if (tvEasyMistake == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvHWDeadline;
      TextView tvHWDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHWDeadline == null) {
        break missingId;
      }

      id = R.id.tvHWTitle;
      TextView tvHWTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHWTitle == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tvReviewEn;
      TextView tvReviewEn = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewEn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWrongHandwriteSubTitle;
      TextView tvWrongHandwriteSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongHandwriteSubTitle == null) {
        break missingId;
      }

      id = R.id.tvWrongHandwriteTitle;
      TextView tvWrongHandwriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongHandwriteTitle == null) {
        break missingId;
      }

      id = R.id.tvWrongPronunSubTitle;
      TextView tvWrongPronunSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongPronunSubTitle == null) {
        break missingId;
      }

      id = R.id.tvWrongPronunTitle;
      TextView tvWrongPronunTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongPronunTitle == null) {
        break missingId;
      }

      id = R.id.tvWrongSubTitle;
      TextView tvWrongSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongSubTitle == null) {
        break missingId;
      }

      id = R.id.tvWrongTitle;
      TextView tvWrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongTitle == null) {
        break missingId;
      }

      // Last required lookup; only when it succeeds does control reach the constructor call below.
      id = R.id.vLineSplit;
      View vLineSplit = ViewBindings.findChildViewById(rootView, id);
      if (vLineSplit == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many share a type, such
      // as the TextView group, so a swap would still compile but bind the wrong view to a field.
      return new ActHomepageReviewBinding((ConstraintLayout) rootView, clArrow, clBack, clDiy,
          clLatestHw, clParent, clReview, clWrong, clWrongHandwrite, clWrongPronun, cvHw, flAD,
          flTop, ivArrowFlag, ivDiy, ivHistory, ivIcon, ivNew, ivWrong, ivWrongHandwrite,
          ivWrongPronun, nestedScrollView, rclEasyMisPronun, rclEasyMistake, rtvCountHw, rtvNew,
          rtvReview, rtvWrong, rtvWrongHanwrite, rtvWrongPronun, rvHw, tvDiy, tvEasyMisPronun,
          tvEasyMistake, tvFlag, tvHWDeadline, tvHWTitle, tvReview, tvReviewEn, tvTitle,
          tvWrongHandwriteSubTitle, tvWrongHandwriteTitle, tvWrongPronunSubTitle,
          tvWrongPronunTitle, tvWrongSubTitle, tvWrongTitle, vLineSplit);
    }
    // Turns the numeric id into its resource name, such as "top.melmenix.dictation:id/clArrow", so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked with the resource name appended, so callers get no binding and must not
    // expect a partially filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
