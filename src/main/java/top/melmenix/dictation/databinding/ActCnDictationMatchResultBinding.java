/*
 * Holds final, typed references to the views of the act_cn_dictation_match_result layout, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind casts the root to ConstraintLayout, finds six descendant views by id and
 * constructs the instance. If any of those views is absent, bind throws instead, so a partly
 * filled binding is never returned.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ActCnDictationMatchResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView rtvErrorCount;

  @NonNull
  public final RadiusTextView rtvRightCount;

  @NonNull
  public final RadiusTextView rtvSaveResult;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TagFlowLayout tfl;

  @NonNull
  public final TextView tvTakePhotoTitle;

  public ActCnDictationMatchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView rtvErrorCount, @NonNull RadiusTextView rtvRightCount,
      @NonNull RadiusTextView rtvSaveResult, @NonNull RecyclerView rvPhoto,
      @NonNull TagFlowLayout tfl, @NonNull TextView tvTakePhotoTitle) {
    this.rootView = rootView;
    this.rtvErrorCount = rtvErrorCount;
    this.rtvRightCount = rtvRightCount;
    this.rtvSaveResult = rtvSaveResult;
    this.rvPhoto = rvPhoto;
    this.tfl = tfl;
    this.tvTakePhotoTitle = tvTakePhotoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnDictationMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnDictationMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards makes the result the inflated root rather than
    // the parent, while a given parent still supplies layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_cn_dictation_match_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnDictationMatchResultBinding bind(@NonNull View rootView) {
    // Always holds the id most recently looked up, so after a break it identifies the view that
    // was missing.
    int id;
    // A null lookup breaks out of this labeled block, skips the return and falls through to the
    // throw below; lookups run in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.rtvErrorCount;
      RadiusTextView rtvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvErrorCount == null) {
        break missingId;
      }

      id = R.id.rtvRightCount;
      RadiusTextView rtvRightCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvRightCount == null) {
        break missingId;
      }

      id = R.id.rtvSaveResult;
      RadiusTextView rtvSaveResult = ViewBindings.findChildViewById(rootView, id);
      if (rtvSaveResult == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tfl;
      TagFlowLayout tfl = ViewBindings.findChildViewById(rootView, id);
      if (tfl == null) {
        break missingId;
      }

      id = R.id.tvTakePhotoTitle;
      TextView tvTakePhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhotoTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // six views were found.
      return new ActCnDictationMatchResultBinding((ConstraintLayout) rootView, rtvErrorCount,
          rtvRightCount, rtvSaveResult, rvPhoto, tfl, tvTakePhotoTitle);
    }
    // Converts the numeric id to its resource name, in the form package:id/name, so the message
    // names the absent view, for example rtvSaveResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
