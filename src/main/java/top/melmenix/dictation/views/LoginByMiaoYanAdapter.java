/*
 * Replaces the SecVerify one-tap login page with the app's own layout. onCreate hides the SDK's
 * title and body views, inflates one of two layouts depending on whether a current user exists,
 * and adds it to the SDK container, then makes the window draw under the status bar. Buttons in
 * the custom layout drive the SDK by clicking its own login button, switch-account text or close
 * image, after ticking the SDK agreement checkbox. The selectAgreements flag, toggled by the check
 * icon and by the agreement dialog, gates the login actions; when it is false, agreementTip shows
 * a dialog instead. The agreement line is a SpannableString whose linked segments open
 * WebViewActivity with a title and url.
 */
package top.melmenix.dictation.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mob.MobSDK;
import com.mob.secverify.SecVerify;
import com.mob.secverify.ui.component.LoginAdapter;

import top.melmenix.common.event.EventBusHelperKt;

import top.melmenix.common.app.App;
import top.melmenix.common.util.SysUtils;
import top.melmenix.dictation.DictationApplication;
import top.melmenix.dictation.R;
import top.melmenix.dictation.models.LoginByGuestEvent;
import top.melmenix.dictation.widgets.MiaoYanAgreementDialog;

public class LoginByMiaoYanAdapter extends LoginAdapter {
    private Activity activity;
    private LinearLayout vgContainer;
    private ViewGroup vgBody;
    private View contentView;
    private RelativeLayout rlTitle;
    private Button btnLogin;
    private TextView tvSecurityPhone, tvAgreements;
    private CheckBox cbAgreement;
    /**
     * Consent state shared by the check icon, the dialog callback and the button listeners; it
     * starts false. The login, switch-account and guest actions check it, while the close and
     * other-phone actions do not.
     */
    private boolean selectAgreements;
    private ImageView ivSelect;
    /**
     * Operator terms link set by buildSpanString and read by the operator ClickableSpan only when
     * it is tapped; it stays null for an operator type outside 1 to 3, and gotoAgreementPage
     * ignores an empty url.
     */
    private String url;

    private String operator;

