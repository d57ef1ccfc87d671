/*
 * Binds the act_diff_en_and_us_phonetics layout, whose LinearLayoutCompat root holds one required
 * PhotoView; inflate builds the tree and passes it to bind, which throws a NullPointerException
 * naming the id when that view is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import top.melmenix.dictation.R;

public final class ActDiffEnAndUsPhoneticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final PhotoView photoView;

  public ActDiffEnAndUsPhoneticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PhotoView photoView) {
    this.root = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ActDiffEnAndUsPhoneticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDiffEnAndUsPhoneticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root, not parent; attaching
    // is done afterward by addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.act_diff_en_and_us_phonetics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDiffEnAndUsPhoneticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named photoView but the lookup id is pv, so renaming either must keep this
      // pairing.
      id = R.id.pv;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new ActDiffEnAndUsPhoneticsBinding((LinearLayoutCompat) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
