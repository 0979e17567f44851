/*
 * Shows category rows in a RecyclerView and passes taps to a listener that the owner sets. Every
 * row is inflated from one layout, and its holder fills its view fields through ButterKnife.
 * onBindViewHolder sets each row's icon and name and attaches up to three click handlers for its
 * CategoryBean. The icon is a drawable looked up by field name through reflection. A tap does
 * nothing while no listener is set.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.javabean.CategoryBean;
import com.example.kingnew.myview.SwipeMenuLayout;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.lang.reflect.Field;

/**
 * 类目管理Adapter
 */
public class CategoryListAdapter extends BaseRecyclerAdapter<CategoryBean> {

    private Context context;

    public void setListener(OnCategoryActionListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener runs. Each click handler reads this field when tapped, not when
     * bound, so a listener set later also works for rows already on screen.
     */
    private OnCategoryActionListener listener;

    public CategoryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final CategoryBean bean) {
        // A holder of any other type is left unchanged.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myHolder = (MyViewHolder) holder;
            bindCategoryIcon(myHolder, bean);

            myHolder.categoryTypeNameTv.setText(bean.getCategoryName());

            myHolder.wholeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }
            });

            // A default category (isDefault 1) gets no enable button. The old listener on a
            // recycled holder stays attached, but a GONE view cannot be tapped.
            if (bean.getIsDefault() == 1) {//默认类目则隐藏
                    myHolder.enableBtn.setVisibility(View.GONE);//隐藏
            } else {
                myHolder.enableBtn.setVisibility(View.VISIBLE);//否则就显示
                myHolder.enableBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Passes the position captured when the row was bound, not a value
                            // read at tap time.
                            listener.onEnableClick(myHolder, bean, position);
                        }
                    }
                });
            }
            // Set visible on every bind, so a recycled holder always shows the edit icon.
            myHolder.modifyCategoryIv.setVisibility(View.VISIBLE);
            myHolder.modifyCategoryIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onModifyClick(bean,position);
                    }
                }
            });
        }
    }


    /**
     * Uses ic_account_1 unless imageId is in 1..24 and the matching drawable field is found. A
     * failed lookup is swallowed and also falls back.
     */
    private void bindCategoryIcon(MyViewHolder holder, CategoryBean bean) {

        Integer icon = R.drawable.ic_account_1;

        // For example, imageId 7 reads the static field R.drawable.ic_account_7, while 0 or 25
        // keep ic_account_1.
        if (1 <= bean.getImageId() && bean.getImageId() <= 24) {
            try {
                int imageId = bean.getImageId();
                Class drawableClass = R.drawable.class;
                Field iconField = drawableClass.getField("ic_account_" + imageId);
                // The null receiver works because R.drawable fields are static ints.
                icon = iconField.getInt(null);
            } catch (Exception e) {
            }
        }
        holder.categoryTypeIv.setImageResource(icon);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.category_type_iv)
        ImageView categoryTypeIv;
        @Bind(R.id.category_type_name_tv)
        TextView categoryTypeNameTv;
        @Bind(R.id.whole_ll)
        LinearLayout wholeLl;
        @Bind(R.id.enable_btn)
        TextView enableBtn;
        /**
         * Bound but not touched by this adapter. It is public, so code outside the package can
         * reach it through the holder passed to onEnableClick.
         */
        @Bind(R.id.swipeMenuLayout)
        public SwipeMenuLayout swipeMenuLayout;
        @Bind(R.id.modify_category_iv)
        ImageView modifyCategoryIv;
        private View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * One callback per tap target: the whole row, the edit icon and the enable button. Only
     * onEnableClick also receives the holder.
     */
    public interface OnCategoryActionListener {
        void onItemClick(CategoryBean bean);

        void onModifyClick(CategoryBean bean, int position);

        void onEnableClick(MyViewHolder holder, CategoryBean bean, int position);
    }
}
