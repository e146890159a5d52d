/*
 * Shows a list of plain strings, one per row, and reports the position of a tapped row to an
 * optional listener. The caller owns the list and passes it in; setAdapter swaps it without
 * notifying RecyclerView, so the caller must call notifyDataSetChanged afterwards.
 */
package com.ixsavo.keeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.keeper.R;

import java.util.List;

public class RemenSearchAdapter extends RecyclerView.Adapter<RemenSearchAdapter.ViewHolder>{
        /**
         * Stays null until setOnListener is called, and taps are ignored while it is null.
         */
        private OnClickListener listener;
        private Context context;
        private List<String> list;

        public RemenSearchAdapter(Context context, List<String> list){
            this.context=context;
            this.list=list;
        }

        /**
         * Replaces the references only; nothing is redrawn until the caller notifies the adapter.
         */
        public void setAdapter(Context context,List<String> list){
            this.context=context;
            this.list=list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_remen,parent,false);
            return new RemenSearchAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RemenSearchAdapter.ViewHolder holder, final int position) {
            // Each row's text is the string at the same index in the list, for example the third
            // string on the third row.
            holder.mTv_remen.setText(list.get(position));
            // The captured bind-time position is what the listener receives, so it stays correct
            // only while the list is unchanged since binding.
            holder.mRl_remen.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onClick(position);
                }
            });
        }
        public void setOnListener(RemenSearchAdapter.OnClickListener listener){
            this.listener=listener;
        }
        @Override
        public int getItemCount() {
            // An empty list gives no rows and no clicks.
            return list.size();
        }


        static class ViewHolder extends RecyclerView.ViewHolder{
             private TextView mTv_remen;
            private RelativeLayout mRl_remen;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mRl_remen = itemView.findViewById(R.id.rl_remen);
                mTv_remen = itemView.findViewById(R.id.tv_remen);

            }
        }
        public interface OnClickListener{
            void onClick(int pos);
        }
    }
