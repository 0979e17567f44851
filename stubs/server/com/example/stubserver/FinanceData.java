// Stand-in for the app's server (stubs/server): what the finance services keep (income and expense
// book, collection-account applications, loans, SMS, sign-in awards).
package com.example.stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The finance side of the server's data, one holder (ServerData.finance). */
public final class FinanceData {

    /** An income or expense category of a store group. */
    public static final class Category {
        public long accountingCategoryId;
        public long groupId;
        public int isIn;
        public String categoryName;
        public int imageId;
        public int isDefault;
        public boolean deleted;
    }

    /** One entry of the income and expense book. */
    public static final class Accounting {
        public long accountingId;
        public long groupId;
        public long categoryId;
        public double amount;
        public String note = "";
        public long accountingDate;
    }

    /** One daily sign-in and its bonus. */
    public static final class Attend {
        public long userId;
        public long groupId;
        public long time;
        public double bonus;
    }

    /** A line of a store group's wallet (coin purse): a bonus in, or a withdrawal out. */
    public static final class WalletLine {
        public long groupId;
        public long date;
        public double amount;
        public String title = "";
        /** The fee the server kept from a withdrawal (0 for other lines). */
        public double feeAmount;
        /** 1 in (bonus), 2 out (spent). */
        public int consumeType;
        public int status;
    }

    /** One SMS send of a store: the same text to each of its customers. */
    public static final class Sms {
        public long smsId;
        public long storeId;
        public long userId;
        public int smsType;
        public String note = "";
        public String content = "";
        public List<Long> customerIds = new ArrayList<>();
        public List<String> names = new ArrayList<>();
        /** Credits used: segments of 70 characters, times the customers. */
        public int quantity;
        public long createDate;
    }

    /** A cash loan taken through a funds account (made by the lender's pages, outside the app). */
    public static final class Loan {
        public long fundsAccountLoanId;
        public long fundsAccountId;
        public String orderId = "";
        public String statusName = "";
        public long date;
    }

    /**
     * A payment taken by scanning a customer's pay code: 2 waits for the payer, 1 paid, 3 failed.
     * Once paid it is a stream (receipt) of the store's funds account, under its streamId.
     */
    public static final class ScanPayment {
        public String sn = "";
        public long streamId;
        public long storeId;
        public long groupId;
        /** The staff member who took it. */
        public long userId;
        public double amount;
        public String qrCode = "";
        public int dealStatus = 2;
        public long createTime;
        /** The sale or collection it is attached to (SelectReceiptActivity); 0 while free to attach. */
        public long boundTo;

        /** The wallet of the pay code (its leading digits): 3 WeChat Pay, 1 Alipay, 4 other. */
        public int payway() {
            int head = qrCode.length() < 2 || !Character.isDigit(qrCode.charAt(0)) || !Character.isDigit(qrCode.charAt(1))
                    ? 0 : Integer.parseInt(qrCode.substring(0, 2));
            return head >= 10 && head <= 15 ? 3 : head >= 25 && head <= 30 ? 1 : 4;
        }
    }

    /** An application for a collection account, as the form sent it; 0 in audit (never decided here). */
    public static final class FundsApply {
        public long applyId;
        public long storeId;
        public int applyStatus;
        public Map<String, String> fields = new LinkedHashMap<>();
    }

    /** A bank branch: its bank, the district (region id) it stands in, its name. */
    public static final class BankBranch {
        public final String bankName;
        public final int area;
        public final String name;

        BankBranch(String bankName, int area, String name) {
            this.bankName = bankName;
            this.area = area;
            this.name = name;
        }
    }

    /** The banks, by the leading six digits of their cards (the issuer number). */
    public final Map<String, String> banks = new LinkedHashMap<>();
    public final List<BankBranch> bankBranches = new ArrayList<>();

    public FinanceData() {
        banks.put("622202", "中国工商银行");
        banks.put("622848", "中国农业银行");
        banks.put("621700", "中国建设银行");
        banks.put("622588", "招商银行");
        bankBranches.add(new BankBranch("中国工商银行", 320102, "中国工商银行南京玄武支行"));
        bankBranches.add(new BankBranch("中国工商银行", 320102, "中国工商银行南京珠江路支行"));
        bankBranches.add(new BankBranch("中国农业银行", 320102, "中国农业银行南京玄武支行"));
        bankBranches.add(new BankBranch("中国建设银行", 320102, "中国建设银行南京玄武支行"));
        bankBranches.add(new BankBranch("招商银行", 320102, "招商银行南京玄武门支行"));
    }

    public final Map<Long, FundsApply> fundsApplies = new LinkedHashMap<>();
    /** The sales (order ids) whose bonus has been claimed into the wallet. */
    public final Set<Long> bonusesClaimed = new HashSet<>();
    /** The voice reminder of each scan payment, by "organizationId/userId": 1 on, 0 off. */
    public final Map<String, Integer> voiceFlags = new LinkedHashMap<>();
    public final List<ScanPayment> scanPayments = new ArrayList<>();
    public final List<Loan> loans = new ArrayList<>();
    /** SMS credits left, by store id (0 unless bought or a test sets them). */
    public final Map<Long, Long> smsQuota = new LinkedHashMap<>();
    public final List<Sms> smsSent = new ArrayList<>();
    public final List<Attend> attends = new ArrayList<>();
    public final List<WalletLine> walletLines = new ArrayList<>();
    public final Map<Long, Category> categories = new LinkedHashMap<>();
    public final Map<Long, Accounting> accountings = new LinkedHashMap<>();
    /** Groups whose default categories were made (on their first look at the book). */
    public final List<Long> seededGroups = new ArrayList<>();

    /** The paid scan payments (the streams) of a store group taken from..to (millis, inclusive), newest first. */
    public List<ScanPayment> streams(long groupId, long from, long to) {
        List<ScanPayment> out = new ArrayList<>();
        for (int i = scanPayments.size() - 1; i >= 0; i--) {
            ScanPayment p = scanPayments.get(i);
            if (p.groupId == groupId && p.dealStatus == 1 && p.createTime >= from && p.createTime <= to) {
                out.add(p);
            }
        }
        out.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return out;
    }
}
