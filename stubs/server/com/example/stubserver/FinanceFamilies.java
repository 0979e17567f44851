// Stand-in for the app's server (stubs/server): the finance families (funds account, payments,
// loans, income and expense book, coin purse, sign-in, SMS, message centre), added in one line.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.List;

/** The families of the finance jobs (M1–M11); their data is ServerData.finance. */
final class FinanceFamilies {

    private FinanceFamilies() {
    }

    static List<ServiceFamily> of(ServerData data) {
        List<ServiceFamily> list = new ArrayList<>();
        list.add(new AccountingService(data));
        list.add(new AttendBonusService(data));
        list.add(new WalletService(data));
        list.add(new NotificationListService(data));
        list.add(new SmsService(data));
        list.add(new LoanService(data));
        list.add(new ScanPaymentService(data));
        list.add(new FundsStreamService(data));
        list.add(new FundsApplyService(data));
        list.add(new PaymentVoiceService(data));
        return list;
    }
}
