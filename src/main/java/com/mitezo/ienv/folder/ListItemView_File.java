/*
 * Builds one row of the record-file list: a TouchBoard_LR wraps an inflated row layout that shows
 * a FileObj's index, device-type icon, device name, creation time and mark icon. Swipes reported
 * by TouchBoard_LR move the row between normal, mark-button and delete-button modes through
 * showViewByMode, and select mode shows a checkbox whose state is written back into the bound
 * FileObj. A click outside select mode opens RecordBrowserActy for the bound file. The mark button
 * toggles the mark and stores it through RecordMarkUtil under a hash of the file name, and the
 * delete button hands the file to the ItemListioner. The click and mark handlers read mFileObj, so
 * setBean has to run before them.
 */
package com.mitezo.ienv.folder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.FileObj;
import com.mitezo.ienv.common.DeviceUtil;
import com.mitezo.ienv.common.MD5Util;
import com.mitezo.ienv.common.TimeUtil;
import com.mitezo.ienv.common.ToastUtil;
import com.mitezo.ienv.common.language.LangUtil_Folder;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComClickListener;
import com.mitezo.ienv.widget.TouchBoard_LR;

/**
 * 文件:左右滑动和多选:取消/删除/多选
 */
public class ListItemView_File extends BaseWidget {

    /**
     * Current display mode; it is assigned only inside showViewByMode, so reading it always gives
     * the last mode applied.
     */
    private int curViewMode;
    /**
     * Mode codes for showViewByMode: normal shows no extra control, select shows the checkbox,
     * leftPart shows the mark button and rightPart shows the delete button.
     */
    public static int ViewModes_normal = 0;
    public static int ViewModes_select = 1;
    public static int ViewModes_leftPart_vissiable = 2;
    public static int ViewModes_rightPart_vissiable = 3;

    private TextView txt_num,txt_head, txt_time;
    private ImageView img_type,img_mark;
    private Button btn_mark, btn_delete;
    private CheckBox mCheckBox;
    private TouchBoard_LR mTouchBoard;
    private boolean isSelectMode;
    private FileObj mFileObj;

    /**
     * Receiver of delete requests; it may stay null, and then a delete tap is not forwarded
     * anywhere.
     */
    ItemListioner mItemListioner;

    /**
     * bindClick and updateTheme use the views assigned in initView, so those views must already
     * exist when the constructor body runs.
     */
    public ListItemView_File(Context context) {
        super(context);
        bindClick();
        updateTheme();
    }

    public void setmItemListioner(ItemListioner mItemListioner) {
        this.mItemListioner = mItemListioner;
    }

