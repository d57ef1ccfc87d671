/*
 * Inflates or wraps the sub-user header layout and resolves eleven required children under a
 * ConstraintLayout root: a nested ConstraintLayout, a RoundImageView, a RadiusTextView and eight
 * TextViews. Control runs from either inflate overload into bind, then into the constructor, which
 * only stores the views. All fields are final and set once, so the binding is a fixed snapshot of
 * the views found at bind time. A missing child makes bind throw instead of returning a partly
 * filled binding.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.widgets.RoundImageView;
import top.melmenix.dictation.R;

public final class ViewAddSubUserHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSuperior;

  @NonNull
  public final RoundImageView rivAvatar;

  @NonNull
  public final RadiusTextView rtvUnBindSuperior;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvMainUserID;

  @NonNull
  public final TextView tvMainUserName;

  @NonNull
  public final TextView tvMainUserPhone;

  @NonNull
  public final TextView tvMainUserTitle;

  @NonNull
  public final TextView tvSuperiorPhone;

  @NonNull
  public final TextView tvSuperiorTitle;

  @NonNull
  public final TextView tvSuperiorUserID;

  /**
   * Stores the views as given with no checks; the NonNull annotations are only a contract, so code
   * that calls this directly instead of bind must supply all twelve views itself.
   */
  public ViewAddSubUserHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSuperior, @NonNull RoundImageView rivAvatar,
      @NonNull RadiusTextView rtvUnBindSuperior, @NonNull TextView tvAdd,
      @NonNull TextView tvMainUserID, @NonNull TextView tvMainUserName,
      @NonNull TextView tvMainUserPhone, @NonNull TextView tvMainUserTitle,
      @NonNull TextView tvSuperiorPhone, @NonNull TextView tvSuperiorTitle,
      @NonNull TextView tvSuperiorUserID) {
    this.rootView = rootView;
    this.clSuperior = clSuperior;
    this.rivAvatar = rivAvatar;
    this.rtvUnBindSuperior = rtvUnBindSuperior;
    this.tvAdd = tvAdd;
    this.tvMainUserID = tvMainUserID;
    this.tvMainUserName = tvMainUserName;
    this.tvMainUserPhone = tvMainUserPhone;
    this.tvMainUserTitle = tvMainUserTitle;
    this.tvSuperiorPhone = tvSuperiorPhone;
    this.tvSuperiorTitle = tvSuperiorTitle;
    this.tvSuperiorUserID = tvSuperiorUserID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddSubUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddSubUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the header root that bind expects; with
    // attachToParent true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.view_add_sub_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddSubUserHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. With both tvAdd and tvSuperiorPhone
    // missing, only tvAdd is reported; the later children are never searched.
    missingId: {
      id = R.id.clSuperior;
      ConstraintLayout clSuperior = ViewBindings.findChildViewById(rootView, id);
      if (clSuperior == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rtvUnBindSuperior;
      RadiusTextView rtvUnBindSuperior = ViewBindings.findChildViewById(rootView, id);
      if (rtvUnBindSuperior == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvMainUserID;
      TextView tvMainUserID = ViewBindings.findChildViewById(rootView, id);
      if (tvMainUserID == null) {
        break missingId;
      }

      id = R.id.tvMainUserName;
      TextView tvMainUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainUserName == null) {
        break missingId;
      }

      id = R.id.tvMainUserPhone;
      TextView tvMainUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMainUserPhone == null) {
        break missingId;
      }

      id = R.id.tvMainUserTitle;
      TextView tvMainUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainUserTitle == null) {
        break missingId;
      }

      id = R.id.tvSuperiorPhone;
      TextView tvSuperiorPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperiorPhone == null) {
        break missingId;
      }

      id = R.id.tvSuperiorTitle;
      TextView tvSuperiorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperiorTitle == null) {
        break missingId;
      }

      id = R.id.tvSuperiorUserID;
      TextView tvSuperiorUserID = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperiorUserID == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even after
      // every child lookup has succeeded.
      return new ViewAddSubUserHeaderBinding((ConstraintLayout) rootView, clSuperior, rivAvatar,
          rtvUnBindSuperior, tvAdd, tvMainUserID, tvMainUserName, tvMainUserPhone, tvMainUserTitle,
          tvSuperiorPhone, tvSuperiorTitle, tvSuperiorUserID);
    }
    // getResourceName returns the full package:type/name form of the failed ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
