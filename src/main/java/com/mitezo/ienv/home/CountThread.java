/*
 * Computes on a background thread the maximum, minimum, total and average of value_1 (y) and
 * value_2 (z) over a list of records, in a single pass. The results sit in public fields, so
 * callers should read them only after run has finished, for example after join.
 */
package com.mitezo.ienv.home;

import com.mitezo.ienv.bean.RecordBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CountThread extends Thread {
    public double max_y = 0;
    public double min_y = 0;
    public double avg_y = 0;
    public double tt_y = 0;

    public double max_z = 0;
    public double min_z = 0;
    public double avg_z = 0;
    public double tt_z = 0;

    /**
     * The constructor replaces this empty list with its argument, which is used as given and may
     * be null.
     */
    private List<RecordBean> countQue = new CopyOnWriteArrayList<>();

    public CountThread(List<RecordBean> countQueExt) {
        countQue = countQueExt;
    }

    @Override
    public void run() {
        // A null list leaves every result at 0.
        if (countQue == null) {
            return;
        }

        for (int i = 0; i < countQue.size(); i++) {
            RecordBean dataTempBean_t = countQue.get(i);
            // The first record seeds max and min, so values are never compared against the
            // starting 0.
            if (i == 0) {
                max_y = dataTempBean_t.value_1;
                min_y = dataTempBean_t.value_1;
                max_z = dataTempBean_t.value_2;
                min_z = dataTempBean_t.value_2;
            } else {
                if (dataTempBean_t.value_1 > max_y) {
                    max_y = dataTempBean_t.value_1;
                }

                if (dataTempBean_t.value_1 < min_y) {
                    min_y = dataTempBean_t.value_1;
                }

                if (dataTempBean_t.value_2 > max_z) {
                    max_z = dataTempBean_t.value_2;
                }

                if (dataTempBean_t.value_2 < min_z) {
                    min_z = dataTempBean_t.value_2;
                }
            }

            // The totals include the first record too. For y values 2, 5 and 3 this gives max 5,
            // min 2, total 10 and an average of 10 / 3, about 3.33.
            tt_y += dataTempBean_t.value_1;
            tt_z += dataTempBean_t.value_2;
        }

        // An empty list skips the division, so the averages stay 0 and never become NaN.
        if (countQue.size() > 0) {
            avg_y = tt_y / countQue.size();
            avg_z = tt_z / countQue.size();
        }
    }
}
