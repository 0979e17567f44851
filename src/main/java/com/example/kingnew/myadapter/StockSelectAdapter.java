/*
 * A RecyclerView adapter lists stock items for single selection and builds on BaseRecyclerAdapter,
 * which hands each item to onBindViewHolder. The constructor caches the corner radius and text
 * colors from resources and reads the image preference once. Each bind picks an image, sets the
 * radio icon by comparing against selectedId, colors the name, spec and stock text from status,
 * stock and warning level, and builds the spec and stock strings. Tapping a row passes the item to
 * OnItemSelectListener; setSelectedId stores the chosen id and redraws every row.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.AllStockBean;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.math.BigDecimal;

/**
 * 库存列表适配器
 */

public class StockSelectAdapter extends BaseRecyclerAdapter<AllStockBean> {

    private static final String BASIC_PREF_NAME = "basic_pref";

    /**
     * Compared as text against each item's id with "" appended; null or empty means no row shows
     * as selected.
     */
    private String selectedId;

    private OnItemSelectListener listener;


    /**
     * True means product images are shown: onBindViewHolder makes the image view VISIBLE when
     * this is true and GONE when false.
     */
    private boolean showImages = true;

    private Context context;
    /**
     * Read as an integer resource and passed to RoundedCornersTransformation for the image
     * corners.
     */
    private int roundCornerRadius;
    private int textNormalColor;
    private int textGrayColor;
    private int themeColor;
    private int themeDisabledColor;
    private int orangeColor;
    private int orangeDisabledColor;
    private int greenColor;

    /**
     * 模式
     */
    private int mode;

    public StockSelectAdapter(Context context){
        // Delegates with mode 0.
        this(context,0);
    }

