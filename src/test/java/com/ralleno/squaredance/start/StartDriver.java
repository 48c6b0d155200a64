package com.ralleno.squaredance.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.User;
import com.ralleno.squaredance.ui.activity.home.SignActivity;
import com.ralleno.squaredance.ui.home_fragment.DanceFragment138;
import com.ralleno.squaredance.ui.home_fragment.HomeActivity;
import com.ralleno.squaredance.ui.home_fragment.HomeFragment136;
import com.ralleno.squaredance.utils.GDLocationUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStore;
import okhttp3.Dispatcher;

/**
 * Drives the app's start as a device would, inside Robolectric (paused looper): launches the
 * activity that the manifest declares as MAIN/LAUNCHER, lets the splash run its course on the
 * looper's clock, and follows every activity that gets started. Replies of the backend stand-in
 * arrive on OkHttp's threads and are posted to the main looper, so waiting means idling the main
 * looper until no call is running. Shared by StartApp (the README's start) and StartJobTest.
 */
public class StartDriver {

    /** Screen of the runs: a common phone size. */
    public static final String SCREEN = "w360dp-h640dp-xhdpi";

    /** How long (on the looper's clock) the splash may take before it opens another screen. */
    private static final long SPLASH_LIMIT_MS = 20000;
    /** Real time that one wait for the network may take. */
    private static final long SETTLE_LIMIT_MS = 15000;
    /** Real time without a running call or a due message that counts as settled (images included). */
    private static final long QUIET_MS = 100;

    private final List<ActivityController<? extends Activity>> mControllers =
            new ArrayList<ActivityController<? extends Activity>>();
    private final List<String> mTrail = new ArrayList<String>();

    /**
     * Stores the seed's user with this uid as the login screens do (MyApplication.saveUserInfo
     * with the fields of the login reply), as a returning user has it.
     */
    public static User storeUser(BackendStore store, String uid) {
        JsonObject row = store.findUser(uid);
        if (row == null) {
            throw new IllegalArgumentException("the stand-in's seed has no user " + uid);
        }
        String avatar = BackendStore.text(row, "avatar");
        User user = new User();
        user.uid = Long.valueOf(uid);
        user.nickName = BackendStore.text(row, "nickname");
        user.sex = BackendStore.text(row, "sex");
        user.age = BackendStore.text(row, "age");
        user.avatar = avatar.startsWith("http") ? avatar : store.imgHost() + avatar;
        MyApplication.getInstance().saveUserInfo(user);
        return user;
    }

    /**
     * The user's paid order of a member card, which only the mall's payment makes (the payment
     * stand-in answers unpaid, so a test pays it here).
     */
    public static void payCardOrder(BackendStore store, String uid, String card, String orderSn,
            String total, String day) {
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", orderSn);
        order.addProperty("cardID", card);
        order.addProperty("member_id", uid);
        order.addProperty("order_total", total);
        order.addProperty("order_final_time", day);
        order.addProperty("status", "paid");
        synchronized (store) {
            store.rows("cardOrders").add(order);
        }
    }

    /** A fresh install: no session stored. */
    public static void clearUser() {
        MyApplication.getInstance().cleanLoginInfo();
    }

    /**
     * Puts the device's location, "province/city/district" (e.g. "北京市/北京市/朝阳区"), into the
     * location stand-in; null for none, so that fixes fail. The fix that the app keeps from an
     * earlier run in this JVM is dropped, as a fresh start has none.
     */
    public static void putLocation(String location) {
        String[] place = location == null ? new String[3] : location.split("/");
        if (place.length != 3) {
            throw new IllegalArgumentException("a location is province/city/district: " + location);
        }
        AMapLocationClient.putLocation(place[0], place[1], place[2]);
        GDLocationUtil.sLocation = null;
    }

