/*
 * Presenter for AssistantSalesDetailView with two requests, one for the detail list and one for
 * item data, each taking loosely typed parameters in a string-keyed map.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.AssistantSalesDetailView;

import java.util.Map;

public interface PresenterAssistantSalesDetail extends Presenter<AssistantSalesDetailView> {
    void requestSalesDetailData(Map<String,Object> mMap);
    void requestSalesDetailItemData(Map<String, Object> mMap);
}
