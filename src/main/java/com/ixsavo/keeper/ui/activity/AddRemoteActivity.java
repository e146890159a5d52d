/*
 * Lets the user pick a brand for one device category, then opens that category's control screen
 * with the chosen brand. onCreate finds the views and calls initData, which uses the type extra to
 * set the title, fill a fixed hot-brand list and request that category's brands through
 * RequestManager with this activity as the listener. initHotAdapter then shows the hot brands in a
 * grid. When onPinpaiSuccess receives the brands, it builds name and id lists, and initHHListData
 * shows the names sorted in a ListView with a letter index bar. A tap in either list resolves the
 * name to an id by scanning brandNameList, and initOnClick starts the activity for that type with
 * the name and brandId.
 */
package com.ixsavo.keeper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.bean.HaoHan;
import com.ixsavo.keeper.entity.RemotePinpai;
import com.ixsavo.keeper.https.RequestManager;
import com.ixsavo.keeper.listener.OnRemotePinpaiListener;
import com.ixsavo.keeper.ui.adapter.MainListViewAdapter;
import com.ixsavo.keeper.ui.adapter.RemenSearchAdapter;
import com.ixsavo.keeper.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 添加遥控器具体品牌Activity
 */


public class AddRemoteActivity extends AppCompatActivity implements OnRemotePinpaiListener {

    /**
     * Device category from the type extra, 0 to 5; it selects the title, hot brands, request id
     * and target activity.
     */
    private int type;
    /**
     * 悬浮窗
     */
    private TextView tvHint;
    /**
     * 品牌列表
     */
    private ListView mListView;
    /**
     * 字母索引栏
     */
    private QuickIndexBar quickIndexBar;
    /**
     * 后退
     */
    private ImageView mIv_back;
    /**
     * 文字标题
     */
    private TextView mTv_title;
    /**
     * 热门品牌
     */
    private RecyclerView recyclerView;
    /**
     * 存放所有类型的品牌集合
     */
    private List<HaoHan> hhList = new ArrayList<>();
    /**
     * 热门品牌适配器
     */
    private RemenSearchAdapter hotAdapter;
    /**
     * Holds brandNames as its only element; initHHListData iterates element 0.
     */
    private List<String[]> mList = new ArrayList<>();
    /**
     * Fixed hot brands for the category; grid positions index into this list.
     */
    private List<String> mHotList = new ArrayList<>();

    /**
     * Name of the last tapped brand, sent as the name extra.
     */
    private String mRemote_name = null;

    /**
     * brandNameList and brandIdList are parallel: index i in each refers to the same brand.
     */
    private List<String> brandNameList;
    /**
     * Array copy of brandNameList, built in onPinpaiSuccess.
     */
    private String[] brandNames;
    /**
     * brandIdList is never cleared, so a second successful response would append more ids after the
     * first ones and break the index pairing with brandNameList.
     */
    private List<String> brandIdList = new ArrayList<>();

