/*
 * Drives one infrared remote screen. It fetches a list of RemoteXinghao entries for the intent's
 * brandId and keeps the id at index as mKfid. Each button press changes plain int fields and then
 * calls requestData, and onDataSuccess parses the code that comes back and sends it through
 * ConsumerIrManager. Every control except power waits on isStart, which becomes true only after
 * the user confirms the first power-on in IsCorrectDialog. Rejecting that dialog advances index
 * and fetches the list again, so the next entry can be tried.
 */
package com.ixsavo.keeper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.util.Logger;
import com.ixsavo.keeper.db.RemoteDb;
import com.ixsavo.keeper.entity.Remote;
import com.ixsavo.keeper.entity.RemoteData;
import com.ixsavo.keeper.entity.RemoteXinghao;
import com.ixsavo.keeper.https.RequestManager;
import com.ixsavo.keeper.listener.OnRemoteDataListener;
import com.ixsavo.keeper.listener.OnRemoteXinghaoListener;
import com.ixsavo.keeper.ui.dialog.HongwaiDialog;
import com.ixsavo.keeper.ui.dialog.IsCorrectDialog;
import com.ixsavo.keeper.ui.dialog.ShutDownDialog;
import com.ixsavo.keeper.ui.event.RemoteEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own callback for both RequestManager calls: list results arrive in
 * onXinghaoSuccess or onXinghaoFail, and code results arrive in onDataSuccess or onDataFail.
 */
