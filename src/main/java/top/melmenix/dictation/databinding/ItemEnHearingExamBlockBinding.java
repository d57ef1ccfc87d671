/*
 * Binds the item_en_hearing_exam_block layout, a LinearLayoutCompat root with an image, four
 * TextViews and a plain View found by ID. inflate creates the layout and sends its root to bind,
 * which looks the children up in order and passes them to the constructor. If a child is missing,
 * bind throws with the resource name of the first one absent. One field, parentLayout, is not
 * looked up at all: bind fills it with the root itself, so parentLayout and root refer to the same
 * view.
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

import top.melmenix.dictation.R;

/**
 * A view binding class for the layout "/item_en_hearing_exam_block".
 */
public final class ItemEnHearingExamBlockBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView titleImage;

  /**
   * Holds the same object as root, since bind passes the cast root view for both.
   */
  @NonNull
  public final LinearLayoutCompat parentLayout;

  @NonNull
  public final TextView preText;

  @NonNull
  public final TextView preCnText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleCnText;

  @NonNull
  public final View line;

  public ItemEnHearingExamBlockBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBlockTitleImg, @NonNull LinearLayoutCompat llParent,
      @NonNull TextView tvBlockPreText, @NonNull TextView tvBlockPreTextCn,
      @NonNull TextView tvBlockTitle, @NonNull TextView tvBlockTitleCn, @NonNull View vLine) {
    this.root = rootView;
    this.titleImage = ivBlockTitleImg;
    this.parentLayout = llParent;
    this.preText = tvBlockPreText;
    this.preCnText = tvBlockPreTextCn;
    this.titleText = tvBlockTitle;
    this.titleCnText = tvBlockTitleCn;
    this.line = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnHearingExamBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingExamBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent gives layout parameters only. The explicit addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_en_hearing_exam_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingExamBlockBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id naming the view that was not
    // found, which the code after the block reports.
    missingId: {
      id = R.id.ivBlockTitleImg;
      AppCompatImageView ivBlockTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockTitleImg == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by ID lookup, so no missing-ID check applies. A
      // root that is not a LinearLayoutCompat throws ClassCastException here, before the remaining
      // lookups run.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.tvBlockPreText;
      TextView tvBlockPreText = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockPreText == null) {
        break missingId;
      }

      id = R.id.tvBlockPreTextCn;
      TextView tvBlockPreTextCn = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockPreTextCn == null) {
        break missingId;
      }

      id = R.id.tvBlockTitle;
      TextView tvBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTitle == null) {
        break missingId;
      }

      id = R.id.tvBlockTitleCn;
      TextView tvBlockTitleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTitleCn == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemEnHearingExamBlockBinding((LinearLayoutCompat) rootView, ivBlockTitleImg,
          llParent, tvBlockPreText, tvBlockPreTextCn, tvBlockTitle, tvBlockTitleCn, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
