/*
 * Acts as an infrared remote for one device type: it loads the brand's models, lets the user try
 * each model's power code until the device reacts, then sends a fetched code for each key through
 * the phone's IR emitter. onCreate starts the model request, and onXinghaoSuccess picks a model
 * into mKfid and asks for its power code. Every key then goes through requestData, whose reply
 * lands in onOtherSuccess, is stored in pattern and is transmitted only when isSend allows.
 * isStart is the shared gate: it is false until the user confirms the device answered, and the
 * shutdown dialog clears it again. Subclasses reuse the whole flow by setting deviceId, remoteType
 * and deviceWord.
 */
package com.ixsavo.keeper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.ixsavo.keeper.entity.OtherDevice;
import com.ixsavo.keeper.entity.Remote;
import com.ixsavo.keeper.entity.RemoteXinghao;
import com.ixsavo.keeper.https.RequestManager;
import com.ixsavo.keeper.listener.OnOtherDeviceListener;
import com.ixsavo.keeper.listener.OnRemoteXinghaoListener;
import com.ixsavo.keeper.ui.dialog.HongwaiDialog;
import com.ixsavo.keeper.ui.dialog.IsCorrectDialog;
import com.ixsavo.keeper.ui.dialog.ShutDownDialog;
import com.ixsavo.keeper.ui.event.RemoteEvent;
import com.ixsavo.keeper.view.RoundMenuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName:ProjctorActivity
 * @Description: 投影仪
 */

