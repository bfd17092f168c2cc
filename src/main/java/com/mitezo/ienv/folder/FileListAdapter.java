/*
 * Adapts a list of FileObj folders to ListItemView_File rows and switches every row between normal
 * and select mode. The checked rows are found by scanning each item's isCheck flag.
 */
package com.mitezo.ienv.folder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.ienv.bean.FileObj;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {

    /**
     * This field is public because the activity's select-all handler sets isCheck on these items
     * directly and then calls notifyDataSetChanged.
     */
    public List<FileObj> list    = new ArrayList<>();
    /**
     * This one list instance is reused and rebuilt by every getSelectedList call, so callers that
     * keep it must copy it.
     */
    private List<FileObj> list_selected= new ArrayList<>();
    private Context mContext;
    private ListItemView_File.ItemListioner mItemListioner;
    private boolean isSelectMode;

    public FileListAdapter(Context context)
    {
        mContext = context;
    }

    public void setmItemListioner(ListItemView_File.ItemListioner mItemListioner) {
        this.mItemListioner = mItemListioner;
    }

    /**
     * The caller's list is kept by reference rather than copied, and the whole list view is
     * refreshed.
     */
    public void setList(List<FileObj> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean isSelectMode) {
        this.isSelectMode = isSelectMode;
        notifyDataSetChanged();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ListItemView_File view = null;

        // Recycled rows keep their ListItemView_File in the view tag. The item listener is
        // attached only when a row is first created, so setmItemListioner must be called before
        // rows are built.
        if(convertView == null){
            view = new ListItemView_File(mContext);
            convertView = view.getRoot();
            convertView.setTag(view);
            view.setmItemListioner(mItemListioner);
        }
        else
            view =(ListItemView_File) convertView.getTag();

        /**
         * 初始化数据
         */
        FileObj bean = (FileObj) getItem(i);
        view.setBean(i, bean);

        // The mode is reapplied on every bind, so recycled rows always match the adapter's current
        // mode.
        if (isSelectMode) {
            view.showViewByMode(ListItemView_File.ViewModes_select);
        }else {
            view.showViewByMode(ListItemView_File.ViewModes_normal);
        }

        return convertView;
    }

    /**
     * The result is rebuilt on each call by clearing the shared list and adding, in list order,
     * every item whose isCheck is set.
     */
    public List<FileObj> getSelectedList(){

        list_selected.clear();

        for (FileObj item : list){
            if (item.isCheck){
                list_selected.add(item);
            }
        }
        return list_selected;
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    /**
     * This returns the same flag as isSelectMode.
     */
    public boolean getSelectMode(){
        return isSelectMode;
    }
}
