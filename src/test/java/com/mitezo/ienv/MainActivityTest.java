/*
 * Robolectric tests that drive MainActivity the way a user does. StandInMeter objects are created
 * before RunApp.start so the scan finds them, and runFor calls between steps let scanning,
 * connecting and polling advance. Results are read back from views, started intents, toasts, the
 * sound pool and the saved files. The tests share MyApp's ConfigBean and the BluetoothClient and
 * SoundPoolUtil singletons, so end() destroys the activity and clears both singletons before the
 * next test runs.
 */
package com.mitezo.ienv;

import static com.mitezo.ienv.RunApp.runFor;
import static com.mitezo.ienv.RunApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitezo.ienv.bean.BaseMsg.Unit;
import com.mitezo.ienv.bean.ConfigBean;
import com.mitezo.ienv.bean.FileObj;
import com.mitezo.ienv.common.BluetoothClient;
import com.mitezo.ienv.common.ByteUtil;
import com.mitezo.ienv.common.FileUtil;
import com.mitezo.ienv.common.SoundPoolUtil;
import com.mitezo.ienv.folder.FileListActy;
import com.mitezo.ienv.folder.RecordBrowserActy;
import com.mitezo.ienv.setting.SettingActy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

/** The jobs of the home screen, each as a user does it, with the stand-in meter. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test sets this, through RunApp.start or connected, before end() uses it.
     */
    private ActivityController<MainActivity> app;
    /**
     * The app-wide bean the screens read; tests set alarm, unit and record values on it directly.
     */
    private final ConfigBean config = MyApp.getInstance().getmConfigBean();

    @After
    public void end() throws Exception {
        // The activity is destroyed first, so its polling is winding down before the singletons
        // are cleared.
        app.pause().stop().destroy();
        Thread.sleep(600); // the polling thread ends after its current sleep
        // Nulls each singleton's static instance field by reflection. The next test's getInstance
        // then builds a fresh one instead of reusing this test's connection or sound pool.
        for (Class<?> single : new Class<?>[]{BluetoothClient.class, SoundPoolUtil.class}) {
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private <T extends View> T view(int id) {
        return app.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private ViewGroup list() {
        return view(R.id.list_device);
    }

    private static int resId(View v) {
        // The resource id that Robolectric recorded for the view's background drawable; used to
        // check which icon or shape a view shows.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Clicks the index-th child inside the first child of the bottom bar; the tests use index 1
     * for the record panel.
     */
    private void tab(int index) {
        ((ViewGroup) ((ViewGroup) view(R.id.bottom)).getChildAt(0)).getChildAt(index).performClick();
    }

    /**
     * Counts the adapter's rows, including any not yet laid out.
     */
    private int tableRows() {
        return ((ListView) view(R.id.list)).getAdapter().getCount();
    }

    /** Starts the app with the meter in range and taps its row once it is listed. */
    private StandInMeter connected(String name, double reading, double temperature) throws Exception {
        StandInMeter meter = new StandInMeter(name, "00:11:22:33:44:01");
        meter.setReading(reading, temperature);
        app = RunApp.start();
        runFor(1500);
        // Only this meter is in range, so the first row is the one just created.
        list().getChildAt(0).performClick();
        runFor(1500);
        return meter;
    }

    @Test
    public void startShowsTitleBarScanPanelAndTabs() {
        app = RunApp.start();

        assertEquals(R.drawable.ic_menu, resId(view(R.id.btn_back)));
        assertEquals(R.drawable.ic_folder, resId(view(R.id.btn_right)));
        assertEquals("[iEnv, Real time, Record, Not connected to device:\n Select the device to connect., Scan]",
                texts(app.get().getWindow().getDecorView()).toString());
    }

    @Test
    public void scanListsMetersInRangeAndDropsOnesGoneForFiveSeconds() throws Exception {
        new StandInMeter("UT363BT", "00:11:22:33:44:01");
        StandInMeter sound = new StandInMeter("G9406-Log", "00:11:22:33:44:02");
        app = RunApp.start();
        runFor(1500);

        // Both meters are listed, in the order they were created.
        assertEquals(2, list().getChildCount());
        View row = list().getChildAt(1);
        assertEquals("G9406-Log", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("00:11:22:33:44:02", ((TextView) row.findViewById(R.id.txt_mac)).getText().toString());
        assertEquals(R.drawable.ic_sound_down, resId(row.findViewById(R.id.img_left)));

        // runFor(5500) lets more than the five seconds in the test's name pass before the fresh
        // scan.
        sound.setInRange(false);
        runFor(5500);
        view(R.id.btn_scan).performClick();
        runFor(200);
        assertEquals(1, list().getChildCount());
        // The remaining UT363BT meter is listed as G9407-Log, its display name in DeviceBean.
        assertEquals("G9407-Log", ((TextView) list().getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void scanListShowsTheTemperatureAHumidityMeterAdvertises() throws Exception {
        new StandInMeter("UT333BT", "00:11:22:33:44:01");
        app = RunApp.start();
        runFor(1500);
        // a scan record: 9 bytes ahead of a live frame of 21.00 C (function 0x30)
        byte[] record = ByteUtil.hexStringToBytes("000000000000000000AABB1001302032312E303000000030300000000000");
        // Delivers the advert through the activity's callback, as the scanner would, for the row
        // already listed.
        app.get().callback.onDataRead("G9405-Log", "00:11:22:33:44:01", record, true);
        runFor(100);

        // The row shows the value and unit taken from the advert, without connecting.
        assertEquals("21.00℃", ((TextView) list().getChildAt(0).findViewById(R.id.txt_value)).getText().toString());
    }

    @Test
    public void aSecondTapWhileConnectingKeepsOnlyThatMeterConnected() throws Exception {
        StandInMeter first = new StandInMeter("UT363BT", "00:11:22:33:44:01");
        new StandInMeter("UT353BT", "00:11:22:33:44:02").setReading(60);
        app = RunApp.start();
        runFor(1500);
        // Two taps before the first connection completes; the second choice has to win.
        list().getChildAt(0).performClick();
        list().getChildAt(1).performClick();
        runFor(1500);
        first.setInRange(false); // the first meter's link drops late
        runFor(1500);

        assertEquals("G9406-Log", text(R.id.txt_name));
        assertEquals("60.00", text(R.id.txt_value));
        // The client's current device is the second meter.
        assertEquals("00:11:22:33:44:02", BluetoothClient.getInstance().getCurrMac());
    }

    @Test
    public void tapOnAMeterConnectsAndShowsTheRealTimePanel() throws Exception {
        connected("UT383BT", 0, 0);

        assertEquals("G9408-Log", text(R.id.txt_name));
        assertEquals(R.drawable.ic_light_down, resId(view(R.id.img_ic)));
        assertTrue(view(R.id.txt_value).isShown());
        // This type shows a single value, so the second value row stays hidden.
        assertEquals(View.GONE, view(R.id.lay_value_2).getVisibility());
    }

    @Test
    public void readingShowsWithItsUnitLevelBatteryAndAlarm() throws Exception {
        // Alarm on with a maximum of 10, below the 12.5 reading, so warm_max has to play.
        config.mMeasureParam_Winder.isWarmMode_speed = true;
        config.mMeasureParam_Winder.speedValue_max = 10;
        StandInMeter meter = connected("UT363BT", 12.5, 23.4);

        assertEquals("12.50", text(R.id.txt_value));
        assertEquals("m/s", text(R.id.txt_unit));
        // Level label derived from the 12.5 m/s reading.
        assertEquals("6 Level", text(R.id.txt_desc));
        assertEquals("23.40", text(R.id.txt_value_2));
        assertEquals("℃", text(R.id.txt_unit_2));
        assertEquals(R.drawable.ic_battery_4, resId(view(R.id.img_battery)));
        // The pool is read by reflection from the singleton that end() later clears.
        Field pool = SoundPoolUtil.class.getDeclaredField("mSoundPool");
        pool.setAccessible(true);
        assertTrue(shadowOf((SoundPool) pool.get(SoundPoolUtil.getInstance())).wasResourcePlayed(R.raw.warm_max));

        // After the next poll, the meter's low-battery state replaces the full battery icon.
        meter.setLowBattery(true);
        runFor(700);
        assertEquals(R.drawable.ic_battery_0, resId(view(R.id.img_battery)));
    }

    @Test
    public void meterButtonsSendTheirCommandAndShowTheReportedState() throws Exception {
        connected("UT363BT", 3, 20);
        assertEquals("Max Avg Hold", text(R.id.btn_1) + " " + text(R.id.btn_2) + " " + text(R.id.btn_3));

        // Max and Avg are switched on. The colours checked below come from the state the meter
        // reports back, so they are read only after runFor.
        view(R.id.btn_1).performClick();
        view(R.id.btn_2).performClick();
        runFor(700);
        assertEquals(R.drawable.shap_red, resId(view(R.id.btn_1)));
        assertEquals(R.drawable.shap_red, resId(view(R.id.btn_2)));
        assertEquals(R.drawable.shap_gray, resId(view(R.id.btn_3)));

        // A second tap on Max turns it off again.
        view(R.id.btn_1).performClick();
        runFor(700);
        assertEquals(R.drawable.shap_gray, resId(view(R.id.btn_1)));
    }

    @Test
    public void unitsFollowTheSettings() throws Exception {
        connected("UT363BT", 12.5, 23.4);
        view(R.id.btn_back).performClick();
        // The settings intent is taken from the shadow and launched by hand, with the main
        // activity paused as it would be in a real switch.
        Intent intent = shadowOf(app.get()).getNextStartedActivity();
        app.pause();
        ActivityController<SettingActy> settings = Robolectric.buildActivity(SettingActy.class, intent).setup();
        // The tappable row is the parent of the title text.
        unitRow(settings.get().findViewById(android.R.id.content), "Wind Speed Unit").performClick();
        runFor(100);
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.picker);
        long t = SystemClock.uptimeMillis(); // a slow drag far up the wheel settles on its last unit
        // Touch events go straight to the picker, and its clamp stops the 5000 px drag on the
        // wheel's last item.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5000, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 0, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 0, 0));
        runFor(3000);
        // The 12.5 m/s reading is now shown in mph.
        assertEquals("27.94", text(R.id.txt_value));
        assertEquals("mph", text(R.id.txt_unit));

        // The temperature unit is set on the bean directly, skipping the dialog; the main screen
        // picks it up on resume.
        config.mMeasureParam_Winder.hotUnitId = Unit.key_F;
        settings.pause().stop().destroy();
        app.resume();
        runFor(700);
        // 23.4 °C gives 23.4 × 1.8 + 32 = 74.12 °F.
        assertEquals("74.12", text(R.id.txt_value_2));
        assertEquals("℉", text(R.id.txt_unit_2));
        // The wind unit chosen earlier is kept.
        assertEquals("mph", text(R.id.txt_unit));
    }

    /**
     * Depth-first search for a TextView whose text equals title. It returns that view's parent, or
     * null when nothing matches.
     */
    private static View unitRow(View root, String title) {
        if (root instanceof TextView && title.equals(((TextView) root).getText().toString())) {
            return (View) root.getParent();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View row = unitRow(((ViewGroup) root).getChildAt(i), title);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void recordTakesASamplePerIntervalStopsResetsAndEndsAfterTheDuration() throws Exception {
        connected("UT363BT", 12.5, 23.4);
        ((EditText) view(R.id.etx_comment)).setText("roof");
        // The comment typed on the real-time panel appears on the record panel opened by tab 1.
        tab(1);
        assertEquals("roof", text(R.id.txt_comment));

        view(R.id.btn_start).performClick();
        runFor(2700);
        view(R.id.btn_start).performClick();
        int rows = tableRows();
        // Either two or three samples fit in the run, depending on when the first one is taken, so
        // both counts are accepted.
        assertTrue("rows " + rows, rows == 3 || rows == 2);
        // The statistics buttons end with the sampled reading and the sampled temperature.
        assertTrue(text(R.id.btn_1).endsWith(":12.50m/s"));
        assertTrue(text(R.id.btn_23).endsWith(":23.40℃"));
        // After stop, no more samples are added.
        runFor(1200);
        assertEquals(rows, tableRows());

        view(R.id.btn_reset).performClick();
        assertEquals(0, tableRows());
        // A duration shorter than the run makes recording stop on its own, so the button reads
        // Start again.
        config.mRecordParam.mDuration = 1200;
        view(R.id.btn_start).performClick();
        runFor(3000);
        assertEquals("Start", text(R.id.btn_start));
        assertTrue(tableRows() <= 2);
    }

    @Test
    public void saveWritesTheRecordFolderAndOpensItInTheBrowser() throws Exception {
        connected("UT353BT", 60, 0);
        tab(1);
        view(R.id.btn_save).performClick();
        assertEquals("No record!", ShadowToast.getTextOfLatestToast());
        // File.list gives null when the folder does not exist, so both null and empty mean nothing
        // was written.
        String[] none = new File(FileUtil.projectDir).list();
        assertTrue(none == null || none.length == 0);

        view(R.id.btn_start).performClick();
        runFor(700);
        view(R.id.btn_start).performClick();
        view(R.id.btn_save).performClick();
        runFor(1000);

        Intent browser = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(RecordBrowserActy.class.getName(), browser.getComponent().getClassName());
        FileObj saved = (FileObj) browser.getSerializableExtra("FileObj");
        // Folder names begin with the display name and an underscore.
        assertTrue(saved.name.startsWith("G9406-Log_"));
        String[] files = new File(saved.fullPath).list();
        // Sorted so that the uppercase TXT comes before the lowercase extensions.
        Arrays.sort(files);
        assertEquals(Arrays.toString(new String[]{saved.name + ".TXT", saved.name + ".pdf", saved.name + ".png",
                saved.name + ".xls"}), Arrays.toString(files));
    }

    @Test
    public void titleBarButtonsOpenSettingsForTheMeterTypeAndTheFolder() throws Exception {
        connected("UT353BT", 60, 0);

        view(R.id.btn_back).performClick();
        Intent intent = shadowOf(app.get()).getNextStartedActivity();
        // 2 is the device type of UT353BT, as DeviceBeanTest checks.
        assertEquals(2, intent.getIntExtra("deviceType", -1));
        SettingActy settings = Robolectric.buildActivity(SettingActy.class, intent).setup().get();
        // The settings screen built from that intent shows the sound meter's unit row.
        assertTrue(texts(settings.getWindow().getDecorView()).contains("Sound Unit"));

        view(R.id.btn_right).performClick();
        intent = shadowOf(app.get()).getNextStartedActivity();
        FileListActy folder = Robolectric.buildActivity(FileListActy.class, intent).setup().get();
        assertTrue(texts(folder.getWindow().getDecorView()).contains("Folder"));
    }

    @Test
    public void meterOutOfRangeBringsBackTheScanPanelWhichScansAgain() throws Exception {
        StandInMeter meter = connected("UT333BT", 55, 21);
        // Once the link drops, the scan panel returns and Bluetooth discovery starts again.
        meter.setInRange(false);
        runFor(1500);

        assertTrue(view(R.id.btn_scan).isShown());
        assertTrue(view(R.id.txt_tips).isShown());
        assertTrue(app.get().getSystemService(BluetoothManager.class).getAdapter().isDiscovering());
    }
}
