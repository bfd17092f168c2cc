/*
 * Drives the record browser screen under Robolectric against record folders that RecordFiles
 * writes, and checks what its buttons produce: the PNG, PDF and XLS export with the share or mail
 * intent that follows, the report opened by View, a picked comment photo, the skipping of a
 * corrupt TXT line, and the Excel layout of a single-channel meter. Each test opens the browser
 * through open, which waits for the Max figure computed off the main thread and records the
 * controller so tearDown can close it. export clicks Export and waits for a new alert dialog
 * before reading the workbook. One test looks up a single Chinese report label directly.
 */
package com.mitezo.ienv.folder;

import static com.mitezo.ienv.folder.RecordFiles.all;
import static com.mitezo.ienv.folder.RecordFiles.text;
import static com.mitezo.ienv.folder.RecordFiles.waitUi;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.FileObj;
import com.mitezo.ienv.bean.Lang.LangBean;
import com.mitezo.ienv.common.BitmapUtil;
import com.mitezo.ienv.common.FileUtil;
import com.mitezo.ienv.common.TimeUtil;
import com.mitezo.ienv.common.language.LangUtil_Report;
import com.mitezo.ienv.report.PdfRePortActy;
import com.wildma.pictureselector.PictureSelectActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

/**
 * Native graphics mode gives bitmaps real pixel data, so the exported PNG and PDF and the saved
 * photo hold actual drawn content.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordBrowserActyTest {
    /**
     * Save moment in epoch milliseconds; the expected Time cells are formatted from it with
     * TimeUtil, so they match whatever time zone the run uses.
     */
    private static final long T1 = 1704164645000L;
    /**
     * Every controller a test starts, browsers and the activities they launch, so tearDown can
     * take each one down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Granting these before each test keeps a permission screen from becoming the next started
        // activity, which the share, view and photo checks read.
        RecordFiles.grantPermissions();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Steps follow the activity lifecycle order, so each screen's pause, stop and destroy
            // code runs before the next test.
            c.pause().stop().destroy();
        }
    }

    /** Opens the record as the home screen does right after Save. */
    private RecordBrowserActy open(File dir, int type) throws InterruptedException {
        // The FileObj carries the folder's absolute path and name, and the device type goes
        // alongside it under the keys the browser reads.
        FileObj f = new FileObj();
        f.fullPath = dir.getAbsolutePath();
        f.name = dir.getName();
        Intent it = new Intent(RuntimeEnvironment.getApplication(), RecordBrowserActy.class)
                .putExtra("FileObj", f).putExtra("DeviceType", type);
        ActivityController<RecordBrowserActy> c = Robolectric.buildActivity(RecordBrowserActy.class, it).setup();
        started.add(c);
        // setup returns before the background statistics finish, so the list and Max label could
        // still be empty without this wait.
        RecordFiles.waitForStats(c.get());
        return c.get();
    }

    private static Sheet export(RecordBrowserActy b, File dir) throws Exception {
        // The current dialog is captured by identity; the export is seen as finished once a
        // different dialog is the latest, or after about three seconds of polling.
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        b.findViewById(R.id.btn_export).performClick();
        RecordFiles.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // The workbook is named after the folder plus .xls; if the export never finished,
        // getWorkbook fails here rather than at an assertion.
        return Workbook.getWorkbook(new File(dir, dir.getName() + ".xls")).getSheet(0);
    }

    /**
     * Reads every column of row r as displayed text, so values come back with their units, e.g.
     * "1.5m/s".
     */
    private static String[] row(Sheet sheet, int r) {
        String[] cells = new String[sheet.getColumns()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = sheet.getCell(i, r).getContents();
        }
        return cells;
    }

    @Test
    public void exportRewritesPngPdfAndXls_sharesExcelAloneOrMailsBoth() throws Exception {
        // With values 1.5 and 2.5, the first (newest) sample gets num 1, time T1 and second
        // channel 20; the second gets num 0, time T1 - 1000 and 21.
        File dir = RecordFiles.write(DeviceBean.DEV_TYPE_UT363, T1, "", 1.5, 2.5);
        String n = dir.getName();
        RecordBrowserActy b = open(dir, DeviceBean.DEV_TYPE_UT363);
        Sheet sheet = export(b, dir);

        assertTrue(new File(dir, n + ".png").length() > 0);
        try (PDDocument pdf = Loader.loadPDF(new File(dir, n + ".pdf"))) {
            assertEquals(1, pdf.getNumberOfPages());
        }
        // Row 0 is the header and row 1 the newest sample, traced from the write above as 1,
        // 1.5m/s, 20.0℃ and T1; three rows means header plus two samples.
        assertEquals("Data Record", sheet.getName());
        assertArrayEquals(new String[]{"No.", "Wind Speed", "Temp", "Time"}, row(sheet, 0));
        assertArrayEquals(new String[]{"1", "1.5m/s", "20.0℃", TimeUtil.long2String(T1, TimeUtil.FM_yyyyMMddHHmmss)}, row(sheet, 1));
        assertEquals(3, sheet.getRows());

        // Item 1 of the export dialog shares the workbook alone; the started intent is a chooser
        // wrapping the real send intent in EXTRA_INTENT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent share = shadowOf(b).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri xls = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri from the app's FileProvider authority, and its path still
        // ends in the folder's .xls name.
        assertEquals("com.mitezo.ienv.fileprovider", xls.getAuthority());
        assertTrue(xls.getPath().endsWith("/" + n + ".xls"));

        Thread.sleep(650);
        // A second export rewrites the same files and raises a new dialog, whose item 2 mails
        // instead of sharing.
        export(b, dir);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The looper must run before the input dialog fragment is committed and can be found by
        // its tag.
        waitUi(30);
        DialogFragment input = (DialogFragment) b.getSupportFragmentManager().findFragmentByTag("item_Language");
        // Confirming without typing leaves the address list as a single empty string, as the next
        // assertions show.
        input.getDialog().findViewById(R.id.btn_1).performClick();
        Intent mail = shadowOf(b).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[]{""}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Two files are attached, and the browser finishes once the mail intent is sent.
        assertEquals(2, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(b.isFinishing());
    }

    @Test
    public void viewOpensTheReportWithCustomerDataGraphAndCompany() throws Exception {
        // The names are set on the shared config before opening, so the report built from this
        // record shows them.
        MyApp.getInstance().getmConfigBean().mCustomerInfo.name = "Client Co";
        MyApp.getInstance().getmConfigBean().mCompanyInfo.name = "Maker Ltd";
        RecordBrowserActy b = open(RecordFiles.write(DeviceBean.DEV_TYPE_UT363, T1, "", 1.5, 2.5), DeviceBean.DEV_TYPE_UT363);
        b.findViewById(R.id.btn_view).performClick();
        // peek waits without consuming the intent, so getNextStartedActivity below still returns
        // it.
        RecordFiles.waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);

        Intent it = shadowOf(b).getNextStartedActivity();
        assertEquals(PdfRePortActy.class.getName(), it.getComponent().getClassName());
        // The captured intent is replayed into a real report activity so its laid-out text can be
        // searched; text throws an AssertionError when nothing matches.
        ActivityController<PdfRePortActy> c = Robolectric.buildActivity(PdfRePortActy.class, it).setup();
        started.add(c);
        View report = c.get().getWindow().getDecorView();
        assertNotNull(text(report, "Client Co"));
        assertNotNull(text(report, "G9407-Log"));
        // 2.5 is the larger of the two wind values, shown with its unit.
        assertNotNull(text(report, "2.5m/s"));
        assertNotNull(text(report, "Maker Ltd"));
        // The photo area's background being a BitmapDrawable shows an image was drawn into it.
        assertTrue(report.findViewById(R.id.lay_photo).getBackground() instanceof BitmapDrawable);

        View exportPdf = text(report, "Exp PDF");
        assertTrue(exportPdf.isShown());
        exportPdf.performClick();
        // No wait comes before this check, so the click writes table1.pdf into the project folder
        // before it returns.
        assertTrue(new File(FileUtil.projectDir, "table1.pdf").length() > 0);
    }

    @Test
    public void pickedPhotoIsSavedShownOpenedFullScreenAndRemoved() throws Exception {
        File dir = RecordFiles.write(DeviceBean.DEV_TYPE_UT353, T1, "", 60, 62);
        RecordBrowserActy b = open(dir, DeviceBean.DEV_TYPE_UT353);
        // An 8×8 red PNG is written to the browser's cache as the file the picker will hand back.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File picked = new File(b.getCacheDir(), "picked.png");
        BitmapUtil.saveBitmapAsPng(red, picked);

        b.findViewById(R.id.btn_photo_add).performClick();
        // Adding a photo starts the picture selector for a result with request code 21.
        ShadowActivity.IntentForResult select = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(21, select.requestCode);
        // The real selector runs so its own GET_CONTENT request and result handling are exercised,
        // not just the browser's.
        ActivityController<PictureSelectActivity> p = Robolectric.buildActivity(PictureSelectActivity.class, select.intent).setup();
        started.add(p);
        Intent get = shadowOf(p.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // The result chain is replayed by hand: the selector receives the file Uri, then its
        // result code and intent go back to the browser under the original request.
        shadowOf(p.get()).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(b).receiveResult(select.intent, shadowOf(p.get()).getResultCode(), shadowOf(p.get()).getResultIntent());

        // The picked image is stored in the record folder as the folder name plus _comment.png.
        assertTrue(new File(dir, dir.getName() + "_comment.png").length() > 0);
        ImageView photo = b.findViewById(R.id.img_comment);
        assertNotNull(photo.getDrawable());
        photo.performClick();
        // Looper time lets the full-screen dialog fragment commit before it is looked up by tag.
        waitUi(30);
        DialogFragment full = (DialogFragment) b.getSupportFragmentManager().findFragmentByTag("onPhotoOpen");
        assertTrue(full.getDialog().isShowing());
        full.getDialog().findViewById(R.id.btn_back).performClick();
        waitUi(30);
        // Back dismisses the dialog and removes its fragment, not just hides it.
        assertNull(b.getSupportFragmentManager().findFragmentByTag("onPhotoOpen"));

        b.findViewById(R.id.btn_photo_delete).performClick();
        // Deleting keeps a BitmapDrawable on the view but with no bitmap in it.
        assertNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void chineseReportLabelsTheCompanyPhoneAsAPhone() {
        // Reads the label from the report language table with no activity involved.
        assertEquals("电话号码:", LangUtil_Report.getInstance().getWordStrByType(LangBean.LType_CN_Simp,
                LangUtil_Report.WK_labCompany_phoneNum));
    }

    @Test
    public void brokenLineInTheTxtIsSkipped() throws Exception {
        File dir = RecordFiles.write(DeviceBean.DEV_TYPE_UT333, T1, "", 40, 45);
        File txt = new File(dir, dir.getName() + ".TXT");
        List<String> lines = Files.readAllLines(txt.toPath());
        // A truncated JSON line is put between the two valid records, so the TXT now has three
        // lines with one unparseable.
        lines.add(1, "{\"num\":1,\"time\":");
        Files.write(txt.toPath(), lines);
        RecordBrowserActy b = open(dir, DeviceBean.DEV_TYPE_UT333);

        // The first ListView under the container shows only the two parsed samples.
        assertEquals(2, all(b.findViewById(R.id.lay_container), ListView.class).get(0).getAdapter().getCount());
        // Max comes from the parsed values alone: 40 and 45 give 45.00 with the %RH unit.
        assertEquals("Max:45.00%RH", ((android.widget.TextView) b.findViewById(R.id.btn_1)).getText().toString());
    }

    @Test
    public void excelOfASingleChannelMeterHasThreeColumns() throws Exception {
        // A single value is written, so RecordFiles gives it num 0, which is why the No. cell
        // reads "0".
        File dir = RecordFiles.write(DeviceBean.DEV_TYPE_UT383, T1, "", 300);
        Sheet sheet = export(open(dir, DeviceBean.DEV_TYPE_UT383), dir);

        assertArrayEquals(new String[]{"No.", "Light", "Time"}, row(sheet, 0));
        assertArrayEquals(new String[]{"0", "300.0LUX", TimeUtil.long2String(T1, TimeUtil.FM_yyyyMMddHHmmss)}, row(sheet, 1));
    }
}
