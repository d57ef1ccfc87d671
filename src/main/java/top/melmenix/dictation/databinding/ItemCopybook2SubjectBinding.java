/*
 * Holds typed references to the views of the item_copybook2_subject layout, whose root is a
 * LinearLayout and not a ConstraintLayout like the other item bindings. inflate creates the tree
 * and calls bind, which finds six children by id in a fixed order and throws on the first one
 * missing. The fields are renamed from the layout ids: iv becomes icon, ivSelect selectIcon,
 * llBottom bottomLayout, rfl radiusLayout, rflBorder borderLayout and tvTitle titleText.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class ItemCopybook2SubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RadiusFrameLayout radiusLayout;

  @NonNull
  public final RadiusFrameLayout borderLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The order of the arguments matters: iv and ivSelect share a type, as do rfl and rflBorder, so
   * a swap would still compile but store the views in the wrong fields.
   */
  public ItemCopybook2SubjectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iv, @NonNull AppCompatImageView ivSelect,
      @NonNull LinearLayout llBottom, @NonNull RadiusFrameLayout rfl,
      @NonNull RadiusFrameLayout rflBorder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon = iv;
    this.selectIcon = ivSelect;
    this.bottomLayout = llBottom;
    this.radiusLayout = rfl;
    this.borderLayout = rflBorder;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybook2SubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybook2SubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root suitable layout params, while attaching is done by hand
    // below so that the inflated root is the one that gets bound.
    View root = inflater.inflate(R.layout.item_copybook2_subject, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybook2SubjectBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so after a break id names the first missing child
    // among iv, ivSelect, llBottom, rfl, rflBorder and tvTitle.
    missingId: {
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rfl;
      RadiusFrameLayout rfl = ViewBindings.findChildViewById(rootView, id);
      if (rfl == null) {
        break missingId;
      }

      id = R.id.rflBorder;
      RadiusFrameLayout rflBorder = ViewBindings.findChildViewById(rootView, id);
      if (rflBorder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or ClassCastException is thrown.
      return new ItemCopybook2SubjectBinding((LinearLayout) rootView, iv, ivSelect, llBottom, rfl,
          rflBorder, tvTitle);
    }
    // getResourceName turns the stored numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