public class ProjctorActivity extends AppCompatActivity implements OnOtherDeviceListener, OnRemoteXinghaoListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.roundView)
    RoundMenuView roundMenuView;
    private String mKfid;
    /**
     * Obtained once in onCreate and used for every transmission, both the direct power-on send and
     * the sends in onOtherSuccess.
     */
    private ConsumerIrManager Ir;
    private int[] pattern; //红外信号
    /**
     * Gates every key except power and the toolbar: while false, keys show a prompt instead of
     * fetching a code.
     */
    protected boolean isStart = false;
    // Whether the reply of the last requestData is sent: isStart as it was when the code was
    // asked for, so power codes fetched while trying models are only kept in pattern.
    private boolean isSend = false;
    /**
     * Position of the selected model in dataList; onNoClick advances it and onXinghaoSuccess reads
     * it to pick mKfid.
     */
    private int index = 0;
    private List<RemoteXinghao> dataList = new ArrayList<>();
    /**
     * Taken from the launching intent's brandId extra; it is sent with the model request, saved
     * with a confirmed Remote and passed on to the edit screen.
     */
    private String brandId;
    // The device id for the model request, the saved and event type, and the title word; the
    // subclasses for the other devices set their own before onCreate runs.
    protected int deviceId = 8;
    protected int remoteType = 4;
    protected String deviceWord = "投影仪";

    /**
     * ConsumerIrManager exists from API 19 (KitKat), which is why this and the other IR-using
     * methods carry the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projctor);
        // Binding must come before request, initToolbar and initRoundView, since they and the
        // replies they trigger write to the bound views.
        ButterKnife.bind(this);
        // Registered so onGetMessage receives RemoteEvent posts; onDestroy unregisters so a
        // finished activity gets no more deliveries.
        EventBus.getDefault().register(this);
        //初始化IR，获取系统的红外服务
        Ir = (ConsumerIrManager) ProjctorActivity.this.getSystemService(Context.CONSUMER_IR_SERVICE);
        // Read before request because the model request sends it.
        brandId=getIntent().getStringExtra("brandId");
        request();
        initToolbar();
        initRoundView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求数据
     */
    public void requestData(String code) {
        // Only one flag is kept, so if a second request starts before the first reply arrives,
        // both replies are judged by the second snapshot.
        isSend = isStart;
        // Sends the key code together with the current model id; the reply comes back through
        // onOtherSuccess or onOtherFail.
        RequestManager.getInstance().requestOtherDevice(code, mKfid, this);
    }

    /**
     * 请求遥控机型网络数据
     */
    public void request() {
        // Asks for the model list for this brand and this screen's device id. The reply arrives
        // through onXinghaoSuccess or onXinghaoFail.
        RequestManager.getInstance().requestXinghao(deviceId, brandId, this);
    }
    /**
     * 初始化toolbar
     */
    public void initToolbar() {
        //toolbar ui设置
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);

        // A title extra wins over the name-plus-device-word default; the same rule is applied
        // again whenever the model changes.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("name") + deviceWord);
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }
        // Taps on toolBar_setting and toolBar_onBack go to the ButterKnife-bound onViewClicked.
    }


    /**
     * 初始化RoundMenmuView
     */
    public void initRoundView() {
        // The four ring buttons share one bitmap and differ only in the key code they request;
        // they are added to the view below in this order.
        RoundMenuView.RoundMenu roundMenu1 = new RoundMenuView.RoundMenu();
        roundMenu1.selectSolidColor = R.color.gray;
        roundMenu1.strokeColor = R.color.gray;
        //获取资源图片
        Drawable drawable = getResources().getDrawable(R.drawable.icon_point);
        //转换成bitmap
        BitmapDrawable bd = (BitmapDrawable) drawable;
        // The cast throws ClassCastException if icon_point resolves to a drawable that is not a
        // bitmap.
        Bitmap bitmap = bd.getBitmap();
        roundMenu1.icon = bitmap;
        // Ring and centre keys prompt with a Toast when the remote is off, while the other keys
        // use HongwaiDialog.
        roundMenu1.onClickListener = (v) -> {
            if (isStart) {
                requestData("5");
            } else {
                Toast.makeText(ProjctorActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }

        };

        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = R.color.gray;
        roundMenu2.strokeColor = R.color.gray;
        roundMenu2.icon = bitmap;
        roundMenu2.onClickListener = (v) -> {
            if (isStart) {
                requestData("6");
            } else {
                Toast.makeText(ProjctorActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }

        };

        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = R.color.gray;
        roundMenu3.strokeColor = R.color.gray;
        roundMenu3.icon = bitmap;
        roundMenu3.onClickListener = (v) -> {
            if (isStart) {
                requestData("4");
            } else {
                Toast.makeText(ProjctorActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }

        };

        RoundMenuView.RoundMenu roundMenu4 = new RoundMenuView.RoundMenu();
        roundMenu4.selectSolidColor = R.color.gray;
        roundMenu4.strokeColor = R.color.gray;
        roundMenu4.icon = bitmap;
        roundMenu4.onClickListener = (v) -> {
            if (isStart) {
                requestData("7");
            } else {
                Toast.makeText(ProjctorActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }

        };
        roundMenuView.addRoundMenu(roundMenu1);
        roundMenuView.addRoundMenu(roundMenu2);
        roundMenuView.addRoundMenu(roundMenu3);
        roundMenuView.addRoundMenu(roundMenu4);

        //控制中圆ok设置,透明度
        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_ok);
        Bitmap bitmap1 = ((BitmapDrawable) drawable1).getBitmap();
        double baseRate = 0.43;
        // The centre button requests code "8" under the same isStart gate as the ring buttons.
        roundMenuView.setCoreMenu(Color.TRANSPARENT, 0, 0, 1, baseRate, bitmap1, (v) -> {//OK
            if (isStart) {
                requestData("8");
            } else {
                Toast.makeText(ProjctorActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_power, R.id.rl_model, R.id.tv_add, R.id.tv_reduce, R.id.tv_volume_add, R.id.tv_volume_reduce,
            R.id.toolBar_setting, R.id.rl_back, R.id.toolBar_onBack})
    public void onViewClicked(View view) {
        // Every branch except the two toolbar buttons and power needs isStart; without it
        // HongwaiDialog prompts instead of a fetch.
        switch (view.getId()) {
            case R.id.toolBar_onBack:
                // finish() removes this screen, so going back from the add list does not return
                // here.
                startActivity(new Intent(ProjctorActivity.this, AddListActivity.class));
                finish();
                break;
            case R.id.toolBar_setting:
                Intent intent = new Intent(this, editActivity.class);
                // Passes the title as currently shown, which may still carry the (n/m) suffix
                // while models are being tried.
                intent.putExtra("title", toolBarTitle.getText());
                Logger.outPut("kd", "title=" + toolBarTitle.getText());
                intent.putExtra("brandId", brandId);
                startActivity(intent);
                break;
            case R.id.rl_power://开关机
                if (isStart) {
                    // Only the dialog's confirm fetches the power code, which its reply sends, and
                    // clears isStart. After that, every key is blocked until power is confirmed
                    // again.
                    ShutDownDialog shutDownDialog = new ShutDownDialog(ProjctorActivity.this, () -> {
                        requestData("1");//调起关机红外信号
                        isStart = false;
                    });
                    shutDownDialog.show();
                } else {
                    try {//调起开机红外信号
                        // The carrier is 38000 Hz and pattern holds alternating on/off durations
                        // in microseconds. While isStart is false the last code asked for is
                        // always "1" for the current model, so this sends that model's power code.
                        Ir.transmit(38000, pattern);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Asks whether the device reacted: yes confirms the current model, no moves on
                    // to the next one and fetches its power code.
                    IsCorrectDialog isCorrectDialog = new IsCorrectDialog(ProjctorActivity.this, new IsCorrectDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            // The power code was just sent, so this fetch comes before isStart
                            // is set and its reply is only kept, not sent again.
                            //发送投影仪控制型号和投影仪控制类型
                            requestData("1");
                            isStart = true;
                            // Retitling and saving happen only when a name extra came in; a screen
                            // opened with just a title keeps that title and saves nothing.
                            if (getIntent().getStringExtra("name") != null) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + deviceWord);
                                Remote r = new Remote();
                                // The type matches the event type that onGetMessage reacts to.
                                r.setType(remoteType);
                                r.setTitle(getIntent().getStringExtra("name") + deviceWord);
                                r.setBrandId(brandId);
                                RemoteDb.getInstance(ProjctorActivity.this).insert(r);
                            }

                        }

                        @Override
                        public void onNoClick() {
                            // This cycles through the models. With 3 models, index goes 0→1→2→0, and
                            // the title shows (2/3), (3/3), (1/3).
                            index++;
                            if (index == dataList.size()) {
                                index = 0;
                            }
                            // With an empty list, index still increases, but no model is chosen
                            // and nothing is fetched.
                            if (dataList.size() > 0) {
                                if (getIntent().getStringExtra("title") == null) {

                                    toolBarTitle.setText(getIntent().getStringExtra("name") + deviceWord + "(" + (index + 1) + "/" + dataList.size() + ")");
                                } else {
                                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                                }
                                // mKfid changes here, so the next fetch gets the new model's power
                                // code; its reply is only stored, because isStart is false in this
                                // branch.
                                mKfid = dataList.get(index).getId();
                                Logger.outPut("kd", "型号id=" + mKfid + "   名称=" + dataList.get(index).getBn());
                                //发送投影仪控制型号和投影仪控制类型
                                requestData("1");
                            }
                        }
                    });
                    isCorrectDialog.show();
                }
                break;
            case R.id.rl_model://模式
                if (isStart) {
                    requestData("2");
                } else {
                    HongwaiDialog hongwaiDialog = new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器");
                    hongwaiDialog.show();
                }
                break;
            case R.id.tv_add://加
                if (isStart) {
                    requestData("11");
                } else {
                    HongwaiDialog hongwaiDialog = new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器");
                    hongwaiDialog.show();
                }
                break;
            case R.id.tv_reduce://减
                if (isStart) {
                    requestData("12");
                } else {
                    HongwaiDialog hongwaiDialog = new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器");
                    hongwaiDialog.show();
                }
                break;
            case R.id.tv_volume_add:
                if (isStart) {
                    requestData("9");
                } else {
                    HongwaiDialog hongwaiDialog = new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器");
                    hongwaiDialog.show();
                }
                break;
            case R.id.tv_volume_reduce:
                if (isStart) {
                    requestData("10");
                } else {
                    HongwaiDialog hongwaiDialog = new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器");
                    hongwaiDialog.show();
                }
                break;
            case R.id.rl_back:
                if (isStart) {
                    requestData("3");
                } else {
                    HongwaiDialog hongwaiDialog = new HongwaiDialog(ProjctorActivity.this, "请先开启遥控器");
                    hongwaiDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because the handler writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        // Only events of this screen's type retitle it.
        if (event.getType() == remoteType) {
            toolBarTitle.setText(event.getTitle());
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // Example: irdata "x,100,200" gives pattern {100, 200}. The string is split on commas, the
        // first field is dropped and the rest are parsed. A non-numeric field makes parseInt throw
        // NumberFormatException, which is not caught here.
        List<String> irDataList = new ArrayList<>(Arrays.asList(otherDevice.getIrdata().split(",")));       //截取字符串变成list,方便移除第一个字符串
        irDataList.remove(0);      //移除第一个字符串
        pattern = new int[irDataList.size()];      //构造模式
        for (int i = 0; i < irDataList.size(); i++) {     //将list<String> 转变为 int[]
            pattern[i] = Integer.parseInt(irDataList.get(i));
        }
        // pattern is replaced on every reply, sent or not, so the power key can later send a
        // stored code.
        if (isSend) {
            try {//调起红外信号
                Ir.transmit(38000, pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed fetch leaves pattern holding its previous code and sends nothing.
     */
    @Override
    public void onOtherFail(int code, String msg) {

    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> data) {
        // The index is kept across reloads. It is reset only when it equals the new size.
        dataList = data;
        if (index == data.size())
            index = 0;
        // An empty list still replaces dataList but leaves the title and mKfid as they were.
        if (data.size() > 0) {
                if (getIntent().getStringExtra("title") == null) {

                    // Example: at index 0 of 3 models the title shows the name, the device word
                    // and "(1/3)".
                    toolBarTitle.setText(getIntent().getStringExtra("name") + deviceWord + "(" + (index + 1) + "/" + data.size() + ")");
                } else {
                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                }
                // Selecting a model immediately fetches its power code ("1"). That result is
                // transmitted only if isStart was already true when it was asked for.
                mKfid = data.get(index).getId();
                Logger.outPut("kd", "型号id=" + mKfid + "   名称=" + data.get(index).getBn());
                //发送投影仪控制型号和投影仪控制类型
                requestData("1");
            }
        }

    /**
     * On failure dataList keeps its earlier contents, so onNoClick has no models to cycle through
     * if none had loaded before.
     */
    @Override
    public void onXinghaoFail(int code, String msg) {

    }
}
