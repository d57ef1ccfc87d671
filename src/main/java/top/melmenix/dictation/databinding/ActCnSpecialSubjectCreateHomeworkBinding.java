/*
 * Binds the act_cn_special_subject_create_homework layout to four typed child views plus its
 * ConstraintLayout root. inflate and inflateAttached both inflate the layout and pass the result
 * to bind. bind looks up rlBottom, rtvComplete, rtvCount and rvList in that order and throws on
 * the first one absent. Otherwise the constructor stores them in final fields.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActCnSpecialSubjectCreateHomeworkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RadiusTextView rtvComplete;

  @NonNull
  public final RadiusTextView rtvCount;

  @NonNull
  public final RecyclerView rvList;

  public ActCnSpecialSubjectCreateHomeworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlBottom, @NonNull RadiusTextView rtvComplete,
      @NonNull RadiusTextView rtvCount, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rlBottom = rlBottom;
    this.rtvComplete = rtvComplete;
    this.rtvCount = rtvCount;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnSpecialSubjectCreateHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching, then adds the root only when
   * attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static ActCnSpecialSubjectCreateHomeworkBinding inflateAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_cn_special_subject_create_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnSpecialSubjectCreateHomeworkBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id still naming the failed lookup and reaches the throw. For example, id
    // stays R.id.rvList when only the list is absent.
    missingId: {
      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rtvComplete;
      RadiusTextView rtvComplete = ViewBindings.findChildViewById(rootView, id);
      if (rtvComplete == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      RadiusTextView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new ActCnSpecialSubjectCreateHomeworkBinding((ConstraintLayout) rootView, rlBottom,
          rtvComplete, rtvCount, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
