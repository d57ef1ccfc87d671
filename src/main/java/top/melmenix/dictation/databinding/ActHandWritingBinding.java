/*
 * Binds the views of the act_hand_writing layout to typed, final fields so callers reach each
 * widget without repeated lookups. An instance comes either from inflate, which inflates the
 * layout, optionally attaches it to a parent and then delegates to bind, or from bind called on a
 * view that is already inflated. bind looks up every required child by resource ID in a fixed
 * order and throws on the first one that is absent, so an instance returned by bind has every
 * field non-null. The root ConstraintLayout is held twice, as rootView and clParent, and getRoot
 * returns it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.common.widget.StrokeOrderView;
import top.melmenix.dictation.R;

/**
 * Every field is final and set once in the constructor, so the references cannot be replaced after
 * binding; a view later swapped out of the hierarchy is not reflected here.
 */
public final class ActHandWritingBinding implements ViewBinding {
  /**
   * When built by bind this is the same object as clParent, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final HandwritingImageView handziView;

  /**
   * Declared as a ConstraintLayout, not an image view: bind assigns the lookup to this type, so
   * the layout must put a ConstraintLayout (or subclass) under this ID, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivPlayCurIndex;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayoutCompat llLyricsTimeLine;

  @NonNull
  public final ConstraintLayout llOcr;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final ProgressBar pbOcr;

  @NonNull
  public final RadiusConstraintLayout rclButtons;

  @NonNull
  public final RadiusConstraintLayout rclContent;

  @NonNull
  public final RadiusConstraintLayout rclOcring;

  /**
   * Typed as ImageView, unlike rtvClearPage, rtvOcrHand and rtvPreview, which are RadiusTextView;
   * each field's type must match the element in the layout for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView rtvClearAll;

  @NonNull
  public final RadiusTextView rtvClearPage;

  @NonNull
  public final ImageView rtvLeft;

  @NonNull
  public final RadiusTextView rtvOcrHand;

  @NonNull
  public final RadiusTextView rtvPreview;

  @NonNull
  public final ImageView rtvRight;

  @NonNull
  public final ImageView rtvTips;

  @NonNull
  public final ImageView rtvUpDown;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final StrokeOrderView strokeOrderView;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvExplainTitle;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvNotesTitle;

  @NonNull
  public final TextView tvRate2;

  @NonNull
  public final TextView tvSample;

  @NonNull
  public final TextView tvTips0;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any kind of view under this ID binds.
   */
  @NonNull
  public final View vBg;

