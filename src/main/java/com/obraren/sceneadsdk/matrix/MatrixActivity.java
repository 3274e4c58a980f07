/*
 * Transfer activity that another app opens through MatrixBridge.startActivity. It shrinks its
 * window to a single pixel in the top-left corner and reads the sender's package name and extra
 * text from the launch extras. On resume it hands them to MatrixBridge.sendEvent and finishes at
 * once.
 */
package com.obraren.sceneadsdk.matrix;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import com.xmbranch.app.ResourceStrings;

/**
 * 中转Activity
 */
public class MatrixActivity extends AppCompatActivity {

    private String targetPackage;
    private String extraData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1x1 的窗口
        Window window = getWindow();
        // Gravity START|TOP makes x and y count from the top-left corner, so the 1x1 window sits
        // in that corner.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = 1;
        lp.height = 1;
        window.setAttributes(lp);

        //取出目标包名
        Bundle bundle = getIntent().getExtras();
        // Reset so that a launch without extras passes null to sendEvent, which then logs a
        // warning and skips the provider insert.
        targetPackage = null;
        if (bundle != null) {
            targetPackage = bundle.getString(ResourceStrings.decode(""));
            extraData = bundle.getString(ResourceStrings.decode(""));//附加信息
        }
        LogUtils.logi(null, ResourceStrings.decode("") + targetPackage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logi(null, ResourceStrings.decode(""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sending happens in onResume, after onCreate has read the extras, and finish follows at
        // once, so the activity stays up only for this one pass.
        MatrixBridge.sendEvent(this, targetPackage, extraData);
        finish();
    }
}
