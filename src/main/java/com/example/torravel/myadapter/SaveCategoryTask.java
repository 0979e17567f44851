/*
 * Adds or removes one child category off the main thread, then updates the list. doInBackground
 * either finds the matching child under the listener's parent and asks the adapter to delete it,
 * dropping it from the local list on success, or asks the adapter to add it and appends the
 * server's reply to the selected parent. A failure leaves text in the adapter's errorMessage,
 * which onPostExecute shows as a toast and clears. Otherwise onPostExecute notifies the change
 * listener and redraws the row.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.javabean.ThridCategories;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class SaveCategoryTask extends WeakActivityAsyncTask {
    final AddButtonClickListener listener;

    SaveCategoryTask(AddButtonClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        listener.holder.btn.setEnabled(true);
        // errorMessage is shared adapter state, set by deleteCategory, by addCategory or by the
        // add branch below. Clearing it after the toast keeps the next task from reporting a stale
        // failure.
        if (!TextUtils.isEmpty(listener.adapter.errorMessage)) {
            ToastUtil.showToast(listener.adapter.context, listener.adapter.errorMessage);
            listener.adapter.errorMessage = "";

        } else {
            listener.adapter.changeListener.onItemChange(listener.position);
            listener.adapter.notifyItemChanged(listener.position);
        }
    }

    @Override
    protected String doInBackground(Object... params) {
        if (listener.added) {//是否已添加
            SecondCategories category = listener.parentCategory;
            ThridCategories secondCategory = null;
            if (category != null) {
                List<ThridCategories> thridCategories = category.getSubCategorys();
                if (thridCategories != null && thridCategories.size() > 0) {
                    for (ThridCategories s : thridCategories) {
                        // Children are matched by name and description, and the first match wins.
                        if (s.getName().equals(listener.category.getName()) &&
                                s.getDescription().equals(listener.category.getDescription())) {
                            secondCategory = s;
                            break;
                        }
                    }
                }
            }

            // No matching child means nothing to delete. The method returns without setting
            // errorMessage, so onPostExecute takes the success branch.
            if (secondCategory == null) {
                return null;
            }

            boolean isDeleted = listener.adapter.deleteCategory(secondCategory);

            if (isDeleted) {
                listener.parentCategory.getSubCategorys().remove(secondCategory);
            }
        } else {
            JSONObject obj = listener.adapter.addCategory(listener.adapter.selectedCategory, listener.category);
            Gson gson = new Gson();
            ThridCategories newCategory = obj == null ? null : gson.fromJson(obj.toString(), ThridCategories.class);
            if (newCategory != null && listener.adapter.categories != null) {
                for (int i = 0; i < listener.adapter.categories.size(); i++) {
                    SecondCategories c = listener.adapter.categories.get(i);
                    // Every parent whose name and description equal the selected category's gets
                    // the new child, not only the first one found.
                    if (c.getName().equals(listener.adapter.selectedCategory.getName()) &&
                            c.getDescription().equals(listener.adapter.selectedCategory.getDescription())) {

                        c.getSubCategorys().add(newCategory);
                    }
                }
            } else {
                listener.adapter.errorMessage = "添加失败";
            }
        }
        return null;
    }
}
