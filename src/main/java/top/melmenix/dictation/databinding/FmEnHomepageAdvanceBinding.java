/*
 * Binds the views of the fm_en_homepage_advance layout into one object of final fields, so callers
 * reach each child without looking it up again. The inflate methods build the view tree and pass
 * its root to bind. Bind finds every required child by ID beneath that root, wraps the included
 * error layout in its own nested binding, and hands all the references to the constructor. If any
 * required child is absent, bind throws a NullPointerException naming the first ID not found, so a
 * binding is either complete or never created. The object keeps no state beyond these references.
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

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; every field is
 * final and is set once, by the constructor.
 */
public final class FmEnHomepageAdvanceBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts the view it receives to ConstraintLayout, so the layout's
   * top element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields are declared in the same order in which bind looks them up and the constructor takes
   * them, which keeps the three lists easy to check against each other.
   */
  @NonNull
  public final ConstraintLayout clBlockCnEn;

  @NonNull
  public final ConstraintLayout clBlockCobook;

  @NonNull
  public final ConstraintLayout clBlockCopybook;

  @NonNull
  public final ConstraintLayout clBlockEnErrorPronun;

  @NonNull
  public final ConstraintLayout clBlockEnOralExam;

  @NonNull
  public final ConstraintLayout clBlockEnPronunPassage;

  @NonNull
  public final ConstraintLayout clBlockEnRead;

  @NonNull
  public final ConstraintLayout clBlockHaus;

  @NonNull
  public final ConstraintLayout clBlockHearing;

  @NonNull
  public final ConstraintLayout clBlockSpecial;

  @NonNull
  public final ConstraintLayout clDub;

  /**
   * Holds the binding of the included error layout, not a view: bind finds the included root as a
   * plain View and passes it to CommonNetErrorBinding.bind.
   */
  @NonNull
  public final CommonNetErrorBinding flNetError;

  @NonNull
  public final AppCompatImageView ivTagEnErrorPronun;

  @NonNull
  public final AppCompatImageView ivTagPronunPassage;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * Typed as the app's own MsgView widget, so the layout element with this ID must be that class
   * or a subclass; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvBlockCnEn;

  @NonNull
  public final TextView tvBlockCobook;

  @NonNull
  public final TextView tvBlockCopybook;

  @NonNull
  public final TextView tvBlockEnErrorPronun;

  @NonNull
  public final TextView tvBlockEnRead;

  @NonNull
  public final TextView tvBlockHaus;

  @NonNull
  public final TextView tvBlockHearing;

  @NonNull
  public final TextView tvBlockPronunPassage;

  @NonNull
  public final TextView tvBlockSpecial;

  @NonNull
  public final TextView tvDub;

  /**
   * A plain FrameLayout kept apart from flNetError; both must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout vNetError;

  public FmEnHomepageAdvanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBlockCnEn, @NonNull ConstraintLayout clBlockCobook,
      @NonNull ConstraintLayout clBlockCopybook, @NonNull ConstraintLayout clBlockEnErrorPronun,
      @NonNull ConstraintLayout clBlockEnOralExam, @NonNull ConstraintLayout clBlockEnPronunPassage,
      @NonNull ConstraintLayout clBlockEnRead, @NonNull ConstraintLayout clBlockHaus,
      @NonNull ConstraintLayout clBlockHearing, @NonNull ConstraintLayout clBlockSpecial,
      @NonNull ConstraintLayout clDub, @NonNull CommonNetErrorBinding flNetError,
      @NonNull AppCompatImageView ivTagEnErrorPronun, @NonNull AppCompatImageView ivTagPronunPassage,
      @NonNull NestedScrollView nsv, @NonNull MsgView rtvCount, @NonNull SmartRefreshLayout srl,
      @NonNull TextView tvBlockCnEn, @NonNull TextView tvBlockCobook,
      @NonNull TextView tvBlockCopybook, @NonNull TextView tvBlockEnErrorPronun,
      @NonNull TextView tvBlockEnRead, @NonNull TextView tvBlockHaus, @NonNull TextView tvBlockHearing,
      @NonNull TextView tvBlockPronunPassage, @NonNull TextView tvBlockSpecial,
      @NonNull TextView tvDub, @NonNull FrameLayout vNetError) {
    this.rootView = rootView;
    this.clBlockCnEn = clBlockCnEn;
    this.clBlockCobook = clBlockCobook;
    this.clBlockCopybook = clBlockCopybook;
    this.clBlockEnErrorPronun = clBlockEnErrorPronun;
    this.clBlockEnOralExam = clBlockEnOralExam;
    this.clBlockEnPronunPassage = clBlockEnPronunPassage;
    this.clBlockEnRead = clBlockEnRead;
    this.clBlockHaus = clBlockHaus;
    this.clBlockHearing = clBlockHearing;
    this.clBlockSpecial = clBlockSpecial;
    this.clDub = clDub;
    this.flNetError = flNetError;
    this.ivTagEnErrorPronun = ivTagEnErrorPronun;
    this.ivTagPronunPassage = ivTagPronunPassage;
    this.nsv = nsv;
    this.rtvCount = rtvCount;
    this.srl = srl;
    this.tvBlockCnEn = tvBlockCnEn;
    this.tvBlockCobook = tvBlockCobook;
    this.tvBlockCopybook = tvBlockCopybook;
    this.tvBlockEnErrorPronun = tvBlockEnErrorPronun;
    this.tvBlockEnRead = tvBlockEnRead;
    this.tvBlockHaus = tvBlockHaus;
    this.tvBlockHearing = tvBlockHearing;
    this.tvBlockPronunPassage = tvBlockPronunPassage;
    this.tvBlockSpecial = tvBlockSpecial;
    this.tvDub = tvDub;
    this.vNetError = vNetError;
  }

  /**
   * Returns the view that was passed to bind, after its cast to ConstraintLayout; the binding
   * never creates or replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it to the screen itself.
   */
  @NonNull
  public static FmEnHomepageAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmEnHomepageAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it; attaching
    // is left to the explicit addView below, so inflation behaves the same whether or not the
    // caller asks to attach.
    View root = inflater.inflate(R.layout.fm_en_homepage_advance, parent, false);
    // Passing true requires a non-null parent; the one-argument overload always passes false, so
    // it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the throw happens while the root may
    // already be inside the parent.
    return bind(root);
  }

  /**
   * Can also bind a root that was inflated elsewhere. Each lookup searches beneath rootView, and
   * each found view is assigned to a variable of its field's type, so an element of another class
   * with a matching ID fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static FmEnHomepageAdvanceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the return and falls through to the throw after it;
    // the block can only end normally through that return.
    missingId: {
      // id is set before each lookup so that, at any break, it still names the view that was not
      // found. For example, if clBlockCnEn exists but clBlockCobook does not, the second check
      // breaks and leaves id equal to R.id.clBlockCobook.
      id = R.id.clBlockCnEn;
      ConstraintLayout clBlockCnEn = ViewBindings.findChildViewById(rootView, id);
      if (clBlockCnEn == null) {
        break missingId;
      }

      id = R.id.clBlockCobook;
      ConstraintLayout clBlockCobook = ViewBindings.findChildViewById(rootView, id);
      if (clBlockCobook == null) {
        break missingId;
      }

      id = R.id.clBlockCopybook;
      ConstraintLayout clBlockCopybook = ViewBindings.findChildViewById(rootView, id);
      if (clBlockCopybook == null) {
        break missingId;
      }

      id = R.id.clBlockEnErrorPronun;
      ConstraintLayout clBlockEnErrorPronun = ViewBindings.findChildViewById(rootView, id);
      if (clBlockEnErrorPronun == null) {
        break missingId;
      }

      id = R.id.clBlockEnOralExam;
      ConstraintLayout clBlockEnOralExam = ViewBindings.findChildViewById(rootView, id);
      if (clBlockEnOralExam == null) {
        break missingId;
      }

      id = R.id.clBlockEnPronunPassage;
      ConstraintLayout clBlockEnPronunPassage = ViewBindings.findChildViewById(rootView, id);
      if (clBlockEnPronunPassage == null) {
        break missingId;
      }

      id = R.id.clBlockEnRead;
      ConstraintLayout clBlockEnRead = ViewBindings.findChildViewById(rootView, id);
      if (clBlockEnRead == null) {
        break missingId;
      }

      id = R.id.clBlockHaus;
      ConstraintLayout clBlockHaus = ViewBindings.findChildViewById(rootView, id);
      if (clBlockHaus == null) {
        break missingId;
      }

      id = R.id.clBlockHearing;
      ConstraintLayout clBlockHearing = ViewBindings.findChildViewById(rootView, id);
      if (clBlockHearing == null) {
        break missingId;
      }

      id = R.id.clBlockSpecial;
      ConstraintLayout clBlockSpecial = ViewBindings.findChildViewById(rootView, id);
      if (clBlockSpecial == null) {
        break missingId;
      }

      id = R.id.clDub;
      ConstraintLayout clDub = ViewBindings.findChildViewById(rootView, id);
      if (clDub == null) {
        break missingId;
      }

      id = R.id.flNetError;
      // Found as a plain View, because only the nested binding built from it is stored.
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // Built as soon as the included root is found; the resulting nested binding, not the view,
      // is what the constructor receives.
      CommonNetErrorBinding binding_flNetError = CommonNetErrorBinding.bind(flNetError);

      id = R.id.ivTagEnErrorPronun;
      AppCompatImageView ivTagEnErrorPronun = ViewBindings.findChildViewById(rootView, id);
      if (ivTagEnErrorPronun == null) {
        break missingId;
      }

      id = R.id.ivTagPronunPassage;
      AppCompatImageView ivTagPronunPassage = ViewBindings.findChildViewById(rootView, id);
      if (ivTagPronunPassage == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvBlockCnEn;
      TextView tvBlockCnEn = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockCnEn == null) {
        break missingId;
      }

      id = R.id.tvBlockCobook;
      TextView tvBlockCobook = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockCobook == null) {
        break missingId;
      }

      id = R.id.tvBlockCopybook;
      TextView tvBlockCopybook = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockCopybook == null) {
        break missingId;
      }

      id = R.id.tvBlockEnErrorPronun;
      TextView tvBlockEnErrorPronun = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockEnErrorPronun == null) {
        break missingId;
      }

      id = R.id.tvBlockEnRead;
      TextView tvBlockEnRead = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockEnRead == null) {
        break missingId;
      }

      id = R.id.tvBlockHaus;
      TextView tvBlockHaus = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockHaus == null) {
        break missingId;
      }

      id = R.id.tvBlockHearing;
      TextView tvBlockHearing = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockHearing == null) {
        break missingId;
      }

      id = R.id.tvBlockPronunPassage;
      TextView tvBlockPronunPassage = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockPronunPassage == null) {
        break missingId;
      }

      id = R.id.tvBlockSpecial;
      TextView tvBlockSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockSpecial == null) {
        break missingId;
      }

      id = R.id.tvDub;
      TextView tvDub = ViewBindings.findChildViewById(rootView, id);
      if (tvDub == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means none of the listed views is missing.
      id = R.id.vNetError;
      FrameLayout vNetError = ViewBindings.findChildViewById(rootView, id);
      if (vNetError == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of the wrong type fails
      // here with a ClassCastException rather than earlier.
      return new FmEnHomepageAdvanceBinding((ConstraintLayout) rootView, clBlockCnEn, clBlockCobook,
          clBlockCopybook, clBlockEnErrorPronun, clBlockEnOralExam, clBlockEnPronunPassage,
          clBlockEnRead, clBlockHaus, clBlockHearing, clBlockSpecial, clDub, binding_flNetError,
          ivTagEnErrorPronun, ivTagPronunPassage, nsv, rtvCount, srl, tvBlockCnEn, tvBlockCobook,
          tvBlockCopybook, tvBlockEnErrorPronun, tvBlockEnRead, tvBlockHaus, tvBlockHearing,
          tvBlockPronunPassage, tvBlockSpecial, tvDub, vNetError);
    }
    // Reached only after a break, so id still holds the first ID that was not found. When several
    // views are absent, the lookup order decides which one is named. The message reads like
    // "Missing required view with ID: top.melmenix.dictation:id/nsv".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so bind and both inflate methods declare no exception for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
