package com.example.kingnew.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.torravel.DaggerApplication;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.localdb.PayCodeMessages;
import com.example.torravel.user.bluetooth.BluetoothPrinter;
import com.example.torravel.user.bluetooth.ReceiptBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Prints queued receipt lines to the Bluetooth printer on the IntentService worker thread, one
 * intent at a time.
 */
public class PrintIntentService extends IntentService {
    public  static final String SCAN_PAY_LABEL="结算方式：扫码收款";
    private BluetoothPrinter printer;
    /**
     * Created in the constructor on the main thread, so posted toasts run on the UI thread rather
     * than the worker thread.
     */
    private Handler handler = new Handler();

    public PrintIntentService() {
        this(PrintIntentService.class.getName());
    }
    /**
     * One queued print step: either feed a number of paper lines or print a block of text. It is
     * Serializable because it travels inside the intent extra.
     */
    private static final class PrintLine implements Serializable{
        private String text;
        private final int lines;
        private final boolean feed;

        /**
         * 走纸
         */
        PrintLine(int lines) {
            this(true, lines, "");
        }

        /**
         *打印文本
         */
        PrintLine(String text) {
            this(false, 0, text);
        }

        PrintLine(boolean feed, int lines, String text) {
            this.feed = feed;
            this.lines = lines;
            this.text=text;
        }

    }

    public PrintIntentService(String name) {
        super(name);
        // The printer is built once per service instance, from the account ID held in AppState
        // when the service is created.
        printer = new BluetoothPrinter(this, AppState.printerAddress, handler);
    }

    public static void startPrint(@NonNull Context context, @Nullable PrintBuilder commander) {
        // A null builder starts nothing. The builder must stay Serializable to pass as the
        // "commander" extra.
        if (commander == null) return;
        Intent intent = new Intent(context, PrintIntentService.class);
        intent.putExtra("commander", commander);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) return;
        if (printer == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(DaggerApplication.appContext, "打印机状态异常，请重新连接");
                }
            });
            return;
        }
        // If the connection fails, the saved connect state is cleared on the UI thread and the job
        // is dropped.
        if (!printer.connect()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(DaggerApplication.appContext, "蓝牙打印机连接失败");
                    BluetoothPrinter.saveConnectState(PrintIntentService.this, false);
                }
            });
            return;
        }
        PrintBuilder builder = (PrintBuilder) intent.getSerializableExtra("commander");
        if (builder == null) return;
        List<PrintLine> commands = builder.getItems();
        if (ListUtils.isEmpty(commands)) return;
        // Steps run in the order they were added, so feeds fall between text blocks exactly where
        // the caller placed them.
        for (PrintLine line : commands) {
            if (line.feed) {
                printer.sendCommand(line.lines);
            } else {
                printer.printText(line.text);
            }
        }
    }


    /**
     * Collects formatted text in buffer. Text only becomes a print step when flushText is called,
     * so anything appended after the last flush is never printed.
     */
    public static final class PrintBuilder implements Serializable{

        private final StringBuffer buffer = new StringBuffer();

        private final List<PrintLine> items = new ArrayList<>();

        private final ReceiptBuilder formatter=new ReceiptBuilder();

        public PrintBuilder addRow(String left, String right) {
            formatter.appendTwoColumns(left, right, buffer);
            return this;
        }

        public PrintBuilder addFeedLines(int lines) {
            items.add(new PrintLine(lines));
            return this;
        }

        public PrintBuilder addText(String text, boolean center) {
            formatter.appendTitle(text, center, buffer);
            return this;
        }

        public PrintBuilder flushText() {
            items.add(new PrintLine(buffer.toString()));
            // Clears the buffer so the next block starts empty.
            buffer.replace(0, buffer.length(), "");
            return this;
        }

        /**
         * Affects only blocks already flushed. Feed steps hold "" and never match, and every
         * occurrence of the label is replaced.
         */
        public void replacePaymentLabel(String label) {
            if (label == null) return;
            if (items.size()<= 0) return;
            for (PrintLine item : items) {
                if (item.text.contains(SCAN_PAY_LABEL)) {
                    String payWay=PayCodeMessages.getScanPaymentDescription(label);
                    item.text=item.text.replace(SCAN_PAY_LABEL,payWay);
                }
            }
        }

        public PrintBuilder addIndexedText(int index, String text) {
            formatter.appendIndexedText(index, text, buffer);
            return this;
        }

        public PrintBuilder addBoldText(String text, boolean center) {
            // Passes the same arguments as addText, so the output is the same as non-bold text
            // unless bold was switched on with setBold.
            formatter.appendTitle(text, center, buffer);
            return this;
        }

        public PrintBuilder addLeftText(String text) {
            formatter.appendLine(text, buffer);
            return this;
        }

        public PrintBuilder addDivider() {
            formatter.appendDivider(buffer);
            return this;
        }

        public PrintBuilder addBillDate(long dateMillis) {
            formatter.appendBillDate(dateMillis, buffer);
            return this;
        }

        public PrintBuilder addRightText(String text) {
            formatter.appendRight(text, buffer);
            return this;
        }

        public PrintBuilder setBold(boolean enable) {
            formatter.setBold(enable, buffer);
            return this;
        }

        public PrintBuilder setUnderline(boolean enable) {
            formatter.setUnderline(enable, buffer);
            return this;
        }

        public PrintBuilder addSpacing(int lineSpace) {
            formatter.appendBlankLines(lineSpace, buffer);
            return this;
        }

        public PrintBuilder addGoods(String goodsJson, boolean orderRepeat) {
            formatter.appendGoods(buffer, goodsJson, orderRepeat);
            return this;
        }

        public PrintBuilder addPairText(String left, String content) {
            formatter.appendTwoColumns(left, content, buffer);
            return this;
        }

        public PrintBuilder addItemLine(String text, boolean leftAlign, boolean rightAlign, boolean itemOnline) {
            formatter.appendItemLine(buffer, text, leftAlign, rightAlign, itemOnline);
            return this;
        }
        public List<PrintLine> getItems() {
            return items;
        }

        public PrintBuilder addTextLine(String text) {
            formatter.appendLine(text, buffer);
            return this;
        }

        public PrintBuilder addNewLine() {
            formatter.appendBlankLines(1, buffer);
            return this;
        }

        public PrintBuilder addSizedLine(int width, boolean newLine) {
            formatter.appendSizedLine(width, newLine, buffer);
            return this;
        }

        public PrintBuilder addSize(int lines) {
            formatter.appendBlankLines(lines, buffer);
            return this;
        }

        public PrintBuilder addJsonItems(List<JSONObject> items) {
            formatter.appendPackages(items, buffer);
            return this;
        }

        public PrintBuilder addCenteredText(String text) {
            formatter.appendTitle(text, false, buffer);
            return this;
        }

    }
}