    /**
     * Builds the full-page variant from act_login_by_miao_yan, which adds SMS, close and guest
     * entries to the one-tap and switch-account actions.
     */
    private void init0(){
        // View.inflate uses the activity field as its context, so activity must already be set;
        // onCreate assigns it before any init method runs.
        contentView = View.inflate(activity, R.layout.act_login_by_miao_yan, null);
        ivSelect = contentView.findViewById(R.id.ivSelect);
        ivSelect.setImageResource(selectAgreements ? R.mipmap.ic_select_blue : R.mipmap.ic_unselect);
        vgBody = getBodyView();
        vgContainer = (LinearLayout) getContainerView();
        activity = getActivity();
        rlTitle = getTitlelayout();
        btnLogin = getLoginBtn();
        tvSecurityPhone = getSecurityPhoneText();

        cbAgreement = getAgreementCheckbox();
        operator = getOperatorName();
        // The SDK's own title and body are hidden rather than removed, so its login button and
        // checkbox still exist for the custom buttons to drive through performClick.
        vgBody.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        vgContainer.addView(contentView, layoutParams);

        // One-tap login: without consent it shows the agreement dialog and stops; otherwise it
        // ticks the SDK checkbox first, because the SDK keeps its own agreement state separate
        // from selectAgreements.
        contentView.findViewById(R.id.rtvLogin).setOnClickListener(v -> {
            if (!selectAgreements) {
                agreementTip();
                return;
            }
            cbAgreement.setChecked(true);
            btnLogin.performClick();//一键登录
        });
        ivSelect.setOnClickListener(view -> {
            if (ivSelect != null) {
                selectAgreements = !selectAgreements;
                ivSelect.setImageResource(selectAgreements ? R.mipmap.ic_select_blue : R.mipmap.ic_unselect);
            }
        });
        TextView tvPhoneNumber = contentView.findViewById(R.id.tvPhoneNumber);
        // Copies the masked number that the SDK has already placed in its security phone text into
        // the custom layout.
        tvPhoneNumber.setText(tvSecurityPhone.getText());
        tvAgreements = contentView.findViewById(R.id.tvAgreements);
        tvAgreements.setText(buildSpanString());
        tvAgreements.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // hides the tap flash on a linked segment.
        tvAgreements.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));

        int type = SysUtils.getOperatorType(App.getInstance());
        TextView tvPhoneFrom = contentView.findViewById(R.id.tvPhoneFrom);
        // Only operator types 1, 2 and 3 set a label; any other value leaves tvPhoneFrom with
        // whatever text the layout gives it.
        switch (type) {
            case 1:
                tvPhoneFrom.setText("中国移动提供认证服务");
                break;
            case 2:
                tvPhoneFrom.setText("中国联通提供认证服务");
                break;
            case 3:
                tvPhoneFrom.setText("中国电信提供认证服务");
                break;
        }
        // Choosing SMS login just closes the one-tap page through the SDK.
        contentView.findViewById(R.id.tvLoginBySms).setOnClickListener(v -> SecVerify.finishOAuthPage());
        contentView.findViewById(R.id.tvLoginByWechat).setOnClickListener(v -> {
            if (!selectAgreements) {
                agreementTip();
                return;
            }
            cbAgreement.setChecked(true);
            // Switch-account goes through the SDK's own switch-account text, after the same
            // consent check and checkbox tick as one-tap login.
            getSwitchAccText().performClick();
        });
        contentView.findViewById(R.id.ivClose).setOnClickListener(v ->
                SecVerify.finishOAuthPage());
        contentView.findViewById(R.id.tvGuest).setOnClickListener(v -> {
            if (!selectAgreements) {
                agreementTip();
                return;
            }
            // Guest entry does not touch the SDK; it posts a LoginByGuestEvent through the app's
            // event bus helper.
            EventBusHelperKt.post(new LoginByGuestEvent(), false);
        });
    }

    /**
     * Builds the variant used when a current user exists, from dialog_sign_miao_yan; the container
     * background is made transparent so the dialog-style layout floats over the page.
     */
    private void init1() {
        contentView = View.inflate(activity, R.layout.dialog_sign_miao_yan, null);
        ivSelect = contentView.findViewById(R.id.ivSelect);
        ivSelect.setImageResource(selectAgreements ? R.mipmap.ic_select_blue : R.mipmap.ic_unselect);
        vgBody = getBodyView();
        vgContainer = (LinearLayout) getContainerView();
        vgContainer.setBackgroundResource(android.R.color.transparent);
        activity = getActivity();
        rlTitle = getTitlelayout();
        btnLogin = getLoginBtn();
        tvSecurityPhone = getSecurityPhoneText();

        cbAgreement = getAgreementCheckbox();
        operator = getOperatorName();
        vgBody.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        vgContainer.addView(contentView, layoutParams);

        contentView.findViewById(R.id.rtvLoginCurPhone).setOnClickListener(v -> {
            if (!selectAgreements) {
                agreementTip();
                return;
            }
            // Ticks the SDK checkbox before clicking its login button, because the SDK reads its
            // own checkbox, not selectAgreements.
            cbAgreement.setChecked(true);
            btnLogin.performClick();//一键登录
        });
        contentView.findViewById(R.id.rtvLoginOtherPhone).setOnClickListener(v -> {
            // Logging in with another phone is handed to the SDK's left close image, so the SDK
            // runs its own close handling.
            getLeftCloseImage().performClick();
        });
        ivSelect.setOnClickListener(view -> {
            selectAgreements = !selectAgreements;
            ivSelect.setImageResource(selectAgreements ? R.mipmap.ic_select_blue : R.mipmap.ic_unselect);
        });
        contentView.findViewById(R.id.ivClose).setOnClickListener(v -> SecVerify.finishOAuthPage());
        TextView tvPhoneNumber = contentView.findViewById(R.id.tvPhoneNumber);
        tvPhoneNumber.setText(tvSecurityPhone.getText());
        TextView tvAgreements = contentView.findViewById(R.id.tvAgreements);
        tvAgreements.setText(buildSpanString());
        tvAgreements.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreements.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));

        int type = SysUtils.getOperatorType(App.getInstance());
        TextView tvPhoneFrom = contentView.findViewById(R.id.tvPhoneFrom);
        switch (type) {
            case 1:
                tvPhoneFrom.setText("中国移动提供认证服务");
                break;
            case 2:
                tvPhoneFrom.setText("中国联通提供认证服务");
                break;
            case 3:
                tvPhoneFrom.setText("中国电信提供认证服务");
                break;
        }
        // This second listener replaces the one set above, so a tap runs only this lambda; both
        // click the SDK's left close image.
        contentView.findViewById(R.id.rtvLoginOtherPhone).setOnClickListener(v -> getLeftCloseImage().performClick());
        contentView.findViewById(R.id.tvLoginByWechat).setOnClickListener(v -> {
            if (!selectAgreements) {
                agreementTip();
                return;
            }
            cbAgreement.setChecked(true);
            getSwitchAccText().performClick();
        });
    }

    /**
     * Builds the variant used when no current user exists, from dialog_sign_miao_yan_without_user;
     * it offers only one-tap login, the consent icon and close, with no switch-account or
     * other-phone action.
     */
    private void init2() {
        contentView = View.inflate(activity, R.layout.dialog_sign_miao_yan_without_user, null);
        ivSelect = contentView.findViewById(R.id.ivSelect);
        ivSelect.setImageResource(selectAgreements ? R.mipmap.ic_select_blue : R.mipmap.ic_unselect);
        vgBody = getBodyView();
        vgContainer = (LinearLayout) getContainerView();
        vgContainer.setBackgroundResource(android.R.color.transparent);
        activity = getActivity();
        rlTitle = getTitlelayout();
        btnLogin = getLoginBtn();
        tvSecurityPhone = getSecurityPhoneText();

        cbAgreement = getAgreementCheckbox();
        operator = getOperatorName();
        vgBody.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        vgContainer.addView(contentView, layoutParams);

        contentView.findViewById(R.id.rtvLoginCurPhone).setOnClickListener(v -> {
            if (!selectAgreements) {
                agreementTip();
                return;
            }
            cbAgreement.setChecked(true);
            // Reaches the SDK's one-tap flow only after the consent check above has passed and the
            // SDK checkbox has been ticked.
            btnLogin.performClick();//一键登录
        });
        ivSelect.setOnClickListener(view -> {
            selectAgreements = !selectAgreements;
            ivSelect.setImageResource(selectAgreements ? R.mipmap.ic_select_blue : R.mipmap.ic_unselect);
        });
        contentView.findViewById(R.id.ivClose).setOnClickListener(v -> SecVerify.finishOAuthPage());
        TextView tvPhoneNumber = contentView.findViewById(R.id.tvPhoneNumber);
        tvPhoneNumber.setText(tvSecurityPhone.getText());
        TextView tvAgreements = contentView.findViewById(R.id.tvAgreements);
        tvAgreements.setText(buildSpanString());
        tvAgreements.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreements.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));

        int type = SysUtils.getOperatorType(App.getInstance());
        TextView tvPhoneFrom = contentView.findViewById(R.id.tvPhoneFrom);
        switch (type) {
            case 1:
                tvPhoneFrom.setText("中国移动提供认证服务");
                break;
            case 2:
                tvPhoneFrom.setText("中国联通提供认证服务");
                break;
            case 3:
                tvPhoneFrom.setText("中国电信提供认证服务");
                break;
        }
    }

    /**
     * Lets the page draw edge to edge. It clears translucent status and, on API 21 and up, makes
     * the status bar transparent. The second setSystemUiVisibility call replaces the first,
     * leaving a fullscreen layout with the light-status-bar flag. It also turns off
     * fitsSystemWindows on vgContainer, so it needs an init method to have set vgContainer first.
     */
    private void setImmTheme() {
        //获取window中的decorView
        View decorView = activity.getWindow().getDecorView();
        //设置DecorView显示的UI界面
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        activity.getWindow()
                .clearFlags(WindowManager
                        .LayoutParams
                        .FLAG_TRANSLUCENT_STATUS);
        //Android5.0版本以上才能设置
        //判断Android版本是否在5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
            activity.getWindow()
                    .addFlags(WindowManager.LayoutParams
                            .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为透明色（主题文件中设置也可以）
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //状态栏文字颜色为深色
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //使 ContentView 内容覆盖状态栏
        vgContainer.setFitsSystemWindows(false);
        // On API 28 and up, short-edges cutout mode lets the layout extend into a display cutout
        // along the short edges instead of being letterboxed below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Builds the consent sentence: a fixed prefix, then the operator terms title for types 1 to 3
     * (empty otherwise), then the registration and privacy titles. Each title becomes a colored,
     * tappable link. For example, the 11-character prefix followed by a 12-character operator
     * title puts the operator link at 11 to 23, registration at 23 to 31 and privacy at 31 to 39.
     * With an empty operator title, registration sits at 11 to 19 and privacy at 19 to 27.
     */
    private SpannableString buildSpanString() {
        int type = SysUtils.getOperatorType(App.getInstance());
        String operatorText = "";
        switch (type) {
            case 1:
                url = "https://wap.cmpassport.com/resources/html/contract.html";
                operatorText = "《中国移动认证服务条款》";
                break;
            case 2:
                url = "https://ms.zzx9.cn/html/oauth/protocol2.html";
                operatorText = "《中国联通认证服务条款》";
                break;
            case 3:
                url = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
                operatorText = "《中国电信认证服务条款》";
                break;
        }
        // The anonymous ClickableSpan captures this effectively-final copy; the url, by contrast,
        // is read from the field when the link is tapped.
        final String finalOperatorText = operatorText;
        String protocol = "登录代表我已阅读并同意" + operatorText + "《用户注册协议》《用户隐私协议》";

        int blackColor = MobSDK.getContext().getResources().getColor(R.color.black);
        int mainColor = Color.parseColor("#FA9956");

        SpannableString spanString = new SpannableString(protocol);
        // For an empty operatorText, indexOf returns 0, so the operator spans below cover zero
        // characters and cannot be tapped.
        int start = protocol.indexOf(operatorText);
        // Black base color over the whole sentence; the accent-colored spans added afterward cover
        // only the linked titles.
        spanString.setSpan(new ForegroundColorSpan(blackColor), 0, protocol.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                gotoAgreementPage(url, finalOperatorText);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overrides the default link style so the links get no underline; their color
                // comes from the separate ForegroundColorSpans.
                ds.setUnderlineText(false);
            }
        }, start, start + operatorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new ForegroundColorSpan(mainColor),
                start,
                start + operatorText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        String userRegisterClause = "《用户注册协议》";
        if (!TextUtils.isEmpty(userRegisterClause)) {
            // Searching for the full bracketed title finds the registration link exactly, whatever
            // operator title precedes it.
            start = protocol.indexOf(userRegisterClause);
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    gotoAgreementPage("https://s.app-vendor.example/terms", "用户注册协议");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, start + userRegisterClause.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(mainColor),
                    start,
                    start + userRegisterClause.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String userPrivacyClause = "《用户隐私协议》";
        if (!TextUtils.isEmpty(userPrivacyClause)) {
            // The privacy title appears once in the sentence, so lastIndexOf gives the same
            // position as indexOf would.
            start = protocol.lastIndexOf(userPrivacyClause);
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    gotoAgreementPage("https://s.app-vendor.example/privacy_android", "用户隐私协议");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, start + userPrivacyClause.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(mainColor),
                    start,
                    start + userPrivacyClause.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return spanString;
    }

    /**
     * 跳转到协议详情
     */
    private void gotoAgreementPage(String url, String title) {
        // Empty or null urls open nothing, which covers the operator link when the operator type
        // is not 1 to 3.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // WebViewActivity reads the page through the "title" and "url" extras set here.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Shows the operator consent dialog when an action is tapped without consent, using the same
     * type-to-title and url mapping as buildSpanString. For an unknown operator type it returns
     * without any prompt, so the tapped action simply does nothing.
     */
    private void agreementTip() {
        String operatorText = null;
        String operatorUrl = null;

        int type = SysUtils.getOperatorType(App.getInstance());
        switch (type) {
            case 1:
                operatorUrl = "https://wap.cmpassport.com/resources/html/contract.html";
                operatorText = "《中国移动认证服务条款》";
                break;
            case 2:
                operatorUrl = "https://ms.zzx9.cn/html/oauth/protocol2.html";
                operatorText = "《中国联通认证服务条款》";
                break;
            case 3:
                operatorUrl = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
                operatorText = "《中国电信认证服务条款》";
                break;
        }
        if (null == operatorText) {
            return;
        }

        MiaoYanAgreementDialog signUpAgreementDialog = new MiaoYanAgreementDialog(activity, R.style.customDialog);
        signUpAgreementDialog.show();
        // The callback receives the user's choice and writes it into selectAgreements and the
        // check icon, so consent given in the dialog lets the next tap go through.
        signUpAgreementDialog.setData(operatorText, operatorUrl,
                (options) -> {
                    // The dialog may answer after the page has started finishing, so the state and
                    // icon are updated only while the activity is still live.
                    if (activity != null && !activity.isFinishing()) {
                        selectAgreements = options;
                        if (ivSelect != null) {
                            ivSelect.setImageResource(options ? R.mipmap.ic_select_blue : R.mipmap.ic_unselect);
                        }
                    }
                    // The callback's return value carries nothing, so null is returned.
                    return null;
                });
    }

    /**
     * Sets activity before the init methods, which need it for inflation and resources, and runs
     * setImmTheme after them, because it uses the vgContainer they assign.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        activity = getActivity();
        // No current user selects the variant without a user (init2); a signed-in user gets the
        // variant with other-phone and switch-account options (init1).
        if (DictationApplication.Companion.getCurUser() == null){
            init2();
        }else
            init1();
        setImmTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Asks the SDK to close its authorization page before the base adapter is torn down.
        SecVerify.finishOAuthPage();
        super.onDestroy();
    }
}
