/*
 * Shows a pulsing, swinging shake image and, while the screen is in the foreground, watches the
 * accelerometer for a hard shake that vibrates the phone and asks the server for a red-packet
 * amount. onCreate inflates the layout, binds ivShake, starts the animation and creates the sensor
 * manager, vibrator and ShakeListener. onResume registers that listener and onPause unregisters
 * it. ShakeListener calls getCoupon on every reading fast enough. A reply with code 0 opens a
 * ShakePopWindow over parentView showing the amount, and any other code shows the server message
 * as a toast.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.RedBagDean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.ShakePopWindow;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class ShakeRebBagActivity extends BaseActivity {

    @InjectView(R.id.iv_shake)
    ImageView ivShake;
    private Context context = ShakeRebBagActivity.this;

    /**
     * 震动相关
     **/
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private ShakeListener shakeListener;

    /**
     * Kept as the root of the inflated layout so getCoupon can anchor the popup window to it.
     */
    private View parentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取悬浮窗口的控件布局
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_shake_reb_bag, null);
        setContentView(parentView);
        // Must follow setContentView: the binding finds iv_shake in the inflated layout, and
        // ivShake is used by the animation call right below.
        ButterKnife.inject(this);
        //安卓创建摇一摇特效
        startShakeByViewAnim(ivShake, 0.9f, 1.1f, 10, 10000);
        /**监听摇晃，进行领取红包**/
        //传感器管理器
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        //创建一个震动器
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //初始化摇一摇监听器
        shakeListener = new ShakeListener();
    }

    /**
     * Listening starts here and stops in onPause, so sensor readings and coupon requests happen
     * only while the activity is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //注册传感器监听器
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        // Stops the listener registered in onResume; without this the sensor keeps delivering
        // events to ShakeListener while the activity is paused.
        sensorManager.unregisterListener(shakeListener);
        super.onPause();
    }

    /**
     * Turns accelerometer readings into a shake speed, sampled at most once per UPDATE_INTERVAL
     * milliseconds, and compares it with shakeThreshold. The last time and last x, y, z start at
     * zero, so the first event is measured against time zero and its huge interval gives a speed
     * near zero.
     */
    public class ShakeListener implements SensorEventListener {
        // 速度阈值，当摇晃速度达到这值后产生作用
        public int shakeThreshold = 2000;
        // 上次检测时间
        long mLastUpdateTime;
        // 上次检测时，加速度在x、y、z方向上的分量，用于和当前加速度比较求差。
        float mLastX, mLastY, mLastZ;
        // 两次检测的时间间隔
        static final int UPDATE_INTERVAL = 100;


        //加速度传感器返回x、y、z三个坐标轴的数据，用于检测设备的加速状态，速度越大变化值越大
        // 当传感器发生改变
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 现在检测的时间
            long currentUpdateTime = System.currentTimeMillis();
            // 两次检测的时间间隔
            long timeInterval = currentUpdateTime - mLastUpdateTime;
            // 判断是否达到了检测时间间隔
            if (timeInterval < UPDATE_INTERVAL) return;
            // 现在的时间变成last时间
            mLastUpdateTime = currentUpdateTime;
            // 获得x,y,z坐标
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // 获得x,y,z的变化值
            float deltaX = x - mLastX;
            float deltaY = y - mLastY;
            float deltaZ = z - mLastZ;
            // 将现在的坐标变成last坐标
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            // Length of the change vector per millisecond, scaled by 10000. Example: deltas 3, 4,
            // 0 over 100 ms give 5 / 100 * 10000 = 500, below 2000; deltas 12, 16, 0 give 20 / 100
            // * 10000 = 2000, which still fails the strict comparison below.
            float speed = (float) (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000);
            // 达到速度阀值，震动并领取红包
            if (speed > shakeThreshold) {
                // Each reading over the threshold vibrates for 400 ms and sends its own request,
                // so a shake lasting several 100 ms windows can send several requests.
                vibrator.vibrate(400);
                getCoupon();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    }

    /**
     * 动画旋转。放大——缩小效果
     *
     * @param view    执行动画的控件
     * @param ivScale 起始缩放 浮点型
     * @param r       结束缩放 浮点型
     * @param s       旋转 角度
     * @param durce   时间 毫秒
     */
    private void startShakeByViewAnim(View view, float ivScale, float r, float s, long durce) {
        if (view == null) {
            return;
        }

        // Scales from ivScale to r on both axes around the view's top-left corner, the default
        // pivot of this constructor, while the rotation below pivots on the view's centre.
        Animation scaleAnim = new ScaleAnimation(ivScale, r, ivScale, r);
        Animation rotateAnim = new RotateAnimation(-s, s, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        scaleAnim.setDuration(durce);
        // Each rotation swing takes a tenth of the scale duration, 1000 ms for the 10000 ms passed
        // from onCreate, and REVERSE with 10 repeats makes it swing back and forth between -s and
        // s degrees.
        rotateAnim.setDuration(durce / 10);
        rotateAnim.setRepeatMode(Animation.REVERSE);
        rotateAnim.setRepeatCount(10);

        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(rotateAnim);

        view.startAnimation(animationSet);
    }

    /**
     * Last amount parsed from a successful coupon reply, passed on to the popup.
     */
    int amout;

    /**
     * Sends one coupon request for the current user; the reply is handled asynchronously in
     * onSuccess.
     */
    private void getCoupon() {
        final Gson gson = new Gson();
        //requst封装uid和token
        MyBaseRequst request = new MyBaseRequst();
        request.setUid(MyApplication.getInstance().getUid());
        // The token is derived from the user id together with the endpoint name getCoupon.
        request.setToken(Md5Util.apiToken(MyApplication.getInstance().getUid(), "getCoupon"));
        UserServer.getInstance().getCoupon(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                // Return code 0 means success; only then is the body parsed as RedBagDean and the
                // amount read from its data.
                if (returnCode == 0) {
                    RedBagDean redBagDean = gson.fromJson(s,RedBagDean.class);
                    amout = redBagDean.getData().getAmount();
                    ShakePopWindow shakePopWindow = new ShakePopWindow();
                    // context is this activity, so the cast holds; the popup is anchored to the
                    // inflated root view.
                    shakePopWindow.showRedBag((Activity) context,parentView,amout);
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }
}
