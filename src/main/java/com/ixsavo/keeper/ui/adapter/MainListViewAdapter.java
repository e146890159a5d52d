package com.ixsavo.keeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.bean.HaoHan;

import java.util.List;

/**
 * Brand list sorted by pinyin: one row per brand, and the first row of each initial letter also
 * shows that letter above the name.
 */
public class MainListViewAdapter extends BaseAdapter {
    private Context context;
    private List<HaoHan> list;

    public MainListViewAdapter(Context context, List<HaoHan> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HaoHan hh = list.get(position);
        holder.mTv_name.setText(hh.name);

        // The letter shows only when it differs from the previous row's, so each letter heads its
        // group once.
        String letter = hh.pinyin.charAt(0) + "";
        if (position > 0 && letter.equals(list.get(position - 1).pinyin.charAt(0) + "")) {
            holder.mTv_index.setVisibility(View.GONE);
        } else {
            holder.mTv_index.setVisibility(View.VISIBLE);
            holder.mTv_index.setText(letter);
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView mTv_index;
        private TextView mTv_name;

        ViewHolder(View itemView) {
            mTv_index = itemView.findViewById(R.id.tv_index);
            mTv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
