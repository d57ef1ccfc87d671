/*
 * Binds the act_custom_wrong_word layout, a root ConstraintLayout with eight required children, to
 * final fields. These children are a RadiusEditText, a RelativeLayout, three RadiusTextViews, a
 * RecyclerView and two TextViews. Calling either inflate overload creates the views and then
 * delegates to bind. bind checks each child in a fixed order, builds the binding once all are
 * present, and otherwise throws, naming the missing id. The object holds no state beyond these
 * view references.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActCustomWrongWordBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view passed to bind, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusEditText ret;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RadiusTextView rtvAdd;

  @NonNull
  public final RadiusTextView rtvExport;

  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvImport;

  /**
   * Does not validate its arguments. bind supplies only non-null views, but a direct call with
   * null would store it as given.
   */
  public ActCustomWrongWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusEditText ret, @NonNull RelativeLayout rlBottom, @NonNull RadiusTextView rtvAdd,
      @NonNull RadiusTextView rtvExport, @NonNull RadiusTextView rtvSave, @NonNull RecyclerView rv,
      @NonNull TextView tvClearAll, @NonNull TextView tvImport) {
    this.rootView = rootView;
    this.ret = ret;
    this.rlBottom = rlBottom;
    this.rtvAdd = rtvAdd;
    this.rtvExport = rtvExport;
    this.rtvSave = rtvSave;
    this.rv = rv;
    this.tvClearAll = tvClearAll;
    this.tvImport = tvImport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCustomWrongWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams from the layout's XML root are kept. The caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCustomWrongWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflater returns this layout's root and not the
    // parent. attachToParent then decides whether the root is added by hand.
    View root = inflater.inflate(R.layout.act_custom_wrong_word, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. Otherwise this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCustomWrongWordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before searching, so after a break id identifies the absent child. With
    // ret and rv both missing, ret is reported because it is checked first.
    missingId: {
      id = R.id.ret;
      RadiusEditText ret = ViewBindings.findChildViewById(rootView, id);
      if (ret == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rtvAdd;
      RadiusTextView rtvAdd = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdd == null) {
        break missingId;
      }

      id = R.id.rtvExport;
      RadiusTextView rtvExport = ViewBindings.findChildViewById(rootView, id);
      if (rtvExport == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvClearAll;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      // All eight children were found by this point. Only now is rootView cast, so a root of the
      // wrong type shows up as ClassCastException rather than a missing-view message.
      return new ActCustomWrongWordBinding((ConstraintLayout) rootView, ret, rlBottom, rtvAdd,
          rtvExport, rtvSave, rv, tvClearAll, tvImport);
    }
    // Yields "package:type/entry", e.g. "top.melmenix.dictation:id/rv" when rv is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, stops callers from receiving a binding with unset
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
