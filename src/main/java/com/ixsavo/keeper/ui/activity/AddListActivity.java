/*
 * Shows the remotes saved in RemoteDb as a one-column list and opens the control screen that
 * matches each entry's type. onCreate inflates the layout, binds views with ButterKnife, sets up
 * the toolbar, fills the list and then asks ScreenHelper to show its screen. Tapping an item reads
 * its type (0 to 5), starts the matching activity with the item's title and brandId, and finishes
 * this one. The toolbar icon leads to ChooseActivity instead, and the system back key opens
 * ExitDialog rather than closing the screen.
 */
package com.ixsavo.keeper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.helper.ScreenHelper;
import com.ixsavo.keeper.db.RemoteDb;
import com.ixsavo.keeper.entity.Remote;
import com.ixsavo.keeper.ui.adapter.AddListAdapter;
import com.ixsavo.keeper.ui.dialog.ExitDialog;

import java.util.List;

public class AddListActivity extends AppCompatActivity{


    @BindView(R.id.RecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    private AddListAdapter addListAdapter;
    /**
     * Rows shown by addListAdapter; adapter positions index into this list, so the click handler
     * reads the tapped remote from here.
     */
    private List<Remote> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_list);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout; initToolbar and initAdapter below use those fields.
        ButterKnife.bind(this);
        initToolbar();

        initAdapter();
        ScreenHelper.create(getApplicationContext()).showPangolinScreen(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity and the dialog
        // decides what happens.
        new ExitDialog(this).show();
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorWhite);
        toolBarOnBack.setVisibility(View.VISIBLE);
        // The left toolbar icon shows the add icon and opens ChooseActivity, finishing this list.
        toolBarOnBack.setOnClickListener(v->{
            startActivity(new Intent(this,ChooseActivity.class));
            finish();
        });
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarTitle.setText("已添加的遥控器");
    }

    /**
     * 初始化适配器
     */
    public void initAdapter(){

        // Loaded once, when the screen is built.
        list = RemoteDb.getInstance(this).searAll();

        // A span count of 1 lays the items out as a single column.
        GridLayoutManager manager = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(manager);
        addListAdapter = new AddListAdapter(this,list);
        recyclerView.setAdapter(addListAdapter);

        addListAdapter.setOnListener(addItem -> {

            // addItem is the tapped position. Types map to screens as follows: 0 AirActivity, 1
            // MovieActivity, 2 HotWaterActivity, 3 SoundActivity, 4 ProjctorActivity, 5
            // FunActivity. For example, a remote of type 3 opens SoundActivity. Any other type
            // matches no case, and the tap does nothing.
            switch (list.get(addItem).getType()){
                case 0:
                    Intent intent = new Intent(this,AirActivity.class);
                    intent.putExtra("title",list.get(addItem).getTitle());
                    intent.putExtra("brandId",list.get(addItem).getBrandId());
                    startActivity(intent);
                    // Finishing here means leaving the control screen does not return to this
                    // list.
                    finish();
                    break;
                case 1:
                    Intent intent1 = new Intent(this,MovieActivity.class);
                    intent1.putExtra("title",list.get(addItem).getTitle());
                    intent1.putExtra("brandId",list.get(addItem).getBrandId());
                    startActivity(intent1);
                    finish();
                    break;
                case 2:
                    Intent intent2 = new Intent(this,HotWaterActivity.class);
                    intent2.putExtra("title",list.get(addItem).getTitle());
                    intent2.putExtra("brandId",list.get(addItem).getBrandId());
                    startActivity(intent2);
                    finish();
                    break;
                case 3:
                    Intent intent3 = new Intent(this,SoundActivity.class);
                    intent3.putExtra("title",list.get(addItem).getTitle());
                    intent3.putExtra("brandId",list.get(addItem).getBrandId());
                    startActivity(intent3);
                    finish();
                    break;
                case 4:
                    Intent intent4 = new Intent(this,ProjctorActivity.class);
                    intent4.putExtra("title",list.get(addItem).getTitle());
                    intent4.putExtra("brandId",list.get(addItem).getBrandId());
                    startActivity(intent4);
                    finish();
                    break;
                case 5:
                    Intent intent5 = new Intent(this,FunActivity.class);
                    intent5.putExtra("title",list.get(addItem).getTitle());
                    intent5.putExtra("brandId",list.get(addItem).getBrandId());
                    startActivity(intent5);
                    finish();
                    break;
            }
        });
    }


}
