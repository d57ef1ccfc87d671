/*
 * Holds typed references to the views of the act_game_filter_game layout, so callers read fields
 * instead of repeating lookups. A caller gets an instance from inflate, which builds the layout
 * and passes its root to bind, or calls bind directly on a view that is already inflated. bind
 * finds each required child by ID in a fixed order. If any child is absent, it throws a
 * NullPointerException that names the first missing ID. The root view itself is stored twice, as
 * rootView and as clParent, and the instance keeps no state beyond these final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActGameFilterGameBinding implements ViewBinding {
  /**
   * The top view of the inflated layout and the value getRoot returns; it is the same object as
   * clParent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerLayout;

  /**
   * The root itself rather than a child found by ID, so any change made through clParent also
   * affects rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCount0;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llResultBottom;

  @NonNull
  public final RadiusLinearLayout llWord;

  @NonNull
  public final ProgressBar pbWord;

  @NonNull
  public final RadiusConstraintLayout rclStar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rtvContinue;

  @NonNull
  public final RadiusTextView rtvTips;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvContinuous;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvPhoneticSymbol;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvWrong;

  /**
   * Stores each reference as given, without checks; bind is the path that makes sure none of them
   * is null.
   */
  public ActGameFilterGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerLayout, @NonNull ConstraintLayout clParent,
      @NonNull FrameLayout flAD, @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft,
      @NonNull ImageView ivSound, @NonNull ImageView ivStar, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llCount0, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llResultBottom, @NonNull RadiusLinearLayout llWord,
      @NonNull ProgressBar pbWord, @NonNull RadiusConstraintLayout rclStar,
      @NonNull RecyclerView recyclerView, @NonNull TextView rtvContinue,
      @NonNull RadiusTextView rtvTips, @NonNull TagFlowLayout tagFlow, @NonNull TextView tvContinuous,
      @NonNull TextView tvEn, @NonNull TextView tvKnow, @NonNull TextView tvPhoneticSymbol,
      @NonNull TextView tvRight, @NonNull TextView tvSecs, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalCount, @NonNull TextView tvVoice, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.clParent = clParent;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivSound = ivSound;
    this.ivStar = ivStar;
    this.llCount = llCount;
    this.llCount0 = llCount0;
    this.llResult = llResult;
    this.llResultBottom = llResultBottom;
    this.llWord = llWord;
    this.pbWord = pbWord;
    this.rclStar = rclStar;
    this.recyclerView = recyclerView;
    this.rtvContinue = rtvContinue;
    this.rtvTips = rtvTips;
    this.tagFlow = tagFlow;
    this.tvContinuous = tvContinuous;
    this.tvEn = tvEn;
    this.tvKnow = tvKnow;
    this.tvPhoneticSymbol = tvPhoneticSymbol;
    this.tvRight = tvRight;
    this.tvSecs = tvSecs;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvVoice = tvVoice;
    this.tvWrong = tvWrong;
  }

  /**
   * Satisfies the ViewBinding contract, so code that only knows the interface can still reach the
   * layout's top view, for example to pass it to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, which suits a caller that places the returned root
   * itself.
   */
  @NonNull
  public static ActGameFilterGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by an
   * explicit addView call.
   */
  @NonNull
  public static ActGameFilterGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that inflate returns the layout's own root. With true,
    // LayoutInflater would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.act_game_filter_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point if requested; binding afterwards does not depend
    // on that, because lookups only search below rootView.
    return bind(root);
  }

  @NonNull
  public static ActGameFilterGameBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that, after a break, it still holds the ID whose lookup
    // failed.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the error path
    // below. Reaching its end normally is impossible, because the block ends in a return.
    missingId: {
      // Each step assigns id before searching, which is what lets the error message name the exact
      // view that failed.
      id = R.id.bannerLayout;
      Banner bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // No lookup is done for this one. The cast requires the layout's root to be a
      // ConstraintLayout, or bind fails here with a ClassCastException instead of the missing-view
      // error.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The resource entry is iv_left while the field is ivLeft, so a failure at this step reports
      // iv_left in the message.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      // Lookups stop at the first absence. If llCount0 is missing while every earlier view exists,
      // id equals R.id.llCount0 at the break, the message names llCount0, and llResult onward is
      // never searched.
      id = R.id.llCount0;
      LinearLayout llCount0 = ViewBindings.findChildViewById(rootView, id);
      if (llCount0 == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llResultBottom;
      LinearLayout llResultBottom = ViewBindings.findChildViewById(rootView, id);
      if (llResultBottom == null) {
        break missingId;
      }

      id = R.id.llWord;
      RadiusLinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.pbWord;
      ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
      if (pbWord == null) {
        break missingId;
      }

      id = R.id.rclStar;
      RadiusConstraintLayout rclStar = ViewBindings.findChildViewById(rootView, id);
      if (rclStar == null) {
        break missingId;
      }

      // A view that exists but has another class under this ID is not caught by the null check,
      // since only absence triggers the break.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rtvContinue;
      TextView rtvContinue = ViewBindings.findChildViewById(rootView, id);
      if (rtvContinue == null) {
        break missingId;
      }

      id = R.id.rtvTips;
      RadiusTextView rtvTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvTips == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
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

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvPhoneticSymbol;
      TextView tvPhoneticSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneticSymbol == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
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

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // The last check; once it passes, every required view has been found and the constructor
      // receives only non-null references.
      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // Arguments are positional and many share the TextView type, so keeping this order in step
      // with the constructor's parameters matters. A swap would compile but bind fields to the
      // wrong views.
      return new ActGameFilterGameBinding((ConstraintLayout) rootView, bannerLayout, clParent, flAD,
          ivBack, ivLeft, ivSound, ivStar, llCount, llCount0, llResult, llResultBottom, llWord,
          pbWord, rclStar, recyclerView, rtvContinue, rtvTips, tagFlow, tvContinuous, tvEn, tvKnow,
          tvPhoneticSymbol, tvRight, tvSecs, tvTitle, tvTotalCount, tvVoice, tvWrong);
    }
    // The resource name has the form package:type/entry. A missing tvWrong, for example, gives
    // "top.melmenix.dictation:id/tvWrong" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reachable through a break. By then id is the first ID whose view was not found, so the
    // exception points at a single layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
