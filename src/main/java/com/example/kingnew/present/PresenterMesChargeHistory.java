/*
 * Presenter for MesChargeHistoryView that fetches the charge history one page at a time, by page
 * number and size.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.MesChargeHistoryView;

public interface PresenterMesChargeHistory extends Presenter<MesChargeHistoryView> {
   void onGetChargeHistory(int pageNumber,int pageSize);
}
