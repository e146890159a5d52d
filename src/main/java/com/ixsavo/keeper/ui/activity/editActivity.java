/*
 * Lets the user rename a stored remote. The current name arrives as the "title" intent extra. A
 * row of room buttons builds a suggested name in the text field, and the finish row swaps the
 * matching database record for a renamed one. onCreate binds views through ButterKnife, fills the
 * toolbar and text field via initToolbar, then shows a banner ad in frameAd. All later clicks go
 * through onViewClicked, which relies on the title field that initToolbar sets, so initToolbar
 * must run first.
 */
package com.ixsavo.keeper.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.ad.helper.BannerHelper;
import com.ixsavo.keeper.db.RemoteDb;
import com.ixsavo.keeper.entity.Remote;
import com.ixsavo.keeper.ui.dialog.HongwaiDialog;
import com.ixsavo.keeper.ui.event.RemoteEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class editActivity extends AppCompatActivity {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.rb_moren)
    TextView rbMoren;
    @BindView(R.id.rb_canting)
    TextView rbCanting;
    @BindView(R.id.rb_woshi)
    TextView rbWoshi;
    @BindView(R.id.rb_bangongshi)
    TextView rbBangongshi;
    @BindView(R.id.rb_weishengjian)
    TextView rbWeishengjian;
    @BindView(R.id.rb_shufang)
    TextView rbShufang;
    @BindView(R.id.frame_ad)
    RelativeLayout frameAd;
    /**
     * Original name from the intent. Every room button prefixes this value rather than the field's
     * current text, so a second room replaces the first prefix instead of stacking. For example,
     * with title "TV" each button yields its own prefix followed by "TV".
     */
    private String title;
    /**
     * Snapshot of all stored remotes, reloaded from the database on each finish click rather than
     * kept in sync.
     */
    private List<Remote> mDbList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        initToolbar();
        BannerHelper.create(this).showBanner(frameAd,this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorWhite);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.mipmap.on_back_black);
        toolBarTitle.setText("编辑遥控器");
        // The back arrow closes the screen without saving anything.
        toolBarOnBack.setOnClickListener(view -> finish());
        // Stored before the field is filled so the room buttons can rebuild names from it later.
        title = getIntent().getStringExtra("title");
        editText.setText(title);
    }



    /**
     * Handles the six room buttons and the finish row. Each room case writes a new suggestion into
     * the text field, colours the chosen button with the highlight colour and resets the other
     * five to black, so exactly one button looks selected. The user can still edit the text by
     * hand before finishing.
     */
    @OnClick({R.id.rb_moren, R.id.rb_canting, R.id.rb_woshi, R.id.rb_bangongshi, R.id.rb_weishengjian, R.id.rb_shufang, R.id.rl_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_moren:
                // The default choice restores the original name with no prefix.
                editText.setText(title);
                rbMoren.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.BLACK);
                rbWeishengjian.setTextColor(Color.BLACK);
                rbShufang.setTextColor(Color.BLACK);
                rbWoshi.setTextColor(Color.BLACK);
                rbCanting.setTextColor(Color.BLACK);
                break;
            case R.id.rb_canting:
                editText.setText("餐厅的"+title);
                rbCanting.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.BLACK);
                rbWeishengjian.setTextColor(Color.BLACK);
                rbShufang.setTextColor(Color.BLACK);
                rbWoshi.setTextColor(Color.BLACK);
                rbMoren.setTextColor(Color.BLACK);
                break;
            case R.id.rb_woshi:
                editText.setText("卧室的"+title);
                rbWoshi.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.BLACK);
                rbWeishengjian.setTextColor(Color.BLACK);
                rbShufang.setTextColor(Color.BLACK);
                rbCanting.setTextColor(Color.BLACK);
                rbMoren.setTextColor(Color.BLACK);

                break;
            case R.id.rb_bangongshi:
                editText.setText("办公室的"+title);
                rbBangongshi.setTextColor(Color.parseColor("#46b1fe"));
                rbCanting.setTextColor(Color.BLACK);
                rbWeishengjian.setTextColor(Color.BLACK);
                rbShufang.setTextColor(Color.BLACK);
                rbWoshi.setTextColor(Color.BLACK);
                rbMoren.setTextColor(Color.BLACK);
                break;
            case R.id.rb_weishengjian:
                editText.setText("卫生间的"+title);
                rbWeishengjian.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.BLACK);
                rbCanting.setTextColor(Color.BLACK);
                rbShufang.setTextColor(Color.BLACK);
                rbWoshi.setTextColor(Color.BLACK);
                rbMoren.setTextColor(Color.BLACK);
                break;
            case R.id.rb_shufang:
                editText.setText("书房的"+title);
                rbShufang.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.BLACK);
                rbWeishengjian.setTextColor(Color.BLACK);
                rbCanting.setTextColor(Color.BLACK);
                rbWoshi.setTextColor(Color.BLACK);
                rbMoren.setTextColor(Color.BLACK);
                break;
            case R.id.rl_finish:
                // Replace the stored remote with the same title by a renamed copy
                mDbList = RemoteDb.getInstance(this).searAll();
                Log.e("kd", "title=" + title);
                // An empty table means there is nothing to rename, so the else branch shows the
                // same prompt dialog as a search that finds no match.
                if (mDbList.size() > 0) {
                    for (int i = 0; i < mDbList.size(); i++) {
                        Log.e("kd", "DBtitle=" + mDbList.get(i).getTitle());
                        // Matching is by exact equality with the original title. The first match
                        // wins and the break below ends the loop, so later records with the same
                        // title stay untouched.
                        if (title.equals(mDbList.get(i).getTitle())) {
                            Log.e("kd", "更改成功");
                            Remote remote = mDbList.get(i);
                            // Renaming is done as a delete followed by an insert. The new Remote
                            // gets only the edited text, the old record's type and the brandId
                            // extra from the intent.
                            RemoteDb.getInstance(this).delete(remote);
                            Remote remote1 = new Remote();
                            remote1.setTitle(String.valueOf(editText.getText()));
                            remote1.setType(mDbList.get(i).getType());
                            remote1.setBrandId(getIntent().getStringExtra("brandId"));
                            RemoteDb.getInstance(this).insert(remote1);
                            // Subscribers receive the record's type together with the new name.
                            EventBus.getDefault().post(new RemoteEvent(mDbList.get(i).getType(), String.valueOf(editText.getText())));
                            finish();
                            break;
                        } else {
                            // Reaching the last index without a match means no record has the
                            // original title, so the prompt is shown once, after the whole list
                            // has been checked.
                            if (i == mDbList.size() - 1) {
                                new HongwaiDialog(this, "请先开启遥控器").show();
                            }
                        }
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
        }
    }
}
