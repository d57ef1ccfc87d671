/*
 * Binds the views of the act_dictation_cn_pinzi layout to typed fields so callers can reach each
 * view without their own findViewById calls. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order and passes the
 * results to the constructor. If any lookup fails, bind throws a NullPointerException naming that
 * id, so a binding is never returned with a missing view. getRoot then returns the root view that
 * all the fields hang from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

/**
 * Holds one final reference per required view; the fields are set once in the constructor and
 * never reassigned, so they stay bound to the view tree given to bind.
 */
public final class ActDictationCnPinziBinding implements ViewBinding {
    /**
     * The root of the inflated layout; bind casts the view it receives to ConstraintLayout, so
     * this is that same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Banner banner;
   /**
    * Not looked up by id: bind fills it with the same root cast as rootView, so clParent and
    * rootView always refer to one object.
    */
   @NonNull
    public final ConstraintLayout clParent;
   @NonNull
    public final FrameLayout flAD;
   @NonNull
    public final FrameLayout flFLow0;
   @NonNull
    public final ImageView ivAvatar;
   @NonNull
    public final ImageView ivAvatar0;
   /**
    * Despite its prefix this is a ConstraintLayout, and bind's lookup expects that type, so
    * changing the view's class in the layout means changing this field too.
    */
   @NonNull
    public final ConstraintLayout ivBack;
   @NonNull
    public final AppCompatImageView ivCloseTips;
   /**
    * Bound from the id iv_left, the only lookup in bind that uses a snake_case id rather than
    * matching the field name.
    */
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
   @NonNull
    public final RecyclerView rvWords;
   @NonNull
    public final TagFlowLayout tagFlow;
   @NonNull
    public final TagFlowLayout tagFlow0;
   @NonNull
    public final TextView tvContinuous;
   @NonNull
    public final TextView tvHomeworkTitle;
   @NonNull
    public final TextView tvMsgbox;
   @NonNull
    public final TextView tvMsgbox0;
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
    * Typed as plain View, so any view class may carry this id in the layout.
    */
   @NonNull
    public final View vSplit1;

  /**
   * Stores the arguments as given, without any null check; bind is the path that guarantees every
   * argument was found before this runs.
   */
  public ActDictationCnPinziBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull FrameLayout flFLow0, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatar0,
      @NonNull ConstraintLayout ivBack, @NonNull AppCompatImageView ivCloseTips,
      @NonNull ImageView ivLeft, @NonNull LinearLayoutCompat ivMsgbox,
      @NonNull LinearLayoutCompat ivMsgbox0, @NonNull AppCompatImageView ivReStart,
      @NonNull ImageView ivSound, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llCount0, @NonNull LinearLayoutCompat llPlaceholder,
      @NonNull LinearLayoutCompat llPlaceholder0, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llWord, @NonNull ProgressBar pbWord, @NonNull LinearLayout rllRateTips,
      @NonNull RTextView rtvContinue, @NonNull RecyclerView rvWords, @NonNull TagFlowLayout tagFlow,
      @NonNull TagFlowLayout tagFlow0, @NonNull TextView tvContinuous,
      @NonNull TextView tvHomeworkTitle, @NonNull TextView tvMsgbox, @NonNull TextView tvMsgbox0,
      @NonNull TextView tvReStart, @NonNull TextView tvResult, @NonNull TextView tvSecs,
      @NonNull TextView tvTipsRate, @NonNull TextView tvTotalCount, @NonNull TextView tvVoice,
      @NonNull View vSplit1) {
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
    this.rvWords = rvWords;
    this.tagFlow = tagFlow;
    this.tagFlow0 = tagFlow0;
    this.tvContinuous = tvContinuous;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvMsgbox = tvMsgbox;
    this.tvMsgbox0 = tvMsgbox0;
    this.tvReStart = tvReStart;
    this.tvResult = tvResult;
    this.tvSecs = tvSecs;
    this.tvTipsRate = tvTipsRate;
    this.tvTotalCount = tvTotalCount;
    this.tvVoice = tvVoice;
    this.vSplit1 = vSplit1;
  }

  /**
   * Returns the same object passed to bind as rootView, which also backs clParent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes from the XML have no parent to build
   * LayoutParams from and are dropped until the caller adds the view somewhere.
   */
  @NonNull
  public static ActDictationCnPinziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, otherwise the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActDictationCnPinziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout root itself
    // rather than the parent; parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.act_dictation_cn_pinzi, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout, which is what bind needs to
    // cast to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, but they search only below root, so attaching does not change
    // what is found.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root. Each view is found with
   * ViewBindings.findChildViewById, which searches the children of rootView. The first id that
   * yields null ends the search, and that id is reported.
   */
  @NonNull
  public static ActDictationCnPinziBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the throw below with id
    // still set to the lookup that failed. For example, if the banner is missing, id stays
    // R.id.banner and nothing after it is looked up.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Done after the banner lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here only if the banner was found first.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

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
      // findChildViewById returns a generic type, so if the view with this id is not a
      // ConstraintLayout, the assignment throws ClassCastException instead of reaching the
      // missing-view path.
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseTips;
      AppCompatImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      // Uses the snake_case id iv_left. Renaming it in the layout must be matched here or the
      // lookup returns null and bind throws.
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

      // A RecyclerView found here still has no adapter or layout manager; bind only locates it.
      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      // tagFlow and tagFlow0 are separate ids, and both must be present; a layout that keeps only
      // one of them fails at the missing one.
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

      id = R.id.tvContinuous;
      TextView tvContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuous == null) {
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

      // The last lookup, so a missing vSplit1 is reported only when every earlier view was found.
      id = R.id.vSplit1;
      View vSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit1 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so all constructor arguments
      // satisfy their @NonNull contract. The root is passed twice, once as rootView and once as
      // clParent.
      return new ActDictationCnPinziBinding((ConstraintLayout) rootView, banner, clParent, flAD,
          flFLow0, ivAvatar, ivAvatar0, ivBack, ivCloseTips, ivLeft, ivMsgbox, ivMsgbox0, ivReStart,
          ivSound, llCount, llCount0, llPlaceholder, llPlaceholder0, llResult, llWord, pbWord,
          rllRateTips, rtvContinue, rvWords, tagFlow, tagFlow0, tvContinuous, tvHomeworkTitle,
          tvMsgbox, tvMsgbox0, tvReStart, tvResult, tvSecs, tvTipsRate, tvTotalCount, tvVoice,
          vSplit1);
    }
    // This gives the full resource name for the error message, for example
    // "top.melmenix.dictation:id/flAD" when the flAD lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a checked exception, so callers do not
    // have to catch it. A mismatch between the layout and these lookups shows up as a crash on the
    // first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
