/*
 * Backs a RecyclerView that mixes brand header rows and device model rows drawn from one flat list
 * of BaseDeviceInfo. Each item's getType() serves as the view type. onCreateViewHolder picks the
 * brand or model layout by that value, and bindViewHolder sends the row to bindBrand or bindModel
 * by the same value. Every holder shares the one ItemClickListener passed in. The divider logic in
 * bindModel looks at the following item, so the order of the list decides how groups are drawn.
 */
package com.norratix.wearaday.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratix.wearaday.R;
import com.norratix.wearaday.persistent.bean.BaseDeviceInfo;
import com.norratix.wearaday.persistent.bean.WearableBrandInfo;
import com.norratix.wearaday.persistent.bean.WearableDeviceInfo;
import com.norratix.wearaday.utils.ClickableViewHolder;
import com.norratix.wearaday.utils.ItemClickListener;
import com.norratix.wearaday.utils.LocaleUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class DeviceSelectorAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; positions index straight into it, so changes must be followed
     * by a notify call.
     */
    List<BaseDeviceInfo> devices;
    /**
     * Handed to every ClickableViewHolder this adapter creates.
     */
    ItemClickListener listener;

    public DeviceSelectorAdapter(List<BaseDeviceInfo> devices, ItemClickListener listener) {
        this.devices = devices;
        this.listener = listener;
    }

    @Override//创建一个ViewHolder
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs at error level each time a holder is inflated.
        Logger.e("onCreateViewHolder");
        ClickableViewHolder result;
        int layoutId;

        //在@getItemViewType(int position)中返回的view type 值
        if (viewType == BaseDeviceInfo.TYPE_BRAND) {
            layoutId = R.layout.watch_selector_brand_layout;
        } else {
            layoutId = R.layout.watch_selector_model_layout;
        }
        // Inflated with a null parent, so the layout attributes on the row's root element are not
        // applied against the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
        result = new ClickableViewHolder(itemView, this.listener);
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClickableViewHolder viewHolder = (ClickableViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    /**
     * Goes through getItemViewType so that binding matches the layout chosen in
     * onCreateViewHolder; a mismatch would make the casts in bindBrand or bindModel throw
     * ClassCastException.
     */
    public void bindViewHolder(ClickableViewHolder viewHolder, int position) {

        // view type 1 is a brand row, anything else is a model row
        if (this.getItemViewType(position) == BaseDeviceInfo.TYPE_BRAND) {
            bindBrand(viewHolder, position);
        } else {
            bindModel(viewHolder, position);
        }
    }

    //捆绑brand的数据到ViewHolder上去
    private void bindBrand(ClickableViewHolder holder, int position) {

        BaseDeviceInfo item = getDevice(position);
        // The cast holds only while rows of brand type are WearableBrandInfo instances.
        WearableBrandInfo brand = (WearableBrandInfo) item;
        TextView first = (TextView) holder.getView(R.id.brand_name);
        View shadow = holder.getView(R.id.shadow);
        first.setText(brand.getBrandTxt());
        // The first row hides its shadow and gets black text, while other rows show the shadow.
        // Only position 0 sets a text colour, so other positions keep the colour the holder
        // already carries.
        if (position == 0) {
            shadow.setVisibility(View.INVISIBLE);
            first.setTextColor(first.getResources().getColor(R.color.black));
        } else {
            shadow.setVisibility(View.VISIBLE);
        }
    }

    //捆绑model的数据到ViewHolder上去
    private void bindModel(ClickableViewHolder holder, int position) {

        BaseDeviceInfo item = getDevice(position);
        WearableDeviceInfo watchModel = (WearableDeviceInfo) item;
        TextView model = (TextView) holder.getView(R.id.model_name);
        View longDivider = holder.getView(R.id.divider_long);
        View shortDivider = holder.getView(R.id.divider_short);

        // Both the Chinese and English model names go to LocaleUtils, which sets the text on the
        // view.
        LocaleUtils.setLocalizedText(model.getContext(), watchModel.getWatchModelCN(), watchModel.getWatchModelEN(), model);
        if (watchModel.isHighlight()) {
            model.setTextColor(model.getResources().getColor(R.color.colorPrimary));
        } else {
            model.setTextColor(model.getResources().getColor(R.color.main_plugin_item_txt));
        }

        // When the next row has the same type, a short divider is shown. When the next row
        // differs, or this is the last row, a long divider closes the group. Example: models at 3
        // and 4 followed by a brand at 5 give row 3 a short divider and row 4 a long one.
        if (position < getItemCount() - 1) {
            BaseDeviceInfo next = getDevice(position + 1);
            if (next.getType() == watchModel.getType()) {
                shortDivider.setVisibility(View.VISIBLE);
                longDivider.setVisibility(View.GONE);
            } else {
                shortDivider.setVisibility(View.GONE);
                longDivider.setVisibility(View.VISIBLE);
            }
        } else {
            shortDivider.setVisibility(View.GONE);
            longDivider.setVisibility(View.VISIBLE);
        }
    }

    //recylerview使用，得到要显示的item的条目，从而确定显示几个item
    @Override
    public int getItemCount() {
        // Brand and model entries each count as one row.
        return devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type value doubles as the RecyclerView view type.
        return getDevice(position).getType();
    }


    public BaseDeviceInfo getDevice(int position) {
        return devices.get(position);
    }
}
