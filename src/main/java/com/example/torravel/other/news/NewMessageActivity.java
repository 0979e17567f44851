/*
 * Hosts the message list fragment and handles its toolbar. The back button returns the fragment's
 * id list to the caller as a result, and the clean button asks for confirmation before telling the
 * fragment to delete all messages. onCreate binds the views, attaches or reuses the MessageList
 * fragment, then sets the click listeners. The fragment in turn calls showLoading and
 * dismissLoading on this activity during its requests.
 */
package com.example.torravel.other.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.util.dialog.CommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewMessageActivity extends BaseActivity implements View.OnClickListener {
    //返回按钮
    @Bind(R.id.back_btn)
    Button backBtn;
    //清空按钮
    @Bind(R.id.clean_btn)
    TextView cleanBtn;

    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;

    public String messageKey;
    /**
     * Null until addMessageList has created or found the fragment, and it stays null if the
     * container view is missing, so callers check it.
     */
    private MessageList messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        // Binding must come before bindClickListeners, which uses backBtn and cleanBtn.
        ButterKnife.bind(this);
        addMessageList();
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed(); // 返回上一个页面
                break;
            case R.id.clean_btn:
                CommonDialog dialog = new CommonDialog();
                dialog.setContent("确定清空所有数据？");
                dialog.setLeftText("取消");
                dialog.setRightText("确定");
                dialog.setDismissable(false);
                dialog.setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void commonDialogBtnOkListener(int requestCode, int position) {
                        // clearAll itself returns early when the list is empty.
                        if (messageList != null) {
                            // 如果Fragment已经初始化，则调用其删除方法来清空所有项目。
                            messageList.clearAll();
                        }
                    }

                    @Override
                    public void commonDialogBtnCancelListener(int requestCode, int position) {
                    }
                });
                // activityContext is inherited from BaseActivity and is cast to FragmentActivity
                // to reach its fragment manager.
                DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
                break;
        }
    }

    /**
     * Replaces the default back handling. Instead of calling super, it sets RESULT_OK with the
     * fragment's id list under ReadIdList and finishes; with no fragment the list is empty.
     */
    @Override
    public void onBackPressed() {
        // 创建一个Intent来携带返回数据
        Intent intent = new Intent();
        List<Long> ids = new ArrayList<>();
        if(messageList != null) {
            ids = messageList.getReadIdList();
        }
        // The Serializable cast holds because both possible values are ArrayList instances.
        intent.putExtra("ReadIdList", (Serializable)ids);
        // 设置结果码
        setResult(RESULT_OK, intent); // RESULT_OK表示操作成功
        // 结束当前Activity
        finish();
    }
    // 初始化MessageList fragment
    private void addMessageList() {
        // This runs on every onCreate. After recreation the FragmentManager has already restored
        // the fragment, so that instance is reused instead of adding a second one.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (restored instanceof MessageList) {
            messageList = (MessageList) restored;
            return;
        }
        // If the layout lacks the container, no fragment is added and messageList stays null.
        if (findViewById(R.id.fragment_container) != null) {
            // 创建Fragment实例
            messageList = MessageList.newInstance("key");
            // 添加Fragment到容器中
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, messageList)
                    .commit();
        }
    }


    // 设置按钮点击监听
    private void bindClickListeners() {
        // Both buttons route to onClick, which switches on the view id.
        backBtn.setOnClickListener(this);
        cleanBtn.setOnClickListener(this);
    }
}
