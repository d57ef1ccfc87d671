/*
 * Builds and holds an English header view tree and gives typed access to its 25 child views.
 * Either inflate overload creates the tree from its layout resource and passes the root to bind.
 * bind looks up each child by ID in a fixed order, then passes the results to the constructor
 * along with the LinearLayoutCompat root. If any lookup comes back empty, bind throws a
 * NullPointerException naming that ID, so callers never receive a partly filled binding. Every
 * field is final and set once, so the binding must be rebuilt whenever a new view tree is
 * inflated.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Only bind checks that each child exists; calling the constructor directly skips those checks.
 */
public final class ViewEnglishHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this same object. Because bind casts the view it is given, the layout's top
   * element must be a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iv0;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivDictation;

  @NonNull
  public final AppCompatImageView ivMemorizeWordsBg;

  @NonNull
  public final ImageView ivReviewCover;

  @NonNull
  public final RadiusConstraintLayout rclMemorizeWords;

  @NonNull
  public final RadiusConstraintLayout rclPhonetics;

  @NonNull
  public final RadiusConstraintLayout rclTextbook;

  @NonNull
  public final RadiusConstraintLayout rclTextsRead;

  @NonNull
  public final RadiusConstraintLayout rclWrongBook;

  /**
   * RadiusTextView comes from the com.aries.ui library rather than the platform or AppCompat, so
   * this field depends on that library being on the classpath.
   */
  @NonNull
  public final RadiusTextView rtvBookInfo;

  @NonNull
  public final RadiusTextView rtvHelp;

  @NonNull
  public final RecyclerView rvPhoneticsOrgan;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvDictation;

  @NonNull
  public final TextView tvEnWordsCount;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final TextView tvMemorizeWordsTips;

  @NonNull
  public final TextView tvMemorizeWordsTitle;

  @NonNull
  public final TextView tvReviewSubTitle;

  @NonNull
  public final TextView tvReviewTitle;

  @NonNull
  public final TextView tvReviewed;

  @NonNull
  public final TextView tvUnReview;

  /**
   * Stores the views as given, with no checks. Parameters are matched by position, and several
   * share a type, so a swapped pair of TextViews in bind's final call would still compile. A new
   * view must therefore go into the same slot here and in that call.
   */
  public ViewEnglishHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iv0, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivDictation, @NonNull AppCompatImageView ivMemorizeWordsBg,
      @NonNull ImageView ivReviewCover, @NonNull RadiusConstraintLayout rclMemorizeWords,
      @NonNull RadiusConstraintLayout rclPhonetics, @NonNull RadiusConstraintLayout rclTextbook,
      @NonNull RadiusConstraintLayout rclTextsRead, @NonNull RadiusConstraintLayout rclWrongBook,
      @NonNull RadiusTextView rtvBookInfo, @NonNull RadiusTextView rtvHelp,
      @NonNull RecyclerView rvPhoneticsOrgan, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tvBookDesc, @NonNull TextView tvDictation, @NonNull TextView tvEnWordsCount,
      @NonNull TextView tvFollowTitle, @NonNull TextView tvMemorizeWordsTips,
      @NonNull TextView tvMemorizeWordsTitle, @NonNull TextView tvReviewSubTitle,
      @NonNull TextView tvReviewTitle, @NonNull TextView tvReviewed, @NonNull TextView tvUnReview) {
    this.rootView = rootView;
    this.iv0 = iv0;
    this.ivCover = ivCover;
    this.ivDictation = ivDictation;
    this.ivMemorizeWordsBg = ivMemorizeWordsBg;
    this.ivReviewCover = ivReviewCover;
    this.rclMemorizeWords = rclMemorizeWords;
    this.rclPhonetics = rclPhonetics;
    this.rclTextbook = rclTextbook;
    this.rclTextsRead = rclTextsRead;
    this.rclWrongBook = rclWrongBook;
    this.rtvBookInfo = rtvBookInfo;
    this.rtvHelp = rtvHelp;
    this.rvPhoneticsOrgan = rvPhoneticsOrgan;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tvBookDesc = tvBookDesc;
    this.tvDictation = tvDictation;
    this.tvEnWordsCount = tvEnWordsCount;
    this.tvFollowTitle = tvFollowTitle;
    this.tvMemorizeWordsTips = tvMemorizeWordsTips;
    this.tvMemorizeWordsTitle = tvMemorizeWordsTitle;
    this.tvReviewSubTitle = tvReviewSubTitle;
    this.tvReviewTitle = tvReviewTitle;
    this.tvReviewed = tvReviewed;
    this.tvUnReview = tvUnReview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root gets no layout params from a container and is not attached.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewEnglishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnglishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root's layout params
    // are generated from it. The addView below does the attaching, so when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_english_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing a required ID fails with the same
    // exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ViewEnglishHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's ID.
    // The return at the end of the block is the only way past the throw below.
    missingId: {
      id = R.id.iv0;
      // findChildViewById is generic, so its result is cast to AppCompatImageView at this
      // assignment. A view with this ID but of another class throws ClassCastException here
      // instead of reaching the null check.
      AppCompatImageView iv0 = ViewBindings.findChildViewById(rootView, id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDictation;
      AppCompatImageView ivDictation = ViewBindings.findChildViewById(rootView, id);
      if (ivDictation == null) {
        break missingId;
      }

      id = R.id.ivMemorizeWordsBg;
      AppCompatImageView ivMemorizeWordsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemorizeWordsBg == null) {
        break missingId;
      }

      id = R.id.ivReviewCover;
      // This field is typed as a plain ImageView, unlike the other image fields, so any ImageView
      // subclass in the layout satisfies the cast.
      ImageView ivReviewCover = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewCover == null) {
        break missingId;
      }

      id = R.id.rclMemorizeWords;
      RadiusConstraintLayout rclMemorizeWords = ViewBindings.findChildViewById(rootView, id);
      if (rclMemorizeWords == null) {
        break missingId;
      }

      id = R.id.rclPhonetics;
      RadiusConstraintLayout rclPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (rclPhonetics == null) {
        break missingId;
      }

      id = R.id.rclTextbook;
      RadiusConstraintLayout rclTextbook = ViewBindings.findChildViewById(rootView, id);
      if (rclTextbook == null) {
        break missingId;
      }

      id = R.id.rclTextsRead;
      RadiusConstraintLayout rclTextsRead = ViewBindings.findChildViewById(rootView, id);
      if (rclTextsRead == null) {
        break missingId;
      }

      id = R.id.rclWrongBook;
      RadiusConstraintLayout rclWrongBook = ViewBindings.findChildViewById(rootView, id);
      if (rclWrongBook == null) {
        break missingId;
      }

      id = R.id.rtvBookInfo;
      RadiusTextView rtvBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (rtvBookInfo == null) {
        break missingId;
      }

      id = R.id.rtvHelp;
      RadiusTextView rtvHelp = ViewBindings.findChildViewById(rootView, id);
      if (rtvHelp == null) {
        break missingId;
      }

      id = R.id.rvPhoneticsOrgan;
      RecyclerView rvPhoneticsOrgan = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneticsOrgan == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvBookDesc;
      TextView tvBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.tvDictation;
      TextView tvDictation = ViewBindings.findChildViewById(rootView, id);
      if (tvDictation == null) {
        break missingId;
      }

      id = R.id.tvEnWordsCount;
      TextView tvEnWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnWordsCount == null) {
        break missingId;
      }

      id = R.id.tvFollowTitle;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tvMemorizeWordsTips;
      TextView tvMemorizeWordsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorizeWordsTips == null) {
        break missingId;
      }

      id = R.id.tvMemorizeWordsTitle;
      TextView tvMemorizeWordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorizeWordsTitle == null) {
        break missingId;
      }

      id = R.id.tvReviewSubTitle;
      TextView tvReviewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewSubTitle == null) {
        break missingId;
      }

      id = R.id.tvReviewTitle;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      id = R.id.tvReviewed;
      TextView tvReviewed = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewed == null) {
        break missingId;
      }

      // Lookups follow field order, which fixes the name the error reports. If tvReviewed and
      // tvUnReview are both absent, only tvReviewed is named, because its break fires first.
      id = R.id.tvUnReview;
      TextView tvUnReview = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReview == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The root cast happens last, so a top element
      // that is not a LinearLayoutCompat throws ClassCastException only after every child has been
      // found.
      return new ViewEnglishHeaderBinding((LinearLayoutCompat) rootView, iv0, ivCover, ivDictation,
          ivMemorizeWordsBg, ivReviewCover, rclMemorizeWords, rclPhonetics, rclTextbook,
          rclTextsRead, rclWrongBook, rtvBookInfo, rtvHelp, rvPhoneticsOrgan, tv0, tv1, tvBookDesc,
          tvDictation, tvEnWordsCount, tvFollowTitle, tvMemorizeWordsTips, tvMemorizeWordsTitle,
          tvReviewSubTitle, tvReviewTitle, tvReviewed, tvUnReview);
    }
    // Turns the numeric ID into its full resource name, in the form package:type/entry, for
    // example top.melmenix.dictation:id/tvUnReview. This lets the message identify the view
    // without the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so a caller catching that type also catches
    // a layout missing one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
