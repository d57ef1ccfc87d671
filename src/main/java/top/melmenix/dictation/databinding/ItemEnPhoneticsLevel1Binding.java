/*
 * Binds the item_en_phonetics_level1 layout, a LinearLayoutCompat root holding a nested
 * RecyclerView and a title, to typed fields. inflate builds the tree and bind resolves rvLevel2
 * and tvTitleLevel1 in that order. bind throws with the resource name of the first one missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnPhoneticsLevel1Binding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Holds the root itself, cast in bind, so it and rootView point to one view.
   */
  @NonNull
  public final LinearLayoutCompat rllParent;

  @NonNull
  public final RecyclerView rvLevel2;

  @NonNull
  public final TextView tvTitleLevel1;

  public ItemEnPhoneticsLevel1Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat rllParent, @NonNull RecyclerView rvLevel2,
      @NonNull TextView tvTitleLevel1) {
    this.rootView = rootView;
    this.rllParent = rllParent;
    this.rvLevel2 = rvLevel2;
    this.tvTitleLevel1 = tvTitleLevel1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnPhoneticsLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnPhoneticsLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. The root is attached via addView when
    // attachToParent is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.item_en_phonetics_level1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnPhoneticsLevel1Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the missing child. If rvLevel2 is
    // present but tvTitleLevel1 is not, the message names tvTitleLevel1.
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before either child is checked.
      LinearLayoutCompat rllParent = (LinearLayoutCompat) rootView;

      id = R.id.rvLevel2;
      RecyclerView rvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel2 == null) {
        break missingId;
      }

      id = R.id.tvTitleLevel1;
      TextView tvTitleLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLevel1 == null) {
        break missingId;
      }

      return new ItemEnPhoneticsLevel1Binding((LinearLayoutCompat) rootView, rllParent, rvLevel2,
          tvTitleLevel1);
    }
    // getResourceName converts the id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
