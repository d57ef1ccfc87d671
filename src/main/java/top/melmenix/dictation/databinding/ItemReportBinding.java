/*
 * Binds the item_report layout: a LinearLayoutCompat root holding a RecyclerView and four
 * TextViews. Callers either inflate through an inflate overload or pass an already inflated root
 * to bind, and both routes end in the same checks. bind resolves the children in the order
 * rvPhoto, tvReportContent, tvReportTime, tvTime, tvTitle and stops at the first one that is
 * missing.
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

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView photos;

  @NonNull
  public final TextView content;

  /**
   * Found under tvReportTime. It is a separate view from time, which comes from tvTime.
   */
  @NonNull
  public final TextView reportTime;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public ItemReportBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView photos,
      @NonNull TextView content, @NonNull TextView reportTime, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.photos = photos;
    this.content = content;
    this.reportTime = reportTime;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: with rvPhoto present and tvReportContent missing, the block is left with id equal
      // to R.id.tvReportContent, and nothing after it is looked up.
      id = R.id.rvPhoto;
      RecyclerView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.tvReportContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvReportTime;
      TextView reportTime = ViewBindings.findChildViewById(rootView, id);
      if (reportTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ItemReportBinding((LinearLayoutCompat) rootView, photos, content, reportTime, time,
          title);
    }
    // Turns the id left by the break into its resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
