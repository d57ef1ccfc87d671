/*
 * Wraps one inflated screen layout in an object whose final fields point straight at its child
 * views, so callers reach them without repeated lookups. Control runs from either inflate overload
 * into bind, which finds every required child under the root, and then into the constructor, which
 * only stores the references. Two of the children are not kept as views: they are passed to
 * CommonNetErrorBinding.bind and ItemCircleMainPageHeader2Binding.bind, and those nested binding
 * objects are stored instead. If any required child is absent, bind throws a NullPointerException
 * naming the resource instead of returning a partly filled object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RView;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.CommonSettingItemView;

/**
 * Instances hold no state beyond the references set in the constructor, and every field is final,
 * so one binding always describes the same view tree. Holding a binding keeps all of those views
 * reachable for as long as the binding itself is referenced.
 */
public final class FmTabPageMyBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast there to ConstraintLayout; getRoot returns it
   * and it never changes after construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flCalendar;

  /**
   * Not a View but a nested binding built from the child with this id, so that include's own
   * children are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final CommonNetErrorBinding flNetError;

  /**
   * Also a nested binding, built by ItemCircleMainPageHeader2Binding.bind from the child with the
   * id of the same name.
   */
  @NonNull
  public final ItemCircleMainPageHeader2Binding includedLayout;

  @NonNull
  public final AppCompatImageView ivAddAvatar;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * Declared as RadiusTextView despite its prefix, as is ivScan below, so only that class's API is
   * available through these fields.
   */
  @NonNull
  public final RadiusTextView ivChangeRole;

  @NonNull
  public final RadiusTextView ivScan;

  @NonNull
  public final LinearLayoutCompat llBadgeCn;

  @NonNull
  public final LinearLayoutCompat llBadgeCnHand;

  @NonNull
  public final LinearLayoutCompat llBadgeEn;

  @NonNull
  public final LinearLayoutCompat llCnCount;

  @NonNull
  public final LinearLayoutCompat llEnVipTime;

  @NonNull
  public final LinearLayoutCompat llVipTime;

  @NonNull
  public final RelativeLayout rlBadges;

  @NonNull
  public final RadiusRelativeLayout rrlVip;

  /**
   * Typed as RView, the same class the lookup in bind assigns to.
   */
  @NonNull
  public final RView rtvAvata;

  @NonNull
  public final RadiusTextView rtvIndex;

  @NonNull
  public final RadiusTextView rtvOpenVip;

  /**
   * Each field from here to sivVoice holds a CommonSettingItemView found under the id of the same
   * name; this class only stores them and sets nothing on them.
   */
  @NonNull
  public final CommonSettingItemView sivAboutDictation;

  @NonNull
  public final CommonSettingItemView sivAccount;

  @NonNull
  public final CommonSettingItemView sivAddSubAccount;

  @NonNull
  public final CommonSettingItemView sivCallUs;

  @NonNull
  public final CommonSettingItemView sivCoupon;

  @NonNull
  public final CommonSettingItemView sivGoodHw;

  @NonNull
  public final CommonSettingItemView sivHeart;

  @NonNull
  public final CommonSettingItemView sivMsg;

  @NonNull
  public final CommonSettingItemView sivPushNotification;

  @NonNull
  public final CommonSettingItemView sivRank;

  @NonNull
  public final CommonSettingItemView sivReport;

  @NonNull
  public final CommonSettingItemView sivShare;

  @NonNull
  public final CommonSettingItemView sivVoice;

  /**
   * The TextView fields from here on are found the same way; this class sets no text on any of
   * them.
   */
  @NonNull
  public final TextView tvBadgeCn;

  @NonNull
  public final TextView tvBadgeCnHand;

  @NonNull
  public final TextView tvBadgeEn;

  @NonNull
  public final TextView tvCnCount;

  @NonNull
  public final TextView tvCnCountTitle;

  @NonNull
  public final TextView tvCnHandCount;

  @NonNull
  public final TextView tvCnWordCount;

  @NonNull
  public final TextView tvEnCount;

  @NonNull
  public final TextView tvEnCountTitle;

  @NonNull
  public final TextView tvEnVipLastTime;

  @NonNull
  public final TextView tvEnVipTitle;

  @NonNull
  public final TextView tvEnWordCount;

  @NonNull
  public final TextView tvFamilyAccount;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvHandCount;

  @NonNull
  public final TextView tvHandCountTitle;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipLastTime;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * A separate FrameLayout from the flNetError binding above; bind looks up both ids independently
   * and each must be present.
   */
  @NonNull
  public final FrameLayout vNetError;

  public FmTabPageMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flCalendar,
      @NonNull CommonNetErrorBinding flNetError,
      @NonNull ItemCircleMainPageHeader2Binding includedLayout,
      @NonNull AppCompatImageView ivAddAvatar, @NonNull RoundedImageView ivAvatar,
      @NonNull RadiusTextView ivChangeRole, @NonNull RadiusTextView ivScan,
      @NonNull LinearLayoutCompat llBadgeCn, @NonNull LinearLayoutCompat llBadgeCnHand,
      @NonNull LinearLayoutCompat llBadgeEn, @NonNull LinearLayoutCompat llCnCount,
      @NonNull LinearLayoutCompat llEnVipTime, @NonNull LinearLayoutCompat llVipTime,
      @NonNull RelativeLayout rlBadges, @NonNull RadiusRelativeLayout rrlVip,
      @NonNull RView rtvAvata, @NonNull RadiusTextView rtvIndex, @NonNull RadiusTextView rtvOpenVip,
      @NonNull CommonSettingItemView sivAboutDictation, @NonNull CommonSettingItemView sivAccount,
      @NonNull CommonSettingItemView sivAddSubAccount, @NonNull CommonSettingItemView sivCallUs,
      @NonNull CommonSettingItemView sivCoupon, @NonNull CommonSettingItemView sivGoodHw,
      @NonNull CommonSettingItemView sivHeart, @NonNull CommonSettingItemView sivMsg,
      @NonNull CommonSettingItemView sivPushNotification, @NonNull CommonSettingItemView sivRank,
      @NonNull CommonSettingItemView sivReport, @NonNull CommonSettingItemView sivShare,
      @NonNull CommonSettingItemView sivVoice, @NonNull TextView tvBadgeCn,
      @NonNull TextView tvBadgeCnHand, @NonNull TextView tvBadgeEn, @NonNull TextView tvCnCount,
      @NonNull TextView tvCnCountTitle, @NonNull TextView tvCnHandCount,
      @NonNull TextView tvCnWordCount, @NonNull TextView tvEnCount,
      @NonNull TextView tvEnCountTitle, @NonNull TextView tvEnVipLastTime,
      @NonNull TextView tvEnVipTitle, @NonNull TextView tvEnWordCount, @NonNull TextView tvFamilyAccount,
      @NonNull TextView tvFirstName, @NonNull TextView tvFlag, @NonNull TextView tvHandCount,
      @NonNull TextView tvHandCountTitle, @NonNull TextView tvID, @NonNull TextView tvTimes,
      @NonNull TextView tvUserName, @NonNull TextView tvVipLastTime, @NonNull TextView tvVipTitle,
      @NonNull FrameLayout vNetError) {
    // One assignment per field, in parameter order; a field added to the class needs a parameter,
    // an assignment here and a lookup in bind, since a final field left unassigned will not
    // compile.
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.flCalendar = flCalendar;
    this.flNetError = flNetError;
    this.includedLayout = includedLayout;
    this.ivAddAvatar = ivAddAvatar;
    this.ivAvatar = ivAvatar;
    this.ivChangeRole = ivChangeRole;
    this.ivScan = ivScan;
    this.llBadgeCn = llBadgeCn;
    this.llBadgeCnHand = llBadgeCnHand;
    this.llBadgeEn = llBadgeEn;
    this.llCnCount = llCnCount;
    this.llEnVipTime = llEnVipTime;
    this.llVipTime = llVipTime;
    this.rlBadges = rlBadges;
    this.rrlVip = rrlVip;
    this.rtvAvata = rtvAvata;
    this.rtvIndex = rtvIndex;
    this.rtvOpenVip = rtvOpenVip;
    this.sivAboutDictation = sivAboutDictation;
    this.sivAccount = sivAccount;
    this.sivAddSubAccount = sivAddSubAccount;
    this.sivCallUs = sivCallUs;
    this.sivCoupon = sivCoupon;
    this.sivGoodHw = sivGoodHw;
    this.sivHeart = sivHeart;
    this.sivMsg = sivMsg;
    this.sivPushNotification = sivPushNotification;
    this.sivRank = sivRank;
    this.sivReport = sivReport;
    this.sivShare = sivShare;
    this.sivVoice = sivVoice;
    this.tvBadgeCn = tvBadgeCn;
    this.tvBadgeCnHand = tvBadgeCnHand;
    this.tvBadgeEn = tvBadgeEn;
    this.tvCnCount = tvCnCount;
    this.tvCnCountTitle = tvCnCountTitle;
    this.tvCnHandCount = tvCnHandCount;
    this.tvCnWordCount = tvCnWordCount;
    this.tvEnCount = tvEnCount;
    this.tvEnCountTitle = tvEnCountTitle;
    this.tvEnVipLastTime = tvEnVipLastTime;
    this.tvEnVipTitle = tvEnVipTitle;
    this.tvEnWordCount = tvEnWordCount;
    this.tvFamilyAccount = tvFamilyAccount;
    this.tvFirstName = tvFirstName;
    this.tvFlag = tvFlag;
    this.tvHandCount = tvHandCount;
    this.tvHandCountTitle = tvHandCountTitle;
    this.tvID = tvID;
    this.tvTimes = tvTimes;
    this.tvUserName = tvUserName;
    this.tvVipLastTime = tvVipLastTime;
    this.tvVipTitle = tvVipTitle;
    this.vNetError = vNetError;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which is the top of the inflated tree and
   * the view to attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. With a null parent the
   * root's layout_ attributes have no container to build LayoutParams from, so whoever later adds
   * the root supplies them.
   */
  @NonNull
  public static FmTabPageMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must not be
   * null because addView is then called on it; a null parent with false simply leaves the root
   * unattached.
   */
  @NonNull
  public static FmTabPageMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, even when attaching: with true, LayoutInflater returns the parent instead
    // of the new root, and bind needs the root. Passing parent still lets its kind of LayoutParams
    // be applied to the root.
    View root = inflater.inflate(R.layout.fm_tab_page_my, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, using the LayoutParams already set during
      // inflation.
      parent.addView(root);
    }
    // If bind throws here, a root added just above stays attached to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. rootView must be a ConstraintLayout, but
   * the cast happens only at the end, so a root of another class fails with ClassCastException
   * only after every child was found.
   */
  @NonNull
  public static FmTabPageMyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A labelled block rather than a loop: a break leaves the block and skips the return inside
    // it, so the code after the block runs only on failure.
    missingId: {
      // id is set before each lookup, not after, so whichever search fails leaves its own id
      // behind for the error message.
      id = R.id.clTitle;
      // findChildViewById is generic and its result is cast to the variable's type here at the
      // call site, so a child that exists with the wrong view class throws ClassCastException, not
      // the missing-view error below.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      FrameLayout flCalendar = ViewBindings.findChildViewById(rootView, id);
      if (flCalendar == null) {
        break missingId;
      }

      id = R.id.flNetError;
      // Kept as a plain View because only its presence is checked here; the typed wrapping happens
      // on the next line.
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // The found View itself is not stored; only this nested binding reaches the constructor.
      CommonNetErrorBinding binding_flNetError = CommonNetErrorBinding.bind(flNetError);

      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Same pattern as flNetError: the included root is found first, then handed to its own
      // binding class.
      ItemCircleMainPageHeader2Binding binding_includedLayout = ItemCircleMainPageHeader2Binding.bind(includedLayout);

      id = R.id.ivAddAvatar;
      AppCompatImageView ivAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivChangeRole;
      RadiusTextView ivChangeRole = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeRole == null) {
        break missingId;
      }

      id = R.id.ivScan;
      RadiusTextView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.llBadgeCn;
      LinearLayoutCompat llBadgeCn = ViewBindings.findChildViewById(rootView, id);
      if (llBadgeCn == null) {
        break missingId;
      }

      id = R.id.llBadgeCnHand;
      LinearLayoutCompat llBadgeCnHand = ViewBindings.findChildViewById(rootView, id);
      if (llBadgeCnHand == null) {
        break missingId;
      }

      id = R.id.llBadgeEn;
      LinearLayoutCompat llBadgeEn = ViewBindings.findChildViewById(rootView, id);
      if (llBadgeEn == null) {
        break missingId;
      }

      id = R.id.llCnCount;
      LinearLayoutCompat llCnCount = ViewBindings.findChildViewById(rootView, id);
      if (llCnCount == null) {
        break missingId;
      }

      id = R.id.llEnVipTime;
      LinearLayoutCompat llEnVipTime = ViewBindings.findChildViewById(rootView, id);
      if (llEnVipTime == null) {
        break missingId;
      }

      id = R.id.llVipTime;
      LinearLayoutCompat llVipTime = ViewBindings.findChildViewById(rootView, id);
      if (llVipTime == null) {
        break missingId;
      }

      id = R.id.rlBadges;
      RelativeLayout rlBadges = ViewBindings.findChildViewById(rootView, id);
      if (rlBadges == null) {
        break missingId;
      }

      id = R.id.rrlVip;
      RadiusRelativeLayout rrlVip = ViewBindings.findChildViewById(rootView, id);
      if (rrlVip == null) {
        break missingId;
      }

      id = R.id.rtvAvata;
      RView rtvAvata = ViewBindings.findChildViewById(rootView, id);
      if (rtvAvata == null) {
        break missingId;
      }

      id = R.id.rtvIndex;
      RadiusTextView rtvIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndex == null) {
        break missingId;
      }

      id = R.id.rtvOpenVip;
      RadiusTextView rtvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (rtvOpenVip == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of field name, matching the constructor, and the
      // order changes only which id gets reported. For example, if both sivCoupon and tvFlag were
      // missing, the error would name sivCoupon, because its lookup comes first and the break
      // stops the search there.
      id = R.id.sivAboutDictation;
      CommonSettingItemView sivAboutDictation = ViewBindings.findChildViewById(rootView, id);
      if (sivAboutDictation == null) {
        break missingId;
      }

      id = R.id.sivAccount;
      CommonSettingItemView sivAccount = ViewBindings.findChildViewById(rootView, id);
      if (sivAccount == null) {
        break missingId;
      }

      id = R.id.sivAddSubAccount;
      CommonSettingItemView sivAddSubAccount = ViewBindings.findChildViewById(rootView, id);
      if (sivAddSubAccount == null) {
        break missingId;
      }

      id = R.id.sivCallUs;
      CommonSettingItemView sivCallUs = ViewBindings.findChildViewById(rootView, id);
      if (sivCallUs == null) {
        break missingId;
      }

      id = R.id.sivCoupon;
      CommonSettingItemView sivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (sivCoupon == null) {
        break missingId;
      }

      id = R.id.sivGoodHw;
      CommonSettingItemView sivGoodHw = ViewBindings.findChildViewById(rootView, id);
      if (sivGoodHw == null) {
        break missingId;
      }

      id = R.id.sivHeart;
      CommonSettingItemView sivHeart = ViewBindings.findChildViewById(rootView, id);
      if (sivHeart == null) {
        break missingId;
      }

      id = R.id.sivMsg;
      CommonSettingItemView sivMsg = ViewBindings.findChildViewById(rootView, id);
      if (sivMsg == null) {
        break missingId;
      }

      id = R.id.sivPushNotification;
      CommonSettingItemView sivPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (sivPushNotification == null) {
        break missingId;
      }

      id = R.id.sivRank;
      CommonSettingItemView sivRank = ViewBindings.findChildViewById(rootView, id);
      if (sivRank == null) {
        break missingId;
      }

      id = R.id.sivReport;
      CommonSettingItemView sivReport = ViewBindings.findChildViewById(rootView, id);
      if (sivReport == null) {
        break missingId;
      }

      id = R.id.sivShare;
      CommonSettingItemView sivShare = ViewBindings.findChildViewById(rootView, id);
      if (sivShare == null) {
        break missingId;
      }

      id = R.id.sivVoice;
      CommonSettingItemView sivVoice = ViewBindings.findChildViewById(rootView, id);
      if (sivVoice == null) {
        break missingId;
      }

      // Single TextViews are checked the same way; a missing one aborts before any later id is
      // searched, so one call reports at most one missing id.
      id = R.id.tvBadgeCn;
      TextView tvBadgeCn = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCn == null) {
        break missingId;
      }

      id = R.id.tvBadgeCnHand;
      TextView tvBadgeCnHand = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCnHand == null) {
        break missingId;
      }

      id = R.id.tvBadgeEn;
      TextView tvBadgeEn = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeEn == null) {
        break missingId;
      }

      id = R.id.tvCnCount;
      TextView tvCnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCount == null) {
        break missingId;
      }

      id = R.id.tvCnCountTitle;
      TextView tvCnCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCountTitle == null) {
        break missingId;
      }

      id = R.id.tvCnHandCount;
      TextView tvCnHandCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCnHandCount == null) {
        break missingId;
      }

      id = R.id.tvCnWordCount;
      TextView tvCnWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCnWordCount == null) {
        break missingId;
      }

      id = R.id.tvEnCount;
      TextView tvEnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnCount == null) {
        break missingId;
      }

      id = R.id.tvEnCountTitle;
      TextView tvEnCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnCountTitle == null) {
        break missingId;
      }

      id = R.id.tvEnVipLastTime;
      TextView tvEnVipLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEnVipLastTime == null) {
        break missingId;
      }

      id = R.id.tvEnVipTitle;
      TextView tvEnVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnVipTitle == null) {
        break missingId;
      }

      id = R.id.tvEnWordCount;
      TextView tvEnWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnWordCount == null) {
        break missingId;
      }

      id = R.id.tvFamilyAccount;
      TextView tvFamilyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyAccount == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvHandCount;
      TextView tvHandCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHandCount == null) {
        break missingId;
      }

      id = R.id.tvHandCountTitle;
      TextView tvHandCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandCountTitle == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVipLastTime;
      TextView tvVipLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLastTime == null) {
        break missingId;
      }

      id = R.id.tvVipTitle;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every required child was found and every
      // local reference is non-null.
      id = R.id.vNetError;
      FrameLayout vNetError = ViewBindings.findChildViewById(rootView, id);
      if (vNetError == null) {
        break missingId;
      }

      // Only here is rootView cast; the arguments follow the constructor's parameter order
      // exactly.
      return new FmTabPageMyBinding((ConstraintLayout) rootView, clTitle, flCalendar,
          binding_flNetError, binding_includedLayout, ivAddAvatar, ivAvatar, ivChangeRole, ivScan,
          llBadgeCn, llBadgeCnHand, llBadgeEn, llCnCount, llEnVipTime, llVipTime, rlBadges, rrlVip,
          rtvAvata, rtvIndex, rtvOpenVip, sivAboutDictation, sivAccount, sivAddSubAccount,
          sivCallUs, sivCoupon, sivGoodHw, sivHeart, sivMsg, sivPushNotification, sivRank,
          sivReport, sivShare, sivVoice, tvBadgeCn, tvBadgeCnHand, tvBadgeEn, tvCnCount,
          tvCnCountTitle, tvCnHandCount, tvCnWordCount, tvEnCount, tvEnCountTitle, tvEnVipLastTime,
          tvEnVipTitle, tvEnWordCount, tvFamilyAccount, tvFirstName, tvFlag, tvHandCount, tvHandCountTitle, tvID,
          tvTimes, tvUserName, tvVipLastTime, tvVipTitle, vNetError);
    }
    // The id still holds the lookup that failed, because each step sets it before searching. For
    // example, a missing tvFlag gives a message ending in "top.melmenix.dictation:id/tvFlag".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes up through either inflate overload to their
    // callers without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
