/*
 * Fills a ListView with measurement records, one row per RecordBean showing its number, two
 * converted channel values and the time of day. getView reuses rows through a ListItem holder kept
 * in the view tag, then rebinds the row from the record list, the column count and the alarm
 * limits. setDatas, setColumn and setWarmValues only store state, and rows show it the next time
 * they are bound.
 */
package com.mitezo.ienv.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.bean.RecordBean;
import com.mitezo.ienv.common.TimeUtil;
import com.mitezo.ienv.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the exact list passed to setDatas, not a copy, so later changes by the caller show up
     * when rows are bound.
     */
    private List<RecordBean> list = new ArrayList<>();
    /**
     * Alarm limits for value_1 (y) and value_2 (z). They are compared with the stored values
     * before unit conversion.
     */
    private double max_y;
    private double min_y;
    private double max_z;
    private double min_z;
    private boolean isWarmMode_y;
    private boolean isWarmMode_z;
    /**
     * Passed to every row on each bind; a value of 3 hides the second value column.
     */
    private int columnSize;

    //配备上下文，在构造ListItem时必须使用
    public DataAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The first use of a row inflates a new ListItem and stores it in the view tag. A recycled
        // view hands back its holder, so every bind rewrites text, colours and visibility to clear
        // what the previous record left.
        ListItem mListItem = null;
        View vItem = null;
        if (view == null) {
            mListItem = new ListItem(mContext);
            vItem = mListItem.getRoot();
            vItem.setTag(mListItem);
        } else {
            mListItem = (ListItem) view.getTag();
            vItem = view;
        }

        mListItem.setmRecordBean(list.get(position));
        mListItem.setColumn(columnSize);

        return vItem;
    }

    /**
     * A null list is ignored and the previous data is kept.
     */
    public void setDatas(List<RecordBean> recordBeanList) {
        if (recordBeanList == null) {
            return;
        }
        this.list = recordBeanList;
    }

    public class ListItem extends BaseWidget {

        TextView txt_1;
        TextView txt_2;
        TextView txt_3;
        TextView txt_4;
        RecordBean mRecordBean;

        public ListItem(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.com_table_item, null);
            txt_1 = view.findViewById(R.id.txt_1);
            txt_2 = view.findViewById(R.id.txt_2);
            txt_3 = view.findViewById(R.id.txt_3);
            txt_4 = view.findViewById(R.id.txt_4);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            return view;
        }

        public void setmRecordBean(RecordBean recordBean) {
            // A null record returns early, so a recycled row keeps showing its previous record.
            if (recordBean == null) {
                return;
            }
            mRecordBean = recordBean;

            String txt_date = TimeUtil.long2String(mRecordBean.time, "HH:mm:ss");
            // Each value is converted from its raw unit to its chosen display unit, then formatted
            // with two decimals and the unit label, e.g. 21.5 becomes "21.50" followed by the
            // label.
            double curValue_y = BaseMsg.Unit.unitChange(mRecordBean.value_1, mRecordBean.unit_1_raw, mRecordBean.unit_1);
            double curValue_z = BaseMsg.Unit.unitChange(mRecordBean.value_2, mRecordBean.unit_2_raw, mRecordBean.unit_2);
            String txt_value_y = String.format("%.2f", curValue_y) + BaseMsg.Unit.getValueByKey(mRecordBean.unit_1);
            String txt_value_z = String.format("%.2f", curValue_z) + BaseMsg.Unit.getValueByKey(mRecordBean.unit_2);


            setTextValue(mRecordBean.num + "", txt_value_y + "", txt_value_z + "", txt_date + "");

            // Colouring uses the unconverted value_1: red above max_y, blue below min_y, otherwise
            // black. The checks are strict, so with max_y 30 a value of exactly 30 stays black and
            // 30.1 turns red. With alarm mode off the colour is reset to black, because a recycled
            // row may still be red or blue.
            if (isWarmMode_y) {
                if (mRecordBean.value_1 > max_y) {
                    setTextColor_y(mContext.getColor(R.color.red));
                } else if (mRecordBean.value_1 < min_y) {
                    setTextColor_y(mContext.getColor(R.color.blue));
                } else {
                    setTextColor_y(mContext.getColor(R.color.black));
                }
            } else {
                setTextColor_y(mContext.getColor(R.color.black));
            }

            if (isWarmMode_z) {
                if (mRecordBean.value_2 > max_z) {
                    setTextColor_z(mContext.getColor(R.color.red));
                } else if (mRecordBean.value_2 < min_z) {
                    setTextColor_z(mContext.getColor(R.color.blue));
                } else {
                    setTextColor_z(mContext.getColor(R.color.black));
                }
            } else {
                setTextColor_z(mContext.getColor(R.color.black));
            }

        }

        private void setTextValue(String num, String value_y, String value_z, String txt_date) {
            txt_1.setText(num);
            txt_2.setText(value_y);
            txt_3.setText(value_z);
            txt_4.setText(txt_date);
        }

        private void setTextColor_y(int color) {
            txt_2.setTextColor(color);
        }

        private void setTextColor_z(int color) {
            txt_3.setTextColor(color);
        }

        public void setTextColor(int color) {

        }

        @Override
        protected boolean updateTheme() {
            return false;
        }

        /**
         * The second value ends up hidden only when column is 3; any other count makes it visible.
         */
        public void setColumn(int column) {
            hideSomeAll();

            if (column == 3) {
                txt_3.setVisibility(View.GONE);
            } else {
                txt_3.setVisibility(View.VISIBLE);
            }
        }

        private void hideSomeAll() {
            txt_3.setVisibility(View.GONE);
        }
    }

    /**
     * The limits must use the same raw units as value_1 and value_2, because setmRecordBean
     * compares them with those values directly.
     */
    public void setWarmValues(double ymax, double ymin, double zmax, double zmin, boolean mode_y, boolean mode_z) {
        this.max_y = ymax;
        this.min_y = ymin;
        this.max_z = zmax;
        this.min_z = zmin;
        this.isWarmMode_y = mode_y;
        this.isWarmMode_z = mode_z;
    }

    public void setColumn(int column) {
        this.columnSize = column;
    }
}
