/*
 * Gives typed access to the eight required child views of the act_fight_list layout. Both inflate
 * methods create the view tree and pass its root to bind, which looks each child up by ID in field
 * order. bind throws on the first child that is absent and otherwise builds the binding through
 * the constructor, where every final field is set once.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActFightListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RelativeLayout rlMy;

  @NonNull
  public final RecyclerView rvMy;

  @NonNull
  public final RecyclerView rvPub;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvLatest;

  @NonNull
  public final TextView tvNew;

  /**
   * Assigns references without any checks; bind is the route that guarantees each one was actually
   * found in the layout.
   */
  public ActFightListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat llBottom,
      @NonNull NestedScrollView nsv, @NonNull RelativeLayout rlMy, @NonNull RecyclerView rvMy,
      @NonNull RecyclerView rvPub, @NonNull TextView tvJoin, @NonNull TextView tvLatest, @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.nsv = nsv;
    this.rlMy = rlMy;
    this.rvMy = rvMy;
    this.rvPub = rvPub;
    this.tvJoin = tvJoin;
    this.tvLatest = tvLatest;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws; inflating against
   * parent without attaching still gives the root layout parameters that match that container.
   */
  @NonNull
  public static ActFightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_fight_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child is reported here, possibly after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActFightListBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is updated before every lookup, so on a break it names the failed lookup and control
    // jumps past the return to the throw; if several views are missing, only the earliest in this
    // order is reported.
    missingId: {
      id = R.id.llBottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rlMy;
      RelativeLayout rlMy = ViewBindings.findChildViewById(rootView, id);
      if (rlMy == null) {
        break missingId;
      }

      id = R.id.rvMy;
      RecyclerView rvMy = ViewBindings.findChildViewById(rootView, id);
      if (rvMy == null) {
        break missingId;
      }

      id = R.id.rvPub;
      RecyclerView rvPub = ViewBindings.findChildViewById(rootView, id);
      if (rvPub == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvLatest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here even if all eight children exist.
      return new ActFightListBinding((ConstraintLayout) rootView, llBottom, nsv, rlMy, rvMy, rvPub,
          tvJoin, tvLatest, tvNew);
    }
    // Resolves the numeric ID to its package:type/entry name, for example one ending in :id/rvPub
    // when rvPub is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
