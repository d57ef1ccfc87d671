/*
 * Binds the item_filter_game_unit layout, whose LinearLayoutCompat root holds six required
 * children. Among them are two RadiusTextView views and a RadiusLinearLayout from an external view
 * library. The inflate overloads create the tree and call bind, which checks the children in a
 * fixed order and builds the holder from them. No child is the root itself, so rootView is the
 * only field not found by id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemFilterGameUnitBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Declared as RadiusLinearLayout, so the layout must use that class or a subclass under this id,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final RadiusLinearLayout rllCourse;

  @NonNull
  public final RadiusTextView rtvGo;

  @NonNull
  public final RadiusTextView rtvMark;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitTitle;

  public ItemFilterGameUnitBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadiusLinearLayout rllCourse, @NonNull RadiusTextView rtvGo,
      @NonNull RadiusTextView rtvMark, @NonNull TextView tvCount, @NonNull TextView tvTitle,
      @NonNull TextView tvUnitTitle) {
    this.rootView = rootView;
    this.rllCourse = rllCourse;
    this.rtvGo = rtvGo;
    this.rtvMark = rtvMark;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterGameUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller is responsible for placing
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterGameUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item root rather than the
    // parent. attachToParent true then adds the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_filter_game_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterGameUnitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Children are checked in the order rllCourse, rtvGo, rtvMark, tvCount, tvTitle,
      // tvUnitTitle. When several are missing, only the first in that order is named.
      id = R.id.rllCourse;
      RadiusLinearLayout rllCourse = ViewBindings.findChildViewById(rootView, id);
      if (rllCourse == null) {
        break missingId;
      }

      id = R.id.rtvGo;
      RadiusTextView rtvGo = ViewBindings.findChildViewById(rootView, id);
      if (rtvGo == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView rtvMark = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnitTitle;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      // The root cast comes last, after all six lookups succeed, so a wrong root type is caught
      // only when every child is present.
      return new ItemFilterGameUnitBinding((LinearLayoutCompat) rootView, rllCourse, rtvGo,
          rtvMark, tvCount, tvTitle, tvUnitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
