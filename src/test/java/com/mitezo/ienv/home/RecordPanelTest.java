/*
 * Feeds one fixed UT363 live frame into a RecordPanel built on a bare activity and counts the rows
 * of its list to check when samples are kept. The record interval and duration are read from the
 * shared config's record parameters and measured in wall-clock time, so the tests wait with real
 * sleeps. Only the moment each frame arrives varies between calls.
 */
package com.mitezo.ienv.home;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.ConfigBean;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.MsgLiveData;
import com.mitezo.ienv.common.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The record interval and duration, with live-data frames arriving at chosen moments. */
@RunWith(RobolectricTestRunner.class)
public class RecordPanelTest {
    /**
     * The shared record parameters the panel reads, changed here before frames arrive.
     */
    private final ConfigBean.RecordParam param = MyApp.getInstance().getmConfigBean().mRecordParam;
    private final RecordPanel panel =
            new RecordPanel(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

    private void windFrame() {
        MsgLiveData msg = new MsgLiveData();
        // The same frame bytes each call; only the arrival time differs.
        msg.setData(ByteUtil.hexStringToBytes("AABB1001372031322E35300000003430000327"));
        msg.mDeviceType = DeviceBean.DEV_TYPE_UT363;
        panel.addValue(msg);
    }

    private int rows() {
        // Kept samples are counted as rows of the panel's list adapter.
        return ((ListView) panel.getRoot().findViewById(R.id.list)).getAdapter().getCount();
    }

    @Test
    public void aSampleIsKeptAtMostOncePerIntervalAndOnlyWhileRecording() throws Exception {
        param.mInterval = 300;
        panel.setDeviceType(DeviceBean.DEV_TYPE_UT363, "G9407-Log");
        windFrame();
        // A frame that arrives before startRecord is not kept.
        assertEquals(0, rows());

        panel.startRecord();
        windFrame();
        windFrame();
        // Two frames inside one 300 ms interval keep one sample.
        assertEquals(1, rows());
        Thread.sleep(320);
        windFrame();
        windFrame();
        // After 320 ms, more than one interval, the next frame is kept and the one right after it
        // is not.
        assertEquals(2, rows());

        panel.pauseRecord();
        Thread.sleep(320);
        windFrame();
        // While paused, a frame is dropped even though an interval has passed.
        assertEquals(2, rows());
    }

    @Test
    public void recordingPausesByItselfOnceTheDurationHasPassed() throws Exception {
        param.mDuration = 200;
        panel.setDeviceType(DeviceBean.DEV_TYPE_UT363, "G9407-Log");
        panel.startRecord();
        windFrame();
        assertEquals(1, rows());

        Thread.sleep(250);
        // Setting the interval to 0 removes interval spacing as a reason to drop the next frame,
        // so only the elapsed 200 ms duration can explain it.
        param.mInterval = 0;
        windFrame();
        assertEquals(1, rows());
        // The start button reads Start again, showing the panel paused itself.
        assertEquals("Start", ((TextView) panel.getRoot().findViewById(R.id.btn_start)).getText().toString());
    }
}
