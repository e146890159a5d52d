/*
 * Shows the saved remotes as a list of rows, each with the remote's title and an icon picked by
 * its numeric type. A tap on a row reports its position to the listener set through setOnListener.
 * A long press opens a DeleteDialog; confirming it deletes that remote from RemoteDb, then refills
 * the shared list from the database and redraws the whole list. The adapter keeps the caller's
 * List reference rather than a copy, so the activity and the adapter see the same contents.
 */
package com.ixsavo.keeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.db.RemoteDb;
import com.ixsavo.keeper.entity.Remote;
import com.ixsavo.keeper.ui.dialog.DeleteDialog;

import java.util.List;

public class AddListAdapter extends RecyclerView.Adapter<AddListAdapter.ViewHolder>{
        /**
         * Stays null until setOnListener is called; until then, row taps do nothing.
         */
        private OnClickListener listener;
        private Context context;
        private List<Remote> list;

        public AddListAdapter(Context context, List<Remote> list){
            this.context=context;
            this.list=list;
        }

        /**
         * Only swaps the context and list references and does not notify RecyclerView, so the
         * caller must call notifyDataSetChanged for the new list to show.
         */
        public void setAdapter(Context context,List<Remote> list){
            this.context=context;
            this.list=list;
        }
        /**
         * Returns the default value, so every row shares the one layout inflated in
         * onCreateViewHolder.
         */
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public AddListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false lets the row take layout params from the
            // RecyclerView, which attaches the view itself.
            View view= LayoutInflater.from(context).inflate(R.layout.item_add_list,parent,false);
            return new AddListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AddListAdapter.ViewHolder holder, final int position) {
            holder.mTv_add_list.setText(list.get(position).getTitle());

            // Types outside 0 to 5 set no image, so the ImageView keeps whatever the layout or a
            // previously bound row left in it.
            switch (list.get(position).getType()) {
                case 0://空调
                    holder.mIv_add_list.setImageResource(R.drawable.icon_air);
                    break;
                case 1://电视
                    holder.mIv_add_list.setImageResource(R.drawable.icon_movie);
                    break;
                case 2://热水器
                    holder.mIv_add_list.setImageResource(R.drawable.icon_hotwater);
                    break;
                case 3://音响
                    holder.mIv_add_list.setImageResource(R.drawable.icon_sound);
                    break;
                case 4://投影仪
                    holder.mIv_add_list.setImageResource(R.drawable.icon_projector);
                    break;
                case 5://风扇
                    holder.mIv_add_list.setImageResource(R.drawable.icon_fun);
                    break;

            }

            // The position is the one captured at bind time, so it indexes the list as it was when
            // this row was bound.
            holder.mLL_addlist.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onClick(position);
                }
            });
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            holder.mLL_addlist.setOnLongClickListener(v -> {

                // Deletes the row, then reloads every remote from the database into the same list
                // instance the activity reads, so its positions keep matching the rows on screen.
                new DeleteDialog(context, () -> {
                    RemoteDb.getInstance(context).delete(list.get(position));
                    list.clear();
                    list.addAll(RemoteDb.getInstance(context).searAll());
                    notifyDataSetChanged();
                },list.get(position).getTitle()).show();

                return true;
            });
            holder.mBtnDelete.setOnClickListener(v -> {

            });
        }
        public void setOnListener(AddListAdapter.OnClickListener listener){
            this.listener=listener;
        }
        @Override
        public int getItemCount() {
            // The count follows the shared list, so it changes whenever the list is cleared and
            // refilled after a delete.
            return list.size();
        }


        /**
         * Looks up the row's views once, so binding a recycled row only sets data and listeners.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
             private TextView mTv_add_list;
            private RelativeLayout mLL_addlist;
            private Button mBtnDelete;

            private ImageView mIv_add_list;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mLL_addlist = itemView.findViewById(R.id.rl_layout);
                mIv_add_list = itemView.findViewById(R.id.iv_add_list);
                mTv_add_list = itemView.findViewById(R.id.tv_add_list);
                mBtnDelete = itemView.findViewById(R.id.delete_btn);
            }
        }
        /**
         * Receives the zero-based position of the tapped row.
         */
        public interface OnClickListener{
            void onClick(int pos);
        }
}
