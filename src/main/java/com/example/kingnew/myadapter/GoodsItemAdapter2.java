/*
 * RecyclerView adapter for the goods list. Each row shows an optional picture, name, spec, guide
 * price and code, plus a swipe menu with a pin button and an enable/disable button. Binding greys
 * out disabled rows and attaches an EnableToggleClickListener that calls toggleStatus.
 * toggleStatus sends the new status to the server on a background task; on success it writes the
 * status to the bean and the local database, then removes or redraws the row depending on
 * simpleMode. Pinning and list changes are reported through the optional listeners set by
 * setTopListener and setListChangedListener.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.kingnew.basis.goodsitem.GoodsitemMessageActivity;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.http.ApiClient;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.kingnew.myview.SwipeMenuLayout;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.List;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONObject;

/**
 * 商品列表适配器
 */
public class GoodsItemAdapter2 extends BaseRecyclerAdapter<GoodsItemBean> {
    Context context;
    /**
     * Points at this instance so the anonymous task in toggleStatus can call removeItem and
     * notifyItemChanged on the adapter.
     */
    private GoodsItemAdapter2 adapter;
    /**
     * When true, a disabled item stays in the list and is only redrawn; when false, it is removed
     * after a successful disable.
     */
    private boolean simpleMode;
    private int normalTextColor;
    private int grayTextColor;

    /**
     * Read once in the constructor from the boolean "isHided" in basic_pref, true when absent, so
     * a later preference change only shows in a newly built adapter.
     */
    private boolean showImages = true;

    private static final String PREF_NAME="basic_pref";
    /**
     * Set by the background request when it fails and read in onPostExecute, where it is shown
     * once and then reset to null. TextUtils.isEmpty treats null and "" alike, so both mean no
     * error.
     */
    private String errorMessage = "";
    /**
     * Last status requested by toggleStatus; each call keeps its own copy for its request and
     * result.
     */
    private int targetStatus = 0; // 0为停用，1为启用

    private int cornerRadius;


