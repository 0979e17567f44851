/*
 * Handles a tap on a row's add/cancel button by disabling the button and starting a
 * SaveCategoryTask. The task reads every field captured here to choose between deleting and adding
 * the category, and to know which row to refresh afterwards.
 */
package com.example.torravel.myadapter;

import android.view.View;

import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.javabean.ThridCategories;

class AddButtonClickListener implements View.OnClickListener {

    final boolean added;
    final SecondCategories parentCategory;
    final ThridCategories category;
    final SecondCategoriesAdapter adapter;
    final SecondCategoriesAdapter.MyViewHolder holder;
    final int position;

    AddButtonClickListener(SecondCategoriesAdapter adapter, boolean added, SecondCategories parentCategory, ThridCategories category, SecondCategoriesAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.added = added;
        this.parentCategory = parentCategory;
        this.category = category;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Disabled so repeat taps cannot start a second task while one is running;
        // SaveCategoryTask.onPostExecute turns holder.btn back on.
        v.setEnabled(false);
        SaveCategoryTask task = new SaveCategoryTask(this, adapter.context);
        task.execute();
    }

    }
