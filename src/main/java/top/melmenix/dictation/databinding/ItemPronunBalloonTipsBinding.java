/*
 * Binds the item_pronun_balloon_tips layout, which holds three row containers and eight text
 * views. inflate creates the view tree and defers to bind. bind checks the eleven children one at
 * a time in a fixed order, stores them with the root, and throws a NullPointerException naming the
 * first one it cannot find. The returned object never carries a null field, and getRoot returns
 * the same view that bind was given.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemPronunBalloonTipsBinding implements ViewBinding {
  /**
   * The view passed to bind itself, cast only after all eleven lookups pass.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llInitial;

  @NonNull
  public final LinearLayoutCompat llTone;

  @NonNull
  public final LinearLayoutCompat llWord;

  /**
   * tvFinal and tvFinalScore have no container field of their own; only the initial, tone and word
   * rows expose one.
   */
  @NonNull
  public final TextView tvFinal;

  @NonNull
  public final TextView tvFinalScore;

  @NonNull
  public final TextView tvInitial;

  @NonNull
  public final TextView tvInitialScore;

  @NonNull
  public final TextView tvTone;

  @NonNull
  public final TextView tvToneScore;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordScore;

  /**
   * Takes the views as given and checks nothing; bind is the path that ensures they exist and have
   * the declared types.
   */
  public ItemPronunBalloonTipsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llInitial, @NonNull LinearLayoutCompat llTone,
      @NonNull LinearLayoutCompat llWord, @NonNull TextView tvFinal,
      @NonNull TextView tvFinalScore, @NonNull TextView tvInitial,
      @NonNull TextView tvInitialScore, @NonNull TextView tvTone, @NonNull TextView tvToneScore,
      @NonNull TextView tvWord, @NonNull TextView tvWordScore) {
    this.rootView = rootView;
    this.llInitial = llInitial;
    this.llTone = llTone;
    this.llWord = llWord;
    this.tvFinal = tvFinal;
    this.tvFinalScore = tvFinalScore;
    this.tvInitial = tvInitial;
    this.tvInitialScore = tvInitialScore;
    this.tvTone = tvTone;
    this.tvToneScore = tvToneScore;
    this.tvWord = tvWord;
    this.tvWordScore = tvWordScore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronunBalloonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunBalloonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, which bind requires. Attaching
    // is done afterwards with addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pronun_balloon_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunBalloonTipsBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing view. The order
    // here decides which view is named when several are missing; for example, llTone is reported
    // ahead of tvFinal.
    missingId: {
      id = R.id.llInitial;
      // The result is cast to the declared type, so a child with this id but another class throws
      // ClassCastException instead of counting as missing.
      LinearLayoutCompat llInitial = ViewBindings.findChildViewById(rootView, id);
      if (llInitial == null) {
        break missingId;
      }

      id = R.id.llTone;
      LinearLayoutCompat llTone = ViewBindings.findChildViewById(rootView, id);
      if (llTone == null) {
        break missingId;
      }

      id = R.id.llWord;
      LinearLayoutCompat llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.tvFinal;
      TextView tvFinal = ViewBindings.findChildViewById(rootView, id);
      if (tvFinal == null) {
        break missingId;
      }

      id = R.id.tvFinalScore;
      TextView tvFinalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalScore == null) {
        break missingId;
      }

      id = R.id.tvInitial;
      TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) {
        break missingId;
      }

      id = R.id.tvInitialScore;
      TextView tvInitialScore = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialScore == null) {
        break missingId;
      }

      id = R.id.tvTone;
      TextView tvTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTone == null) {
        break missingId;
      }

      id = R.id.tvToneScore;
      TextView tvToneScore = ViewBindings.findChildViewById(rootView, id);
      if (tvToneScore == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordScore;
      TextView tvWordScore = ViewBindings.findChildViewById(rootView, id);
      if (tvWordScore == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat surfaces here as ClassCastException, never as a
      // missing-id error.
      return new ItemPronunBalloonTipsBinding((LinearLayoutCompat) rootView, llInitial, llTone,
          llWord, tvFinal, tvFinalScore, tvInitial, tvInitialScore, tvTone, tvToneScore, tvWord,
          tvWordScore);
    }
    // Turns the numeric id into its resource name so the exception shows a readable name in the
    // form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
