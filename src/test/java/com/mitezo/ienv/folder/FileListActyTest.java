/*
 * Robolectric tests of the record folder list. RecordFiles writes record folders under
 * FileUtil.projectDir, open() starts FileListActy and waits for its list, and rows are found by
 * the creation time they show. Swipes, ticks in select mode and the bottom-bar tabs are checked
 * through the files left on disk, the adapter count, marks read back by a new activity, and the
 * intents started. Every controller is added to started so that tearDown destroys it.
 */
package com.mitezo.ienv.folder;

import static com.mitezo.ienv.folder.RecordFiles.all;
import static com.mitezo.ienv.folder.RecordFiles.text;
import static com.mitezo.ienv.folder.RecordFiles.waitUi;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.common.FileUtil;
import com.mitezo.ienv.common.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileListActyTest {
    /**
     * Creation times in milliseconds, one day apart, so each folder's row shows a different time.
     */
    private static final long T1 = 1704164645000L, T2 = 1704251045000L, T3 = 1704337445000L;
    /**
     * Every activity started here, FileListActy or RecordBrowserActy, for tearDown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Grants permissions before any activity starts.
        RecordFiles.grantPermissions();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    private FileListActy open() throws InterruptedException {
        ActivityController<FileListActy> c = Robolectric.buildActivity(FileListActy.class).setup();
        started.add(c);
        // Lets the list load before the tests read its rows.
        waitUi(30);
        return c.get();
    }

    /** The row (a TouchBoard_LR) that shows the given record folder. */
    private View row(FileListActy a, File dir) {
        // The creation time is taken from the folder name and formatted as the row shows it, so it
        // picks out one row as long as the times differ.
        String time = TimeUtil.long2String(Long.parseLong(FileListActy.getCreateTime(dir.getName())), "yyyy/MM/dd HH:mm:ss");
        View v = text(list(a), time);
        // Climbs from the matched text to the list's direct child, which is the row itself.
        while (v.getParent() != list(a)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private ListView list(FileListActy a) {
        return all(a.getWindow().getDecorView(), ListView.class).get(0);
    }

    /**
     * DOWN, MOVE by dx and UP within 80 ms at one height. In these tests a positive dx reveals the
     * mark button and a negative one the delete button.
     */
    private static void swipe(View row, float dx) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150 + dx, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 150 + dx, 20, 0));
    }

    /**
     * Tabs are found by their label text, and the click goes to the label's parent.
     */
    private static void clickTab(FileListActy a, String label) {
        ((View) text(a.findViewById(R.id.bottom), label).getParent()).performClick();
    }

    @Test
    public void listsOneRowPerRecordFolderWithItsDeviceAndTime_selectBarOnlyInSelectMode() throws Exception {
        File wind = RecordFiles.write(DeviceBean.DEV_TYPE_UT363, T1, "", 1.5);
        RecordFiles.write(DeviceBean.DEV_TYPE_UT383, T2, "", 300);
        // A folder that isn't a record and a loose file in projectDir are not listed, so only the
        // two records make rows.
        new File(FileUtil.projectDir, "notes").mkdirs();
        RecordFiles.put(new File(FileUtil.projectDir, "G9407-Log_x_" + T3 + ".TXT"), "");
        FileListActy a = open();

        assertEquals(2, list(a).getChildCount());
        View row = row(a, wind);
        assertNotNull(text(row, "G9407-Log"));
        // A UT363 record shows the wind icon.
        assertEquals(R.drawable.ic_wind, shadowOf(row.findViewById(R.id.img_type).getBackground()).getCreatedFromResId());
        assertNotNull(text(list(a), "G9408-Log"));
        View bar = a.findViewById(R.id.bottom);
        // Outside select mode, both the bottom bar and the tick boxes are hidden.
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.cb).getVisibility());

        // btn_right toggles select mode on and off.
        a.findViewById(R.id.btn_right).performClick();
        waitUi(30);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The row is looked up again, since the list may have rebuilt its views.
        assertEquals(View.VISIBLE, row(a, wind).findViewById(R.id.cb).getVisibility());
        a.findViewById(R.id.btn_right).performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void tapOnARowOpensThatRecordInTheBrowser() throws Exception {
        // Three samples of 1.5, 2.5 and 0.5 give a max of 2.5, a min of 0.5 and an average of 1.5.
        File dir = RecordFiles.write(DeviceBean.DEV_TYPE_UT363, T1, "Roof fan", 1.5, 2.5, 0.5);
        FileListActy a = open();
        View row = row(a, dir);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point with no move count as a tap, not a swipe.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, 20, 0));

        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(RecordBrowserActy.class.getName(), intent.getComponent().getClassName());
        ActivityController<RecordBrowserActy> c = Robolectric.buildActivity(RecordBrowserActy.class, intent).setup();
        started.add(c);
        RecordBrowserActy b = c.get();
        // Waits until the browser has worked out its statistics.
        RecordFiles.waitForStats(b);

        ListView table = all(b.findViewById(R.id.lay_container), ListView.class).get(0);
        assertEquals(3, table.getAdapter().getCount());
        assertEquals("Roof fan", ((android.widget.TextView) b.findViewById(R.id.txt_comment)).getText().toString());
        assertEquals("Max:2.50m/s", ((android.widget.TextView) b.findViewById(R.id.btn_1)).getText().toString());
        assertEquals("Min:0.50m/s", ((android.widget.TextView) b.findViewById(R.id.btn_2)).getText().toString());
        assertEquals("Avg:1.50m/s", ((android.widget.TextView) b.findViewById(R.id.btn_3)).getText().toString());

        // The second tab replaces the table with a single other view; the first tab brings back
        // the same ListView instance.
        b.findViewById(R.id.btn_tab2).performClick();
        assertTrue(all(b.findViewById(R.id.lay_container), ListView.class).isEmpty());
        assertEquals(1, ((android.view.ViewGroup) b.findViewById(R.id.lay_container)).getChildCount());
        b.findViewById(R.id.btn_tab1).performClick();
        assertEquals(table, all(b.findViewById(R.id.lay_container), ListView.class).get(0));
    }

    @Test
    public void markedRecordKeepsItsMarkWhenTheListOpensAgain() throws Exception {
        File dir = RecordFiles.write(DeviceBean.DEV_TYPE_UT353, T1, "", 60);
        FileListActy a = open();
        View row = row(a, dir);
        // An unmarked row has no mark drawable.
        assertNull(row.findViewById(R.id.img_mark).getBackground());
        swipe(row, 100);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_mark).getVisibility());
        row.findViewById(R.id.btn_mark).performClick();
        assertEquals(R.drawable.ic_mark_ed, shadowOf(row.findViewById(R.id.img_mark).getBackground()).getCreatedFromResId());

        // A new activity reads the mark back, so the mark was stored.
        FileListActy again = open();
        assertNotNull(row(again, dir).findViewById(R.id.img_mark).getBackground());
    }

    @Test
    public void deleteOnASwipedRowRemovesItsFolderAndComment() throws Exception {
        File gone = RecordFiles.write(DeviceBean.DEV_TYPE_UT333, T1, "old", 40);
        File kept = RecordFiles.write(DeviceBean.DEV_TYPE_UT333, T2, "", 41);
        FileListActy a = open();
        View row = row(a, gone);
        // A left swipe reveals the delete button.
        swipe(row, -100);
        row.findViewById(R.id.btn_delete).performClick();
        waitUi(30);

        assertFalse(gone.exists());
        assertTrue(kept.exists());
        // The saved report for the folder is deleted along with it.
        assertNull(RecordMarkUtil.getReportBean(a, gone.getName()));
        assertEquals(1, list(a).getAdapter().getCount());
    }

    @Test
    public void selectModeDeletesTheTickedRecordsAfterConfirm_chooseAllTicksEveryRow() throws Exception {
        File d1 = RecordFiles.write(DeviceBean.DEV_TYPE_UT363, T1, "", 1);
        File d2 = RecordFiles.write(DeviceBean.DEV_TYPE_UT363, T2, "", 2);
        File d3 = RecordFiles.write(DeviceBean.DEV_TYPE_UT363, T3, "", 3);
        FileListActy a = open();
        // In select mode, the first and third records are ticked.
        a.findViewById(R.id.btn_right).performClick();
        ((CheckBox) row(a, d1).findViewById(R.id.cb)).setChecked(true);
        ((CheckBox) row(a, d3).findViewById(R.id.cb)).setChecked(true);
        clickTab(a, "Delete");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Records are deleted only after the dialog is confirmed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUi(30);

        assertFalse(d1.exists());
        assertFalse(d3.exists());
        assertTrue(d2.exists());
        assertEquals(1, list(a).getAdapter().getCount());

        // Choose All ticks every remaining row.
        clickTab(a, "Choose All");
        waitUi(30);
        assertTrue(((CheckBox) row(a, d2).findViewById(R.id.cb)).isChecked());
    }

    @Test
    public void exportFromTheListMailsTheChosenFilesAsContentUris() throws Exception {
        File dir = RecordFiles.write(DeviceBean.DEV_TYPE_UT363, T1, "", 1);
        // Adds pdf and xls files to the record folder.
        RecordFiles.put(new File(dir, dir.getName() + ".pdf"), "%PDF");
        RecordFiles.put(new File(dir, dir.getName() + ".xls"), "xls");
        FileListActy a = open();
        a.findViewById(R.id.btn_right).performClick();
        ((CheckBox) row(a, dir).findViewById(R.id.cb)).setChecked(true);
        clickTab(a, "Export");
        // Item 2 of the export menu leads to the mail address dialog, found below by its fragment
        // tag.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitUi(30);
        DialogFragment input = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("item_Language");
        ((EditText) input.getDialog().findViewById(R.id.etx_input)).setText("boss@example.com");
        input.getDialog().findViewById(R.id.btn_1).performClick();

        // The mail intent is wrapped in a chooser.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[]{"boss@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Two files are attached, each as a content URI from the app's FileProvider with read
        // permission granted, and the list finishes once it has sent them.
        assertEquals(2, files.size());
        for (Uri uri : files) {
            assertEquals("content", uri.getScheme());
            assertEquals("com.mitezo.ienv.fileprovider", uri.getAuthority());
        }
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void exportOfAKindNoTickedRecordHasGivesTheNoRecordFileToast() throws Exception {
        File dir = RecordFiles.write(DeviceBean.DEV_TYPE_UT363, T1, "", 1);
        RecordFiles.put(new File(dir, dir.getName() + ".pdf"), "%PDF");
        FileListActy a = open();
        a.findViewById(R.id.btn_right).performClick();
        ((CheckBox) row(a, dir).findViewById(R.id.cb)).setChecked(true);
        clickTab(a, "Export");
        // Item 1 asks for a kind of file this folder lacks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUi(30);

        // Only a toast follows; neither the mail dialog nor any activity starts.
        assertEquals("No record file", ShadowToast.getTextOfLatestToast());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("item_Language"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void folderNameGivesDeviceAndTime() {
        // A folder name is the device name, a stamp and the creation time, joined by underscores.
        String name = "G9405-Log_20240102030405_" + T1;
        assertEquals("G9405-Log", FileListActy.getDeviceName(name));
        assertEquals(DeviceBean.DEV_TYPE_UT333, DeviceBean.getDevTypeByName(FileListActy.getDeviceName(name)));
        assertEquals("" + T1, FileListActy.getCreateTime(name));
        // An extension after the time is dropped.
        assertEquals("" + T1, FileListActy.getCreateTime(name + ".pdf"));
        // A name with no underscores gives an empty time.
        assertEquals("", FileListActy.getCreateTime("notes"));
    }
}
