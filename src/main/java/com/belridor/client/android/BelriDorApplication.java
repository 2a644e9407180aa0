/*
 * Keeps this Application instance and its application context in static fields during onCreate, so
 * other code can reach them through getInstance and getmContext. Both getters return null until
 * onCreate has run. After storing them, onCreate calls SaveParammeter.getInstance and then
 * InitUtils.init with that context, in that order. isMainProcess checks the running-process list
 * to tell whether the current process is the package's main process.
 */
package com.belridor.client.android;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.belridor.client.android.tools.SaveParammeter;
import com.belridor.client.android.utils.InitUtils;

import java.util.List;

import ls.tools.L;

public class BelriDorApplication extends Application {

    private static final String TAG = BelriDorApplication.class.getSimpleName();
    private static Context mContext; // 全局的application上下文

    private static BelriDorApplication mInstance;
    public boolean ifALiInitSuccess = false;

    @Override
    public void onCreate() {
        super.onCreate();
        L.i(TAG, "onCreate");
        // Android runs Application.onCreate before any activity is created, so by the time a
        // screen starts both static fields are set.
        mInstance = this;
        mContext = getApplicationContext();
        initParameters(mContext);
        InitUtils.init(mContext);
    }

    public static BelriDorApplication getInstance() {
        return mInstance;
    }

    public static Context getmContext() {
        return mContext;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        L.i(TAG, "onLowMemory");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        L.i(TAG, "onTerminate");
    }



    private void initParameters(Context mContext) {
        SaveParammeter.getInstance(mContext);
    }

    private void initHttp() {

    }

    public void initLeanCloud() {

    }

    /**
     * Returns false when no running process matches both this pid and the package name.
     */
    public boolean isMainProcess(){
        boolean isMainProcess = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // A process with this pid but a different name, such as a secondary process declared
            // in the manifest, is not counted as the main one.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                isMainProcess = true;
                break;
            }
        }
        return isMainProcess;
    }



}
