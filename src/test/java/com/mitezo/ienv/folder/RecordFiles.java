package com.mitezo.ienv.folder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.RecordBean;
import com.mitezo.ienv.bean.ReportBean;
import com.mitezo.ienv.common.FileUtil;
import com.mitezo.ienv.common.TimeUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Writes record folders as RecordPanel's Save does; finds views; lets the app's threads and posts run. */
class RecordFiles {

    /** A record of the given device type saved at millis, values newest first, with its comment. */
    static File write(int type, long millis, String comment, double... values) {
        String name = DeviceBean.getDevNameByType_display(type) + "_"
                + TimeUtil.long2String(millis, TimeUtil.FM_yyyyMMddHHmmss) + "_" + millis;
        int unit = type == DeviceBean.DEV_TYPE_UT363 ? 52 : type == DeviceBean.DEV_TYPE_UT333 ? 50
                : type == DeviceBean.DEV_TYPE_UT353 ? 61 : 59;
        StringBuilder txt = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            RecordBean b = new RecordBean();
            b.num = values.length - 1 - i;
            b.time = millis - 1000L * i;
            b.value_1 = values[i];
            b.value_2 = 20 + i;
            b.unit_1 = b.unit_1_raw = unit;
            b.unit_2 = b.unit_2_raw = 48;
            txt.append(new Gson().toJson(b)).append("\n");
        }
        File dir = new File(FileUtil.projectDir, name);
        put(new File(dir, name + ".TXT"), txt.toString());
        ReportBean report = new ReportBean();
        report.commont = comment;
        report.mDataInfo.drawable = new ColorDrawable();
        RecordMarkUtil.saveReportBean(RuntimeEnvironment.getApplication(), name, report);
        return dir;
    }

    /** The app asks for these when a screen opens; granted, it starts no permission screen. */
    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
    }

    static void put(File file, String text) {
        FileUtil.createFile(file.getPath());
        FileUtil.AppendFile(file.getPath(), text);
    }

    /** Runs the main looper, in real and looper time, for about ms milliseconds. */
    static void waitUi(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs the main looper until done holds, for at most about three seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            waitUi(10);
        }
    }

    /** Waits until the browser's Max, computed on a thread, is shown. */
    static void waitForStats(Activity browser) throws InterruptedException {
        waitFor(() -> ((TextView) browser.findViewById(R.id.btn_1)).length() > 0);
    }

    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static TextView text(View root, String text) {
        for (TextView v : all(root, TextView.class)) {
            if (text.contentEquals(v.getText())) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
