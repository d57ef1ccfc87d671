/*
 * Wraps the views of the act_en_select_words layout in typed final fields so callers reach them
 * without searching by id. The inflate overloads build the view tree and hand its root to bind.
 * bind looks up every required child under that root, stops at the first one absent, and otherwise
 * passes them all to the constructor. A missing child ends in a NullPointerException naming the
 * resource that failed.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.view.QuarterRingProgressView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

/**
 * Every field is set once in the constructor and then never changes, so a binding refers to one
 * view tree for its whole life.
 */
public final class ActEnSelectWordsBinding implements ViewBinding {
@NonNull public final RelativeLayout rootView;
@NonNull public final RelativeLayout rlRepeat;
@NonNull public final ConstraintLayout ivBack;
@NonNull public final AppCompatImageView ivTips;
@NonNull public final LinearLayout llTop;
@NonNull public final TextView tvTitle;
@NonNull public final FrameLayout flAD;
@NonNull public final AppCompatImageView ivSelectArrow;
@NonNull public final TextView tvAll;
@NonNull public final MsgView rtvCount;
@NonNull public final RadiusTextView rtvRemoveRepeat;
@NonNull public final RecyclerView rv;
@NonNull public final NestedScrollView nsv;
@NonNull public final RadiusTextView rtvComplete;
@NonNull public final TextView tvRightSure;
@NonNull public final TextView tvShowRecord;
@NonNull public final TextView tvShare;
@NonNull public final TextView tvWordsFilter;
@NonNull public final MsgView rtvCount0;
@NonNull public final android.widget.ImageView iv_left;
@NonNull public final MsgView rtvCount1;
@NonNull public final MsgView rtvCount2;
@NonNull public final CardView cardView;
@NonNull public final QuarterRingProgressView ringProgress;
@NonNull public final RelativeLayout rlBottom;

/**
 * Parameters come in a different order from the fields, so bind must pass arguments in this
 * parameter order, since several share a type and a swap would still compile.
 */
public ActEnSelectWordsBinding(
@NonNull RelativeLayout rootView
,@NonNull CardView cardView
,@NonNull FrameLayout flAD
,@NonNull ConstraintLayout ivBack
,@NonNull android.widget.ImageView iv_left
,@NonNull AppCompatImageView ivSelectArrow
,@NonNull AppCompatImageView ivTips
,@NonNull LinearLayout llTop
,@NonNull NestedScrollView nsv
,@NonNull QuarterRingProgressView ringProgress
,@NonNull RelativeLayout rlBottom
,@NonNull RelativeLayout rlRepeat
,@NonNull RadiusTextView rtvComplete
,@NonNull MsgView rtvCount
,@NonNull MsgView rtvCount0
,@NonNull MsgView rtvCount1
,@NonNull MsgView rtvCount2
,@NonNull RadiusTextView rtvRemoveRepeat
,@NonNull RecyclerView rv
,@NonNull TextView tvAll
,@NonNull TextView tvRightSure
,@NonNull TextView tvShare
,@NonNull TextView tvShowRecord
,@NonNull TextView tvTitle
,@NonNull TextView tvWordsFilter
) {
this.rootView = rootView;
this.rlRepeat = rlRepeat;
this.ivBack = ivBack;
this.ivTips = ivTips;
this.llTop = llTop;
this.tvTitle = tvTitle;
this.flAD = flAD;
this.ivSelectArrow = ivSelectArrow;
this.tvAll = tvAll;
this.rtvCount = rtvCount;
this.rtvRemoveRepeat = rtvRemoveRepeat;
this.rv = rv;
this.nsv = nsv;
this.rtvComplete = rtvComplete;
this.tvRightSure = tvRightSure;
this.tvShowRecord = tvShowRecord;
this.tvShare = tvShare;
this.tvWordsFilter = tvWordsFilter;
this.rtvCount0 = rtvCount0;
this.iv_left = iv_left;
this.rtvCount1 = rtvCount1;
this.rtvCount2 = rtvCount2;
this.cardView = cardView;
this.ringProgress = ringProgress;
this.rlBottom = rlBottom;
}

/**
 * Returns the same RelativeLayout that bind cast from the inflated root.
 */
@Override
@NonNull
public RelativeLayout getRoot() {
return rootView;
}

/**
 * Builds the tree with no parent and leaves it detached, so the caller attaches it, for example
 * through setContentView.
 */
@NonNull
public static ActEnSelectWordsBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ActEnSelectWordsBinding inflate(
@NonNull LayoutInflater inflater, 
@Nullable ViewGroup parent, 
boolean attachToParent) {
// attachToParent is always false here, but parent is still passed so the root's layout parameters
// are resolved against it.
View root = inflater.inflate(R.layout.act_en_select_words, parent, false);
// When attachToParent is true, parent must be non-null because addView is called on it directly.
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ActEnSelectWordsBinding bind(@NonNull View rootView) {

// id is declared outside the labelled block so it still holds the last id tried when control
// reaches the error path below.
int id;
// Each failed lookup breaks out of this block and skips the return, so a binding exists only when
// all children were found.
missingId: {
id = R.id.cardView;
CardView cardView = ViewBindings.findChildViewById(rootView, id);
if (cardView == null) {
break missingId;
}

id = R.id.flAD;
FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
if (flAD == null) {
break missingId;
}

id = R.id.ivBack;
ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
if (ivBack == null) {
break missingId;
}

id = R.id.iv_left;
// The local is named ivLeft, but it is stored in the field iv_left through the constructor.
ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
if (ivLeft == null) {
break missingId;
}

id = R.id.ivSelectArrow;
AppCompatImageView ivSelectArrow = ViewBindings.findChildViewById(rootView, id);
if (ivSelectArrow == null) {
break missingId;
}

id = R.id.ivTips;
AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
if (ivTips == null) {
break missingId;
}

id = R.id.llTop;
LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
if (llTop == null) {
break missingId;
}

id = R.id.nsv;
NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
if (nsv == null) {
break missingId;
}

id = R.id.ringProgress;
QuarterRingProgressView ringProgress = ViewBindings.findChildViewById(rootView, id);
if (ringProgress == null) {
break missingId;
}

id = R.id.rlBottom;
RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
if (rlBottom == null) {
break missingId;
}

id = R.id.rlRepeat;
RelativeLayout rlRepeat = ViewBindings.findChildViewById(rootView, id);
if (rlRepeat == null) {
break missingId;
}

id = R.id.rtvComplete;
RadiusTextView rtvComplete = ViewBindings.findChildViewById(rootView, id);
if (rtvComplete == null) {
break missingId;
}

id = R.id.rtvCount;
MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
if (rtvCount == null) {
break missingId;
}

id = R.id.rtvCount0;
MsgView rtvCount0 = ViewBindings.findChildViewById(rootView, id);
if (rtvCount0 == null) {
break missingId;
}

id = R.id.rtvCount1;
MsgView rtvCount1 = ViewBindings.findChildViewById(rootView, id);
if (rtvCount1 == null) {
break missingId;
}

id = R.id.rtvCount2;
MsgView rtvCount2 = ViewBindings.findChildViewById(rootView, id);
if (rtvCount2 == null) {
break missingId;
}

id = R.id.rtvRemoveRepeat;
RadiusTextView rtvRemoveRepeat = ViewBindings.findChildViewById(rootView, id);
if (rtvRemoveRepeat == null) {
break missingId;
}

id = R.id.rv;
RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
if (rv == null) {
break missingId;
}

id = R.id.tvAll;
TextView tvAll = ViewBindings.findChildViewById(rootView, id);
if (tvAll == null) {
break missingId;
}

id = R.id.tvRightSure;
TextView tvRightSure = ViewBindings.findChildViewById(rootView, id);
if (tvRightSure == null) {
break missingId;
}

id = R.id.tvShare;
TextView tvShare = ViewBindings.findChildViewById(rootView, id);
if (tvShare == null) {
break missingId;
}

id = R.id.tvShowRecord;
TextView tvShowRecord = ViewBindings.findChildViewById(rootView, id);
if (tvShowRecord == null) {
break missingId;
}

id = R.id.tvTitle;
TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
if (tvTitle == null) {
break missingId;
}

id = R.id.tvWordsFilter;
TextView tvWordsFilter = ViewBindings.findChildViewById(rootView, id);
if (tvWordsFilter == null) {
break missingId;
}

// The cast requires the layout's root element to be a RelativeLayout, otherwise a
// ClassCastException is thrown here instead of the missing-view error.
return new ActEnSelectWordsBinding((RelativeLayout) rootView, cardView, flAD, ivBack, ivLeft, ivSelectArrow, ivTips, llTop, nsv, ringProgress, rlBottom, rlRepeat, rtvComplete, rtvCount, rtvCount0, rtvCount1, rtvCount2, rtvRemoveRepeat, rv, tvAll, tvRightSure, tvShare, tvShowRecord, tvTitle, tvWordsFilter);
}
// Turns the numeric id into its resource name so the message says which view is missing rather
// than printing a raw integer.
String missingId = rootView.getResources().getResourceName(id);
// Only reached through break missingId, for example when tvShare is absent the lookups for
// tvShowRecord, tvTitle and tvWordsFilter never run and the name of tvShare is reported.
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
