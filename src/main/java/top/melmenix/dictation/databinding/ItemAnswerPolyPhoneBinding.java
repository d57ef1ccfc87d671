/*
 * Inflates or wraps the item_answer_poly_phone layout and holds its TagFlowLayout and two text
 * views under a RelativeLayout root. inflate creates the view tree and hands it to bind, which
 * resolves tflWords, tvPolyPhoneTips and tvPolyPhoneWord in that order and throws if any is
 * absent. The holder is therefore only built with all three present.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemAnswerPolyPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TagFlowLayout tflWords;

  @NonNull
  public final TextView tvPolyPhoneTips;

  @NonNull
  public final TextView tvPolyPhoneWord;

  public ItemAnswerPolyPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull TagFlowLayout tflWords, @NonNull TextView tvPolyPhoneTips,
      @NonNull TextView tvPolyPhoneWord) {
    this.rootView = rootView;
    this.tflWords = tflWords;
    this.tvPolyPhoneTips = tvPolyPhoneTips;
    this.tvPolyPhoneWord = tvPolyPhoneWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerPolyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerPolyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root stays the layout's own root; a
    // non-null parent still lends it layout params.
    View root = inflater.inflate(R.layout.item_answer_poly_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerPolyPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so the error names it;
    // for a root lacking only tvPolyPhoneWord, the first two lookups pass and the message ends in
    // that id's resource name.
    missingId: {
      id = R.id.tflWords;
      TagFlowLayout tflWords = ViewBindings.findChildViewById(rootView, id);
      if (tflWords == null) {
        break missingId;
      }

      id = R.id.tvPolyPhoneTips;
      TextView tvPolyPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPolyPhoneTips == null) {
        break missingId;
      }

      id = R.id.tvPolyPhoneWord;
      TextView tvPolyPhoneWord = ViewBindings.findChildViewById(rootView, id);
      if (tvPolyPhoneWord == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemAnswerPolyPhoneBinding((RelativeLayout) rootView, tflWords, tvPolyPhoneTips,
          tvPolyPhoneWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
