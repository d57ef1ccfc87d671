/*
 * Gives typed access to the dialog_submit_homework layout: a ConstraintLayout, two RadiusTextView
 * instances, a MsgView and a TextView below a FrameLayout root. inflate creates the tree and
 * passes it to bind, which fetches the five children by id and builds the binding only if none is
 * missing. Every missing-view case ends in the one shared error path after the labeled block.
 * Adding a view therefore means adding both its lookup inside the block and its constructor
 * argument.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class DialogSubmitHomeworkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout llResult;

  @NonNull
  public final RadiusTextView rtvBack;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RadiusTextView rtvHistory;

  @NonNull
  public final TextView tvAgain;

  public DialogSubmitHomeworkBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout llResult, @NonNull RadiusTextView rtvBack,
      @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvHistory, @NonNull TextView tvAgain) {
    this.root = root;
    this.llResult = llResult;
    this.rtvBack = rtvBack;
    this.rtvCount = rtvCount;
    this.rtvHistory = rtvHistory;
    this.tvAgain = tvAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSubmitHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView means bind always receives the
   * layout root itself. Attaching through the inflater would return parent instead.
   */
  @NonNull
  public static DialogSubmitHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_submit_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitHomeworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llResult;
      ConstraintLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.rtvBack;
      RadiusTextView rtvBack = ViewBindings.findChildViewById(rootView, id);
      if (rtvBack == null) {
        break missingId;
      }

      // rtvCount is typed as MsgView, so the element with this id must be that class or a
      // subclass; otherwise the generic result of findChildViewById fails its cast at this
      // assignment.
      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvHistory;
      RadiusTextView rtvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rtvHistory == null) {
        break missingId;
      }

      id = R.id.tvAgain;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      return new DialogSubmitHomeworkBinding((FrameLayout) rootView, llResult, rtvBack, rtvCount,
          rtvHistory, tvAgain);
    }
    // For example, if tvAgain is the only missing view, the four earlier lookups succeed, id is
    // left at R.id.tvAgain, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
