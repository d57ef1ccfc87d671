/*
 * Inflates or wraps the item_bottom_diy_folder layout and holds its delete icon, a
 * RadiusRelativeLayout, a RadiusTextView, two text views and a line view under a
 * LinearLayoutCompat root. bind resolves the six children in field order and either returns the
 * holder with all of them or throws, naming the first id not found. Two fields are named
 * differently from their ids: radiusRelativeLayout comes from R.id.rrl and radiusTextMark from
 * R.id.rtvMark.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemBottomDiyFolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivDel;

  /**
   * Looked up by R.id.rrl, so renaming that id in the layout must be matched in bind, not in this
   * field name.
   */
  @NonNull
  public final RadiusRelativeLayout radiusRelativeLayout;

  /**
   * Looked up by R.id.rtvMark; the constructor parameter carries the id's name while the field
   * does not.
   */
  @NonNull
  public final RadiusTextView radiusTextMark;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  public ItemBottomDiyFolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivDel, @NonNull RadiusRelativeLayout rrl,
      @NonNull RadiusTextView rtvMark, @NonNull TextView tvCount, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.radiusRelativeLayout = rrl;
    this.radiusTextMark = rtvMark;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomDiyFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomDiyFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the parent, when given, still sets the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_bottom_diy_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomDiyFolderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds exactly the id that came back
    // null, e.g. R.id.rtvMark if only that view is absent.
    missingId: {
      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.rrl;
      RadiusRelativeLayout radiusRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (radiusRelativeLayout == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView radiusTextMark = ViewBindings.findChildViewById(rootView, id);
      if (radiusTextMark == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemBottomDiyFolderBinding((LinearLayoutCompat) rootView, ivDel,
          radiusRelativeLayout, radiusTextMark, tvCount, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
