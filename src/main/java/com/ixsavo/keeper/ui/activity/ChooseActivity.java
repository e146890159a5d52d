/*
 * Shows a start screen with a two-column grid of six device icons. Tapping one opens
 * AddRemoteActivity with its position as "type" and closes this screen. Back presses open
 * ExitDialog instead of finishing.
 */
package com.ixsavo.keeper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ui.adapter.RemoteAdapter;
import com.ixsavo.keeper.ui.dialog.ExitDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseActivity extends AppCompatActivity {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.RecyclerView)
    RecyclerView recyclerView;
    private RemoteAdapter mRemoteAdapter;
    private List<Integer> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        ButterKnife.bind(this);
        initToolbar();
        initAdapter();
    }

    @Override
    public void onBackPressed() {
        new ExitDialog(this).show();
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarTitle.setText(R.string.app_name);
    }

    /**
     * The index of each drawable in list is the type that gets passed on: icon_air is 0,
     * icon_hotwater is 2 and icon_fun is 5.
     */
    public void initAdapter() {
        list.add(R.drawable.icon_air);
        list.add(R.drawable.icon_movie);
        list.add(R.drawable.icon_hotwater);
        list.add(R.drawable.icon_sound);
        list.add(R.drawable.icon_projector);
        list.add(R.drawable.icon_fun);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        mRemoteAdapter = new RemoteAdapter(this, list);
        recyclerView.setAdapter(mRemoteAdapter);
        mRemoteAdapter.setOnListener(position -> {
            Intent intent = new Intent(this, AddRemoteActivity.class);
            intent.putExtra("type", position);
            startActivity(intent);
            // finish removes this screen, so going back from AddRemoteActivity does not land here
            // again.
            finish();
        });
    }
}
