/*
 * Shows search results (registry, name, company) and, when a row is tapped, fetches that entry's
 * detail through ApiClient.getChaDetail. A response with status "0" first notifies the
 * OnDetailLoadedListener given at construction, then opens ChaMessageActivity with the detail type
 * and the raw JSON. Any other status, or a request error, shows a toast instead. The tapped row
 * stays disabled while its request is pending.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.SearchDetailBean;
import com.example.torravel.javabean.SearchResponseBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.cha.ChaMessageActivity;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SearchResultAdapter2 extends BaseRecyclerAdapter<SearchResponseBean.DataBean.ListBean> {

    private Context context;

    private OnDetailLoadedListener listener;

    public SearchResultAdapter2(Context context,OnDetailLoadedListener listener) {
        this.context = context;
        // The listener is called on success without a null check, so a non-null one must be
        // passed.
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SearchResponseBean.DataBean.ListBean item) {
        if (holder instanceof SearchResultViewHolder) {
            SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
            // Only three text fields are bound; the click handler uses item.getId() to request the
            // detail.
            viewHolder.registrationText.setText(item.getRegistry());
            viewHolder.productionText.setText(item.getName());
            viewHolder.manufacturerText.setText(item.getCompany_name());
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is disabled right before the request is sent, so repeated taps do not
                    // start duplicate requests or open several screens.
                    viewHolder.itemLayout.setEnabled(false);
                    requestDetail(item.getId(), viewHolder.itemLayout);
                }
            });
        }

    }

    /**
     * The layout is passed in so it can be enabled again once the detail opens. On error or on a
     * non-"0" status it is enabled again as well.
     */
    private void requestDetail(final String id, final LinearLayout layout) {
        ApiClient.getChaDetail(id, new CommonOkhttpReqListener() {
            @Override
            public void onError(String mes) {
                Log.i("cj", "onRequestDetail onError: mes = " + mes);
                // A failed request shows a fixed message; the error text goes only to the log.
                ToastUtil.showToast(context, "获取失败");
                layout.setEnabled(true);
            }

            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // Parses the whole response into SearchDetailBean; its status decides which branch
                // runs.
                SearchDetailBean detailBean = gson.fromJson(data, new TypeToken<SearchDetailBean>(){}.getType());
                if (detailBean.getStatus().equals("0")) {

                    // The listener is told of the load before the new screen is started.
                    listener.onDetailLoaded();
                    Intent intent = new Intent(context, ChaMessageActivity.class);
                    intent.putExtra("type", detailBean.getData().getType());
                    // The unparsed response string is passed as "response", alongside the type
                    // read from it.
                    intent.putExtra("response", data);
                    context.startActivity(intent);
                    layout.setEnabled(true);
                } else {
                    // Any non-"0" status shows the message text from the parsed bean.
                    ToastUtil.showToast(context, detailBean.getMsg());
                    layout.setEnabled(true);
                }
            }
        });
    }

    class SearchResultViewHolder extends BaseViewHolder {
        TextView registrationText;
        TextView productionText;
        TextView manufacturerText;

        LinearLayout itemLayout;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            // These three views receive the result fields, and the layout looked up below carries
            // the click and its enabled state.
            registrationText = itemView.findViewById(R.id.tv_registration);
            productionText = itemView.findViewById(R.id.tv_production);
            manufacturerText = itemView.findViewById(R.id.tv_manufacturer);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_recycler);
        }
    }

    public interface OnDetailLoadedListener{
        void onDetailLoaded();
    }

}
