/*
 * Wraps the views of the act_dictation_result_pinzi layout in typed final fields, so callers reach
 * each widget without doing their own lookups. Control runs from inflate to bind to the
 * constructor: inflate builds the view tree, bind finds each required child by ID, and the
 * constructor stores what bind found. A failed lookup ends bind with a NullPointerException that
 * names the missing ID, so an instance exists only when every lookup succeeded. The top view of
 * the layout must be a ConstraintLayout, because bind casts it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.ruffian.library.widget.RTextView;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

/**
 * Each instance holds references into exactly one inflated tree, and every field is final and set
 * once, so binding a different tree needs a new instance.
 */
public final class ActDictationResultPinziBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found under the ClBottom ID, whose capital first letter differs from this field's name.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * bind passes the root view itself for this parameter, so clContent and root refer to the same
   * ConstraintLayout and not to a separate child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayoutCompat ivMsgbox;

  @NonNull
  public final ConstraintLayout llBingo;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final PieChart pieChart1;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RTextView rtvRight;

  @NonNull
  public final RTextView rtvTimeout;

  @NonNull
  public final RTextView rtvWrong;

  @NonNull
  public final RecyclerView rvHomework;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the arguments as given, with no checks; only bind makes sure none is null, so a caller
   * using this constructor directly must pass views it has already found.
   */
  public ActDictationResultPinziBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivAvatar, @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft,
      @NonNull LinearLayoutCompat ivMsgbox, @NonNull ConstraintLayout llBingo,
      @NonNull LinearLayoutCompat llBottom, @NonNull LinearLayoutCompat llRight,
      @NonNull PieChart pieChart1, @NonNull MsgView rtvCount, @NonNull RTextView rtvRight,
      @NonNull RTextView rtvTimeout, @NonNull RTextView rtvWrong, @NonNull RecyclerView rvHomework,
      @NonNull TextView tvAgain, @NonNull TextView tvHomeworkTitle, @NonNull TextView tvResult,
      @NonNull TextView tvSave, @NonNull TextView tvSecs, @NonNull TextView tvShare,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivMsgbox = ivMsgbox;
    this.llBingo = llBingo;
    this.llBottom = llBottom;
    this.llRight = llRight;
    this.pieChart1 = pieChart1;
    this.rtvCount = rtvCount;
    this.rtvRight = rtvRight;
    this.rtvTimeout = rtvTimeout;
    this.rtvWrong = rtvWrong;
    this.rvHomework = rvHomework;
    this.tvAgain = tvAgain;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvResult = tvResult;
    this.tvSave = tvSave;
    this.tvSecs = tvSecs;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object that the root field and clContent hold.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActDictationResultPinziBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated detached, and its top view gets no layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictationResultPinziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent can still
    // supply its layout params; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.act_dictation_result_pinzi, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws while the view is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActDictationResultPinziBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // A break out of this labelled block skips the return below and reaches the throw, with id
    // still holding the ID of the failed lookup.
    missingId: {
      id = R.id.ClBottom;
      // findChildViewById gives null when no view under rootView has this ID, and each check like
      // this one turns that null into a break.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a missing ClBottom is reported before a root
      // that isn't a ConstraintLayout could raise a ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.llBingo;
      ConstraintLayout llBingo = ViewBindings.findChildViewById(rootView, id);
      if (llBingo == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.pieChart1;
      PieChart pieChart1 = ViewBindings.findChildViewById(rootView, id);
      if (pieChart1 == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvRight;
      RTextView rtvRight = ViewBindings.findChildViewById(rootView, id);
      if (rtvRight == null) {
        break missingId;
      }

      id = R.id.rtvTimeout;
      RTextView rtvTimeout = ViewBindings.findChildViewById(rootView, id);
      if (rtvTimeout == null) {
        break missingId;
      }

      id = R.id.rtvWrong;
      RTextView rtvWrong = ViewBindings.findChildViewById(rootView, id);
      if (rtvWrong == null) {
        break missingId;
      }

      id = R.id.rvHomework;
      RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
      if (rvHomework == null) {
        break missingId;
      }

      id = R.id.tvAgain;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast root is passed twice, first as rootView and then in the third position as
      // clContent, following the constructor's parameter order.
      return new ActDictationResultPinziBinding((ConstraintLayout) rootView, clBottom, root, ivAvatar,
          ivBack, ivLeft, ivMsgbox, llBingo, llBottom, llRight, pieChart1, rtvCount, rtvRight,
          rtvTimeout, rtvWrong, rvHomework, tvAgain, tvHomeworkTitle, tvResult, tvSave, tvSecs,
          tvShare, tvTitle);
    }
    // getResourceName turns the failed integer ID into its full resource name, so a missing
    // tvTitle, for example, is reported by a name ending in id/tvTitle and not by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that wants to handle it has
    // to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
