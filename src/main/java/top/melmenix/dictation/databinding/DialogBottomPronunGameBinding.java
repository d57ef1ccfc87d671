/*
 * Binds the dialog_bottom_pronun_game layout to typed final fields, one per required view plus the
 * ConstraintLayout root. inflate builds the tree from the layout and passes its root to bind. bind
 * looks up eighteen child views by id in a fixed order, stops at the first one that is absent and
 * throws with its resource name, and otherwise hands every reference to the constructor. getRoot
 * returns that same root, which is also exposed as llParent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogBottomPronunGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llBUttons;

  /**
   * Not found by id: bind casts the root itself, so this refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final LinearLayoutCompat llResult;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final RadiusTextView rtvContent;

  @NonNull
  public final RadiusTextView rtvExit;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvErrorCount;

  /**
   * Looked up under its own id, separate from tvErrorCount; both must exist in the layout for bind
   * to succeed.
   */
  @NonNull
  public final TextView tvErrorCount0;

  @NonNull
  public final TextView tvRightCount;

  /**
   * Likewise separate from tvRightCount, with its own required id.
   */
  @NonNull
  public final TextView tvRightCount0;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as RadiusTextView, so the view with this id must be that type or a subclass; a plain
   * TextView would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RadiusTextView tvTrain;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View vLine;

  /**
   * Takes twenty views in field order; the order matters because many parameters share the type
   * TextView, so swapping two of them would still compile but bind the wrong views.
   */
  public DialogBottomPronunGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llBUttons, @NonNull ConstraintLayout llParent,
      @NonNull LinearLayoutCompat llResult, @NonNull LinearLayout llTitle,
      @NonNull RadiusFrameLayout rflCursor, @NonNull RadiusTextView rtvContent,
      @NonNull RadiusTextView rtvExit, @NonNull RecyclerView rvWords,
      @NonNull TextView tvErrorCount, @NonNull TextView tvErrorCount0,
      @NonNull TextView tvRightCount, @NonNull TextView tvRightCount0,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubmit, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull RadiusTextView tvTrain, @NonNull TextView tvWord,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.llBUttons = llBUttons;
    this.llParent = llParent;
    this.llResult = llResult;
    this.llTitle = llTitle;
    this.rflCursor = rflCursor;
    this.rtvContent = rtvContent;
    this.rtvExit = rtvExit;
    this.rvWords = rvWords;
    this.tvErrorCount = tvErrorCount;
    this.tvErrorCount0 = tvErrorCount0;
    this.tvRightCount = tvRightCount;
    this.tvRightCount0 = tvRightCount0;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTrain = tvTrain;
    this.tvWord = tvWord;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPronunGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPronunGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root rather than the parent;
    // attaching, if asked for, is done below.
    View root = inflater.inflate(R.layout.dialog_bottom_pronun_game, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPronunGameBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so after a break it names the view that failed, e.g. a
    // layout lacking both tvTrain and vLine reports tvTrain, which is checked first.
    int id;
    missingId: {
      id = R.id.llBUttons;
      LinearLayoutCompat llBUttons = ViewBindings.findChildViewById(rootView, id);
      if (llBUttons == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise this cast throws ClassCastException
      // before the remaining ids are checked.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.llResult;
      LinearLayoutCompat llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rtvContent;
      RadiusTextView rtvContent = ViewBindings.findChildViewById(rootView, id);
      if (rtvContent == null) {
        break missingId;
      }

      id = R.id.rtvExit;
      RadiusTextView rtvExit = ViewBindings.findChildViewById(rootView, id);
      if (rtvExit == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvErrorCount;
      TextView tvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount == null) {
        break missingId;
      }

      id = R.id.tvErrorCount0;
      TextView tvErrorCount0 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount0 == null) {
        break missingId;
      }

      id = R.id.tvRightCount;
      TextView tvRightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCount == null) {
        break missingId;
      }

      id = R.id.tvRightCount0;
      TextView tvRightCount0 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCount0 == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTrain;
      RadiusTextView tvTrain = ViewBindings.findChildViewById(rootView, id);
      if (tvTrain == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded, so no field of the binding is null.
      return new DialogBottomPronunGameBinding((ConstraintLayout) rootView, llBUttons, llParent,
          llResult, llTitle, rflCursor, rtvContent, rtvExit, rvWords, tvErrorCount, tvErrorCount0,
          tvRightCount, tvRightCount0, tvSubTitle, tvSubmit, tvTips, tvTitle, tvTrain, tvWord,
          vLine);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view fails here at bind time, not later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
