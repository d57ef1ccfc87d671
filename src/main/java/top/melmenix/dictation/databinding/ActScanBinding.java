/*
 * Maps the act_scan layout onto typed fields: bind collects five required children by id (a
 * DecoratedBarcodeView, two AppCompatImageViews and two TextViews) next to the ConstraintLayout
 * root. Both inflate overloads end in bind, which searches in one fixed order and stops with an
 * exception at the first absent id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import top.melmenix.dictation.R;

public final class ActScanBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DecoratedBarcodeView dbv;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBorder;

    @NonNull
    public final TextView tvFlashlight;

    @NonNull
    public final TextView tvTips;

    /**
     * Assigns the six views as given, without the lookup or existence check that bind performs.
     */
    public ActScanBinding(@NonNull ConstraintLayout rootView, @NonNull DecoratedBarcodeView dbv,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBorder,
            @NonNull TextView tvFlashlight, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.dbv = dbv;
        this.ivBack = ivBack;
        this.ivBorder = ivBorder;
        this.tvFlashlight = tvFlashlight;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new tree unattached, since there is no parent to add it to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards keeps the parent's layout parameters
        // while deferring attachment; when attachToParent is true the parent must be non-null or
        // addView fails.
        View root = inflater.inflate(R.layout.act_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActScanBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run dbv, ivBack, ivBorder, tvFlashlight, tvTips; since id is set before each
        // one, a break reports the first gap, so if only ivBorder is missing the message names
        // ivBorder and the two TextViews are not searched.
        missingId: {
            id = R.id.dbv;
            DecoratedBarcodeView dbv = ViewBindings.findChildViewById(rootView, id);
            if (dbv == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBorder;
            AppCompatImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
            if (ivBorder == null) {
                break missingId;
            }

            id = R.id.tvFlashlight;
            TextView tvFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (tvFlashlight == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Reached only when all five were found; the root itself must be a ConstraintLayout or
            // the cast throws.
            return new ActScanBinding((ConstraintLayout) rootView, dbv, ivBack, ivBorder,
                    tvFlashlight, tvTips);
        }
        // getResourceName maps the saved id to its resource name so the NullPointerException says
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
