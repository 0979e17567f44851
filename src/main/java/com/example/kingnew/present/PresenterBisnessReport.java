/*
 * Presenter for BisnessReportView that requests the report, with query parameters supplied in a
 * map.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.BisnessReportView;

import java.util.Map;

public interface PresenterBisnessReport extends Presenter<BisnessReportView> {
    void requestBisinessReport(Map<String ,Object> map);
}
