/*
 * Wraps the views of the dialog_hand_info_bottom_sheet layout in one object whose final fields
 * give typed access to the root plus fifteen view fields, fourteen of them found as descendants by
 * ID. Callers either inflate the layout through the inflate overloads, which end in bind, or hand
 * an already inflated root straight to bind. bind resolves each view once, in a fixed order, and
 * calls the constructor only after every lookup has succeeded, so an instance returned by bind
 * holds no null field. The llParent field is the root itself rather than a child, so it and root
 * refer to the same ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogHandInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMiddle;

  /**
   * Not looked up by ID: bind fills it with the root view cast to ConstraintLayout, so it is the
   * same object as root.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final RelativeLayout rlExplain;

  @NonNull
  public final RelativeLayout rlNotes;

  @NonNull
  public final RadiusTextView rtvMark;

  @NonNull
  public final RadiusTextView rtvMark2;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvSentence;

  @NonNull
  public final TextView tvSentence2;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvSlogan0;

  @NonNull
  public final RadiusTextView tvTitle;

  @NonNull
  public final View vLine;

  public DialogHandInfoBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clMiddle,
      @NonNull ConstraintLayout llParent, @NonNull RadiusFrameLayout rflCursor,
      @NonNull RelativeLayout rlExplain, @NonNull RelativeLayout rlNotes,
      @NonNull RadiusTextView rtvMark, @NonNull RadiusTextView rtvMark2, @NonNull TextView tvEn,
      @NonNull TextView tvSentence, @NonNull TextView tvSentence2, @NonNull TextView tvSlogan,
      @NonNull TextView tvSlogan0, @NonNull RadiusTextView tvTitle, @NonNull View vLine) {
    // Only stores the references it is given and performs no checks; the @NonNull marks are
    // annotations, not runtime guards.
    this.root = rootView;
    this.clBottom = clBottom;
    this.clMiddle = clMiddle;
    this.llParent = llParent;
    this.rflCursor = rflCursor;
    this.rlExplain = rlExplain;
    this.rlNotes = rlNotes;
    this.rtvMark = rtvMark;
    this.rtvMark2 = rtvMark2;
    this.tvEn = tvEn;
    this.tvSentence = tvSentence;
    this.tvSentence2 = tvSentence2;
    this.tvSlogan = tvSlogan;
    this.tvSlogan0 = tvSlogan0;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
    return root;
  }

  @NonNull
  public static DialogHandInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches afterwards; the parent, when given, still
    // supplies layout params for the root. When attachToParent is true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_hand_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view is reported even though the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogHandInfoBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried; only a full pass reaches the return inside it. For example, if tvEn is absent, the
    // lookups of clBottom through rtvMark2 succeed, id is left as R.id.tvEn, and control drops to
    // the throw below.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clMiddle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException, but only after clBottom and clMiddle were found, so a missing clBottom
      // or clMiddle is reported first.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rlExplain;
      RelativeLayout rlExplain = ViewBindings.findChildViewById(rootView, id);
      if (rlExplain == null) {
        break missingId;
      }

      id = R.id.rlNotes;
      RelativeLayout rlNotes = ViewBindings.findChildViewById(rootView, id);
      if (rlNotes == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView rtvMark = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark == null) {
        break missingId;
      }

      id = R.id.rtvMark2;
      RadiusTextView rtvMark2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark2 == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvSentence;
      TextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      id = R.id.tvSentence2;
      TextView tvSentence2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence2 == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tvSlogan0;
      TextView tvSlogan0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan0 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RadiusTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casts the root a second time for the root field; llParent received the same reference
      // above.
      return new DialogHandInfoBottomSheetBinding((ConstraintLayout) rootView, clBottom, clMiddle,
          llParent, rflCursor, rlExplain, rlNotes, rtvMark, rtvMark2, tvEn, tvSentence, tvSentence2,
          tvSlogan, tvSlogan0, tvTitle, vLine);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
