/*
 * Binds the common setting item layout, whose RadiusConstraintLayout root holds a divider, three
 * image views and two text views. inflate creates the row detached, attaches it only on request
 * and passes it to bind. bind looks up divide, ivArrow, ivFlag, ivIcon, tvContent and tvUserName
 * in that order and throws, naming the first absent ID. The parentLayout field is not looked up by
 * ID; bind fills it with the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemCommonSettingBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final View divide;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final ImageView icon;

  /**
   * When built by bind this is the same object as root, so changes made through either field
   * affect one view.
   */
  @NonNull
  public final RadiusConstraintLayout parentLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView userName;

  public ItemCommonSettingBinding(@NonNull RadiusConstraintLayout rootView, @NonNull View divide,
        @NonNull ImageView arrow, @NonNull AppCompatImageView flag, @NonNull ImageView icon,
        @NonNull RadiusConstraintLayout parentLayout, @NonNull TextView content,
        @NonNull TextView userName) {
    this.root = rootView;
    this.divide = divide;
    this.arrow = arrow;
    this.flag = flag;
    this.icon = icon;
    this.parentLayout = parentLayout;
    this.content = content;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the row root. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_common_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSettingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves the failed ID for the error path after the
    // block.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root layout itself is the rclParent view
      RadiusConstraintLayout parentLayout = (RadiusConstraintLayout) rootView;

      // The parentLayout step above never breaks out of the block, so tvContent is the fifth
      // lookup that can.
      id = R.id.tvContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // A root that is not a RadiusConstraintLayout has already failed at the earlier parentLayout
      // cast, before tvContent was searched, so this cast repeats a check that has passed.
      return new ItemCommonSettingBinding((RadiusConstraintLayout) rootView, divide, arrow, flag,
          icon, parentLayout, content, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