    /** The launcher intent, resolved from the manifest as the home screen does. */
    public static Intent launcherIntent() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest declares no MAIN/LAUNCHER activity");
        }
        return main.setClassName(packageName, found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts the launcher and waits for its first replies; gives the launcher screen. */
    public Activity launch() {
        Activity activity = open(launcherIntent());
        settle();
        return activity;
    }

    /**
     * Lets the clock run in one-second steps until the current screen opens another one, then
     * follows the started screens until none starts another; gives the screen that stays.
     */
    public Activity runToEnd() {
        long waited = 0;
        while (!hasStartedActivity() && waited < SPLASH_LIMIT_MS) {
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            settle();
            waited += 1000;
        }
        return follow();
    }

    /**
     * Opens each started screen in turn (no clock advance) until none starts another; one that
     * clears its task closes the open screens first.
     */
    public Activity follow() {
        Intent next = nextStartedActivity();
        while (next != null) {
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // The screens of the task that it clears close, as the system does.
                close();
            } else {
                leaveCurrent();
            }
            open(next);
            settle();
            next = nextStartedActivity();
        }
        return current();
    }

    /**
     * Goes back to this open screen as the user does: the screens over it close, and it comes to
     * the front again (restart, resume); gives it.
     */
    public Activity backTo(Activity screen) {
        ActivityController<? extends Activity> top = mControllers.get(mControllers.size() - 1);
        if (top.get() != screen) {
            top.pause().stop();
        }
        while (top.get() != screen) {
            top.get().finish();
            top.destroy();
            mControllers.remove(mControllers.size() - 1);
            top = mControllers.get(mControllers.size() - 1);
            if (top.get() == screen) {
                top.restart().resume();
            }
        }
        settle();
        return screen;
    }

    /**
     * Starts the app with the seed's user uid stored, as a returning user, up to its home screen;
     * gives the home feed.
     */
    public HomeFragment136 openHome(BackendStore store, String uid) {
        storeUser(store, uid);
        launch();
        Activity home = runToEnd();
        HomeFragment136 feed = find(((FragmentActivity) home).getSupportFragmentManager(), HomeFragment136.class);
        if (feed == null) {
            throw new AssertionError("no home feed on " + home);
        }
        return feed;
    }

    /**
     * openHome, then three seconds on: the sign-in page asks a user who has not signed today, and
     * the user closes it.
     */
    public HomeFragment136 openHomePastSignIn(BackendStore store, String uid) {
        HomeFragment136 feed = openHome(store, uid);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity sign = follow();
        if (!(sign instanceof SignActivity)) {
            throw new AssertionError("no sign-in page but " + sign);
        }
        tap(sign.findViewById(R.id.rl_recharge_delete));
        return feed;
    }

    /**
     * The team tab: the app starts from the launcher anew with the stored user (the screens of an
     * earlier start closed) and the user taps 舞队 on the home screen; gives the home screen's
     * controller.
     */
    public ActivityController<FragmentActivity> openTeamTab() {
        close();
        launch();
        Activity home = runToEnd();
        if (!(home instanceof HomeActivity)) {
            throw new AssertionError("the start ends on " + home + ", not on the home screen");
        }
        return tapTeamTab();
    }

    /** Taps 舞队 on the home screen in front; gives its controller, the team hub showing. */
    @SuppressWarnings("unchecked")
    public ActivityController<FragmentActivity> tapTeamTab() {
        FragmentActivity home = (FragmentActivity) current();
        tap(home.findViewById(R.id.rb_dance));
        settle();
        if (!find(home.getSupportFragmentManager(), DanceFragment138.class).isVisible()) {
            throw new AssertionError("舞队 shows no team hub");
        }
        return (ActivityController<FragmentActivity>) controllerOf(home);
    }

    /** Turns the feed's endless banner pager (of this many banners) to the banner at index and taps it. */
    public void tapBanner(HomeFragment136 feed, int banners, int index) {
        ViewPager pager = feed.mViewPager;
        int current = pager.getCurrentItem();
        pager.setCurrentItem(current - current % banners + index, false);
        settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                tap(child);
                return;
            }
        }
        throw new AssertionError("the pager shows no page");
    }

    /** Closes every open screen, the front one first, as the system does when the app ends. */
    public void close() {
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            if (i == mControllers.size() - 1) {
                mControllers.get(i).pause().stop();
            }
            mControllers.get(i).destroy();
        }
        mControllers.clear();
    }

    /** The controller of this open screen, to take it through the lifecycle as the system does. */
    public ActivityController<? extends Activity> controllerOf(Activity screen) {
        for (ActivityController<? extends Activity> controller : mControllers) {
            if (controller.get() == screen) {
                return controller;
            }
        }
        throw new IllegalArgumentException(screen + " is not open");
    }

    /** The screen in front. */
    public Activity current() {
        return mControllers.get(mControllers.size() - 1).get();
    }

    /** Simple names of the screens opened so far, in order. */
    public List<String> trail() {
        return new ArrayList<String>(mTrail);
    }

    /**
     * Idles the main looper (without moving its clock) until no OkHttp call of OkGo is queued or
     * running and no message is due, for QUIET_MS of real time.
     */
    public void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + SETTLE_LIMIT_MS;
        long quietSince = -1;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = now;
            } else if (now - quietSince >= QUIET_MS) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * The texts that the screen shows: its visible TextViews that lie in the window, then those of
     * its open dialogs.
     */
    public static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collectTexts(activity.getWindow().getDecorView(), true, texts);
        for (Dialog dialog : shownDialogs(activity)) {
            collectTexts(dialog.getWindow().getDecorView(), true, texts);
        }
        return texts;
    }

    /** The texts of the screen, also those scrolled out of the window. */
    public static List<String> allTexts(Activity activity) {
        return viewTexts(activity.getWindow().getDecorView());
    }

    /**
     * Taps the view as a user can: only one that is shown and has a size. A view that waits for
     * its layout (a menu or dialog just opened) gets one frame first.
     */
    public static void tap(View view) {
        if (view.isLayoutRequested()) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown with a size, so no one can tap it: " + view);
        }
        view.performClick();
    }

    /**
     * Presses the action key of the keyboard that the box asks for: its editor action (search,
     * send...), or Enter, which types a new line, where the box offers none.
     */
    public static void pressKeyboardKey(EditText box) {
        EditorInfo info = new EditorInfo();
        InputConnection connection = box.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            connection.commitText("\n", 1);
        } else {
            connection.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
    }

    /**
     * Taps the view as a finger on it does: a row of a list is clicked as the list's item,
     * otherwise the nearest clickable view that holds it is tapped.
     */
    public static void tapOn(View view) {
        while (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.isClickable()) {
                break;
            }
            view = parent;
        }
        tap(view);
    }

    /** Taps the first view under root that shows exactly this text, as tapOn does. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + viewTexts(root));
        }
        tapOn(view);
    }

    /** The first TextView under view that shows exactly this text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The added fragment of this type, searched through the child fragments. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under the view, also those scrolled out of the window. */
    public static List<String> viewTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collectTexts(root, false, texts);
        return texts;
    }

    /** The dialogs of this screen that are showing, oldest first. */
    public static List<Dialog> shownDialogs(Activity activity) {
        List<Dialog> dialogs = new ArrayList<Dialog>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /**
     * Draws the screen and, over it, its open dialogs (centred, with the dim that they ask for)
     * into a PNG file.
     */
    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : shownDialogs(activity)) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            View dialogDecor = dialog.getWindow().getDecorView();
            if (dialogDecor.getWidth() == 0) {
                dialogDecor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                dialogDecor.layout(0, 0, dialogDecor.getMeasuredWidth(), dialogDecor.getMeasuredHeight());
            }
            int save = canvas.save();
            canvas.translate((width - dialogDecor.getWidth()) / 2f, (height - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    /** The first started activity that nobody opened yet, or null. */
    private Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private boolean hasStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        if (intent.getComponent() == null) {
            // An implicit intent goes to the activity whose intent filter takes it, as on a device.
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (target == null) {
                throw new IllegalStateException("no activity takes " + intent);
            }
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no class for " + intent, e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        mTrail.add(type.getSimpleName());
        return controller.get();
    }

    /** The screen in front goes to the background, or away when it finished itself. */
    private void leaveCurrent() {
        if (mControllers.isEmpty()) {
            return;
        }
        ActivityController<? extends Activity> controller = mControllers.get(mControllers.size() - 1);
        if (controller.get().isFinishing()) {
            controller.pause().stop().destroy();
            mControllers.remove(mControllers.size() - 1);
        } else {
            controller.pause().stop();
        }
    }

    /** The activity that a (wrapped) context stands for, or null. */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Visible TextViews with text, depth first; onScreen keeps only those inside the window. */
    private static void collectTexts(View view, boolean onScreen, List<String> texts) {
        if (!view.isShown() || (onScreen && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), onScreen, texts);
            }
        }
    }
}
