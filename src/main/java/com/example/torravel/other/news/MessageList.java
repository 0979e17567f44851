/*
 * Shows a paged, pull-to-refresh list of notifications inside NewMessageActivity and handles the
 * row actions that NewMessageListAdapter reports back. onCreateView binds the views, sets up the
 * adapter, the refresh header and the load-more listener, then loads the first page. Later pages
 * are requested by scrolling, and each response goes through showMessages, which replaces the data
 * when pageStart is zero and appends it otherwise. Opening a detail or contact screen marks an
 * unread message read on the server at once, but locally only when that screen returns to
 * onActivityResult. Loading and refresh indicators are shown and hidden through the host activity,
 * which must be a NewMessageActivity.
 */
package com.example.torravel.other.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.accountreport.base.ReportHistoryActivity;
import com.example.kingnew.basis.customer.CustomerGetGroupaccountListActivity;
import com.example.torravel.basis.supplier.SupplierContactsActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsin.order.GoodsInmessageActivity;
import com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnMesActivity;
import com.example.torravel.goodsout.order.GoodsoutmessageActivity;
import com.example.torravel.goodsout.orderreturn.GoodsoutorderreturnmesActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.NewMsgListBean;
import com.example.torravel.localdb.AppLinkOpener;
import com.example.torravel.myadapter.NewMessageListAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.other.message.MessageChargeActivity;
import com.example.torravel.repertory.reportedloss.GoodsfrmlossmesActivity;
import com.example.torravel.repertory.stocktake.GoodsStockWarningActivity;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageList extends Fragment implements View.OnClickListener, NewMessageListAdapter.OnMessageActionListener {
    private static String paramKey = "param_key";
    /**
     * Both request codes get the same handling in onActivityResult; they only tell which kind of
     * screen was opened.
     */
    private static final int REQUEST_CODE_PARTY = 1;
    private static final int REQUEST_CODE_ORDER = 2;
    private String paramValue;
    @Bind(R.id.m_recylerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    private Activity activity;
    private NewMessageListAdapter adapter;
    /**
     * Offset of the first message of the last requested page, not a page number: with PAGE_SIZE 20
     * the third page is requested with start 40. showMessages treats zero as the first page.
     */
    private int pageStart = 0;
    private static final int PAGE_SIZE = 20;
    private NewMsgListBean currentMessage; // 记录当前正在处理的消息
    private int currentPosition; // 记录当前正在处理的消息位置
    @Bind(R.id.swipe_refresh_widget)
    PtrFrameLayout ptrFrameLayout;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity. It is kept for Intents, toasts and the
        // NewMessageActivity casts in stopRefreshing and showLoading.
        activity = (Activity) context;
        Bundle bundle = getArguments();
        // getArguments() is null unless the fragment was given arguments, as newInstance does, so
        // creating it with the plain constructor fails here.
        paramValue = bundle.getString(paramKey);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_new_message, container, false);
        // Binding must come before initViews, which uses mRecyclerView and ptrFrameLayout.
        ButterKnife.bind(this, view);
        // Registration follows the view's lifetime. onDestroyView unregisters, so a recreated view
        // can register again without a duplicate.
        EventBus.getDefault().register(this);
        initViews();
        // 每次创建视图都刷新列表
        loadMessages(true, true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so callbacks that arrive later see ptrFrameLayout,
        // noDataIv and mRecyclerView as null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    private void initViews(){
        // The adapter reports row actions back to this fragment through the
        // OnMessageActionListener methods below.
        adapter = new NewMessageListAdapter(activity);
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);

        PtrRefresherLayout header = new PtrRefresherLayout(activity);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(activity, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View footer) {
                // Checks the RecyclerView instead of the passed content view, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecyclerView, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull refresh goes back to the first page without the activity's loading dialog,
                // since the pull header already shows progress.
                loadMessages(true, false);
            }
        });

        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // The load state lives in the adapter. showMessages sets TheEnd after a short or
                // empty page, and the line below sets Loading.
                LoadMoreHelper.LoadState currentState = adapter.getLoadState(activity);
                if (currentState == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }
                if (currentState == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                // Setting Loading before the request makes later scroll callbacks return early
                // until the response sets Normal or TheEnd, so repeated scroll events during a
                // request start no second one.
                adapter.setLoadState(activity, LoadMoreHelper.LoadState.Loading);
                loadMessages(false, false);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    // 返回已读消息ID列表
    public List<Long> getReadIdList() {
        // Copies the adapter's notification id collection into a new list, so the caller cannot
        // change the adapter's state. Before initViews runs the adapter is null and an empty list
        // is returned.
        ArrayList<Long> list = new ArrayList<Long>();
        if(adapter == null || ListUtils.isEmpty(adapter.getNotificationIds())) {
            return list;
        } else {
            return new ArrayList<Long>(adapter.getNotificationIds());
        }
    }

    @Override
    public void onDetailClick(NewMsgListBean msg, int position) {
        Intent intent = null;
        // 根据消息的orderType跳转到对应的详情页面
        switch (msg.getOrderType()) {
            case -1: // 库存预警
                intent = new Intent(activity, GoodsStockWarningActivity.class);
                break;
            case 0: // 购货单
            case 5:
                intent = new Intent(activity, GoodsInmessageActivity.class);
                intent.putExtra("goodsInOrderId", msg.getOrderId());
                break;
            case 1: // 销货单
            case 3:
                intent = new Intent(activity, GoodsoutmessageActivity.class);
                intent.putExtra("orderId",""+ msg.getOrderId());
                break;
            case 4: // 客户退货单
                intent = new Intent(activity, GoodsoutorderreturnmesActivity.class);
                intent.putExtra("goodsOutOrderReturnId", ""+msg.getOrderId());
                break;
            case 6: // 供应商退货单
                intent = new Intent(activity, GoodsInOrderReturnMesActivity.class);
                intent.putExtra("goodsInOrderReturnId", ""+msg.getOrderId());
                break;
            case 7: // 报损单
                intent = new Intent(activity, GoodsfrmlossmesActivity.class);
                intent.putExtra("frmLossId", msg.getOrderId());
                break;
            case 10:
                intent = new Intent(activity, ReportHistoryActivity.class);
                break;
            case 11:
                intent = new Intent(activity, MessageChargeActivity.class);
                break;
        }
        // When no case matched, nothing opens and the message stays unread.
        if (intent != null) {
            // 添加标记，表示从NewMessageActivity进入详情页
            intent.putExtra("isFromMessage", true);
            // 使用startActivityForResult来监听详情页返回
            startActivityForResult(intent, REQUEST_CODE_ORDER);
            // 将当前页面的消息表示已读并保存ID
            markAsRead(msg, position);
        }
    }

    @Override
    public void onContactClick(NewMsgListBean message, int position) {
        Intent intent;
        // 根据消息的orderType跳转到对应的往来单位界面
        switch (message.getOrderType()) {
            case 0: // 供应商
                intent = new Intent(activity, SupplierContactsActivity.class);
                intent.putExtra("supplierId", message.getOrgId());
                // 使用startActivityForResult来监听返回
                startActivityForResult(intent, REQUEST_CODE_PARTY);
                // 将当前页面的消息表示已读并保存ID
                markAsRead(message, position);
                break;
            case 1: // 客户
                intent = new Intent(activity, CustomerGetGroupaccountListActivity.class);
                intent.putExtra("customerId", ""+message.getOrgId());
                // 使用startActivityForResult来监听返回
                startActivityForResult(intent, REQUEST_CODE_PARTY);
                // 将当前页面的消息表示已读并保存ID
                markAsRead(message, position);
                break;
        }
    }

    @Override
    public void onDeleteClick(NewMsgListBean message, int position) {
        try {
            // The loading dialog is dismissed by stopRefreshing on both the error and the success
            // path.
            showLoading();
            Map<String, Object> data = new HashMap<>();
            // Only the notification id is sent. The row is removed locally only after the server
            // reports success.
            data.put("notificationId", message.getNotificationId());
            ApiClient.requestDefault("notification", "delete-notification", data, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    stopRefreshing();
                    ToastUtil.showToast(activity, ToastUtil.getErrorMessage(error, activity));
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        Log.i("wyy", "getData: response = " + response);
                        ApiException.checkResponse(response, activity);
                        JSONObject json = new JSONObject(response);
                        // Success is detected by the result field containing SUCCESS. A missing
                        // result field throws JSONException, which ends in onError.
                        if (json.getString("result").contains("SUCCESS")) {
                            ToastUtil.showToast(activity, "删除成功");
                            adapter.removeItem(position);
                            // 检查是否无数据
                            if (adapter.getRealItemCount() == 0) {
                                noDataIv.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showToast(activity, ToastUtil.defaultErrorMessage);
                        }
                    } catch (ApiException e) {
                        ToastUtil.showToast(activity, e.getMessage());
                    } catch (JSONException e1) {
                        // onError dismisses loading and shows the default message, and the finally
                        // block then calls stopRefreshing again.
                        onError(ToastUtil.defaultErrorMessage);
                    } finally {
                        stopRefreshing();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStockWarningDetailClick(NewMsgListBean message, int position) {
        // Delegates to AppLinkOpener with the message's in-app content and web URL. Unlike the
        // other clicks, this neither starts a screen for result nor marks the message read.
        AppLinkOpener.open(activity, message.getApp_content(), message.getWeb_url());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens opened from this fragment return here. resultCode and data are ignored, so
        // a cancelled screen still marks the message read locally.
        if (requestCode == REQUEST_CODE_PARTY || requestCode == REQUEST_CODE_ORDER) {
            // currentMessage was stored by markAsRead when the screen was opened; a message that
            // is already read needs no change.
            if (currentMessage != null && currentMessage.getIsRead() == 0) {
                // 将当前消息标记为已读
                currentMessage.setIsRead(1); // 表示已读
                adapter.notifyDataSetChanged(); // 刷新列表
            }
        }
    }

    // 将消息标记为已读，不刷新列表
    private void markAsRead(NewMsgListBean msg, int position) {
        currentMessage = msg; // 保存当前处理的消息
        currentPosition = position; // 保存当前消息的位置
        // 仅当消息未读时执行标记操作
        if (msg.getIsRead() == 0) {
            // Removing the id from the adapter's collection also removes it from what
            // getReadIdList returns to NewMessageActivity.
            adapter.removeNotificationId(msg.getNotificationId());
            // 发送已读通知到服务器
            Map<String, Object> params = new HashMap<>();
            // The endpoint takes a list of ids; this call sends a list with a single element.
            List<Long> notificationIds = new ArrayList<>();
            notificationIds.add(msg.getNotificationId());
            params.put("notificationIds", notificationIds);
            // The server's answer is only logged. The local isRead flag is not touched here;
            // onActivityResult sets it when the opened screen comes back.
            ApiClient.requestDefault("notification", "mark-read", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    Log.i("wyy", "onSuccess: " + ToastUtil.getErrorMessageOrDefault(error, activity, "创建失败"));
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        ApiException.checkResponse(response, activity);
                        JSONObject json = new JSONObject(response);
                        json.getString("result").contains("SUCCESS");
                    } catch (ApiException e) {
                        Log.i("wyy", "onSuccess: " + e.getMessage());
                    } catch (Exception e1) {
                        Log.i("wyy", "onSuccess: " + ToastUtil.getErrorMessageOrDefault(e1.getMessage(), activity, "创建失败"));
                    }
                }
            });
        }
    }

    /**
     * Stores args under paramKey as the fragment's arguments, which onAttach reads back. Fragments
     * that the system recreates keep these arguments.
     */
    public static MessageList newInstance(String args) {
        MessageList fragment = new MessageList();
        Bundle bundle = new Bundle();
        bundle.putString(paramKey, args);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * refresh decides whether pageStart returns to zero or advances by one page, and the callbacks
     * capture it to decide whether a failure must roll the page back. showLoading controls the
     * activity's loading dialog: it is shown on the first load, but not for pull refresh or
     * load-more.
     */
    private void loadMessages(boolean refresh, boolean showLoading) {
        try {
            if (refresh) {
                pageStart = 0;
            } else {
                // 更新页码
                pageStart += PAGE_SIZE;
            }

            if (showLoading) {
                showLoading();
            }

            Map<String, Object> data = new HashMap<>();
            // The request is scoped by the group, user and viewOwn values held in AppState at the
            // moment of the call.
            data.put("groupId", AppState.groupId);
            data.put("userId", AppState.userId);
            data.put("systemType", "android");
            data.put("start", pageStart);
            data.put("pageSize", PAGE_SIZE);
            data.put("viewOwn", AppState.viewOwn);

            ApiClient.requestDefault(
                    "notification",
                    "get-user-notification-and-system-notification",
                    data,
                    new CommonOkhttpReqListener() {
                        @Override
                        public void onError(String error) {
                            stopRefreshing();
                            // A failed load-more undoes the advance, for example from 40 back to
                            // 20, and resets the adapter from Loading to Normal so the next scroll
                            // retries that page. A failed refresh keeps pageStart at 0.
                            if (!refresh) {
                                pageStart -= PAGE_SIZE;
                                adapter.setLoadState(activity, LoadMoreHelper.LoadState.Normal);
                            }
                            ToastUtil.showToast(activity, ToastUtil.getErrorMessage(error, activity));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                // checkResponse throws ApiException for an error response, which
                                // is handled below with the same rollback as onError.
                                ApiException.checkResponse(response, activity);
                                showMessages(response);
                            } catch (ApiException e) {
                                stopRefreshing();
                                if (!refresh) {
                                    pageStart -= PAGE_SIZE;
                                    adapter.setLoadState(activity, LoadMoreHelper.LoadState.Normal);
                                }
                                ToastUtil.showToast(activity, e.getMessage());
                            } catch (JSONException e1) {
                                stopRefreshing();
                                // onError repeats stopRefreshing and, for a load-more, the
                                // rollback.
                                onError(ToastUtil.defaultErrorMessage);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAll() {
        try {
            // Nothing is sent when the view was never created or the list holds no real items.
            if (adapter == null || adapter.getRealItemCount() == 0) return;

            showLoading();

            Map<String, Object> data = new HashMap<>();
            data.put("groupId", AppState.groupId);
            data.put("userId", AppState.userId);
            // Deletes by group, user and viewOwn rather than by the ids currently loaded.
            data.put("viewOwn", AppState.viewOwn);
            ApiClient.requestDefault(
                    "notification",
                    "delete-user-all",
                    data,
                    new CommonOkhttpReqListener() {
                        @Override
                        public void onError(String error) {
                            stopRefreshing();
                            ToastUtil.showToast(activity, ToastUtil.getErrorMessage(error, activity));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                ApiException.checkResponse(response, activity);
                                JSONObject json = new JSONObject(response);
                                if (json.getString("result").contains("SUCCESS")) {
                                    // 清空成功，显示空状态
                                    if (noDataIv != null && mRecyclerView != null) {
                                        noDataIv.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    ToastUtil.showToast(activity, ToastUtil.defaultErrorMessage);
                                }
                            } catch (ApiException e) {
                                ToastUtil.showToast(activity, e.getMessage());
                            } catch (JSONException e1) {
                                onError(ToastUtil.defaultErrorMessage);
                            } finally {
                                stopRefreshing();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMessages(String response) {
        try {
            // The anonymous TypeToken subclass captures List<NewMsgListBean> as a Type, so
            // JsonUtils can build the elements as NewMsgListBean.
            Type listType = new TypeToken<List<NewMsgListBean>>() {}.getType();
            List<NewMsgListBean> messages = (List<NewMsgListBean>) JsonUtils.fromJsonType(response, listType);

            // pageStart already holds the offset of the page just requested, so zero means a first
            // load or a refresh.
            if (ListUtils.isEmpty(messages)) {
                if (pageStart == 0) {
                    // 首页且无数据，显示空状态
                    noDataIv.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    // 已加载完所有数据
                    adapter.setLoadState(activity, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                // 有数据
                if (pageStart == 0) {
                    // 首页有数据，隐藏空状态
                    noDataIv.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    adapter.setData(messages);
                } else {
                    adapter.addData(messages);
                }

                // 判断是否已全部加载完成
                if (messages.size() < PAGE_SIZE) {
                    adapter.setLoadState(activity, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    adapter.setLoadState(activity, LoadMoreHelper.LoadState.Normal);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resets the load state after a parse failure, so a later scroll can request again.
            adapter.setLoadState(activity, LoadMoreHelper.LoadState.Normal);
            ToastUtil.showToast(activity, ToastUtil.defaultErrorMessage);
        } finally {
            // Runs on every path, including an empty first page, so the loading dialog and the
            // pull header are closed on each path through this method.
            stopRefreshing();
        }
    }

    /**
     * Dismisses the host's loading dialog and ends the pull-to-refresh animation; the cast
     * requires the host to be a NewMessageActivity. ptrFrameLayout is null once onDestroyView has
     * unbound it, hence the check.
     */
    private void stopRefreshing() {
        ((NewMessageActivity)activity).dismissLoading();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }

    /**
     * Has the same host requirement as stopRefreshing. Each use here is matched by a
     * stopRefreshing in the request callbacks.
     */
    private void showLoading() {
        ((NewMessageActivity)activity).showLoading();
    }
}
