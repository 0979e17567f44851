/*
 * A print menu whose rows open the connection, settings, receipt-style and problems screens, with
 * a back button that closes it. onCreate only inflates the layout and binds views, and every click
 * arrives in onClick, where it is told apart by view id.
 */
package com.example.torravel.user.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;

public class PrintSetupActivity extends BaseActivity {
    @Bind({R.id.id_btnback})
    Button idBtnback;
    @Bind({R.id.print_connection})
    LinearLayout printConnection;
    @Bind({R.id.print_settings})
    LinearLayout printSettings;
    @Bind({R.id.print_notesstyle})
    LinearLayout printNotesstyle;
    @Bind({R.id.print_problems})
    LinearLayout printProblems;

    // 点击事件绑定
    @OnClick({R.id.id_btnback, R.id.print_connection, R.id.print_settings,
            R.id.print_notesstyle, R.id.print_problems})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.id_btnback:
                finish();
                break;
            // 连接打印机
            case R.id.print_connection:
                // backToMain makes PrintConnectionActivity label its OK button for the home screen
                // and, on OK, start MainActivity with CLEAR_TOP before finishing.
                Intent intent = new Intent(activityContext,PrintConnectionActivity.class);
                intent.putExtra("printset", true);

                // 确认后回到首页
                intent.putExtra("backToMain", true);
                // Started with startActivity, so the printer address that PrintConnectionActivity
                // sets as its result is not delivered here.
                startActivity(intent);
                break;
            // 蓝牙打印机打印设置
            case R.id.print_settings:
                // PrintSettingsActivity stores the width when its own back or save button is
                // pressed.
                startActivity(new Intent(activityContext, PrintSettingsActivity.class));
                break;
            // 打印单据编辑
            case R.id.print_notesstyle:
                startActivity(new Intent(activityContext, PrintNotesstyleActivity.class));
                break;
            // 打印常见问题
            case R.id.print_problems:
                startActivity(new Intent(activityContext, PrintProblemsActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle saveInstancestate) {
        super.onCreate(saveInstancestate);
        setContentView(R.layout.activity_print_setup);
        ButterKnife.bind(this);
    }
}
