/*
 * Presenter for AssistantCollecDetailView that requests one page of detail data, filtered by a
 * search key and a start and end time.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.AssistantCollecDetailView;

public interface PresenterAssistantCollecDetail extends Presenter<AssistantCollecDetailView> {
    void requestCollecDetailData(String searchKey ,long startTime,long endTime, int currentPage,int pageSize);
}
