/* Stand-in for AndroidPicker's ModalDialog (com.github.gzuliyujiang, not served): a dialog at the bottom of the screen with cancel and confirm above its body. */
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog {
    protected final Activity activity;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(activity);
        // The header holds only cancel and confirm, and cancel just dismisses; the library's
        // ModalDialog also puts a title between them and gives subclasses an onCancel hook.
        header.addView(button(android.R.string.cancel, v -> dismiss()), new LinearLayout.LayoutParams(0, -2, 1));
        header.addView(button(android.R.string.ok, v -> {
            onOk();
            dismiss();
        }), new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(header);
        View body = createBodyView();
        ViewGroup.LayoutParams own = body.getLayoutParams();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                own != null ? own.width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(body, params);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(int text, View.OnClickListener click) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(click);
        return view;
    }

    protected abstract View createBodyView();

    protected abstract void onOk();
}