    public StockSelectAdapter(Context context, int mode){
        this.context = context;
        Resources resources = context.getResources();
        roundCornerRadius = context.getResources().getInteger(R.integer.round_corner_dp);
        textNormalColor = resources.getColor(R.color.list_text_normal_color);
        textGrayColor = resources.getColor(R.color.list_text_gray_color);
        themeColor = resources.getColor(R.color.the_theme_color);
        themeDisabledColor = resources.getColor(R.color.the_theme_color_dis);
        orangeColor = resources.getColor(R.color.text_color_orange);
        orangeDisabledColor = resources.getColor(R.color.text_color_orange_dis);
        greenColor = resources.getColor(R.color.home_green);

        SharedPreferences preferences = context.getSharedPreferences(BASIC_PREF_NAME, Context.MODE_PRIVATE);
        // The boolean stored under "isHided" (default true) becomes showImages directly. It is
        // read only here, so a later preference change reaches only adapters created after it.
        this.showImages = preferences.getBoolean("isHided", true);

        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stock_transfer_select_item,parent,false);
        return new StockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final AllStockBean item) {
        // Returns early for any holder that is not a StockViewHolder.
        if(holder instanceof StockViewHolder == false){
            return;
        }

        StockViewHolder itemHolder = (StockViewHolder) holder;
        String imageUrl = "";
        // Image fallback order is one, two, three: with the first URL empty and the second set,
        // the second is used.
        if(showImages){
            itemHolder.goodsImage.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(item.getOneImageUrl())){
                if(!TextUtils.isEmpty(item.getTwoImageUrl())){
                    imageUrl = item.getTwoImageUrl();
                }else{
                    imageUrl = item.getThreeImageUrl();
                }
            }else{
                imageUrl = item.getOneImageUrl();
            }
            if(!TextUtils.isEmpty(imageUrl)){
                // Center-crops and then rounds the corners, with no_goodimage as the error image.
                Glide.with(context).load(PictureUtils.buildAppFilePath(imageUrl))
                        .error(R.drawable.no_goodimage)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(context, roundCornerRadius))
                        .into(itemHolder.goodsImage);
            }else{
                // Clears any pending Glide load so a recycled view cannot later receive the
                // previous item's picture, then shows the placeholder.
                Glide.with(context).clear(itemHolder.goodsImage);
                itemHolder.goodsImage.setImageResource(R.drawable.no_goodimage);
            }
        }else{
            itemHolder.goodsImage.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(selectedId) && selectedId.equals(item.getItemId()+"")){
            itemHolder.selectedImage.setImageResource(R.drawable.ic_radio_sel);
        }else{
            itemHolder.selectedImage.setImageResource(R.drawable.ic_radio_nor1);
        }

        // 设置数量颜色
        if (item.getStatus() == 1) {
            //根据status判断可用
            BigDecimal stockQuantity = BigDecimal.valueOf(StringUtils.toDouble(item.getRepertoryQuantity()));
            //库存小于0显示绿色
            if (stockQuantity.doubleValue() < 0) {
                // Traced: a stock of -5 is green and a stock of 20 is orange before the warning
                // check below.
                itemHolder.repertoryText.setTextColor(greenColor);
            } else {
                itemHolder.repertoryText.setTextColor(orangeColor);
            }
            // 预警
            if (!StringUtils.isNullOrEmpty(item.getStockWarning())) {
                // new BigDecimal throws NumberFormatException when the warning text is not
                // numeric.
                BigDecimal warn = new BigDecimal(item.getStockWarning());
                double repertory = stockQuantity.doubleValue();

                if (!TextUtils.isEmpty(item.getBulkUnit()) && !TextUtils.isEmpty(item.getBulkQuantity())) {
                    BigDecimal packing;
                    if (StringUtils.isNumeric(item.getBulkQuantity())) {
                        packing = new BigDecimal(item.getBulkQuantity());
                    } else {
                        packing = new BigDecimal(1);
                    }

                    // A zero bulk quantity is replaced by 1 so the divide below cannot fail on
                    // zero.
                    if (packing.doubleValue() == 0.0) {
                        packing = new BigDecimal(1);
                    }
                    //换算为大包装数量
                    repertory = stockQuantity.divide(packing, 4, BigDecimal.ROUND_UP).doubleValue();
                }
                // The warning applies only when it is above 0. With warning 10, bulk quantity 12
                // and stock 96, repertory is 96/12 = 8; since 8 ≤ 10, the theme color replaces
                // orange or green.
                if (warn.doubleValue() > 0 && warn.doubleValue() >= repertory) {
                    itemHolder.repertoryText.setTextColor(themeColor);
                }
            }

            itemHolder.nameText.setTextColor(textNormalColor);
            itemHolder.packingText.setTextColor(textNormalColor);
        } else {
            //不可用显示灰色
            itemHolder.nameText.setTextColor(textGrayColor);
            // Unavailable items use grey text, and the stock uses the disabled theme color when
            // negative and disabled orange otherwise.
            if (StringUtils.toDouble(item.getRepertoryQuantity()) < 0) {
                itemHolder.repertoryText.setTextColor(themeDisabledColor);
            } else {
                itemHolder.repertoryText.setTextColor(orangeDisabledColor);
            }
            itemHolder.packingText.setTextColor(textGrayColor);
        }

        itemHolder.nameText.setText(item.getName());

        // 规格
        SpannableStringBuilder packsBuilder = new SpannableStringBuilder();
        // Without a packing quantity or accessory unit, the primary unit is shown as the model.
        // Otherwise packing 10, accessory A and primary P give "规格: 10 A/P", followed by the
        // separator and "<bulk quantity> P/<bulk unit>" when a bulk unit is set.
        if (GoodsItemUtils.anyEmpty(item.getPackingQuantity(), item.getAccessoryUnit())) {
            //无辅助单位或规格时显示型号
            packsBuilder.append("型号: ").append(item.getPrimaryUnit());
        } else {
            String packingQuantity = StringUtils.formatNumber(item.getPackingQuantity());
            packsBuilder.append("规格: ").append(packingQuantity)
                    .append(" ").append(item.getAccessoryUnit()).append("/").append(item.getPrimaryUnit());

            if (!TextUtils.isEmpty(item.getBulkUnit())) {
                packsBuilder.append(" ")
                        .append(StringUtils.getSeparator())
                        .append(" ").append(item.getBulkQuantity())
                        .append(" ").append(item.getPrimaryUnit()).append("/").append(item.getBulkUnit());
            }
        }
        itemHolder.packingText.setText(packsBuilder);

        StringBuilder repertoryBuilder = new StringBuilder();
        // A null or empty accessory unit shows the plain stock quantity.
        if (TextUtils.isEmpty(item.getAccessoryUnit())) {
            //无辅助单位显示
            repertoryBuilder.append("库存: ");
            repertoryBuilder.append(StringUtils.formatNumber(item.getRepertoryQuantity()));
        } else {
            // Only an empty value or exactly "0" counts as no bulk stock; "0.0" goes to the split
            // display below.
            if (TextUtils.isEmpty(item.getBulkRepertory()) || "0".equals(item.getBulkRepertory())) {
                //没有大包装库存时显示
                repertoryBuilder.append("库存: ");
                repertoryBuilder.append(StringUtils.formatNumber(item.getRepertoryQuantity()));
                repertoryBuilder.append(" ").append(item.getPrimaryUnit());
            } else {
                BigDecimal repertoryBig = new BigDecimal(item.getBulkRepertory());
                // new BigDecimal throws when the primary remainder is empty or not numeric.
                BigDecimal primaryRepertoryBig = new BigDecimal(item.getPrimaryRepertory());

                String symbol = "";
                // The sign comes only from the bulk figure and both parts are printed as absolute
                // values, so bulk -3 with remainder -2 reads "库存: -3 <bulk unit> 2 <primary
                // unit>".
                if (repertoryBig.doubleValue() < 0) {
                    symbol = "-";
                }
                repertoryBuilder.append("库存: ");
                repertoryBuilder.append(symbol);
                repertoryBuilder.append(StringUtils.formatQuantity(Math.abs(repertoryBig.doubleValue())));
                repertoryBuilder.append(" ").append(item.getBulkUnit());

                //主单位余量为0时不显示
                if (primaryRepertoryBig.doubleValue() != 0){
                    repertoryBuilder.append(" ");
                    repertoryBuilder.append(StringUtils.formatDouble(Math.abs(primaryRepertoryBig.doubleValue())));
                    repertoryBuilder.append(" ").append(item.getPrimaryUnit());
                }
            }
        }

        itemHolder.repertoryText.setText(repertoryBuilder);

        // Captures this bind's item; the click does not change selectedId, so the radio icon
        // updates only through setSelectedId.
        itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onSelect(item);
                }
            }
        });
    }

    class StockViewHolder extends BaseRecyclerAdapter<AllStockBean>.BaseViewHolder {

        private RelativeLayout itemLayout;

        private ImageView selectedImage;

        /**图片*/
        private ImageView goodsImage;
        /**标题*/
        private TextView nameText;
        /**规格*/
        private TextView packingText;
        /**库存*/
        private TextView repertoryText;

        public StockViewHolder(View itemView) {
            super(itemView);
            // Looks up every view once per holder, so binds do no findViewById calls.
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_view_ll);
            goodsImage = (ImageView) itemView.findViewById(R.id.goods_item_iv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            packingText = (TextView) itemView.findViewById(R.id.packing_quantity_tv);
            repertoryText = (TextView) itemView.findViewById(R.id.repertory_quantity_tv);
            selectedImage = (ImageView) itemView.findViewById(R.id.is_selected_iv);
        }
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        // Redraws all rows, because both the previously selected row and the new one must change
        // their radio icons.
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener){
        this.listener = listener;
    }

    public interface OnItemSelectListener {

        void onSelect(AllStockBean stockBean);
    }
}
