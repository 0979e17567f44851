/*
 * Lists the child categories of one parent and, when showButton is set, lets the user add or
 * remove each child through the server. The constructor takes the parent's child list and finds
 * the matching entry in categoriesList as selectedCategory. onBindViewHolder uses that list to
 * decide whether a child is already added and which button state to show. The button hands the
 * work to AddButtonClickListener and SaveCategoryTask, which call deleteCategory or addCategory
 * off the main thread and report back through errorMessage and changeListener. Without the button,
 * tapping a row only reports its position.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.javabean.ThridCategories;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SecondCategoriesAdapter extends RecyclerView.Adapter<SecondCategoriesAdapter.MyViewHolder> {


    public interface OnCategoryChangeListener {
        void onItemChange(int position);
    }

    public interface OnCategoryClickListener {
        void onItemClick(int position);
    }

    /**
     * tv and btn are filled by ButterKnife.bind in the constructor; rootView keeps the whole row
     * for the tap listener used when the button is hidden.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_text_addcropcategory_list)
        TextView tv;
        @Bind(R.id.addcategory_or_cancel)
        Button btn;

        View rootView;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            rootView = view;
        }
    }


    Context context;
    List<SecondCategories> categories;
    private LayoutInflater inflater;
    public OnCategoryChangeListener changeListener;
    public OnCategoryClickListener clickListener;
    private boolean showButton;//是否显示添加按钮，false 时点击条目直接回调位置
    private List<ThridCategories> subCategories;
    /**
     * The entry of categories that matches the constructor's parent by name and description. It
     * stays null if none matches, and addCategory then returns null.
     */
    SecondCategories selectedCategory;


    public SecondCategoriesAdapter(Context context, SecondCategories secondCategories, List<SecondCategories> categoriesList, boolean showButton, OnCategoryChangeListener changeListener, OnCategoryClickListener clickListener) {
        this.context = context;
        // getItemCount and onBindViewHolder index this list, so filtering it here also fixes the
        // row count.
        this.subCategories = secondCategories.getSubCategorys();
        if (secondCategories.getCategoryId().equals("0")) {//分类 "0" 下不显示子分类 "1"
            // The iterator's remove lets entries be dropped while walking the list without a
            // ConcurrentModificationException.
            Iterator<ThridCategories> iterator = subCategories.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getCategoryId().equals("1")) {
                    iterator.remove();
                }
            }
        }
        this.categories = categoriesList;
        if (categories != null) {
            if (categories.size() > 0) {
                // There is no break, so if several entries match, the last one becomes
                // selectedCategory.
                for (int i = 0; i < categories.size(); i++) {
                    SecondCategories second = categories.get(i);
                    if (second.getName().equals(secondCategories.getName())
                            && second.getDescription().equals(secondCategories.getDescription())) {
                        selectedCategory = second;
                    }
                }
            }

        }
        this.showButton = showButton;
        this.changeListener = changeListener;
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {

        return subCategories.size();
    }

    /**
     * Last failure text, written by deleteCategory, addCategory and SaveCategoryTask and cleared
     * by SaveCategoryTask once shown. Null or empty means no failure.
     */
    String errorMessage;
    /**
     * Called from SaveCategoryTask's background work. Returns true only when the RPC throws an
     * exception whose message is "empty". A null category, a call that returns normally or any
     * other exception gives false, and the last also sets errorMessage.
     */
    final boolean deleteCategory(ThridCategories category){

        if (category != null) {
            try {
                JSONObject o1 = new JSONObject();
                o1.put("groupId", AppState.groupId);
                o1.put("categoryId", category.getCategoryId());
                AppState.sessionStore.callJsonRpc("goodscategory","delete-category-with-app",o1).toString();
            } catch (Exception e) {
                //仅当返回 empty 异常时视为删除成功
                if (e.getMessage().equals("empty")){
                    return true;
                }
                errorMessage = ToastUtil.getErrorMessage(e.getMessage(), context);
            }
        }
        return false;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_category_secondlist,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Starts from selectedCategory, then finds it again by name and description in categories
        // so the row reads the current list entry.
        SecondCategories category = this.selectedCategory;

        final ThridCategories thridCategory = subCategories.get(position);

        if (categories != null && categories.size() > 0 && selectedCategory != null) {
            for (SecondCategories c : categories) {
                // selectedCategory is null when the constructor found no match, and the loop is
                // then skipped.
                if (c.getName().equals(selectedCategory.getName())
                        && c.getDescription().equals(selectedCategory.getDescription())) {
                    category = c;
                    break;
                }
            }
        }

        // Falls back to the adapter's own child when the parent has no child with the same name
        // and description.
        ThridCategories shownCategory = thridCategory;
        if (category != null) {
            List<ThridCategories> thridCategories = category.getSubCategorys();
            if (thridCategories != null && thridCategories.size() > 0)
                for (ThridCategories s : thridCategories) {
                    // A child matches on its own name and description, like the
                    // name-plus-description match used in isCategoryAdded.
                    if (s.getName().equals(thridCategory.getName()) &&
                            s.getDescription().equals(thridCategory.getDescription())) {
                        shownCategory = s;
                        break;
                    }
                }
        }

        holder.tv.setText(shownCategory.getDescription());

        if (showButton) {
            // A child counts as added if any parent in categories has a child with the same name
            // and description, not only the selected parent.
            boolean isAdded = isCategoryAdded(shownCategory);
            updateButton(isAdded,  holder.btn);

            // The listener captures isAdded and position at bind time. After a save,
            // SaveCategoryTask calls notifyItemChanged, so this method runs again and builds a
            // fresh listener with the new state.
            holder.btn.setOnClickListener(new AddButtonClickListener(this, isAdded, category, shownCategory, holder, position));
        } else {


            // With the button hidden, the whole row becomes the tap target and reports its
            // position to clickListener if one is set.
            holder.btn.setVisibility(View.GONE);

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });

        }
    }

    /**
     * Sends the new child under category's id, with its name used as both name and code, and
     * returns the reply parsed as JSON. It returns null when either argument is null or when the
     * call or the parsing throws. Only the throw sets errorMessage here, though SaveCategoryTask
     * sets the same message for any null result.
     */
    JSONObject addCategory(SecondCategories category, ThridCategories thridCategories) {
        JSONObject obj;
        if (category != null && thridCategories != null) {
            try {
                JSONObject o1 = new JSONObject();
                o1.put("groupId", AppState.groupId);
                o1.put("parentCategoryId", category.getCategoryId());
                o1.put("name", thridCategories.getName());
                o1.put("code", thridCategories.getName());
                o1.put("description", thridCategories.getDescription());
                o1.put("serviceContext", "{}");

                String result =  AppState.sessionStore.callJsonRpc("goodscategory","add-category",o1).toString();
                obj = new JSONObject(result);
            } catch (Exception e) {
                errorMessage = "添加失败";
                obj = null;
            }
        } else {
            obj = null;
        }
        return obj;
    }


    private boolean isCategoryAdded(ThridCategories secondCategory) {
        if (secondCategory != null) {
            // categories must be non-null here; null entries and parents without children are
            // skipped.
            for (SecondCategories thirdCategory: categories) {
                if (thirdCategory != null && thirdCategory.getSubCategorys() != null &&
                        thirdCategory.getSubCategorys().size() > 0) {
                    for (ThridCategories fourthCtegory : thirdCategory.getSubCategorys()) {
                        if (secondCategory.getName().equals(fourthCtegory.getName())
                                && secondCategory.getDescription().equals(fourthCtegory.getDescription())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Added rows show the cancel label in gray on the unselected background; the others show the
     * add label in the theme color on the selected background.
     */
    private void updateButton(boolean isAdded , Button btn) {
        if (isAdded) {
            btn.setText("取消");
            btn.setTextColor(context.getResources().getColor(R.color.list_text_gray_color));
            btn.setBackgroundResource(R.drawable.select_btn_unselected);
        } else {
            btn.setText("添加");
            btn.setTextColor(context.getResources().getColor(R.color.the_theme_color));
            btn.setBackgroundResource(R.drawable.select_btn_selected);
        }
    }
}