  public ActHandWritingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull HandwritingImageView handziView, @NonNull ConstraintLayout ivBack,
      @NonNull ImageView ivLeft, @NonNull AppCompatImageView ivPlayCurIndex,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSound, @NonNull ImageView ivUndo,
      @NonNull LinearLayoutCompat llLyricsTimeLine, @NonNull ConstraintLayout llOcr,
      @NonNull NestedScrollView nsvContent, @NonNull ProgressBar pbOcr,
      @NonNull RadiusConstraintLayout rclButtons, @NonNull RadiusConstraintLayout rclContent,
      @NonNull RadiusConstraintLayout rclOcring, @NonNull ImageView rtvClearAll,
      @NonNull RadiusTextView rtvClearPage, @NonNull ImageView rtvLeft,
      @NonNull RadiusTextView rtvOcrHand, @NonNull RadiusTextView rtvPreview,
      @NonNull ImageView rtvRight, @NonNull ImageView rtvTips, @NonNull ImageView rtvUpDown,
      @NonNull RecyclerView rvWords, @NonNull StrokeOrderView strokeOrderView,
      @NonNull TextView tvExplain, @NonNull TextView tvExplainTitle, @NonNull TextView tvNotes,
      @NonNull TextView tvNotesTitle, @NonNull TextView tvRate2, @NonNull TextView tvSample,
      @NonNull TextView tvTips0, @NonNull TextView tvTips2, @NonNull TextView tvTitle,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flAD = flAD;
    this.handziView = handziView;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivPlayCurIndex = ivPlayCurIndex;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
    this.ivUndo = ivUndo;
    this.llLyricsTimeLine = llLyricsTimeLine;
    this.llOcr = llOcr;
    this.nsvContent = nsvContent;
    this.pbOcr = pbOcr;
    this.rclButtons = rclButtons;
    this.rclContent = rclContent;
    this.rclOcring = rclOcring;
    this.rtvClearAll = rtvClearAll;
    this.rtvClearPage = rtvClearPage;
    this.rtvLeft = rtvLeft;
    this.rtvOcrHand = rtvOcrHand;
    this.rtvPreview = rtvPreview;
    this.rtvRight = rtvRight;
    this.rtvTips = rtvTips;
    this.rtvUpDown = rtvUpDown;
    this.rvWords = rvWords;
    this.strokeOrderView = strokeOrderView;
    this.tvExplain = tvExplain;
    this.tvExplainTitle = tvExplainTitle;
    this.tvNotes = tvNotes;
    this.tvNotesTitle = tvNotesTitle;
    this.tvRate2 = tvRate2;
    this.tvSample = tvSample;
    this.tvTips0 = tvTips0;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies the ViewBinding contract by returning the outermost view of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActHandWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout_ attributes on the XML root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHandWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build LayoutParams suited to
    // parent, but leaves attaching to the explicit step below.
    View root = inflater.inflate(R.layout.act_hand_writing, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still runs after attaching, so a missing child throws even though root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; the cast below throws ClassCastException
   * before any child lookup if the root is not a ConstraintLayout.
   */
  @NonNull
  public static ActHandWritingBinding bind(@NonNull View rootView) {
    // The root view itself serves as clParent.
    ConstraintLayout clParent = (ConstraintLayout) rootView;
    // Assigned before each lookup, so when a lookup fails and control leaves the block it still
    // holds the ID of exactly the view that was missing.
    int id;
    // Every break missingId skips the constructor call and falls through to the throwing code
    // after the block; only the path where all lookups succeed returns. Lookups stop at the first
    // miss, so if both ivSound and tvTitle were absent, only ivSound would be reported.
    missingId: {
      // Lookups search beneath rootView by ID, which is why the root itself is taken from the cast
      // above instead of being looked up.
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.handziView;
      HandwritingImageView handziView = ViewBindings.findChildViewById(rootView, id);
      if (handziView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The layout ID is iv_left while the field is ivLeft; search the XML for iv_left when
      // tracing this view.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivPlayCurIndex;
      AppCompatImageView ivPlayCurIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCurIndex == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.llLyricsTimeLine;
      LinearLayoutCompat llLyricsTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (llLyricsTimeLine == null) {
        break missingId;
      }

      id = R.id.llOcr;
      ConstraintLayout llOcr = ViewBindings.findChildViewById(rootView, id);
      if (llOcr == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.pbOcr;
      ProgressBar pbOcr = ViewBindings.findChildViewById(rootView, id);
      if (pbOcr == null) {
        break missingId;
      }

      id = R.id.rclButtons;
      RadiusConstraintLayout rclButtons = ViewBindings.findChildViewById(rootView, id);
      if (rclButtons == null) {
        break missingId;
      }

      id = R.id.rclContent;
      RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, id);
      if (rclContent == null) {
        break missingId;
      }

      id = R.id.rclOcring;
      RadiusConstraintLayout rclOcring = ViewBindings.findChildViewById(rootView, id);
      if (rclOcring == null) {
        break missingId;
      }

      id = R.id.rtvClearAll;
      ImageView rtvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (rtvClearAll == null) {
        break missingId;
      }

      id = R.id.rtvClearPage;
      RadiusTextView rtvClearPage = ViewBindings.findChildViewById(rootView, id);
      if (rtvClearPage == null) {
        break missingId;
      }

      id = R.id.rtvLeft;
      ImageView rtvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rtvLeft == null) {
        break missingId;
      }

      id = R.id.rtvOcrHand;
      RadiusTextView rtvOcrHand = ViewBindings.findChildViewById(rootView, id);
      if (rtvOcrHand == null) {
        break missingId;
      }

      id = R.id.rtvPreview;
      RadiusTextView rtvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rtvPreview == null) {
        break missingId;
      }

      id = R.id.rtvRight;
      ImageView rtvRight = ViewBindings.findChildViewById(rootView, id);
      if (rtvRight == null) {
        break missingId;
      }

      id = R.id.rtvTips;
      ImageView rtvTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvTips == null) {
        break missingId;
      }

      id = R.id.rtvUpDown;
      ImageView rtvUpDown = ViewBindings.findChildViewById(rootView, id);
      if (rtvUpDown == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.strokeOrderView;
      StrokeOrderView strokeOrderView = ViewBindings.findChildViewById(rootView, id);
      if (strokeOrderView == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvExplainTitle;
      TextView tvExplainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainTitle == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvNotesTitle;
      TextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.tvRate2;
      TextView tvRate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRate2 == null) {
        break missingId;
      }

      id = R.id.tvSample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      id = R.id.tvTips0;
      TextView tvTips0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips0 == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      // Last required lookup; reaching the constructor call below means all of them succeeded.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The first two arguments are both clParent, so the rootView and clParent fields refer to
      // the same ConstraintLayout.
      return new ActHandWritingBinding(clParent, clParent, flAD, handziView,
          ivBack, ivLeft, ivPlayCurIndex, ivSetting, ivSound, ivUndo, llLyricsTimeLine, llOcr,
          nsvContent, pbOcr, rclButtons, rclContent, rclOcring, rtvClearAll, rtvClearPage, rtvLeft,
          rtvOcrHand, rtvPreview, rtvRight, rtvTips, rtvUpDown, rvWords, strokeOrderView, tvExplain,
          tvExplainTitle, tvNotes, tvNotesTitle, tvRate2, tvSample, tvTips0, tvTips2, tvTitle, vBg);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name for the message;
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a mismatch between layout and binding shows
    // up as a crash at bind time instead of a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
