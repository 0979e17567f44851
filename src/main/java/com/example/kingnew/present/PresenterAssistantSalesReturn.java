/*
 * Presenter for AssistantSalesReturnView that requests sales-return data, with request parameters
 * passed as a string-keyed map.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.AssistantSalesReturnView;

import java.util.Map;

public interface PresenterAssistantSalesReturn extends Presenter<AssistantSalesReturnView>{
    void  requestSalesReturnData(Map<String, Object> mMap);
}
