/*
 * Holds typed references to every view the fm_homepage_advance layout must contain, plus a nested
 * CommonNetErrorBinding over the flNetError view. inflate builds the tree without attaching it,
 * adds it to the parent only on request, and hands it to bind. bind looks each id up in a fixed
 * order and stops at the first one not found, throwing a NullPointerException that names it. Only
 * when every lookup succeeds is the constructor called, so any returned instance has all fields
 * set and a root that is the view given to bind, cast to ConstraintLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class FmHomepageAdvanceBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it and every other field is
   * a view or binding found beneath it.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Block fields drop the cl prefix of their layout ids, so this one comes from
   * clBlockCnErrorPronun, while its label is blockErrorPronunText from tvBlockErrorPronun, without
   * the Cn.
   */
  @NonNull
  public final ConstraintLayout blockCnErrorPronun;

  @NonNull
  public final ConstraintLayout blockCobook;

  @NonNull
  public final ConstraintLayout blockCopybook;

  @NonNull
  public final ConstraintLayout blockEasyError;

  @NonNull
  public final ConstraintLayout blockHaus;

  @NonNull
  public final ConstraintLayout blockReading;

  @NonNull
  public final ConstraintLayout blockRecite;

  @NonNull
  public final ConstraintLayout blockSpecial;

  /**
   * From clCnRadical; bind assigns it to a RadiusConstraintLayout local, so the layout must
   * declare that class for this id or binding fails with ClassCastException.
   */
  @NonNull
  public final RadiusConstraintLayout cnRadical;

  @NonNull
  public final RadiusConstraintLayout cnStroke;

  @NonNull
  public final ConstraintLayout dub;

  /**
   * Declared before handwriteClassic here, but the constructor takes it as cvHandwrite after
   * clHandwriteThree; field order does not follow parameter order.
   */
  @NonNull
  public final CardView handwriteCard;

  @NonNull
  public final ConstraintLayout handwriteClassic;

  @NonNull
  public final ConstraintLayout handwriteError;

  @NonNull
  public final ConstraintLayout handwriteThree;

  /**
   * A nested binding rather than a view: bind finds the flNetError view and wraps it with
   * CommonNetErrorBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final CommonNetErrorBinding netError;

  @NonNull
  public final CardView pronounceCard;

  /**
   * The icon fields come from the iv-prefixed ids; tagErrorPronunIcon is the only one typed as
   * AppCompatImageView.
   */
  @NonNull
  public final ImageView cnStrokeIcon;

  @NonNull
  public final ImageView handwriteClassicIcon;

  @NonNull
  public final ImageView handwriteThreeIcon;

  @NonNull
  public final ImageView radicalIcon;

  @NonNull
  public final AppCompatImageView tagErrorPronunIcon;

  /**
   * From id nsv; unlike the root, it is found among the descendants, so it is a different view
   * from root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * From id rtvCount, which the layout must declare as a MsgView.
   */
  @NonNull
  public final MsgView countBadge;

  /**
   * list1 and list2 come from rv1 and rv2; they share a type, so swapping them in the constructor
   * call would still compile.
   */
  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final RecyclerView list2;

  /**
   * From id srl, required to be a SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The text fields come from the tv-prefixed ids of the same block or tile, e.g. blockCobookText
   * from tvBlockCobook.
   */
  @NonNull
  public final TextView blockCobookText;

  @NonNull
  public final TextView blockCopybookText;

  @NonNull
  public final TextView blockEasyErrorText;

  @NonNull
  public final TextView blockErrorPronunText;

  @NonNull
  public final TextView blockHausText;

  @NonNull
  public final TextView blockReadingText;

  @NonNull
  public final TextView blockReciteText;

  @NonNull
  public final TextView blockSpecialText;

  @NonNull
  public final TextView cnStrokeText;

  @NonNull
  public final TextView dubText;

  @NonNull
  public final TextView handwriteClassicText;

  @NonNull
  public final TextView handwriteThreeText;

  @NonNull
  public final TextView radicalText;

  /**
   * A separate required FrameLayout, distinct from the flNetError view wrapped by netError; it
   * keeps the name of its layout id.
   */
  @NonNull
  public final FrameLayout vNetError;

  /**
   * Takes the views positionally in the order bind finds them, which differs from the field order;
   * many parameters share a type, so a misordered call compiles and binds views to the wrong
   * fields.
   */
  public FmHomepageAdvanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBlockCnErrorPronun, @NonNull ConstraintLayout clBlockCobook,
      @NonNull ConstraintLayout clBlockCopybook, @NonNull ConstraintLayout clBlockEasyError,
      @NonNull ConstraintLayout clBlockHaus, @NonNull ConstraintLayout clBlockReading,
      @NonNull ConstraintLayout clBlockRecite, @NonNull ConstraintLayout clBlockSpecial,
      @NonNull RadiusConstraintLayout clCnRadical, @NonNull RadiusConstraintLayout clCnStroke,
      @NonNull ConstraintLayout clDub, @NonNull ConstraintLayout clHandwriteClassic,
      @NonNull ConstraintLayout clHandwriteError, @NonNull ConstraintLayout clHandwriteThree,
      @NonNull CardView cvHandwrite, @NonNull CardView cvPronounce,
      @NonNull CommonNetErrorBinding flNetError, @NonNull ImageView ivCnStroke,
      @NonNull ImageView ivHandwriteClassic, @NonNull ImageView ivHandwriteThree,
      @NonNull ImageView ivRadical, @NonNull AppCompatImageView ivTagErrorPronun,
      @NonNull NestedScrollView nsv, @NonNull MsgView rtvCount, @NonNull RecyclerView rv1,
      @NonNull RecyclerView rv2, @NonNull SmartRefreshLayout srl, @NonNull TextView tvBlockCobook,
      @NonNull TextView tvBlockCopybook, @NonNull TextView tvBlockEasyError,
      @NonNull TextView tvBlockErrorPronun, @NonNull TextView tvBlockHaus,
      @NonNull TextView tvBlockReading, @NonNull TextView tvBlockRecite,
      @NonNull TextView tvBlockSpecial, @NonNull TextView tvCnStroke, @NonNull TextView tvDub,
      @NonNull TextView tvHandwriteClassic, @NonNull TextView tvHandwriteThree,
      @NonNull TextView tvRadical, @NonNull FrameLayout vNetError) {
    this.root = rootView;
    this.blockCnErrorPronun = clBlockCnErrorPronun;
    this.blockCobook = clBlockCobook;
    this.blockCopybook = clBlockCopybook;
    this.blockEasyError = clBlockEasyError;
    this.blockHaus = clBlockHaus;
    this.blockReading = clBlockReading;
    this.blockRecite = clBlockRecite;
    this.blockSpecial = clBlockSpecial;
    this.cnRadical = clCnRadical;
    this.cnStroke = clCnStroke;
    this.dub = clDub;
    this.handwriteClassic = clHandwriteClassic;
    this.handwriteError = clHandwriteError;
    this.handwriteThree = clHandwriteThree;
    this.handwriteCard = cvHandwrite;
    this.pronounceCard = cvPronounce;
    this.netError = flNetError;
    this.cnStrokeIcon = ivCnStroke;
    this.handwriteClassicIcon = ivHandwriteClassic;
    this.handwriteThreeIcon = ivHandwriteThree;
    this.radicalIcon = ivRadical;
    this.tagErrorPronunIcon = ivTagErrorPronun;
    this.scrollView = nsv;
    this.countBadge = rtvCount;
    this.list1 = rv1;
    this.list2 = rv2;
    this.refreshLayout = srl;
    this.blockCobookText = tvBlockCobook;
    this.blockCopybookText = tvBlockCopybook;
    this.blockEasyErrorText = tvBlockEasyError;
    this.blockErrorPronunText = tvBlockErrorPronun;
    this.blockHausText = tvBlockHaus;
    this.blockReadingText = tvBlockReading;
    this.blockReciteText = tvBlockRecite;
    this.blockSpecialText = tvBlockSpecial;
    this.cnStrokeText = tvCnStroke;
    this.dubText = tvDub;
    this.handwriteClassicText = tvHandwriteClassic;
    this.handwriteThreeText = tvHandwriteThree;
    this.radicalText = tvRadical;
    this.vNetError = vNetError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FmHomepageAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not built from any parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomepageAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, addView is called
    // on it directly, so it must then be non-null.
    View root = inflater.inflate(R.layout.fm_homepage_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomepageAdvanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.clBlockCnErrorPronun;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the id.
      ConstraintLayout clBlockCnErrorPronun = ViewBindings.findChildViewById(rootView, id);
      if (clBlockCnErrorPronun == null) {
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

      id = R.id.clBlockEasyError;
      ConstraintLayout clBlockEasyError = ViewBindings.findChildViewById(rootView, id);
      if (clBlockEasyError == null) {
        break missingId;
      }

      id = R.id.clBlockHaus;
      ConstraintLayout clBlockHaus = ViewBindings.findChildViewById(rootView, id);
      if (clBlockHaus == null) {
        break missingId;
      }

      id = R.id.clBlockReading;
      ConstraintLayout clBlockReading = ViewBindings.findChildViewById(rootView, id);
      if (clBlockReading == null) {
        break missingId;
      }

      id = R.id.clBlockRecite;
      ConstraintLayout clBlockRecite = ViewBindings.findChildViewById(rootView, id);
      if (clBlockRecite == null) {
        break missingId;
      }

      id = R.id.clBlockSpecial;
      ConstraintLayout clBlockSpecial = ViewBindings.findChildViewById(rootView, id);
      if (clBlockSpecial == null) {
        break missingId;
      }

      id = R.id.clCnRadical;
      // The typed local forces a cast of the found view, so a view of another class under this id
      // throws ClassCastException rather than reaching the null check.
      RadiusConstraintLayout clCnRadical = ViewBindings.findChildViewById(rootView, id);
      if (clCnRadical == null) {
        break missingId;
      }

      id = R.id.clCnStroke;
      RadiusConstraintLayout clCnStroke = ViewBindings.findChildViewById(rootView, id);
      if (clCnStroke == null) {
        break missingId;
      }

      id = R.id.clDub;
      ConstraintLayout clDub = ViewBindings.findChildViewById(rootView, id);
      if (clDub == null) {
        break missingId;
      }

      id = R.id.clHandwriteClassic;
      ConstraintLayout clHandwriteClassic = ViewBindings.findChildViewById(rootView, id);
      if (clHandwriteClassic == null) {
        break missingId;
      }

      id = R.id.clHandwriteError;
      ConstraintLayout clHandwriteError = ViewBindings.findChildViewById(rootView, id);
      if (clHandwriteError == null) {
        break missingId;
      }

      id = R.id.clHandwriteThree;
      ConstraintLayout clHandwriteThree = ViewBindings.findChildViewById(rootView, id);
      if (clHandwriteThree == null) {
        break missingId;
      }

      id = R.id.cvHandwrite;
      CardView cvHandwrite = ViewBindings.findChildViewById(rootView, id);
      if (cvHandwrite == null) {
        break missingId;
      }

      id = R.id.cvPronounce;
      CardView cvPronounce = ViewBindings.findChildViewById(rootView, id);
      if (cvPronounce == null) {
        break missingId;
      }

      id = R.id.flNetError;
      // Kept as a plain View and passed to CommonNetErrorBinding.bind below; anything that call
      // throws leaves this method before the remaining ids are checked.
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // This binding, not the raw flNetError view, is what the constructor stores in netError.
      CommonNetErrorBinding binding_flNetError = CommonNetErrorBinding.bind(flNetError);

      id = R.id.ivCnStroke;
      ImageView ivCnStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivCnStroke == null) {
        break missingId;
      }

      id = R.id.ivHandwriteClassic;
      ImageView ivHandwriteClassic = ViewBindings.findChildViewById(rootView, id);
      if (ivHandwriteClassic == null) {
        break missingId;
      }

      id = R.id.ivHandwriteThree;
      ImageView ivHandwriteThree = ViewBindings.findChildViewById(rootView, id);
      if (ivHandwriteThree == null) {
        break missingId;
      }

      id = R.id.ivRadical;
      ImageView ivRadical = ViewBindings.findChildViewById(rootView, id);
      if (ivRadical == null) {
        break missingId;
      }

      id = R.id.ivTagErrorPronun;
      AppCompatImageView ivTagErrorPronun = ViewBindings.findChildViewById(rootView, id);
      if (ivTagErrorPronun == null) {
        break missingId;
      }

      id = R.id.nsv;
      // A NestedScrollView found below the root; the cast from the typed local applies as for the
      // other lookups.
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if rv1 and rv2 are both absent, the break here ends the
      // block, the message names only rv1, and rv2 is never looked up.
      id = R.id.rv1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.rv2;
      RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      id = R.id.srl;
      // Must be a SmartRefreshLayout in the layout, or the typed assignment fails with
      // ClassCastException.
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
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

      id = R.id.tvBlockEasyError;
      TextView tvBlockEasyError = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockEasyError == null) {
        break missingId;
      }

      id = R.id.tvBlockErrorPronun;
      TextView tvBlockErrorPronun = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockErrorPronun == null) {
        break missingId;
      }

      id = R.id.tvBlockHaus;
      TextView tvBlockHaus = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockHaus == null) {
        break missingId;
      }

      id = R.id.tvBlockReading;
      TextView tvBlockReading = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockReading == null) {
        break missingId;
      }

      id = R.id.tvBlockRecite;
      TextView tvBlockRecite = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockRecite == null) {
        break missingId;
      }

      id = R.id.tvBlockSpecial;
      TextView tvBlockSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockSpecial == null) {
        break missingId;
      }

      id = R.id.tvCnStroke;
      TextView tvCnStroke = ViewBindings.findChildViewById(rootView, id);
      if (tvCnStroke == null) {
        break missingId;
      }

      id = R.id.tvDub;
      TextView tvDub = ViewBindings.findChildViewById(rootView, id);
      if (tvDub == null) {
        break missingId;
      }

      id = R.id.tvHandwriteClassic;
      TextView tvHandwriteClassic = ViewBindings.findChildViewById(rootView, id);
      if (tvHandwriteClassic == null) {
        break missingId;
      }

      id = R.id.tvHandwriteThree;
      TextView tvHandwriteThree = ViewBindings.findChildViewById(rootView, id);
      if (tvHandwriteThree == null) {
        break missingId;
      }

      id = R.id.tvRadical;
      TextView tvRadical = ViewBindings.findChildViewById(rootView, id);
      if (tvRadical == null) {
        break missingId;
      }

      id = R.id.vNetError;
      // Checked last, so it is named in the exception only when every earlier id was found.
      FrameLayout vNetError = ViewBindings.findChildViewById(rootView, id);
      if (vNetError == null) {
        break missingId;
      }

      // Reached only after all lookups above found their views; the argument list has to repeat
      // the constructor's parameter order exactly.
      return new FmHomepageAdvanceBinding((ConstraintLayout) rootView, clBlockCnErrorPronun,
          clBlockCobook, clBlockCopybook, clBlockEasyError, clBlockHaus, clBlockReading,
          clBlockRecite, clBlockSpecial, clCnRadical, clCnStroke, clDub, clHandwriteClassic,
          clHandwriteError, clHandwriteThree, cvHandwrite, cvPronounce, binding_flNetError,
          ivCnStroke, ivHandwriteClassic, ivHandwriteThree, ivRadical, ivTagErrorPronun, nsv,
          rtvCount, rv1, rv2, srl, tvBlockCobook, tvBlockCopybook, tvBlockEasyError,
          tvBlockErrorPronun, tvBlockHaus, tvBlockReading, tvBlockRecite, tvBlockSpecial,
          tvCnStroke, tvDub, tvHandwriteClassic, tvHandwriteThree, tvRadical, vNetError);
    }
    // getResourceName turns the stored id into a full package:type/name string, e.g. ending in
    // id/rv1, and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for a missing view in this file, so callers catching
    // it see the same failure for any absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
