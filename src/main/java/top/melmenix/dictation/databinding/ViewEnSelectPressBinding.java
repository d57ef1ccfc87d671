/*
 * Binds the view_en_select_press layout, a CardView root holding an arrow image, a
 * MaxHeightRecyclerView and a text view. inflate builds the layout and passes it to bind. bind
 * takes the root as cv, then looks up ivArrow, rv and tvPress in that order, and returns the
 * binding only if all three are present. rootView and cv refer to the same card.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

public final class ViewEnSelectPressBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * The view found under id rv is cast to this type when bind assigns it, so a view of another
   * class at that id throws ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final MaxHeightRecyclerView rv;

  @NonNull
  public final TextView tvPress;

  public ViewEnSelectPressBinding(@NonNull CardView rootView, @NonNull CardView cv,
      @NonNull AppCompatImageView ivArrow, @NonNull MaxHeightRecyclerView rv,
      @NonNull TextView tvPress) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivArrow = ivArrow;
    this.rv = rv;
    this.tvPress = tvPress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnSelectPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnSelectPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.view_en_select_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnSelectPressBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      // Taken from the root by a cast rather than by id, so cv and rootView are one object.
      CardView cv = (CardView) rootView;

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rv;
      MaxHeightRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvPress;
      TextView tvPress = ViewBindings.findChildViewById(rootView, id);
      if (tvPress == null) {
        break missingId;
      }

      return new ViewEnSelectPressBinding((CardView) rootView, cv, ivArrow, rv, tvPress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