public class AirActivity extends AppCompatActivity implements OnRemoteXinghaoListener, OnRemoteDataListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.rl_model)
    RelativeLayout rlModel;
    @BindView(R.id.tv_sheshidu)
    TextView tvSheshidu;
    @BindView(R.id.ll_sheshidu)
    LinearLayout llSheshidu;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_wind)
    TextView mTvWind;
    @BindView(R.id.tv_windSpeed)
    TextView mTvWindSpeed;
    @BindView(R.id.iv_windSpeed)
    ImageView mIvWindSpeed;
    @BindView(R.id.iv_wind1)
    ImageView mIvWind1;
    @BindView(R.id.iv_wind2)
    ImageView mIvWind2;
    @BindView(R.id.iv_wind3)
    ImageView mIvWind3;
    @BindView(R.id.iv_model)
    ImageView mIvModel;
    @BindView(R.id.iv_wind)
    ImageView mIvWind;
    /**
     * Set true only in IsCorrectDialog's yes handler and false only after ShutDownDialog confirms.
     * While it is false, every control except power shows HongwaiDialog instead of sending
     * anything.
     */
    private boolean isStart = false;
    /**
     * Shown in tvSheshidu and kept within 16..30 by tv_add and tv_reduce. It always moves together
     * with STATE_T, so STATE_T equals sheshidu minus 16: 26 maps to 10, 16 to 0 and 30 to 20.
     */
    private int sheshidu = 26;
    /**
     * type_model, type_wind and type_windSpeed choose the next branch in onViewClicked. type_wind
     * always equals STATE_WIND and type_windSpeed always equals STATE_WINDSPEED, while type_model
     * stays one below STATE_MODEL.
     */
    private int type_model = 0;
    private int type_wind = 0;
    private int type_windSpeed = 0;
    /**
     * Position in the RemoteXinghao list whose id becomes mKfid. Each no answer in IsCorrectDialog
     * adds one, and onXinghaoSuccess wraps it back to 0 when it reaches the list size.
     */
    private int index = 0;
    /**
     * requestData joins the five STATE_ fields with dashes to form the lookup key, so their
     * starting values give 0-1-10-0-0-X.
     */
    private int STATE_POWER = 0;
    private int STATE_MODEL = 1;
    private int STATE_T = 10;
    private int STATE_WINDSPEED = 0;
    private int STATE_WIND = 0;
    /**
     * Obtained once in onCreate; onDataSuccess sends every parsed pattern through it.
     */
    private ConsumerIrManager Ir;
    private String brand_id;
    /**
     * Rebuilt from scratch on each onDataSuccess, from the irdata that was returned.
     */
    private int[] pattern;
    /**
     * Id of the selected RemoteXinghao entry. It is null until onXinghaoSuccess runs with a
     * non-empty list, and it is passed with every requestData call.
     */
    private String mKfid;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air);
        // Must run before initToolbar, because initToolbar dereferences the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Ir = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brand_id = getIntent().getStringExtra("brandId");
        initToolbar();
        // Runs after brand_id is read, since the list request is keyed by it.
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus drops its reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        toolBarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirActivity.this, editActivity.class);
                // getText passes whatever title is on screen now, which onXinghaoSuccess, the
                // power-on dialog or onGetMessage may have set.
                intent.putExtra("title", toolBarTitle.getText());
                intent.putExtra("brandId", brand_id);
                startActivity(intent);
            }
        });
        toolBarOnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this screen from the back stack, so pressing back in
                // AddListActivity does not return here.
                Intent intent = new Intent(AirActivity.this, AddListActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Asks for the RemoteXinghao list for brand_id. It is called once at start and again each time
     * the user rejects a candidate.
     */
    public void request() {
        RequestManager.getInstance().requestXinghao(1, brand_id, this);
    }

    // Requests the IR code matching the current power, mode, temperature, speed and direction state
    public void requestData() {
        // For example, the key is 0-1-10-0-0-X right after power-on and becomes 0-2-10-0-0-X after
        // one mode tap. Before onXinghaoSuccess has set mKfid, the request carries null.
        RequestManager.getInstance().requestData(STATE_POWER + "-" + STATE_MODEL + "-" + STATE_T + "-" + STATE_WINDSPEED + "-" + STATE_WIND + "-X", mKfid, this);
    }

    /**
     * In every branch the state fields change first and only then is requestData called, so the
     * key that is sent reflects the new setting.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_power, R.id.rl_model, R.id.tv_add, R.id.tv_reduce, R.id.rl_wind, R.id.rl_windSpeed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_power:
                // Power-off takes effect only after ShutDownDialog confirms. It then sends the key
                // with STATE_POWER 1, hides llSheshidu and locks the other controls.
                if (isStart) {
                    ShutDownDialog dialog = new ShutDownDialog(this, new ShutDownDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            STATE_POWER = 1;
                            requestData();
                            llSheshidu.setVisibility(View.INVISIBLE);
                            isStart = false;
                        }
                    });
                    dialog.show();
                } else {
                    // The power-on code is sent before the dialog opens, and the answer settles
                    // the candidate. Yes keeps the current mKfid; no moves on to the next entry.
                    STATE_POWER = 0;
                    requestData();
                    IsCorrectDialog dialog = new IsCorrectDialog(this, new IsCorrectDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            isStart = true;
                            llSheshidu.setVisibility(View.VISIBLE);
                            // Only when the intent carries a name is the title changed and a type
                            // 0 Remote passed to RemoteDb.insert; this happens on every confirmed
                            // power-on. Without a name, the screen unlocks and nothing is stored.
                            if (getIntent().getStringExtra("name") != null) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "空调");
                                Remote remote = new Remote();
                                remote.setType(0);
                                remote.setTitle(getIntent().getStringExtra("name") + "空调");
                                remote.setBrandId(brand_id);
                                RemoteDb.getInstance(AirActivity.this).insert(remote);
                            }
                        }

                        @Override
                        public void onNoClick() {
                            // Moves to the next candidate. The refetched list in onXinghaoSuccess
                            // turns the new index into mKfid and the title count, wrapping to the
                            // first entry after the last.
                            index++;
                            request();
                        }
                    });
                    dialog.show();

                }
                break;
            case R.id.rl_model:
                if (isStart) {
                    // Cycles through five modes. STATE_MODEL starts at 1 and wraps back to 1, so it
                    // runs 1, 2, 3, 4, 5, 1, one step ahead of type_model.
                    switch (type_model) {
                        case 0:
                            type_model++;
                            STATE_MODEL++;
                            mIvModel.setImageResource(R.drawable.icon_cold);
                            requestData();
                            mTvModel.setText("制冷");
                            break;
                        case 1:
                            type_model++;
                            STATE_MODEL++;
                            requestData();
                            mIvModel.setImageResource(R.drawable.icon_chushi);
                            mTvModel.setText("除湿");
                            break;
                        case 2:
                            type_model++;
                            STATE_MODEL++;
                            requestData();
                            mIvModel.setImageResource(R.drawable.icon_songfeng);
                            mTvModel.setText("送风");
                            break;
                        case 3:
                            type_model++;
                            STATE_MODEL++;
                            requestData();
                            mIvModel.setImageResource(R.drawable.icon_hot);
                            mTvModel.setText("制热");
                            break;
                        case 4:
                            type_model = 0;
                            STATE_MODEL = 1;
                            requestData();
                            mIvModel.setImageResource(R.drawable.icon_zidong);
                            mTvModel.setText("自动");
                            break;
                    }
                } else {
                    // Every locked control shows this same dialog instead of changing state.
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.tv_add:
                if (isStart) {
                    // At exactly 30, a toast appears and neither sheshidu nor STATE_T changes, so
                    // pressing here never takes them past the upper bound.
                    if (sheshidu == 30) {
                        Toast.makeText(this, "已经是最高温度了", Toast.LENGTH_SHORT).show();
                    } else {
                        sheshidu++;
                        STATE_T++;
                        requestData();
                        tvSheshidu.setText(sheshidu + "");
                    }
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.tv_reduce:
                if (isStart) {
                    // Mirror of the upper bound: at 16 the values stay put, so STATE_T never drops
                    // below 0.
                    if (sheshidu == 16) {
                        Toast.makeText(this, "已经是最低温度了", Toast.LENGTH_SHORT).show();
                    } else {
                        sheshidu--;
                        STATE_T--;
                        requestData();
                        tvSheshidu.setText(sheshidu + "");
                    }
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.rl_wind:
                if (isStart) {
                    // STATE_WIND and type_wind step 0, 1, 2, 3, 4 and then back to 0. Steps 1 to 4
                    // alternate between the icon_shangxia and icon_zuoyou images, and step 0
                    // restores icon_zidong.
                    switch (type_wind) {
                        case 0:
                            STATE_WIND++;
                            type_wind++;
                            requestData();
                            mIvWind.setImageResource(R.drawable.icon_shangxia);
                            break;
                        case 1:
                            STATE_WIND++;
                            type_wind++;
                            requestData();
                            mIvWind.setImageResource(R.drawable.icon_zuoyou);
                            break;
                        case 2:
                            STATE_WIND++;
                            type_wind++;
                            requestData();
                            mIvWind.setImageResource(R.drawable.icon_shangxia);
                            break;
                        case 3:
                            STATE_WIND++;
                            type_wind++;
                            requestData();
                            mIvWind.setImageResource(R.drawable.icon_zuoyou);
                            break;
                        case 4:
                            STATE_WIND = 0;
                            type_wind = 0;
                            requestData();
                            mIvWind.setImageResource(R.drawable.icon_zidong);
                            break;
                    }
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }
                break;
            case R.id.rl_windSpeed:
                if (isStart) {
                    // STATE_WINDSPEED and type_windSpeed step 0 to 3 and then back to 0. Each step
                    // shows one more bar image (mIvWind1, then mIvWind2, then mIvWind3), with step
                    // 1 also hiding mIvWindSpeed. The reset hides all three bars and shows
                    // mIvWindSpeed again.
                    switch (type_windSpeed) {
                        case 0:
                            STATE_WINDSPEED++;
                            type_windSpeed++;
                            requestData();
                            mIvWindSpeed.setVisibility(View.GONE);
                            mIvWind1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            STATE_WINDSPEED++;
                            type_windSpeed++;
                            requestData();
                            mIvWind2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            STATE_WINDSPEED++;
                            type_windSpeed++;
                            requestData();
                            mIvWind3.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            STATE_WINDSPEED = 0;
                            type_windSpeed = 0;
                            requestData();
                            mIvWindSpeed.setVisibility(View.VISIBLE);
                            mIvWind1.setVisibility(View.INVISIBLE);
                            mIvWind2.setVisibility(View.INVISIBLE);
                            mIvWind3.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    HongwaiDialog dialog = new HongwaiDialog(this, "请先开启遥控器");
                    dialog.show();
                }

                break;
        }
    }

    /**
     * Delivered on the main thread, so the title can be set directly. Only type 0 events apply
     * here, the same type this screen stores for its Remote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        if (event.getType() == 0) {
            toolBarTitle.setText(event.getTitle());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onDataSuccess(RemoteData data) {
        // irdata is a comma-separated list. The first field is dropped and the rest become the
        // pattern, so "a,9000,4500" gives {9000, 4500}. A field that is not an integer makes
        // parseInt throw below, outside the try.
        String[] str = data.getIrdata().split(",");
        List<String> list = Arrays.asList(str);
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // remove on it would throw UnsupportedOperationException.
        List<String> sList = new ArrayList<>(list);
        sList.remove(0);
        pattern = new int[sList.size()];
        for (int i = 0; i < sList.size(); i++) {
            pattern[i] = Integer.parseInt(sList.get(i));
        }
        try {
            // transmit takes the carrier frequency in hertz and alternating on/off durations in
            // microseconds. Any exception it throws is printed, and the screen keeps running.
            Ir.transmit(38000, pattern);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onDataFail(int code, String msg) {

    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> list) {
        // index is reset only when it equals the size, which is how repeated no answers loop back
        // to the first entry. With three entries, index goes 0, 1, 2, and then 3 becomes 0.
        if (index == list.size()) {
            index = 0;
        }
        // An empty list leaves both mKfid and the title unchanged.
        if (list.size() > 0) {
            // Without a title extra, the title shows the name, the fixed suffix and a 1-based
            // position such as (2/3). A supplied title is shown as it is.
            if (getIntent().getStringExtra("title") == null)
                toolBarTitle.setText(getIntent().getStringExtra("name") + "空调" + "(" + (index + 1) + "/" + list.size() + ")");
            else
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            mKfid = list.get(index).getId();
        }
    }

    @Override
    public void onXinghaoFail(int code, String message) {
        // The failure is only logged; mKfid keeps whatever value it already had.
        Logger.outPut("kd", "onXinghaoFail");
    }
}
