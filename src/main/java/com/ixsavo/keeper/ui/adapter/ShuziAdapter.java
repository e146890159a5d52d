/*
 * Shows a fixed grid of nine cells labelled 1 to 9 and reports a tapped cell's zero-based position
 * to a listener. It holds no data list; each label is computed from the position.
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

public class ShuziAdapter extends RecyclerView.Adapter<ShuziAdapter.ViewHolder>{
        private OnClickListener listener;
        private Context context;


        /**
         * Takes only a context, because the labels come from the row position and no data list is
         * held.
         */
        public ShuziAdapter(Context context){
            this.context=context;
        }

        /**
         * Only swaps the context, which is used when new rows are inflated.
         */
        public void setAdapter(Context context){
            this.context=context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_shuzi,parent,false);
            return new ShuziAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShuziAdapter.ViewHolder holder, final int position) {
           // Labels are one-based: position 0 shows "1" and position 8 shows "9".
           holder.mTv_shuzi.setText((position+1)+"");

            // The listener is called without a null check, so setOnListener must run before any
            // cell can be tapped; tapping "5" delivers 4.
            holder.mRl_shuzi.setOnClickListener(v -> listener.onClick(position));
        }
        public void setOnListener(ShuziAdapter.OnClickListener listener){
            this.listener=listener;
        }
        @Override
        public int getItemCount() {
            // The count is fixed, so exactly nine cells are created whatever the context.
            return 9;
        }


        static class ViewHolder extends RecyclerView.ViewHolder{
             private TextView mTv_shuzi;
            private RelativeLayout mRl_shuzi;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mTv_shuzi = itemView.findViewById(R.id.tv_shuzi);
                mRl_shuzi = itemView.findViewById(R.id.rl_shuzi);
            }
        }
        public interface OnClickListener{
            void onClick(int pos);
        }
    }
