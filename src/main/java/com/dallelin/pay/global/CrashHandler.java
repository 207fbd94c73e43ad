/*
 * Handles a crash that reaches it as the uncaught-exception handler. It saves an error report with
 * code "33", logs a block of device details, tells the Umeng analytics agent the process is
 * ending, then kills its own process. The one instance and a static Context are shared state:
 * getExceptionHandler must be called with a Context before a crash, because both the device-info
 * step and the analytics call use it.
 */
package com.dallelin.pay.global;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dallelin.pay.report.ErrorReport;
import com.dallelin.pay.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashExceptionHandler";
    /** CrashHandler实例 */
    private static CrashHandler INSTANCE = new CrashHandler();
    /**
     * Shared by all callers, so the Context from the most recent getExceptionHandler call is the
     * one used. It stays null until that first call.
     */
    private static Context context;

    /**
     * Stores the given Context as a side effect, replacing any earlier one, and then returns the
     * single instance.
     */
    public static CrashHandler getExceptionHandler(Context context) {
        CrashHandler.context = context;
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.d(TAG, "get UncaughtException!!!");
        ex.printStackTrace();
        // The report is saved before device details are gathered, so an error while gathering them
        // cannot lose it.
        new ErrorReport.ErrorReportBuilder().addErrorCode("33")
                .addErrorDesc("System uncaughtException ")
                .addErrorMessage(ex).build().save();

        // Any exception from buildDeviceInfo, such as a missing Context or a SecurityException
        // when the phone-state permission is absent, is caught here so the process is still
        // killed.
        try {
            String deviceInfoStr = buildDeviceInfo();
            LogUtils.w(TAG, deviceInfoStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lets the analytics agent save its data before the process is killed on the next line.
        MobclickAgent.onKillProcess(context);
        // 退出程序
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 获取设备信息
     *
     * @return String
     */
    private String buildDeviceInfo() {
        // 0
        StackTraceElement stackTraceElement1 = new StackTraceElement("---------------------",
                "----------------", "---------------", 0);
        // 2
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Each value is wrapped in a StackTraceElement only for its text form,
        // class.method(file:line). The two dashed elements at 0 and 6 act as separator lines
        // around the four values.
        String imei = telephonyManager.getDeviceId();
        // Null or empty values become the literal text "null", so every entry shows a value.
        if (imei == null || "".equals(imei)) {
            imei = "null";
        }
        // For example, an IMEI "abc" prints as "\nimei_info: .abc(imei_info:2)", so each entry
        // starts on a new line.
        StackTraceElement stackTraceElement3 = new StackTraceElement("\nimei_info: ", imei,
                "imei_info", 2);

        // 3
        String imsi = telephonyManager.getSubscriberId();
        if (imsi == null || "".equals(imsi)) {
            imsi = "null";
        }
        StackTraceElement stackTraceElement4 = new StackTraceElement("\nimsi_info: ", imsi,
                "imsi_info", 3);

        // 4
        String mtype = Build.MODEL; // 手机型号
        if (mtype == null || "".equals(mtype)) {
            mtype = "null";
        }
        StackTraceElement stackTraceElement5 = new StackTraceElement("\nmtype_info: ", mtype,
                "mtype_info", 4);

        // 5
        String number = telephonyManager.getLine1Number();
        if (number == null || "".equals(number)) {
            number = "null";
        }
        StackTraceElement stackTraceElement6 = new StackTraceElement("\nnumber_info: ", number,
                "numer_info", 5);

        // 6
        StackTraceElement stackTraceElement7 = new StackTraceElement("---------------------",
                "----------------", "---------------", 6);

        // StringBuffer.append(Object) uses each element's toString. The order of these appends is
        // the order of the lines in the output.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(stackTraceElement1);
        stringBuffer.append(stackTraceElement3);
        stringBuffer.append(stackTraceElement4);
        stringBuffer.append(stackTraceElement5);
        stringBuffer.append(stackTraceElement6);
        stringBuffer.append(stackTraceElement7);

        return stringBuffer.toString();
    }
}