    /**
     * Puts the inflated row inside a TouchBoard_LR at full width, 50dp high and centred. It
     * returns the board as the widget's root, so the board receives the swipe and click gestures.
     */
    @Override
    protected View initView() {

        mTouchBoard = new TouchBoard_LR(mContext);
        View root = LayoutInflater.from(mContext).inflate(R.layout.file_list_item, null);

        mCheckBox = root.findViewById(R.id.cb);
        txt_num = root.findViewById(R.id.txt_num);
        img_type = root.findViewById(R.id.img_type);
        txt_head = root.findViewById(R.id.txt_name);
        txt_time = root.findViewById(R.id.txt_time);
        img_mark = root.findViewById(R.id.img_mark);
        btn_mark = root.findViewById(R.id.btn_mark);
        btn_delete = root.findViewById(R.id.btn_delete);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 50));
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        mTouchBoard.addView(root, params1);

        return mTouchBoard;
    }


    /**
     * Wires every interaction once, from the constructor: board gestures, checkbox state, and the
     * delete and mark buttons.
     */
    private void bindClick() {

        mTouchBoard.setTouchListener(new TouchBoard_LR.TouchListener() {
            @Override
            public void onTouchDown(int x, int y) {
            }

            @Override
            public void onTouchMove(int x, int y) {
            }

            @Override
            public void onTouchUp(int x, int y) {
            }

            @Override
            public void onClick() {
                // Taps are ignored in select mode, so choosing items does not also open the file.
                if (curViewMode == ViewModes_select) {
                    return;
                }
                try {
                    // The device type is resolved from the stored device name and sent with the
                    // FileObj; RecordBrowserActy derives it again from the name when it receives
                    // -1. Any exception here is caught and only logged.
                    int devType_file=DeviceBean.getDevTypeByName(mFileObj.name_device);
                    Intent intent_data = new Intent(getmContext(), RecordBrowserActy.class);
                    intent_data.putExtra("FileObj", mFileObj);
                    intent_data.putExtra("DeviceType", devType_file);
                    getmContext().startActivity(intent_data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNextPage() {
                // This swipe goes from normal to the delete button shown, or from the mark button
                // shown back to normal. Other modes keep their value, and the last call reapplies
                // the current mode's visibility.
                if (ViewModes_normal == curViewMode) {
                    showViewByMode(ViewModes_rightPart_vissiable);
                } else if (ViewModes_leftPart_vissiable == curViewMode) {
                    showViewByMode(ViewModes_normal);
                }

                showViewByMode(curViewMode);
            }

            @Override
            public void onPrePage() {
                // This swipe is the reverse step: normal to the mark button shown, or the delete
                // button shown back to normal. Select mode is left unchanged by both swipe
                // directions.
                if (ViewModes_normal == curViewMode) {
                    showViewByMode(ViewModes_leftPart_vissiable);
                } else if (ViewModes_rightPart_vissiable == curViewMode) {
                    showViewByMode(ViewModes_normal);
                }
            }

        });


        // Keeps the bound FileObj's isCheck in step with the checkbox, so setBean can restore the
        // selection when the row is bound again. When setBean calls setChecked, mFileObj is
        // already the new bean, so any write here stores that bean's own value.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mFileObj != null) {
                    mFileObj.isCheck = isChecked;
                }
            }
        });

        btn_delete.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ToastUtil.showLongMsg(getmContext(), "onClick btn_delete");
                // Only the bound file is handed over; removing it is left to the listener.
                if (mItemListioner != null) {
                    mItemListioner.onDelete(mFileObj);
                }
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        btn_mark.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ToastUtil.showLongMsg(getmContext(), "onClick btn_mark");
                // Flips isMarked and redraws the icon. It then stores the new state under the
                // hashed file name, the same key setBean reads back, so the mark survives
                // rebinding.
                if (mFileObj.isMarked) {
                    mFileObj.isMarked = false;
                } else {
                    mFileObj.isMarked = true;
                }
                setMark(mFileObj.isMarked);
                RecordMarkUtil.saveMarkStatus(getmContext(), MD5Util.getMD5String(mFileObj.name, MD5Util.yanma1), mFileObj.isMarked);
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

    }


    @Override
    protected boolean updateTheme() {
        // Sets both button captions from the word table for the language id held in the app
        // config; the method always returns false.
        int locale = MyApp.getInstance().getmConfigBean().mLangBean.id;
        String str_btn_mark = LangUtil_Folder.getInstance().getWordStrByType(locale, LangUtil_Folder.WKEY_btn_mark);
        String str_btn_delete = LangUtil_Folder.getInstance().getWordStrByType(locale, LangUtil_Folder.WKEY_bottom_delete);
        btn_mark.setText(str_btn_mark);
        btn_delete.setText(str_btn_delete);
        return false;
    }

    /**
     * Hides all optional controls first, then shows only the one the mode needs; for example, mode
     * 3 leaves just the delete button visible. Any other code leaves all three hidden but is still
     * stored as the current mode.
     */
    public void showViewByMode(int mode) {
        hideSomeAll();
        curViewMode = mode;
        if (ViewModes_normal == curViewMode) {
        } else if (ViewModes_leftPart_vissiable == curViewMode) {
            btn_mark.setVisibility(View.VISIBLE);
        }

        if (ViewModes_rightPart_vissiable == curViewMode) {
            btn_delete.setVisibility(View.VISIBLE);
        }
        if (ViewModes_select == curViewMode) {
            mCheckBox.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 隐藏 一些不必要的组件
     */
    private void hideSomeAll() {
        btn_delete.setVisibility(View.GONE);
        btn_mark.setVisibility(View.GONE);
        mCheckBox.setVisibility(View.GONE);
    }

    public void setBean(int pos, FileObj bean) {
        this.mFileObj = bean;

        // The position is shown exactly as passed. A device type outside the four listed leaves
        // whatever background the icon view already had.
        txt_num.setText(pos+"");
        if(bean.type_device==DeviceBean.DEV_TYPE_UT363){
            img_type.setBackground(mContext.getDrawable(R.drawable.ic_wind));
        }else   if(bean.type_device==DeviceBean.DEV_TYPE_UT333){
            img_type.setBackground(mContext.getDrawable(R.drawable.ic_hot));

        }else   if(bean.type_device==DeviceBean.DEV_TYPE_UT353){
            img_type.setBackground(mContext.getDrawable(R.drawable.ic_sound));

        }else   if(bean.type_device==DeviceBean.DEV_TYPE_UT383){
            img_type.setBackground(mContext.getDrawable(R.drawable.ic_light));

        }


        txt_head.setText(bean.name_device);
        txt_time.setText(TimeUtil.long2String(new Long(bean.createTime), "yyyy/MM/dd HH:mm:ss"));

        mCheckBox.setChecked(bean.isCheck);

        // The mark is read from storage on every bind, defaulting to false, and it overwrites the
        // bean's isMarked, so the stored value rather than the bean decides the icon.
        bean.isMarked = RecordMarkUtil.getMarkStatus(getmContext(), MD5Util.getMD5String(bean.name, MD5Util.yanma1), false);
        setMark(bean.isMarked);
    }

    private void setMark(boolean isMark){
        // A marked file gets the marked drawable; an unmarked one has its background cleared, so
        // no icon is drawn.
        if(isMark){
            img_mark.setBackground(getmContext().getDrawable(R.drawable.ic_mark_ed));
        }else{
            img_mark.setBackground(null);
        }
    }

    /**
     * Callback for a delete tap; bean is whichever FileObj setBean last bound to the row.
     */
    public interface ItemListioner {
        public void onDelete(FileObj bean);
    }

}
