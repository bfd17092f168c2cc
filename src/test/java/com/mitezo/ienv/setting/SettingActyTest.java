/*
 * Starts SettingActy with a deviceType extra that decides which rows appear, e.g. 1 brings the
 * wind rows, then finds rows by title text, clicks them and drives the dialogs and wheel pickers
 * they open. Each change is checked both on screen and in the config read back as JSON from shared
 * preferences. connectMeter fakes a GATT link with one writable characteristic, so bytes sent to
 * the meter can be read from the shadow. Every started controller is taken down in tearDown.
 */
package com.mitezo.ienv.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.ConfigBean;
import com.mitezo.ienv.common.BluetoothClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Each settings job, reached from SettingActy as MainActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActyTest {
    /**
     * Activities started here, closed in tearDown so none outlives its test.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> c : started) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void languagePickSavesAndRelabelsTheScreen() {
        SettingActy acty = start(-1);
        click(row(content(acty), "Language"));
        ListView list = find(dialog(), ListView.class).get(0);
        list.performItemClick(list.getChildAt(0), 0, 0); // 中文
        idle();

        // The pick is saved as id 0 with its name, and the rows are retitled at once in the chosen
        // language.
        assertEquals(0, saved().mLangBean.id);
        assertEquals("中文", saved().mLangBean.name);
        assertNotNull(row(content(acty), "语言"));
        assertNotNull(row(content(acty), "间隔"));
    }

    @Test
    public void intervalWheelSetsIdMillisAndName() {
        SettingActy acty = start(-1);
        View row = row(content(acty), "Interval");
        click(row);
        // Dragging the interval wheel to its end selects the last entry, saved as id 4, 30000 ms
        // and "30 Sec", and also shown on the row.
        dragToLast(dialog().findViewById(R.id.picker));

        ConfigBean.RecordParam p = saved().mRecordParam;
        assertEquals(4, p.mIntervalId);
        assertEquals(30000, p.mInterval);
        assertEquals("30 Sec", p.mIntervalName);
        assertEquals("30 Sec", value(row));
    }

    @Test
    public void durationWheelsStartFromTheSavedDurationAndSaveTheChange() {
        // 2 h 30 s is 7,230,000 ms; the row shows it as unpadded hours:minutes:seconds, "2:0:30".
        MyApp.getInstance().getmConfigBean().mRecordParam.mDuration = (2 * 3600 + 30) * 1000;
        SettingActy acty = start(-1);
        View row = row(content(acty), "Duration");
        assertEquals("2:0:30", value(row));
        click(row);
        // Only the minutes wheel moves; its last item is 59, so 2:59:30 is 10,770,000 ms.
        dragToLast(dialog().findViewById(R.id.picker_m));

        assertEquals((2 * 3600 + 59 * 60 + 30) * 1000, saved().mRecordParam.mDuration);
        assertEquals("2:59:30", value(row));
    }

    @Test
    public void windSpeedUnitSavesConvertsAndIsSentToTheMeter() {
        // The meter is connected before the screen starts, so the unit change has a characteristic
        // to write to.
        BluetoothGatt gatt = connectMeter();
        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_max = 10;
        // The alarm is switched on so the Wind Max Alarm row is shown, and its value starts at 10
        // m/s.
        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_speed = true;
        SettingActy acty = start(1);
        click(row(content(acty), "Wind Speed Unit"));
        dragToLast(dialog().findViewById(R.id.picker));

        ConfigBean.MeasureParam_Winder w = saved().mMeasureParam_Winder;
        assertEquals(0x38, w.speedUnitId);
        assertEquals("mph", w.speedUnitName);
        // This code's m/s to mph factor is 3.6 * 1.15 / 1.852.
        assertEquals(22.354, w.speedValue_max, 0.001);
        assertEquals("mph", value(row(content(acty), "Wind Speed Unit")));
        // 10 × 3.6 × 1.15 / 1.852 ≈ 22.354; the row shows it to two decimals as 22.35mph.
        assertEquals("22.35mph", value(row(content(acty), "Wind Max Alarm")));
        // MsgSet frame AA BB 04 30 38 and the 16-bit sum of those bytes.
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xBB, 0x04, 0x30, 0x38, 0x01, (byte) 0xD1},
                shadowOf(gatt).getLatestWrittenBytes());
    }

    @Test
    public void temperatureThresholdsFollowAUnitChange() {
        ConfigBean.MeasureParam_Humidity h = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity;
        h.hotValue_max = 25;
        h.hotValue_min = -40;
        h.isWarmMode_hot = true;
        SettingActy acty = start(3);
        click(row(content(acty), "Temp Unit"));
        dragToLast(dialog().findViewById(R.id.picker));

        h = saved().mMeasureParam_Humidity;
        // 25 °C × 9 / 5 + 32 = 77 °F; -40 stays -40 because it reads the same in both scales.
        assertEquals(0x31, h.hotUnitId);
        assertEquals(77, h.hotValue_max, 1e-9);
        assertEquals(-40, h.hotValue_min, 1e-9);
        assertEquals("77.00℉", value(row(content(acty), "Temp Max Alarm")));
    }

    @Test
    public void soundAndHumidityUnitRowsOpenTheirPicker() {
        SettingActy sound = start(2);
        click(row(content(sound), "Sound Unit"));
        dragToLast(dialog().findViewById(R.id.picker));
        // The last item of the sound unit wheel is saved with the name dBC.
        assertEquals("dBC", saved().mMeasureParam_Sound.unitName);

        SettingActy humidity = start(3);
        click(row(content(humidity), "Humidity Unit"));
        dragToLast(dialog().findViewById(R.id.picker));
        // The last humidity unit is saved as id 51 and shown as "%".
        assertEquals(51, saved().mMeasureParam_Humidity.humUnitId);
        assertEquals("%", value(row(content(humidity), "Humidity Unit")));
    }

    @Test
    public void openPickersCloseWhenTheScreenIsRecreated() {
        // Turning the alarm on makes the Wind Max Alarm row present, so both a picker and a value
        // dialog can be opened.
        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_speed = true;
        SettingActy acty = start(1);
        click(row(content(acty), "Wind Speed Unit"));
        click(row(content(acty), "Wind Max Alarm"));
        // The controller started above; recreate swaps in a new activity, so c.get() is read again
        // afterwards.
        ActivityController<? extends Activity> c = started.get(0);
        c.recreate();
        idle();

        // The new activity's fragment manager holds no fragments, so neither dialog comes back
        // after recreation.
        assertTrue(((SettingActy) c.get()).getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void alarmSwitchSavesTheFlagAndShowsTheLimitRows() {
        SettingActy acty = start(1);
        View max = row(content(acty), "Wind Max Alarm");
        // The alarm starts off, so the limit rows are hidden.
        assertEquals(View.GONE, max.getVisibility());

        // Each switch click saves the flag at once and toggles both limit rows; max is the same
        // view before and after.
        row(content(acty), "Wind Alarm").findViewById(R.id.swt).performClick();
        assertTrue(saved().mMeasureParam_Winder.isWarmMode_speed);
        assertEquals(View.VISIBLE, max.getVisibility());
        assertEquals(View.VISIBLE, row(content(acty), "Wind Min Alarm").getVisibility());

        row(content(acty), "Wind Alarm").findViewById(R.id.swt).performClick();
        assertFalse(saved().mMeasureParam_Winder.isWarmMode_speed);
        assertEquals(View.GONE, max.getVisibility());
    }

    @Test
    public void thresholdIsSavedWhenTheValueDialogGoesBack() {
        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_speed = true;
        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_min = 3;
        SettingActy acty = start(1);
        View max = row(content(acty), "Wind Max Alarm");
        click(max);
        ((EditText) dialog().findViewById(R.id.etx_value)).setText("12.5");
        click(dialog().findViewById(R.id.btn_back));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(12.5, saved().mMeasureParam_Winder.speedValue_max, 0);
        // The row shows the value with a space before the unit.
        assertEquals("12.5 m/s", value(max));

        // Not a number: String2Double gives 0.
        View min = row(content(acty), "Wind Min Alarm");
        // The minimum was 3 before, so reading 0 shows the unparseable text replaced it.
        click(min);
        ((EditText) dialog().findViewById(R.id.etx_value)).setText("abc");
        click(dialog().findViewById(R.id.btn_back));
        assertEquals(0, saved().mMeasureParam_Winder.speedValue_min, 0);
        assertEquals("0.0 m/s", value(min));
    }

    @Test
    public void customerFormSaveStoresANewCustomerInfo() {
        SettingActy acty = start(-1);
        click(row(content(acty), "Customer"));
        // fillAndSave fills the etx_value fields in view tree order; the customer form has five,
        // and the fifth is the note.
        EditText note = fillAndSave("Ann", "123", "Main St", "a@b.c", "note").get(4);

        // The note field accepts multi-line text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, note.getInputType());
        ConfigBean.CustomerInfo c = saved().mCustomerInfo;
        assertEquals("Ann", c.name);
        assertEquals("123", c.phoneNum);
        assertEquals("Main St", c.addr);
        assertEquals("a@b.c", c.email);
        assertEquals("note", c.desc);
    }

    @Test
    public void companyFormSaveStoresANewCompanyInfo() {
        SettingActy acty = start(-1);
        click(row(content(acty), "Company"));
        // The company form has eight fields, saved in this order to name, phone, address, email,
        // web address, the name_it and phone_it fields, and description.
        fillAndSave("ACME", "555", "Road 1", "x@acme", "acme.com", "Bob", "777", "since 1990");

        ConfigBean.CompanyInfo c = saved().mCompanyInfo;
        assertEquals("ACME", c.name);
        assertEquals("555", c.phoneNum);
        assertEquals("Road 1", c.addr);
        assertEquals("x@acme", c.email);
        assertEquals("acme.com", c.addr_net);
        assertEquals("Bob", c.name_it);
        assertEquals("777", c.phoneNum_it);
        assertEquals("since 1990", c.desc);
    }

    @Test
    public void aboutShowsLogoAndVersionAndItsHelpRowOpensThePdf() throws Exception {
        SettingActy acty = start(-1);
        // The Help row on the main list opens the About dialog, which has its own Help row.
        click(row(content(acty), "Help"));
        View about = dialog();
        assertEquals("iEnv 1.0", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
        assertNotNull(((ImageView) about.findViewById(R.id.img_logo)).getDrawable());

        click(row(about, "Help"));
        Intent intent = shadowOf(acty).getNextStartedActivity();
        assertEquals(HelpActy.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a real HelpActy so its PDF viewer is built.
        ActivityController<HelpActy> help = Robolectric.buildActivity(HelpActy.class, intent).setup();
        started.add(help);
        assertEquals(1, find(content(help.get()), PDFView.class).size());
        // The viewer copies the asset it was handed into the cache before decoding it.
        File copy = new File(help.get().getCacheDir(), "help_ienv.pdf-pdfview.pdf");
        // Polls for up to about two seconds of real time, running the looper between checks, until
        // the copy is non-empty.
        for (int i = 0; i < 100 && copy.length() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        try (InputStream in = help.get().getAssets().open("help_ienv.pdf")) {
            // The copy holds exactly the asset's bytes.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void disconnectRowDisconnectsTheMeterAndClosesSettings() {
        BluetoothGatt gatt = connectMeter();
        SettingActy acty = start(1);
        click(row(content(acty), "Disconnect"));

        // Disconnecting closes the GATT link, clears the client's device and finishes the settings
        // screen.
        assertFalse(shadowOf(gatt).isConnected());
        assertEquals(null, BluetoothClient.getInstance().getmBluetoothDevice());
        assertTrue(acty.isFinishing());
    }

    // ---- helpers ----

    private SettingActy start(int deviceType) {
        // The device type goes under the "deviceType" key; -1 is passed where no device-specific
        // rows are wanted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActy.class)
                .putExtra("deviceType", deviceType);
        ActivityController<SettingActy> c = Robolectric.buildActivity(SettingActy.class, intent).setup();
        started.add(c);
        return c.get();
    }

    /** A meter whose GATT offers the ff01 characteristic the app writes to. */
    private BluetoothGatt connectMeter() {
        Application app = RuntimeEnvironment.getApplication();
        // The connect permission is granted so the client may open a GATT link to the device.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter()
                .getRemoteDevice("00:11:22:33:44:55");
        // connectDevice makes the shadow device create a GATT, taken here as the first one.
        BluetoothClient.getInstance().onCreate(app).connectDevice(device);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // The service under its ff12 UUID offers a writable ff01 characteristic and is made
        // discoverable, so a service discovery can find it.
        shadowOf(gatt).addDiscoverableService(service);
        // Reports a successful connection to the client's GATT callback.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return gatt;
    }

    private List<EditText> fillAndSave(String... values) {
        View form = dialog();
        List<EditText> fields = new ArrayList<>();
        for (EditText e : find(form, EditText.class)) {
            // Only the form's value fields count; other EditTexts in the dialog are skipped.
            if (e.getId() == R.id.etx_value) fields.add(e);
        }
        // The count must equal the values given, which catches a form with a different number of
        // fields.
        assertEquals(values.length, fields.size());
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
        // btn_1 is the form's save button.
        click(form.findViewById(R.id.btn_1));
        return fields;
    }

    /** A user's slow drag far up the wheel: it settles on the last item. */
    private static void dragToLast(View picker) {
        long t = SystemClock.uptimeMillis();
        // The drag runs from y 5000 to y 0 over 500 ms and lifts at 1000 ms, using real uptime
        // stamps.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5000, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 0, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 0, 0));
        // Three seconds of looper time let the wheel settle and the resulting save run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static ConfigBean saved() {
        // Reads the config JSON saved in private mode; if nothing was saved, fromJson gets null
        // and returns null.
        String json = RuntimeEnvironment.getApplication().getSharedPreferences("sp_config", 0).getString("config", null);
        return new Gson().fromJson(json, ConfigBean.class);
    }

    private static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    private static View dialog() {
        // The decor view of the most recent dialog, which is where the tests look for dialog
        // content.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void idle() {
        // Runs every main-looper task due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        // performClick returns true only when a click listener ran, so a row that is not clickable
        // fails here.
        assertTrue(v.performClick());
        idle();
    }

    private static String value(View row) {
        // Each settings row shows its current value in txt_value.
        return ((TextView) row.findViewById(R.id.txt_value)).getText().toString();
    }

    /** The settings row whose title reads {@code title}. */
    private static View row(View root, String title) {
        for (TextView t : find(root, TextView.class)) {
            // A title TextView's parent is taken as the whole row.
            if (t.getId() == R.id.txt_title && title.equals(t.getText().toString())) return (View) t.getParent();
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Depth-first walk returning the root first, then each child's subtree in child order.
     */
    private static <V> List<V> find(View v, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }
}
