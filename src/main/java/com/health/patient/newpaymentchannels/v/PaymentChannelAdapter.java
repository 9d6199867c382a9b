/*
 * Feeds payment channels to a list and shows each one as a PaymentChannelItemView, reused through
 * a holder kept in the view's tag. alertData replaces the whole list and refreshes the rows.
 */
package com.health.patient.newpaymentchannels.v;

import com.health.patient.newpaymentchannels.m.Channel;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;

import java.util.List;

/**
 * 功能：支付渠道适配器
 */

public class PaymentChannelAdapter extends MyBaseAdapter<Channel> {

    private final String TAG = getClass().getSimpleName();

    public PaymentChannelAdapter(android.content.Context context) {
        super(context);
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        android.view.View resultView = convertView;
        Channel data = getItem(position);
        ViewHolder holder;
        // Only a recycled PaymentChannelItemView is reused; any other convertView, or null, gets a
        // new item view with its holder attached as the tag.
        if (resultView instanceof PaymentChannelItemView){
            holder = (ViewHolder) resultView.getTag();
        }else {
            PaymentChannelItemView itemView = new PaymentChannelItemView(getContext());
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
            resultView = itemView;
        }
        holder.bind(data,position);
        return resultView;
    }

    public void alertData(List<Channel> list){
        // A null list is ignored and leaves the current rows in place; otherwise the rows are
        // fully replaced, not appended.
        if (list == null) {
            Logger.e(TAG, "list is null!");
            return;
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<Channel> getData(){
        // Returns the adapter's own backing list, not a copy.
        return mList;
    }

    private static final class ViewHolder {
        private final PaymentChannelItemView mPaymentChannelItemView;

        ViewHolder(PaymentChannelItemView view) {
            mPaymentChannelItemView = view;
        }

        /**
         * position is unused; binding only pushes the channel into the item view.
         */
        public void bind(Channel data, int position) {
            mPaymentChannelItemView.setData(data);
        }
    }

}
