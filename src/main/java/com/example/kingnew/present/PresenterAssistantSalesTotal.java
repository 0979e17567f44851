/*
 * Presenter for AssistantSalesTotalView that requests sales totals, with the parameters supplied
 * in a string-keyed map.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.AssistantSalesTotalView;

import java.util.Map;

public interface PresenterAssistantSalesTotal extends Presenter<AssistantSalesTotalView> {
    void requestSalesTotalData(Map<String,Object> mMap);
}