    public GoodsItemAdapter2(Context context, boolean simpleMode) {
        this.context = context;
        adapter = this;
        this.cornerRadius = context.getResources().getInteger(R.integer.round_corner_dp);
        this.simpleMode = simpleMode;

        normalTextColor = context.getResources().getColor(R.color.list_text_normal_color);
        grayTextColor = context.getResources().getColor(R.color.list_text_gray_color);
        showImages = this.context.getSharedPreferences(PREF_NAME, 0).getBoolean("isHided", true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_goodsitemliststyle, parent, false);
        return new GoodsItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final GoodsItemBean bean) {
        if (holder instanceof GoodsItemViewHolder) {
            final GoodsItemViewHolder viewHolder = (GoodsItemViewHolder) holder;

            if (showImages) {
                viewHolder.goodsImage.setVisibility(View.VISIBLE);
                // The mask covers the picture of every item whose status is not "1".
                if (bean.getStatus().equals("1")) {
                    viewHolder.maskImage.setVisibility(View.GONE);
                } else {
                    viewHolder.maskImage.setVisibility(View.VISIBLE);
                }
                // Takes the first non-empty of the three image URLs, so an item with only a third
                // picture still shows it; with none, url stays empty.
                String url = "";
                //加载商品图
                if (!TextUtils.isEmpty(bean.getOneImageUrl())) {
                    url = bean.getOneImageUrl();
                } else if (!TextUtils.isEmpty(bean.getTwoImageUrl())) {
                    url = bean.getTwoImageUrl();
                } else if (!TextUtils.isEmpty(bean.getThreeImageUrl())) {
                    url = bean.getThreeImageUrl();
                }
                if (!TextUtils.isEmpty(url)) {
                    // Pictures are center-cropped and then rounded by cornerRadius; a failed load
                    // shows no_goodimage.
                    Glide.with(context)
                            .load(PictureUtils.buildAppFilePath(url))
                            .error(R.drawable.no_goodimage)
                            .transform(
                                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new RoundedCornersTransformation(context, cornerRadius)
                            )
                            .into(viewHolder.goodsImage);
                } else {
                    // Clearing cancels any Glide load still pending for this recycled ImageView,
                    // so a picture requested for an earlier item cannot replace the placeholder
                    // later.
                    Glide.with(context).clear(viewHolder.goodsImage);
                    viewHolder.goodsImage.setImageResource(R.drawable.no_goodimage);
                }
            } else {
                viewHolder.goodsImage.setVisibility(View.GONE);
                viewHolder.maskImage.setVisibility(View.GONE);
            }

            // Status "1" means enabled: the button offers 停用 and the text uses the normal colour.
            // Any other status offers 启用 and greys the text.
            if (bean.getStatus().equals("1")) {
                viewHolder.enableButton.setText("停用");
                viewHolder.nameText.setTextColor(normalTextColor);
                viewHolder.specText.setTextColor(normalTextColor);
                viewHolder.priceText.setTextColor(normalTextColor);
                viewHolder.barCodeText.setTextColor(normalTextColor);
            } else {
                viewHolder.enableButton.setText("启用");
                viewHolder.nameText.setTextColor(grayTextColor);
                viewHolder.specText.setTextColor(grayTextColor);
                viewHolder.priceText.setTextColor(grayTextColor);
                viewHolder.barCodeText.setTextColor(grayTextColor);
            }

            viewHolder.nameText.setText(bean.getName());
            // 规格
            SpannableStringBuilder sbStroke = new SpannableStringBuilder();
            // Items with incomplete units show only a model line with the primary unit, falling
            // back to 未填写 when it is empty.
            if (GoodsItemUtils.isIncompleteUnit(bean)) {
                String primaryUnit = bean.getPrimaryUnit();
                if (TextUtils.isEmpty(primaryUnit)) {
                    primaryUnit = "未填写";
                }
                sbStroke.append("型号：").append(primaryUnit);
            } else {
                // Reads quantity, accessory unit, then primary unit. For example, a packing
                // quantity formatted as 25 with kg and bag gives 规格: 25 kg/bag. A bulk unit box
                // with bulk quantity 10 appends the multiply sign and 10 bag/box.
                sbStroke.append("规格: ").append(StringUtils.formatQuantity(bean.getPackingQuantity())).append(" ").append(bean.getAccessoryUnit())
                        .append("/").append(bean.getPrimaryUnit());
                if (!TextUtils.isEmpty(bean.getBulkUnit())) {
                    sbStroke.append(" ").append(StringUtils.getMultiplySign()).append(" ")
                            .append(bean.getBulkQuantity()).append(" ").append(bean.getPrimaryUnit())
                            .append("/").append(bean.getBulkUnit());
                }
            }
            viewHolder.specText.setText(sbStroke);
            // 参考售价
            StringBuilder pricesb = new StringBuilder();
            pricesb.append("售价：");
            pricesb.append(StringUtils.formatPrice(bean.getSalesGuidancePrice()));
            pricesb.append(" 元");
            // The per-unit suffix is added only for complete units, e.g. 售价：12.50 元/bag versus
            // 售价：12.50 元 when the price formats as 12.50.
            if (!GoodsItemUtils.isIncompleteUnit(bean)) {
                pricesb.append("/");
                pricesb.append(bean.getPrimaryUnit());
            }
            viewHolder.priceText.setText(pricesb);

                // The code line prefers the input code, then the bar code, and falls back to the
                // item id when both are empty.
                viewHolder.barCodeText.setVisibility(View.VISIBLE);
                String strBar = "";
                if (!TextUtils.isEmpty(bean.getInputCode())) {
                    strBar = "条码：" + bean.getInputCode();
                } else if (!TextUtils.isEmpty(bean.getBarCode()) ) {
                    strBar = "条码：" + bean.getBarCode();
                } else {
                    strBar = "条码：" + bean.getItemId();
                }
                viewHolder.barCodeText.setText(strBar);

            // Tapping the row opens GoodsitemMessageActivity with the bean in the serializable
            // extra goodsitemmessage.
            viewHolder.customerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context,GoodsitemMessageActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("goodsitemmessage", bean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            viewHolder.enableButton.setVisibility(View.VISIBLE);
            viewHolder.topButton.setVisibility(View.VISIBLE);
            // A positive topNum marks a pinned item: the button then offers 取消置顶 and the top tag
            // is shown.
            if (bean.getTopNum() > 0) {
                viewHolder.topButton.setText("取消置顶");
                viewHolder.topTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.topButton.setText("置顶");
                viewHolder.topTag.setVisibility(View.GONE);
            }
            viewHolder.enableButton.setOnClickListener(new EnableToggleClickListener(this, bean, position, viewHolder));
            viewHolder.topButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (topListener != null) {
                        // The swipe menu is closed without animation before the listener runs.
                        // With no listener set, the tap does nothing and the menu stays open.
                        viewHolder.swipeMenuLayout.closeImmediately();
                        topListener.onItemTop(bean);
                    }

                }
            });
        }
    }

    /**
     * Only changes what later successful disables do; rows already bound are not redrawn.
     */
    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }



    /**
     * 启用停用
     * @param bean
     * @param position
     */
    void toggleStatus(final GoodsItemBean bean, final int position) {
        // The item id and the chosen status are captured in finals because the background task
        // runs later, when the bean or targetStatus may have changed.
        final String itemId = bean.getItemId();

        // 如果商品状态是启用， 则执行停用
        if (bean.getStatus().equals("1")) {
            // Any status other than "1" counts as disabled here and targets 1.
            this.targetStatus = 0;
        } else {
            // 如果商品状态是停用，则执行启用
            this.targetStatus = 1;
        }
        final int status = this.targetStatus;
        // 向服务器更新商品状态
        new WeakActivityAsyncTask(context) {
            @Override
            protected Object doInBackground(Object... params) {
                Object object = null;
                try {
                    // The request body is {"status": 0 or 1, "itemId": id}. It is passed to
                    // ApiClient.requestDefaultSync with the goodsitem and update-status names from
                    // doInBackground.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("status", status);
                    jsonObject.put("itemId",itemId);
                    object = ApiClient.requestDefaultSync("goodsitem","update-status",jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, whether building the JSON or making the request, leaves object
                    // null and stores the text from ToastUtil.getErrorMessage for onPostExecute.
                    errorMessage = ToastUtil.getErrorMessage(e.getMessage(), context);
                }
                return object;
            }
            @Override
            protected void onPostExecute(Object s) {
                super.onPostExecute(s);
                // A stored error message wins. Otherwise the call succeeds only if it returned
                // something whose text has no "error". Everything else, such as null with no
                // message, ends in the 操作失败 toast.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToast(context,errorMessage);
                    errorMessage = null;
                    return;
                } else if (s != null && !s.toString().contains("error")) {
                    //  上传服务器成功 本地更新数据
                    bean.setStatus(status + "");
                    LocalDataManager.getInstance(context).updateGoodsItem(bean);
                    // 如果是停用操作，
                    if (status == 0) {
                        // In full mode a disabled item leaves the list and the list-changed
                        // listener receives the updated dataList. In simple mode the row stays and
                        // is redrawn greyed.
                        if (!simpleMode) {
                            // Removes by the item's current index in dataList, so earlier
                            // removals do not shift it onto a different row.
                            int index = dataList.indexOf(bean);
                            if (index >= 0) {
                                adapter.removeItem(index);
                            }
                            if (listChangedListener != null) {
                                listChangedListener.onListChanged(dataList);
                            }
                        } else {
                            adapter.notifyItemChanged(position);
                        }
                        ToastUtil.showToast(context, "已停用");
                        return;
                    } else {
                        // Uses the position captured at bind time; the row is redrawn with normal
                        // colours and the 停用 button.
                        adapter.notifyItemChanged(position);
                        ToastUtil.showToast(context, "已启用");
                        return;
                    }
                }
                ToastUtil.showToast(context,"操作失败");
            }
        }.execute();
    }

    /**
     * Optional; when null, the pin button does nothing.
     */
    private OnGoodsItemTopListener topListener;

    public interface OnGoodsItemTopListener {
        void onItemTop(GoodsItemBean bean);
    }

    public void setTopListener(OnGoodsItemTopListener topListener) {
        this.topListener = topListener;
    }

    /**
     * swipeMenuLayout is package-visible because EnableToggleClickListener and
     * ConfirmDialogListener close it.
     */
    class GoodsItemViewHolder extends BaseViewHolder {
        private ImageView goodsImage;
        private ImageView maskImage;
        private TextView nameText;
        private TextView specText;
        private TextView priceText;
        private TextView barCodeText;
        private LinearLayout customerLayout;
        private TextView topButton, enableButton;
        private TextView topTag;
        SwipeMenuLayout swipeMenuLayout;
        public GoodsItemViewHolder(View view) {
            super(view);
            goodsImage = (ImageView) view.findViewById(R.id.goodsimage);
            maskImage = view.findViewById(R.id.ic_mask);
            nameText = (TextView) view.findViewById(R.id.name);
            specText = (TextView) view.findViewById(R.id.packingQuantity);
            priceText = (TextView) view.findViewById(R.id.salesGuidancePrice);
            customerLayout = (LinearLayout) view.findViewById(R.id.customerstylellid);
            topButton =  view.findViewById(R.id.btn_up);
            enableButton = view.findViewById(R.id.btnenable);
            swipeMenuLayout = view.findViewById(R.id.swipeMenuLayout);
            topTag = view.findViewById(R.id.top_tag);
            barCodeText = view.findViewById(R.id.bar_code_tv);

        }
    }

    /**
     * Optional; called only after a successful disable removes a row in full mode, with the
     * adapter's dataList.
     */
    private OnListChangedListener listChangedListener;
    public interface OnListChangedListener {
        void onListChanged(List<GoodsItemBean> list);
    }

    public void setListChangedListener(OnListChangedListener listChangedListener) {
        this.listChangedListener = listChangedListener;
    }
}
