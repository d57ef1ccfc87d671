/*
 * Binds the views of the act_dictation_en_pinzi layout to typed final fields, so callers reach
 * each child view without looking it up themselves. A caller can inflate the layout through either
 * inflate method, both of which end in bind. A caller can also pass an already inflated root
 * straight to bind. bind looks up every required child by id in a fixed order and builds the
 * binding only when all of them are found. The first absent view stops the search and raises an
 * exception naming its id, and a built binding only holds references and does no further work.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ActDictationEnPinziBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts the given root view to
   * ConstraintLayout, so a layout whose root has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Banner widget from the youth banner library. It is the first id bind checks, so a layout
   * lacking it fails before any other lookup.
   */
  @NonNull
  public final Banner banner;

  /**
   * Same object as rootView, because bind assigns both from the one root view. A change made
   * through either reference affects that single view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final FrameLayout flFLow0;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Each field ending in 0 is a separate view with its own id. It is looked up independently of
   * its counterpart without the suffix.
   */
  @NonNull
  public final ImageView ivAvatar0;

  /**
   * Typed as a ConstraintLayout, not an image view, because bind assigns the found view to that
   * type. If the layout tag under this id changes, this type must change with it, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivCloseTips;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayoutCompat ivMsgbox;

  @NonNull
  public final LinearLayoutCompat ivMsgbox0;

  @NonNull
  public final AppCompatImageView ivReStart;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCount0;

  @NonNull
  public final LinearLayoutCompat llPlaceholder;

  @NonNull
  public final LinearLayoutCompat llPlaceholder0;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final ProgressBar pbWord;

  @NonNull
  public final LinearLayout rllRateTips;

  @NonNull
  public final RTextView rtvContinue;

  /**
   * Tag flow layouts from the zhy flowlayout library. tagFlow and tagFlow0 are distinct views, and
   * bind requires each of them.
   */
  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TagFlowLayout tagFlow0;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvContinuous;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvMsgbox;

  @NonNull
  public final TextView tvMsgbox0;

  @NonNull
  public final TextView tvPhoneticSymbol;

  @NonNull
  public final TextView tvReStart;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTipsRate;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvVoice;

  /**
   * Declared as a plain View, so bind accepts any view type found under this id.
   */
  @NonNull
  public final View vSplit1;

  /**
   * Only stores the given views and checks nothing, so any other caller must supply views that
   * really come from one inflated layout. Argument order matches field order, and bind passes the
   * root twice: once as rootView and once as clParent.
   */
  public ActDictationEnPinziBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD, @NonNull FrameLayout flFLow0,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatar0,
      @NonNull ConstraintLayout ivBack, @NonNull AppCompatImageView ivCloseTips,
      @NonNull ImageView ivLeft, @NonNull LinearLayoutCompat ivMsgbox,
      @NonNull LinearLayoutCompat ivMsgbox0, @NonNull AppCompatImageView ivReStart,
      @NonNull ImageView ivSound, @NonNull LinearLayout llCount, @NonNull LinearLayout llCount0,
      @NonNull LinearLayoutCompat llPlaceholder, @NonNull LinearLayoutCompat llPlaceholder0,
      @NonNull LinearLayout llResult, @NonNull LinearLayout llWord, @NonNull ProgressBar pbWord,
      @NonNull LinearLayout rllRateTips, @NonNull RTextView rtvContinue,
      @NonNull TagFlowLayout tagFlow, @NonNull TagFlowLayout tagFlow0, @NonNull TextView tvCn,
      @NonNull TextView tvContinuous, @NonNull TextView tvEn, @NonNull TextView tvHomeworkTitle,
      @NonNull TextView tvMsgbox, @NonNull TextView tvMsgbox0,
      @NonNull TextView tvPhoneticSymbol, @NonNull TextView tvReStart, @NonNull TextView tvResult,
      @NonNull TextView tvSecs, @NonNull TextView tvTipsRate, @NonNull TextView tvTotalCount,
      @NonNull TextView tvVoice, @NonNull View vSplit1) {
    this.rootView = rootView;
    this.banner = banner;
    this.clParent = clParent;
    this.flAD = flAD;
    this.flFLow0 = flFLow0;
    this.ivAvatar = ivAvatar;
    this.ivAvatar0 = ivAvatar0;
    this.ivBack = ivBack;
    this.ivCloseTips = ivCloseTips;
    this.ivLeft = ivLeft;
    this.ivMsgbox = ivMsgbox;
    this.ivMsgbox0 = ivMsgbox0;
    this.ivReStart = ivReStart;
    this.ivSound = ivSound;
    this.llCount = llCount;
    this.llCount0 = llCount0;
    this.llPlaceholder = llPlaceholder;
    this.llPlaceholder0 = llPlaceholder0;
    this.llResult = llResult;
    this.llWord = llWord;
    this.pbWord = pbWord;
    this.rllRateTips = rllRateTips;
    this.rtvContinue = rtvContinue;
    this.tagFlow = tagFlow;
    this.tagFlow0 = tagFlow0;
    this.tvCn = tvCn;
    this.tvContinuous = tvContinuous;
    this.tvEn = tvEn;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvMsgbox = tvMsgbox;
    this.tvMsgbox0 = tvMsgbox0;
    this.tvPhoneticSymbol = tvPhoneticSymbol;
    this.tvReStart = tvReStart;
    this.tvResult = tvResult;
    this.tvSecs = tvSecs;
    this.tvTipsRate = tvTipsRate;
    this.tvTotalCount = tvTotalCount;
    this.tvVoice = tvVoice;
    this.vSplit1 = vSplit1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The outermost view of the layout, which is the view to place on screen or attach to a
    // parent.
    return rootView;
  }

  @NonNull
  public static ActDictationEnPinziBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. Layout parameters on the root that depend on
    // a parent are therefore not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictationEnPinziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens separately below. That way
    // the returned view is the layout's own root rather than parent, while passing parent still
    // lets the inflater build layout parameters for it.
    View root = inflater.inflate(R.layout.act_dictation_en_pinzi, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActDictationEnPinziBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is set before each lookup, so after a break it
    // still names the view that was not found.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks out to the error path below
    // instead of nesting the checks.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when the id is absent. The cast to the declared type happens at this
      // assignment.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root itself serves as clParent, so no lookup is made and id is left unchanged here.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      // Checks run in field order after the root. The reported id is therefore the earliest
      // missing one in this sequence, even if several views are absent.
      id = R.id.flFLow0;
      FrameLayout flFLow0 = ViewBindings.findChildViewById(rootView, id);
      if (flFLow0 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar0;
      ImageView ivAvatar0 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar0 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseTips;
      AppCompatImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      // This layout id uses an underscore, unlike the others, and the field name drops it.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMsgbox;
      LinearLayoutCompat ivMsgbox = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgbox == null) {
        break missingId;
      }

      id = R.id.ivMsgbox0;
      LinearLayoutCompat ivMsgbox0 = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgbox0 == null) {
        break missingId;
      }

      id = R.id.ivReStart;
      AppCompatImageView ivReStart = ViewBindings.findChildViewById(rootView, id);
      if (ivReStart == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llCount0;
      LinearLayout llCount0 = ViewBindings.findChildViewById(rootView, id);
      if (llCount0 == null) {
        break missingId;
      }

      id = R.id.llPlaceholder;
      LinearLayoutCompat llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.llPlaceholder0;
      LinearLayoutCompat llPlaceholder0 = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder0 == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llWord;
      LinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.pbWord;
      ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
      if (pbWord == null) {
        break missingId;
      }

      id = R.id.rllRateTips;
      LinearLayout rllRateTips = ViewBindings.findChildViewById(rootView, id);
      if (rllRateTips == null) {
        break missingId;
      }

      id = R.id.rtvContinue;
      RTextView rtvContinue = ViewBindings.findChildViewById(rootView, id);
      if (rtvContinue == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tagFlow0;
      TagFlowLayout tagFlow0 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow0 == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvContinuous;
      TextView tvContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuous == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvMsgbox;
      TextView tvMsgbox = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgbox == null) {
        break missingId;
      }

      id = R.id.tvMsgbox0;
      TextView tvMsgbox0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgbox0 == null) {
        break missingId;
      }

      id = R.id.tvPhoneticSymbol;
      TextView tvPhoneticSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneticSymbol == null) {
        break missingId;
      }

      id = R.id.tvReStart;
      TextView tvReStart = ViewBindings.findChildViewById(rootView, id);
      if (tvReStart == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvTipsRate;
      TextView tvTipsRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsRate == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.vSplit1;
      View vSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit1 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again here and passed as
      // rootView, with the clParent reference to the same view passed next.
      return new ActDictationEnPinziBinding((ConstraintLayout) rootView, banner, clParent, flAD,
          flFLow0, ivAvatar, ivAvatar0, ivBack, ivCloseTips, ivLeft, ivMsgbox, ivMsgbox0,
          ivReStart, ivSound, llCount, llCount0, llPlaceholder, llPlaceholder0, llResult, llWord,
          pbWord, rllRateTips, rtvContinue, tagFlow, tagFlow0, tvCn, tvContinuous, tvEn,
          tvHomeworkTitle, tvMsgbox, tvMsgbox0, tvPhoneticSymbol, tvReStart, tvResult, tvSecs,
          tvTipsRate, tvTotalCount, tvVoice, vSplit1);
    }
    // Reached only through a break, with id holding the first missing id. getResourceName turns it
    // into the full resource name, for example package:id/flAD when banner exists but flAD does
    // not. It can itself throw if the id has no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException instead of returning null. Callers of bind
    // and inflate therefore never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