    /**
     * Id resolved for mRemote_name and sent as the brandId extra; it keeps its earlier value, null
     * at first, when the name is not found.
     */
    private String brandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_remote);

        tvHint = this.findViewById(R.id.tv_hint);
        mListView = this.findViewById(R.id.listview);
        quickIndexBar = this.findViewById(R.id.quickindexbar);
        mIv_back = this.findViewById(R.id.iv_back);
        mTv_title = this.findViewById(R.id.tv_addremote_title);
        recyclerView = this.findViewById(R.id.RecyclerView);

        mIv_back.setOnClickListener(v -> {
            finish();
        });

        //初始化数据
        initData();

        //初始化热门品牌适配器
        initHotAdapter();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Defaults to 0, so a missing extra behaves as the first category.
        type = getIntent().getIntExtra("type", 0);

        // Each case pairs a category with a request id: 0 to 1, 1 to 2, 2 to 10, 3 to 9, 4 to 8, 5
        // to 5. For example, type 2 shows the water heater title, adds five hot brands and
        // requests id 10. A type outside 0 to 5 leaves the title unset and the hot list empty, and
        // sends no request.
        switch (type) {
            case 0:
                mTv_title.setText("选择空调品牌");

                mHotList.add("格力");
                mHotList.add("美的");
                mHotList.add("海尔");
                mHotList.add("奥克斯");
                mHotList.add("志高");
                mHotList.add("TCL");
                mHotList.add("海信");
                mHotList.add("康佳");
                mHotList.add("科龙");
                // The response arrives later through onPinpaiSuccess, which fills brandNameList and
                // builds the index list.
                RequestManager.getInstance().requestPinpai(1, this);
                break;
            case 1:
                mTv_title.setText("选择电视品牌");

                mHotList.add("创维");
                mHotList.add("索尼");
                mHotList.add("小米");
                mHotList.add("长虹");
                mHotList.add("海信");
                mHotList.add("康佳");
                mHotList.add("三星");

                RequestManager.getInstance().requestPinpai(2, this);
                break;
            case 2:
                mTv_title.setText("选择热水器品牌");

                mHotList.add("澳柯玛");
                mHotList.add("西门子");
                mHotList.add("海尔");
                mHotList.add("美的");
                mHotList.add("阿里斯顿");
                RequestManager.getInstance().requestPinpai(10, this);
                break;
            case 3:
                mTv_title.setText("选择音响品牌");

                mHotList.add("漫步者");
                mHotList.add("惠威");
                mHotList.add("山水");

                RequestManager.getInstance().requestPinpai(9, this);
                break;
            case 4:
                mTv_title.setText("选择投影仪品牌");

                mHotList.add("爱普生");
                mHotList.add("坚果");
                mHotList.add("极米");
                mHotList.add("明基");
                mHotList.add("优派");
                mHotList.add("奥图码");

                RequestManager.getInstance().requestPinpai(8, this);
                break;
            case 5:
                mTv_title.setText("选择风扇品牌");

                mHotList.add("美的");
                mHotList.add("艾美特");
                mHotList.add("奥克斯");
                mHotList.add("格力");
                mHotList.add("赛亿");
                mHotList.add("澳柯玛");
                mHotList.add("美菱");
                RequestManager.getInstance().requestPinpai(5, this);
                break;
        }
    }

    /**
     * 加载热门品牌适配器
     */
    public void initHotAdapter() {
        // A span count of 3 puts the hot brands three to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        hotAdapter = new RemenSearchAdapter(this, mHotList);
        recyclerView.setAdapter(hotAdapter);

        // brandNameList stays null until the brand request succeeds, so a tap before then throws a
        // NullPointerException.
        hotAdapter.setOnListener(addItem -> {
            // addItem is the grid position, so this is the hot brand's display name. Its id is the
            // entry at the first matching index, e.g. names [A, B] with ids [7, 9] give brandId 9
            // for B. A hot name absent from brandNameList leaves brandId unchanged.
            mRemote_name = mHotList.get(addItem);
            for (int i = 0; i < brandNameList.size(); i++) {
                if (mRemote_name.equals(brandNameList.get(i))) {
                    brandId = brandIdList.get(i);
                    break;
                }
            }
            initOnClick();
        });
    }

    /**
     * 品牌条点击跳转
     */
    public void initOnClick() {
        // Each case passes the name and brandId and finishes, so leaving the control screen skips
        // this picker. A type outside 0 to 5 starts nothing.
        switch (type) {
            case 0:
                Intent intent = new Intent(AddRemoteActivity.this, AirActivity.class);
                intent.putExtra("name", mRemote_name);
                intent.putExtra("brandId", brandId);
                startActivity(intent);
                AddRemoteActivity.this.finish();
                break;
            case 1:
                Intent intent1 = new Intent(AddRemoteActivity.this, MovieActivity.class);
                intent1.putExtra("name", mRemote_name);
                intent1.putExtra("brandId", brandId);
                startActivity(intent1);
                AddRemoteActivity.this.finish();
                break;
            case 2:
                Intent intent2 = new Intent(AddRemoteActivity.this, HotWaterActivity.class);
                intent2.putExtra("name", mRemote_name);
                intent2.putExtra("brandId", brandId);
                startActivity(intent2);
                AddRemoteActivity.this.finish();
                break;
            case 3:
                Intent intent3 = new Intent(AddRemoteActivity.this, SoundActivity.class);
                intent3.putExtra("name", mRemote_name);
                intent3.putExtra("brandId", brandId);
                startActivity(intent3);
                AddRemoteActivity.this.finish();
                break;
            case 4:
                Intent intent4 = new Intent(AddRemoteActivity.this, ProjctorActivity.class);
                intent4.putExtra("name", mRemote_name);
                intent4.putExtra("brandId", brandId);
                startActivity(intent4);
                AddRemoteActivity.this.finish();
                break;
            case 5:
                Intent intent5 = new Intent(AddRemoteActivity.this, FunActivity.class);
                intent5.putExtra("name", mRemote_name);
                intent5.putExtra("brandId", brandId);
                startActivity(intent5);
                AddRemoteActivity.this.finish();
                break;
        }
    }

    /**
     * 初始化品牌列表数据
     */
    private void initHHListData() {

        // A fresh list on each call, holding only the current brandNames array.
        mList = new ArrayList<>();

        mList.add(brandNames);

        // Each brand name becomes a HaoHan. After the loop, the list is sorted by HaoHan's own
        // ordering, and both the ListView and the letter index read the sorted list.
        for (String brandName : mList.get(0)) {
            HaoHan hh = new HaoHan(brandName);
            hhList.add(hh);
        }

        //进行排序
        Collections.sort(hhList);
        //展示数据
        mListView.setAdapter(new MainListViewAdapter(this, hhList));

        //品牌列表点击事件
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the sorted hhList, not brandNameList, which is why the id is looked up
            // again by name.
            mRemote_name = hhList.get(position).name;

            // Same name-to-id scan as the hot grid, taking the first matching index.
            for (int i = 0; i < brandNameList.size(); i++) {
                if (mRemote_name.equals(brandNameList.get(i))) {
                    brandId = brandIdList.get(i);
                    break;
                }
            }

            initOnClick();
        });

        //字母表监听
        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListen() {
            @Override
            public void onLetterChange(String letter) {
                //1：显示当前字母提示
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(letter);
                //2：letter的改变，需要联动ListView
                for (int i = 0; i < hhList.size(); i++) {
                    // Finds the first entry whose pinyin field starts with the letter and scrolls
                    // there; with sorted entries, that is the top of the letter's group. No match
                    // leaves the list where it was.
                    if (("" + hhList.get(i).pinyin.charAt(0)).equals(letter)) {
                        mListView.setSelection(i);
                        break;
                    }
                }
            }

            // Only hides the hint; the list keeps its scroll position.
            @Override
            public void onResert() {
                //1：隐藏字母提示
                tvHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds brandNameList fresh and appends each entry's bn and id, then copies the names into
     * brandNames and builds the sorted list. It also makes the hot-brand grid visible. An empty
     * response gives an empty ListView.
     */
    @Override
    public void onPinpaiSuccess(List<RemotePinpai> remotePinpaiList) {
        recyclerView.setVisibility(View.VISIBLE);
        brandNameList = new ArrayList<>();
        for (int i = 0; i < remotePinpaiList.size(); i++) {
            brandNameList.add(remotePinpaiList.get(i).getBn());
            brandIdList.add(remotePinpaiList.get(i).getId());
        }
        brandNames = new String[brandNameList.size()];
        brandNameList.toArray(brandNames);
        initHHListData();
    }

    @Override
    public void onPinpaiFail(int code, String msg) {
        // Every failure shows the same network toast, whatever the code and msg, and no brand list
        // is built.
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }
}
