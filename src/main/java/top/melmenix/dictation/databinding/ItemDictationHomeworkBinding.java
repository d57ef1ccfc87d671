/*
 * Binds the item_dictation_homework layout to typed fields: a RadiusConstraintLayout root with an
 * image view, three text views and a rclHomework field. Both inflate overloads end in bind, which
 * can also be called on an already inflated view. bind looks up the child views by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. rclHomework is not
 * looked up at all; it is the root itself, so two fields share one object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemDictationHomeworkBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final RadiusConstraintLayout rclHomework;

  @NonNull
  public final TextView tvHomeworkInfo;

  @NonNull
  public final TextView tvHomeworkRate;

  @NonNull
  public final TextView tvHomeworkTime;

  public ItemDictationHomeworkBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView ivFlag, @NonNull RadiusConstraintLayout rclHomework,
      @NonNull TextView tvHomeworkInfo, @NonNull TextView tvHomeworkRate,
      @NonNull TextView tvHomeworkTime) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.rclHomework = rclHomework;
    this.tvHomeworkInfo = tvHomeworkInfo;
    this.tvHomeworkRate = tvHomeworkRate;
    this.tvHomeworkTime = tvHomeworkTime;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictationHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither given container layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictationHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters here; attaching happens on the
    // next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dictation_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictationHomeworkBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast. As a result, rclHomework and rootView
      // refer to the same view, and a root of any other type fails with ClassCastException before
      // tvHomeworkInfo is searched.
      RadiusConstraintLayout rclHomework = (RadiusConstraintLayout) rootView;

      id = R.id.tvHomeworkInfo;
      TextView tvHomeworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkInfo == null) {
        break missingId;
      }

      id = R.id.tvHomeworkRate;
      TextView tvHomeworkRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkRate == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTime;
      TextView tvHomeworkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTime == null) {
        break missingId;
      }

      // rootView is cast a second time here; the cast already succeeded above, so it cannot fail
      // at this point.
      return new ItemDictationHomeworkBinding((RadiusConstraintLayout) rootView, ivFlag,
          rclHomework, tvHomeworkInfo, tvHomeworkRate, tvHomeworkTime);
    }
    // id is whichever lookup returned null. For example, if ivFlag and tvHomeworkInfo exist but
    // tvHomeworkRate does not, the message names R.id.tvHomeworkRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
