/*
 * Wraps the act_flashcards_memorize layout and holds a typed reference to each view it uses, so
 * callers can reach those views without their own lookups. The two inflate overloads build the
 * view tree and pass its root to bind. bind finds every view by id, then either returns a filled
 * instance or throws an exception that names the first id it could not find. A built instance
 * holds only final references, and the layout root is held twice, as rootView and as rlParent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yuyakaido.android.cardstackview.CardStackView;

import top.melmenix.dictation.R;

/**
 * Instances come from bind, or from the public constructor, which accepts any views and checks
 * none of them.
 */
public final class ActFlashcardsMemorizeBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; when built by bind it is the same
   * object as rlParent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTopNumber;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FloatingActionButton likeButton;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llDown;

  @NonNull
  public final LinearLayoutCompat llResult;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final LinearLayoutCompat llRight0;

  @NonNull
  public final RadiusLinearLayout llStudy;

  @NonNull
  public final RadiusLinearLayout llViewContinue;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final ProgressBar pbRate;

  @NonNull
  public final PieChart pieChart1;

  @NonNull
  public final FloatingActionButton rewindButton;

  /**
   * Not looked up by id: bind fills it with the root view itself, so after bind it is identical to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rlParent;

  @NonNull
  public final RadiusTextView rtvExit;

  @NonNull
  public final RadiusTextView rtvStudy;

  @NonNull
  public final RadiusTextView rtvView;

  @NonNull
  public final FloatingActionButton skipButton;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final RadiusTextView tvLeftNum;

  @NonNull
  public final TextView tvNotokCount;

  @NonNull
  public final TextView tvOkCount;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvReveal;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final RadiusTextView tvRightNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  public ActFlashcardsMemorizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardStackView cardStackView, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTopNumber,
      @NonNull FrameLayout flAD, @NonNull AppCompatImageView ivBack,
      @NonNull FloatingActionButton likeButton, @NonNull LinearLayoutCompat llBottom,
      @NonNull LinearLayoutCompat llDown, @NonNull LinearLayoutCompat llResult,
      @NonNull LinearLayoutCompat llRight, @NonNull LinearLayoutCompat llRight0,
      @NonNull RadiusLinearLayout llStudy, @NonNull RadiusLinearLayout llViewContinue, @NonNull TextView tvContinue,
      @NonNull ProgressBar pbRate, @NonNull PieChart pieChart1,
      @NonNull FloatingActionButton rewindButton, @NonNull ConstraintLayout rlParent,
      @NonNull RadiusTextView rtvExit, @NonNull RadiusTextView rtvStudy,
      @NonNull RadiusTextView rtvView, @NonNull FloatingActionButton skipButton,
      @NonNull TextView tvLeft, @NonNull RadiusTextView tvLeftNum,
      @NonNull TextView tvNotokCount, @NonNull TextView tvOkCount,
      @NonNull TextView tvRemainCount, @NonNull TextView tvReset, @NonNull TextView tvReveal,
      @NonNull TextView tvRight, @NonNull RadiusTextView tvRightNum, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.cardStackView = cardStackView;
    this.clBack = clBack;
    this.clBottom = clBottom;
    this.clTopNumber = clTopNumber;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.likeButton = likeButton;
    this.llBottom = llBottom;
    this.llDown = llDown;
    this.llResult = llResult;
    this.llRight = llRight;
    this.llRight0 = llRight0;
    this.llStudy = llStudy;
    this.llViewContinue = llViewContinue;
    this.tvContinue = tvContinue;
    this.pbRate = pbRate;
    this.pieChart1 = pieChart1;
    this.rewindButton = rewindButton;
    this.rlParent = rlParent;
    this.rtvExit = rtvExit;
    this.rtvStudy = rtvStudy;
    this.rtvView = rtvView;
    this.skipButton = skipButton;
    this.tvLeft = tvLeft;
    this.tvLeftNum = tvLeftNum;
    this.tvNotokCount = tvNotokCount;
    this.tvOkCount = tvOkCount;
    this.tvRemainCount = tvRemainCount;
    this.tvReset = tvReset;
    this.tvReveal = tvReveal;
    this.tvRight = tvRight;
    this.tvRightNum = tvRightNum;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was stored at construction; bind passes the inflated root, which is
    // the same object as rlParent.
    return rootView;
  }

  @NonNull
  public static ActFlashcardsMemorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the tree stays detached and the root's layout parameters from
    // XML are not applied, because LayoutInflater has no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFlashcardsMemorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root, not the
    // parent; the parent is used only to create the root's layout parameters, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.act_flashcards_memorize, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFlashcardsMemorizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the missing
    // view's id, which skips the return; reaching the end of the block means all lookups
    // succeeded. For example, if card_stack_view and clBack are found but clBottom is not, control
    // lands below the block with id equal to R.id.clBottom, and the later ids are never searched,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.card_stack_view;
      // findChildViewById returns a generic type that is cast to this local's class, so a view
      // that has this id but a different class throws ClassCastException here instead of breaking
      // out of the block.
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clTopNumber;
      ConstraintLayout clTopNumber = ViewBindings.findChildViewById(rootView, id);
      if (clTopNumber == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.like_button;
      FloatingActionButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayoutCompat llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayoutCompat llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llRight0;
      LinearLayoutCompat llRight0 = ViewBindings.findChildViewById(rootView, id);
      if (llRight0 == null) {
        break missingId;
      }

      id = R.id.llStudy;
      RadiusLinearLayout llStudy = ViewBindings.findChildViewById(rootView, id);
      if (llStudy == null) {
        break missingId;
      }

      id = R.id.llViewContinue;
      RadiusLinearLayout llViewContinue = ViewBindings.findChildViewById(rootView, id);
      if (llViewContinue == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

      id = R.id.pieChart1;
      PieChart pieChart1 = ViewBindings.findChildViewById(rootView, id);
      if (pieChart1 == null) {
        break missingId;
      }

      id = R.id.rewind_button;
      FloatingActionButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point, after the lookups above and
      // before the ones below.
      ConstraintLayout rlParent = (ConstraintLayout) rootView;

      id = R.id.rtvExit;
      RadiusTextView rtvExit = ViewBindings.findChildViewById(rootView, id);
      if (rtvExit == null) {
        break missingId;
      }

      id = R.id.rtvStudy;
      RadiusTextView rtvStudy = ViewBindings.findChildViewById(rootView, id);
      if (rtvStudy == null) {
        break missingId;
      }

      id = R.id.rtvView;
      RadiusTextView rtvView = ViewBindings.findChildViewById(rootView, id);
      if (rtvView == null) {
        break missingId;
      }

      id = R.id.skip_button;
      FloatingActionButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvLeftNum;
      RadiusTextView tvLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNum == null) {
        break missingId;
      }

      id = R.id.tvNotokCount;
      TextView tvNotokCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotokCount == null) {
        break missingId;
      }

      id = R.id.tvOkCount;
      TextView tvOkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOkCount == null) {
        break missingId;
      }

      id = R.id.tvRemainCount;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvReveal;
      TextView tvReveal = ViewBindings.findChildViewById(rootView, id);
      if (tvReveal == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvRightNum;
      RadiusTextView tvRightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNum == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and rlParent refer to one
      // object; the argument order must match the constructor's parameter order, because several
      // neighbouring parameters share a type and a swap would still compile.
      return new ActFlashcardsMemorizeBinding((ConstraintLayout) rootView, cardStackView, clBack,
          clBottom, clTopNumber, flAD, ivBack, likeButton, llBottom, llDown, llResult, llRight,
          llRight0, llStudy, llViewContinue, tvContinue, pbRate, pieChart1, rewindButton, rlParent, rtvExit,
          rtvStudy, rtvView, skipButton, tvLeft, tvLeftNum, tvNotokCount, tvOkCount, tvRemainCount,
          tvReset, tvReveal, tvRight, tvRightNum, tvTips, tvTitle, tvTotalCount);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and it throws Resources.NotFoundException itself if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of inflate and bind get no
    // compile-time warning and depend on the layout containing every id listed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
