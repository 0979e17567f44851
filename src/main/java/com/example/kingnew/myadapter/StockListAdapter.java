/*
 * Binds stock records to rows showing an optional picture, name, packing spec, formatted stock
 * quantity and, for the owner, the stock cost. Status 1 marks an active item: its quantity is
 * green when negative, orange otherwise, and theme-coloured when at or below a positive warning
 * level, with normal text colours and the adjust button enabled. Any other status grays the texts,
 * disables the adjust button and masks the picture. Pictures are shown or hidden for the whole
 * list by a shared-preference flag read once in the constructor, and row and adjust clicks go to
 * one listener.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.AllStockBean;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.kingnew.stockformat.StockTextFormatter;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.math.BigDecimal;

/**
 * 库存列表适配器
 */
public class StockListAdapter extends BaseRecyclerAdapter<AllStockBean> {

    private Context context;
    private int type;
    private int normalTextColor;
    private int grayTextColor;
    private int themeColor;
    private int disabledThemeColor;
    private static final String PREFS_NAME = "basic_pref";
    private boolean showImages;
    private int roundCornerRadius;
    private int orangeTextColor;
    private int disabledOrangeTextColor;
    private int greenTextColor;

    public StockListAdapter(Context context) {
        // Uses 0 as the type.
        this(context, 0);
    }

