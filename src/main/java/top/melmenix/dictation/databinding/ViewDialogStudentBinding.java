/*
 * Binds the view_dialog_student layout: a ConstraintLayout clMustTakPhoto, a RadiusFrameLayout
 * rflCursor, three RadiusTextViews, a RecyclerView rv and a TextView tvSelect, all under a
 * ConstraintLayout root. Callers obtain it through inflate, which inflates and optionally attaches
 * the tree before delegating to bind, or by calling bind on a root they already hold. bind checks
 * seven child ids in declaration order and throws on the first one missing. The root is exposed
 * twice, as rootView and as sheetConstraintLayout, and both fields hold the same object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ViewDialogStudentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMustTakPhoto;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final RadiusTextView rtvAddNewStu;

  @NonNull
  public final RadiusTextView rtvClassName;

  @NonNull
  public final RadiusTextView rtvRelease;

  @NonNull
  public final RecyclerView rv;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object as rootView
   * and the value returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final TextView tvSelect;

  public ViewDialogStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMustTakPhoto, @NonNull RadiusFrameLayout rflCursor,
      @NonNull RadiusTextView rtvAddNewStu, @NonNull RadiusTextView rtvClassName,
      @NonNull RadiusTextView rtvRelease, @NonNull RecyclerView rv,
      @NonNull ConstraintLayout sheetConstraintLayout, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.clMustTakPhoto = clMustTakPhoto;
    this.rflCursor = rflCursor;
    this.rtvAddNewStu = rtvAddNewStu;
    this.rtvClassName = rtvClassName;
    this.rtvRelease = rtvRelease;
    this.rv = rv;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but never attaches the root. With attachToParent true, the root
    // is added through addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_dialog_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogStudentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when clMustTakPhoto and rv are both absent, the message
      // names clMustTakPhoto.
      id = R.id.clMustTakPhoto;
      ConstraintLayout clMustTakPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clMustTakPhoto == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rtvAddNewStu;
      RadiusTextView rtvAddNewStu = ViewBindings.findChildViewById(rootView, id);
      if (rtvAddNewStu == null) {
        break missingId;
      }

      id = R.id.rtvClassName;
      RadiusTextView rtvClassName = ViewBindings.findChildViewById(rootView, id);
      if (rtvClassName == null) {
        break missingId;
      }

      id = R.id.rtvRelease;
      RadiusTextView rtvRelease = ViewBindings.findChildViewById(rootView, id);
      if (rtvRelease == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast here, before tvSelect is checked. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even when tvSelect is also missing. The constructor
      // call below casts the same object again.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new ViewDialogStudentBinding((ConstraintLayout) rootView, clMustTakPhoto, rflCursor,
          rtvAddNewStu, rtvClassName, rtvRelease, rv, sheetConstraintLayout, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
