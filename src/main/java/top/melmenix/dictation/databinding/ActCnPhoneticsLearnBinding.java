/*
 * Wraps the views of the act_cn_phonetics_learn layout as typed, final fields. Both inflate
 * overloads create the tree and pass its root to bind. bind can also take a root inflated
 * elsewhere. bind resolves each required child by ID in a fixed order and builds the binding only
 * if all are present. Otherwise it throws, naming the first ID it could not find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.zhpan.bannerview.BannerViewPager;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.VoiceWave;

/**
 * Holds a root plus twenty-four child views, each resolved once in bind and never reassigned.
 */
public final class ActCnPhoneticsLearnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read from R.id.banner; this is the only field whose name matches its ID.
   */
  @NonNull
  public final BannerViewPager banner;

  /**
   * Read from R.id.cvExampleSentence.
   */
  @NonNull
  public final CardView exampleSentenceCard;

  @NonNull
  public final CardView wordsCard;

  /**
   * Read from R.id.cvlCnPhMainPoints.
   */
  @NonNull
  public final CardView mainPointsCard;

  /**
   * Read from R.id.flAD. contrastContainer and recordContainer below come from R.id.flContrast and
   * R.id.flRecord.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout contrastContainer;

  @NonNull
  public final FrameLayout recordContainer;

  /**
   * Read from R.id.nsv.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadiusFrameLayout cursorFrame;

  /**
   * Read from R.id.rvCnPhMainPoints. The other lists come from R.id.rvContrast,
   * R.id.rvExampleSentence, R.id.rvTones and R.id.rvWords.
   */
  @NonNull
  public final RecyclerView mainPointsList;

  @NonNull
  public final RecyclerView contrastList;

  @NonNull
  public final RecyclerView exampleSentenceList;

  @NonNull
  public final RecyclerView tonesList;

  @NonNull
  public final RecyclerView wordsList;

  @NonNull
  public final TextView closeRecordText;

  @NonNull
  public final TextView mainPointsTitle;

  @NonNull
  public final TextView phoneticsText;

  @NonNull
  public final TextView phoneticsDescText;

  /**
   * Read from R.id.tvPyWordTitle.
   */
  @NonNull
  public final TextView pyWordTitle;

  /**
   * divider1 to divider4 come from R.id.vLine1 to R.id.vLine4 and are held as plain View.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * Read from R.id.vw.
   */
  @NonNull
  public final VoiceWave voiceWave;

  /**
   * Assigns each parameter to its field without validation. Passing views that do not belong to
   * rootView's tree would produce a binding that points at the wrong views.
   */
  public ActCnPhoneticsLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull CardView exampleSentenceCard,
      @NonNull CardView wordsCard, @NonNull CardView mainPointsCard,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout contrastContainer,
      @NonNull FrameLayout recordContainer, @NonNull NestedScrollView scrollView,
      @NonNull RadiusFrameLayout cursorFrame, @NonNull RecyclerView mainPointsList,
      @NonNull RecyclerView contrastList, @NonNull RecyclerView exampleSentenceList,
      @NonNull RecyclerView tonesList, @NonNull RecyclerView wordsList,
      @NonNull TextView closeRecordText, @NonNull TextView mainPointsTitle,
      @NonNull TextView phoneticsText, @NonNull TextView phoneticsDescText,
      @NonNull TextView pyWordTitle, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull VoiceWave voiceWave) {
    this.rootView = rootView;
    this.banner = banner;
    this.exampleSentenceCard = exampleSentenceCard;
    this.wordsCard = wordsCard;
    this.mainPointsCard = mainPointsCard;
    this.adContainer = adContainer;
    this.contrastContainer = contrastContainer;
    this.recordContainer = recordContainer;
    this.scrollView = scrollView;
    this.cursorFrame = cursorFrame;
    this.mainPointsList = mainPointsList;
    this.contrastList = contrastList;
    this.exampleSentenceList = exampleSentenceList;
    this.tonesList = tonesList;
    this.wordsList = wordsList;
    this.closeRecordText = closeRecordText;
    this.mainPointsTitle = mainPointsTitle;
    this.phoneticsText = phoneticsText;
    this.phoneticsDescText = phoneticsDescText;
    this.pyWordTitle = pyWordTitle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.voiceWave = voiceWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnPhoneticsLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnPhoneticsLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned View is the layout root itself. The parent only
    // supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.act_cn_phonetics_learn, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    // A missing child throws here even after the root was added to parent above.
    return bind(root);
  }

  @NonNull
  public static ActCnPhoneticsLearnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the throw below, leaving id set to the failing ID.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cvExampleSentence;
      CardView cvExampleSentence = ViewBindings.findChildViewById(rootView, id);
      if (cvExampleSentence == null) {
        break missingId;
      }

      id = R.id.cvWords;
      CardView cvWords = ViewBindings.findChildViewById(rootView, id);
      if (cvWords == null) {
        break missingId;
      }

      id = R.id.cvlCnPhMainPoints;
      CardView cvlCnPhMainPoints = ViewBindings.findChildViewById(rootView, id);
      if (cvlCnPhMainPoints == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flContrast;
      FrameLayout flContrast = ViewBindings.findChildViewById(rootView, id);
      if (flContrast == null) {
        break missingId;
      }

      id = R.id.flRecord;
      FrameLayout flRecord = ViewBindings.findChildViewById(rootView, id);
      if (flRecord == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rvCnPhMainPoints;
      RecyclerView rvCnPhMainPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvCnPhMainPoints == null) {
        break missingId;
      }

      id = R.id.rvContrast;
      RecyclerView rvContrast = ViewBindings.findChildViewById(rootView, id);
      if (rvContrast == null) {
        break missingId;
      }

      id = R.id.rvExampleSentence;
      RecyclerView rvExampleSentence = ViewBindings.findChildViewById(rootView, id);
      if (rvExampleSentence == null) {
        break missingId;
      }

      id = R.id.rvTones;
      RecyclerView rvTones = ViewBindings.findChildViewById(rootView, id);
      if (rvTones == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvCloseRecord;
      TextView tvCloseRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseRecord == null) {
        break missingId;
      }

      id = R.id.tvMainPointsTitle;
      TextView tvMainPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPointsTitle == null) {
        break missingId;
      }

      id = R.id.tvPhonetics;
      TextView tvPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetics == null) {
        break missingId;
      }

      id = R.id.tvPhoneticsDesc;
      TextView tvPhoneticsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneticsDesc == null) {
        break missingId;
      }

      id = R.id.tvPyWordTitle;
      TextView tvPyWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPyWordTitle == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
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

      id = R.id.vLine4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.vw;
      VoiceWave vw = ViewBindings.findChildViewById(rootView, id);
      if (vw == null) {
        break missingId;
      }

      // The positional order here must match the constructor, because several arguments share a
      // type and a swap would go unnoticed. rootView must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ActCnPhoneticsLearnBinding((ConstraintLayout) rootView, banner,
          cvExampleSentence, cvWords, cvlCnPhMainPoints, flAD, flContrast, flRecord, nsv,
          rflCursor, rvCnPhMainPoints, rvContrast, rvExampleSentence, rvTones, rvWords,
          tvCloseRecord, tvMainPointsTitle, tvPhonetics, tvPhoneticsDesc, tvPyWordTitle, vLine1,
          vLine2, vLine3, vLine4, vw);
    }
    // Example: if R.id.nsv is absent, the seven lookups before it succeed, the eighth returns
    // null, and the message carries the resource name of nsv rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