    public StockListAdapter(final Context context, final int type) {
        this.showImages = true;
        this.context = context;
        final Resources resources = context.getResources();
        // Radius handed to RoundedCornersTransformation for every picture.
        this.roundCornerRadius = this.context.getResources().getInteger(R.integer.round_corner_dp);
        this.normalTextColor = resources.getColor(R.color.list_text_normal_color);
        this.grayTextColor = resources.getColor(R.color.list_text_gray_color);
        this.themeColor = resources.getColor(R.color.the_theme_color);
        this.disabledThemeColor = resources.getColor(R.color.the_theme_color_dis);
        this.orangeTextColor = resources.getColor(R.color.text_color_orange);
        this.disabledOrangeTextColor = resources.getColor(R.color.text_color_orange_dis);
        this.greenTextColor = resources.getColor(R.color.home_green);
        // Defaults to true when the key is absent, so pictures show unless the flag was stored as
        // false; read only here, so a change applies to adapters created afterwards.
        this.showImages = this.context.getSharedPreferences("basic_pref", 0).getBoolean("isHided", true);
        this.type = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_stock_list_item, parent, false);
        return new StockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final AllStockBean item) {
        if (holder instanceof StockViewHolder) {
            final StockViewHolder stockHolder = (StockViewHolder) holder;

            if (showImages) {
                //设置图片
                stockHolder.goodsImage.setVisibility(View.VISIBLE);

                // The mask covers the picture only for items whose status is not 1.
                if (item.getStatus() == 1) {
                    stockHolder.maskImage.setVisibility(View.GONE);
                } else {
                    stockHolder.maskImage.setVisibility(View.VISIBLE);
                }

                // The first non-empty of the first two URLs wins; otherwise the third is taken as
                // it is, e.g. first empty and second "x" gives "x", and all empty leaves url
                // empty.
                String url = "";
                if (TextUtils.isEmpty(item.getOneImageUrl())) {
                    if (!TextUtils.isEmpty(item.getTwoImageUrl())) {
                        url = item.getTwoImageUrl();
                    } else {
                        url = item.getThreeImageUrl();
                    }
                } else {
                    url = item.getOneImageUrl();
                }
                if (!TextUtils.isEmpty(url)) {
                    // The picture is center-cropped, then its corners rounded; a failed load shows
                    // the no-image drawable.
                    Glide.with(context)
                            .load(PictureUtils.buildAppFilePath(url))
                            .error(R.drawable.no_goodimage)
                            .transform(new com.bumptech.glide.load.Transformation[]{
                                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new RoundedCornersTransformation(context, roundCornerRadius)}
                            ).into(stockHolder.goodsImage);
                } else {
                    // 加载本地图片
                    Glide.with(context).clear(stockHolder.goodsImage);
                    // Set after Glide's clear on this view, so an earlier request for a recycled
                    // row cannot finish later and replace the placeholder.
                    stockHolder.goodsImage.setImageResource(R.drawable.no_goodimage);
                }
            } else {
                //隐藏图片
                stockHolder.goodsImage.setVisibility(View.GONE);
                // With pictures hidden the mask is hidden too, whatever the status.
                stockHolder.maskImage.setVisibility(View.GONE);
            }


            //----------------设置调整按钮的显示与隐藏-----------------------

            if (AppState.isOwner || AppState.isAdjustRepertory == 1) {
                // Shown to the owner or when the adjust flag equals 1; the click reads the
                // listener field when it happens, so a listener set after binding still works.
                stockHolder.adjustButton.setVisibility(View.VISIBLE);
                stockHolder.adjustButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAdjustClick(item);
                        }
                    }
                });
            } else {
                stockHolder.adjustButton.setVisibility(View.GONE);
            }


            //-----------设置库存数量是否显示橙色--------------------------------
            if (item.getStatus() == 1) {

                // The quantity string is read through StringUtils.toDouble, as in the inactive
                // branch; only status-1 items reach this parse.
                BigDecimal repositoryQuantity = BigDecimal.valueOf(StringUtils.toDouble(item.getRepertoryQuantity()));
                //显示正负的文字颜色。负的显示绿色，正的显示橘色
                if (repositoryQuantity.doubleValue() < 0) {
                    stockHolder.stockText.setTextColor(greenTextColor);
                } else {
                    stockHolder.stockText.setTextColor(orangeTextColor);
                }

                // 将库存量与警戒值换算成同一单位后比较
                if (!TextUtils.isEmpty(item.getStockWarning())) {
                    // new BigDecimal throws NumberFormatException if the warning text is not a
                    // number.
                    BigDecimal warning = new BigDecimal(item.getStockWarning());

                    // 首先获取库存量，判断是否单位大转换为小的
                    double goodCount = repositoryQuantity.doubleValue();
                    // The quantity is converted only when both the bulk unit and the bulk quantity
                    // are set.
                    if (!TextUtils.isEmpty(item.getBulkUnit()) && !TextUtils.isEmpty(item.getBulkQuantity())) {
                        // 有单位大转换成小的，将库存量换算成大单位的量
                        BigDecimal bulkQuantity = new BigDecimal(item.getBulkQuantity());
                        // A bulk quantity of 0 is replaced by 1, so the division below never
                        // throws ArithmeticException.
                        BigDecimal num = bulkQuantity.doubleValue() == 0 ? new BigDecimal(1) : bulkQuantity;
                        // Four decimals, rounded away from zero: a quantity of 25 with a bulk
                        // quantity of 12 gives 25/12 = 2.0834.
                        goodCount = repositoryQuantity.divide(num, 4, BigDecimal.ROUND_UP).doubleValue();
                    }

                    // 小于等于警戒值
                    if (warning.doubleValue() > 0 && warning.doubleValue() >= goodCount) {
                        // Overrides the green or orange chosen above; a warning of 0 or less never
                        // applies. With the example above a warning of 3 is at least 2.0834, so
                        // the quantity turns theme-coloured.
                        stockHolder.stockText.setTextColor(themeColor);
                    }
                }
                //---------------------------------------------------------

                //------------设置文字颜色---------------
                stockHolder.nameText.setTextColor(normalTextColor);
                stockHolder.packingText.setTextColor(normalTextColor);
                // Enabled here because a recycled row may come from an inactive item that disabled
                // it.
                stockHolder.adjustButton.setEnabled(true);

            } else {
                // Inactive rows gray the name and spec, and the quantity uses the disabled
                // colours: disabled theme colour when negative, not a green shade, and disabled
                // orange otherwise.
                stockHolder.nameText.setTextColor(grayTextColor);

                if (StringUtils.toDouble(item.getRepertoryQuantity()) < 0) {
                    stockHolder.stockText.setTextColor(disabledThemeColor);
                } else {
                    stockHolder.stockText.setTextColor(disabledOrangeTextColor);
                }

                stockHolder.packingText.setTextColor(grayTextColor);
                // Disabled even when visible, so inactive items cannot be adjusted.
                stockHolder.adjustButton.setEnabled(false);
            }


            //设置商品名称
            stockHolder.nameText.setText(item.getName());

            //设置规格
            String packing = "";
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // With the packing quantity or accessory unit empty, only the model line with the
            // primary unit is shown; otherwise the spec is formatted packing quantity, accessory
            // unit per primary unit.
            if (GoodsItemUtils.anyEmpty(item.getPackingQuantity(), item.getAccessoryUnit())) {
                sb.append("型号: ").append(item.getPrimaryUnit());
            } else {
                packing = StringUtils.formatPackingQuantity(item.getPackingQuantity());
                sb.append("规格: ").append(packing).append(" ")
                        .append(item.getAccessoryUnit()).append("/").append(item.getPrimaryUnit());

                // 是否有单位大转换为小的
                if (!TextUtils.isEmpty(item.getBulkUnit())) {
                    // Adds the multiply sign, the bulk quantity as stored and primary unit per
                    // bulk unit; only the bulk unit is checked, so an empty bulk quantity still
                    // adds this part.
                    sb.append(" ").append(StringUtils.getMultiplySign()).append(" ").append(item.getBulkQuantity()).append(" ")
                            .append(item.getPrimaryUnit()).append("/").append(item.getBulkUnit());
                }
            }
            stockHolder.packingText.setText(sb);

            //设置库存
            String formatStr = "库存：" + StockTextFormatter.formatQuantity(item.getRepertoryQuantity(), item.getPrimaryUnit()
                    , item.getBulkUnit(), item.getBulkQuantity(), item.getPackingQuantity(), item.getAccessoryUnit());
            // The quantity text comes from StockTextFormatter using every unit field, separately
            // from the colour chosen above.
            stockHolder.stockText.setText(formatStr);

            //----------------------------------------------------

            //设置点击事件
            stockHolder.customerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The whole row reports its item; like the adjust button, the listener is
                        // read at click time.
                        listener.onItemClick(item);
                    }
                }
            });


            //设置库存成本
            if (StringUtils.toDouble(item.getRepertoryQuantity()) > 0 && AppState.isOwner) {
                // Only the owner sees the cost, and only for a positive quantity; zero, negative
                // or unparsable quantities hide it, and both branches set visibility because rows
                // are reused.
                stockHolder.costText.setVisibility(View.VISIBLE);
                StringBuilder sb2 = new StringBuilder();
                // The cost is formatted by StringUtils.formatCost and followed by the yuan unit.
                String repertoryCost = StringUtils.formatCost(item.getRepertoryCost());
                sb2.append("库存成本: ").append(repertoryCost).append(" 元");
                stockHolder.costText.setText(sb2);
            } else {
                stockHolder.costText.setVisibility(View.GONE);
            }
        }
    }

    //------------------------------------------------------------------------

    class StockViewHolder extends BaseViewHolder {
        private ImageView goodsImage;
        private ImageView maskImage;
        private TextView nameText;
        private TextView stockText;
        private TextView costText;
        private TextView packingText;
        private LinearLayout customerLayout;
        private Button adjustButton;

        public StockViewHolder(View view) {
            super(view);
            this.goodsImage = (ImageView) view.findViewById(R.id.goodsimage);
            this.maskImage = (ImageView) view.findViewById(R.id.ic_mask);
            this.nameText = (TextView) view.findViewById(R.id.name);
            this.packingText = (TextView) view.findViewById(R.id.packing_quantity_tv);
            this.stockText = (TextView) view.findViewById(R.id.repertory_quantity_tv);
            this.costText = (TextView) view.findViewById(R.id.repertory_cost_tv);
            this.customerLayout = (LinearLayout) view.findViewById(R.id.customerstylellid);
            this.adjustButton = (Button) view.findViewById(R.id.adjust_btn);
        }
    }

    //------------------------------------------------------------------------

    //条目点击
    public interface OnStockClickListener {
        void onItemClick(AllStockBean stockBean);

        void onAdjustClick(AllStockBean stockBean);
    }

    /**
     * While this is null, row and adjust clicks do nothing.
     */
    private OnStockClickListener listener;

    public void setOnStockClickListener(OnStockClickListener listener) {
        this.listener = listener;
    }


}
