/*
 * Shows a fixed grid of device types, each row pairing a drawable resource ID from the caller's
 * list with a label from a six-entry list built in the constructor. Rows are matched to labels by
 * position alone, so the caller's icons must come in the same order as the labels. A tap reports
 * the row's position to an optional listener.
 */
package com.ixsavo.keeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.keeper.R;

import java.util.ArrayList;
import java.util.List;

public class RemoteAdapter extends RecyclerView.Adapter<RemoteAdapter.ViewHolder>{
        private OnClickListener listener;
        private Context context;
        /**
         * Holds drawable resource IDs that are passed straight to setImageResource.
         */
        private List<Integer> list;

        /**
         * Text labels indexed by row position, filled once in the constructor with six entries.
         */
        private List<String> mTvList=new ArrayList<>();

        public RemoteAdapter(Context context, List<Integer> list){
            this.context=context;
            this.list=list;
            // Labels are added in a fixed order, and position 0 gets the first label, position 5
            // the last.
            mTvList.add("空调");
            mTvList.add("电视");
            mTvList.add("热水器");
            mTvList.add("音响");
            mTvList.add("投影仪");
            mTvList.add("风扇");
        }

        /**
         * Replaces only the icon list; the labels stay the same, and RecyclerView is not notified.
         */
        public void setAdapter(Context context,List<Integer> list){
            this.context=context;
            this.list=list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_remote,parent,false);
            return new RemoteAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RemoteAdapter.ViewHolder holder, final int position) {
            // For example, at position 2 the icon is list.get(2) and the label is the third entry
            // added in the constructor.
            holder.mIv_remote.setImageResource(list.get(position));
            // The row count comes from the icon list, so an icon list longer than six makes this
            // get throw IndexOutOfBoundsException.
            holder.mTv_remote.setText(mTvList.get(position));
            // The listener gets the bind-time position, which doubles as the index into both
            // lists.
            holder.mRl_remote.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onClick(position);
                }
            });
        }
        public void setOnListener(RemoteAdapter.OnClickListener listener){
            this.listener=listener;
        }
        @Override
        public int getItemCount() {
            // Sized by the icon list, not by the labels.
            return list.size();
        }


        static class ViewHolder extends RecyclerView.ViewHolder{
             private TextView mTv_remote;
            private ImageView mIv_remote;

            private RelativeLayout mRl_remote;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mRl_remote = itemView.findViewById(R.id.Rl_remote);
                mIv_remote = itemView.findViewById(R.id.iv_remote);
                mTv_remote = itemView.findViewById(R.id.tv_remote);

            }
        }
        public interface OnClickListener{
            void onClick(int pos);
        }
    }
