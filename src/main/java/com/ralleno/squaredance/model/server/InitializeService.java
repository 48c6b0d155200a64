/*
 * Runs one-time setup of third-party libraries off the main thread. start() sends an intent with a
 * private action, the IntentService passes it to onHandleIntent on its worker thread, and
 * performInit then initialises OkGo, ShareSDK and the shared ImagePicker in that order. An intent
 * with any other action, or a null intent, does nothing.
 */
package com.ralleno.squaredance.model.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.ShareSDK;

import com.ralleno.squaredance.utils.GlideImgLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;

/**
 * 初始化启动的服务
 */
public class InitializeService extends IntentService {
    /**
     * Only intents whose action equals this string trigger initialisation; start() sets it and
     * onHandleIntent checks it.
     */
    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.ralleno.squaredance.service.action.INIT";
    private static final String API_KEY = "API_KEY_PLACEHOLDER";
    /**
     * Upper bound on how many images the picker lets the user select, passed to setSelectLimit.
     */
    private int maxImgCount = 9;

    public InitializeService() {
        super("InitializeService");
    }

    private static InitializeService instance;

    public static InitializeService getInstance() {
        if (instance == null) {
            instance = new InitializeService();
        }
        return instance;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The system can pass a null intent when it restarts the service, so the intent is checked
        // before its action is read.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
                performInit();
            }
        }
    }

    /**
     * 对一些第三方库的初始化工作
     */
    private void performInit() {
        /**
         * OKGO初始化
         */
        OkGo.init(getApplication());
        /**
         * ShareSDK初始化
         */
        ShareSDK.initSDK(getApplication());
        /**
         * ImagePicker初始化
         */
        initImagePicker();
    }

    /**
     * 启动服务初始化
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        context.startService(intent);
    }

    /**
     * 初始化ImagePicker
     */
    private void initImagePicker() {
        // ImagePicker is a process-wide singleton, so these settings apply to every later picker
        // screen in the app.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImgLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
}
