/*
 * Opens a developer menu when the device is shaken, but only after register is called with debug
 * true. A ShakeDetector calls onShake, which takes the top activity from AppUtil. It collects
 * labelled entries from that activity, from its fragments and from their child fragments when they
 * implement IRegisterDebugMethod, and lists them in an AlertDialog. The chosen entry's value is
 * run according to its type. One stored dialog reference and a per-activity showing flag keep
 * repeated shakes from stacking menus.
 */
package top.melmenix.common.shake;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import callback.Invokable;

import top.melmenix.common.util.AppUtil;

public final class DebugOnOff implements ShakeDetector.ShakeListener {

    private ShakeDetector mShakeDetector;
    private Context mContext;
    private AlertDialog mDialog;
    /**
     * Keyed by the activity's boxed hashCode: true while a menu is showing over that activity, set
     * back to false when it is dismissed.
     */
    private Map<Object, Boolean> mShowing = new HashMap<>();

    /**
     * Stays null unless register ran with debug true, so getDebugOnOff returns null in that case.
     */
    private static DebugOnOff sDebugOnOff;

    public static DebugOnOff getDebugOnOff() {
        return sDebugOnOff;
    }

    /**
     * Each call with debug true replaces the stored instance with a new one and starts that
     * instance's detector.
     */
    public static void register(boolean debug, Context context) {
        if (debug) {
            sDebugOnOff = new DebugOnOff(context);
            sDebugOnOff.registerShakeDetector();
        }
    }

    private DebugOnOff(Context context) {
        if (context == null) {
            throw new NullPointerException("Context can not be null");
        }
        // Keeps the application context rather than the passed one, so the static instance holds
        // no activity; it serves the sensor service lookup and the menu Intents.
        mContext = context.getApplicationContext();
    }

    private void registerShakeDetector() {
        if (mShakeDetector == null) {
            mShakeDetector = new ShakeDetector(this);
        }
        mShakeDetector.start((SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE));
    }

    private void showServerDialog() {
        Activity activity = AppUtil.getTopActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("切换服务器 当前:");
        String[] strings = new String[0];
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    public void onShake() {
        Activity activity = AppUtil.getTopActivity();
        final Map<String, Object> menu = new LinkedHashMap<>();
        // && binds tighter than ||, so this returns when there is no top activity, when a menu is
        // already flagged as showing for it, or when its local class name equals that exact
        // string.
        if (activity == null || mShowing.get(activity.hashCode()) != null && mShowing.get(activity.hashCode()) || activity.getLocalClassName().equals("user.InputPhoneActivity")) {
            return;
        }
        // LinkedHashMap keeps insertion order, so this entry is always first, followed by the
        // activity, then each fragment and its children; a repeated key keeps its first position
        // but takes the last value.
        menu.put("当前页面: " + activity.getClass().getSimpleName(), (Invokable<Void>) () -> {
            return null;
        });
        if (activity instanceof IRegisterDebugMethod) {
            IRegisterDebugMethod debug = (IRegisterDebugMethod) activity;
            debug.registerDebugMethod(menu);
        }
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragmentList = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    // 添加fragment
                    if (fragment instanceof IRegisterDebugMethod) {
                        IRegisterDebugMethod debug = (IRegisterDebugMethod) fragment;
                        debug.registerDebugMethod(menu);
                    }
                    List<Fragment> childFragmentList = fragment.getChildFragmentManager().getFragments();
                    for (Fragment childFragment : childFragmentList) {
                        if (childFragment instanceof IRegisterDebugMethod) {
                            IRegisterDebugMethod debug = (IRegisterDebugMethod) childFragment;
                            debug.registerDebugMethod(menu);
                        }
                    }
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("开发者菜单");
        // Dialog item indexes follow key order, which onClick relies on to look the value back up.
        String[] items = menu.keySet().toArray(new String[]{});
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items.length > which) {
                    Object o = menu.get(items[which]);
                    // The type checks are independent, so a value implementing several of these
                    // types gets each action; a value of none of them does nothing.
                    if (o instanceof Class<?>) {
                        try {
                            // Only Activity subclasses are started, and they are launched from the
                            // top activity; the application context only names the target
                            // component.
                            if (Activity.class.isAssignableFrom((Class<?>) o)) {
                                Intent intent = new Intent(mContext, (Class<?>) o);
                                activity.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (o instanceof DialogInterface.OnClickListener) {
                        ((DialogInterface.OnClickListener) o).onClick(dialog, which);
                    }
                    if (o instanceof Runnable) {
                        ((Runnable) o).run();
                    }
                    if (o instanceof Invokable) {
                        ((Invokable<Void>) o).invoke();
                    }
                }
            }
        });
        // Closes a menu left over from an earlier shake before the reference is replaced.
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDialog = builder.create();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the flag lets the next shake open the menu on this activity again.
                mShowing.put(activity.hashCode(), false);
                mDialog = null;
            }
        });
        mDialog.show();
        // Marks this activity, so shakes while the menu is open return early at the check above.
        mShowing.put(activity.hashCode(), true);
    }

    /**
     * Stops sensor delivery only; the instance stays stored, and restarting needs another register
     * call, which builds a new instance.
     */
    public void unregisterShakeDetector() {
        if (mShakeDetector != null) {
            mShakeDetector.stop();
        }
    }
}
