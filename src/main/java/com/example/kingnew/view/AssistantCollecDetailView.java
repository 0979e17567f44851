package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;
import com.example.torravel.javabean.CollecDetailBean;

import java.util.List;

/**
 * Callbacks of AssistantCollecDetailPresenter: the debt collections a staff member took.
 */
public interface AssistantCollecDetailView extends BaseView {
    /**
     * Called with the loaded collections of the staff member.
     */
    void onCollecDetailLoaded(List<CollecDetailBean> beanList);

    /**
     * Called with a message to display when loading fails.
     */
    void showError(String message);
}
