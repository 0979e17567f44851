/*
 * Implements an on-screen amount keypad that builds an add/subtract expression in a text buffer
 * and evaluates it left to right with BigDecimal. onClick sends each key to one append, delete or
 * calculate method. That method updates the buffer, a state code and the count of digits still
 * allowed, and pushes a snapshot of state and count onto a history stack for each character, so
 * backspace can restore the previous step. The ok key first only evaluates an expression and loads
 * the result. A later press with no operator pending hands the formatted value to OkCallback.
 * OutputCallback receives the display text after every key.
 */
package com.example.torravel.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressLint("SetTextI18n")
public final class CustomCaculator extends LinearLayout implements View.OnClickListener {
    private OutputCallback outputListener;
    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button plusButton;
    private Button subtractButton;
    private Button pointButton;
    private Button clearButton;
    private Button okButton;
    private ImageView deleteView;

    private String doneText;

    /**
     * The expression as typed, such as "12.50+3". reset and setValue replace it with a new buffer.
     */
    private StringBuffer buffer;
    /**
     * Digits still allowed in the current operand. It starts at MAX_DIGITS for an integer part and
     * at DECIMAL_DIGITS after a point, and appendDigit ignores keys once it reaches 0.
     */
    private int remaining;
    /**
     * A stack of (STATE, LAST) snapshots, one pushed for each character added to buffer. backspace
     * pops one for each deleted character and restores from the new top.
     */
    private LinkedList<Map<String, Object>> history;
    /**
     * Holds a STATE_ code. INIT means an integer part, POINT means just after '.', DIGIT means
     * inside the decimal part, and OPERATOR means just after '+' or '-'.
     */
    private int state;
    /**
     * True while the ok key submits to okListener. Any operator sets it false, and reset sets it
     * back to true.
     */
    private boolean canSubmit;
    private OkCallback okListener;
    /**
     * The last evaluated or loaded amount. reset reads it to enable or disable the ok key, so the
     * constructor sets it before calling reset.
     */
    private BigDecimal value;

    private static final String STATE_KEY = "STATE";
    private static final String LAST_KEY = "LAST";
    private static final int STATE_INIT = 0;
    private static final int STATE_DIGIT = 1;
    private static final int STATE_OPERATOR = 2;
    private static final int STATE_POINT = 3;
    private static final int MAX_DIGITS = 8;
    private static final int DECIMAL_DIGITS = 2;

    public CustomCaculator(Context context) {
        this(context, null);
    }

    public CustomCaculator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCaculator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_custom_caculator, this, true);
        button0 = findViewById(R.id.btn_0);
        button1 = findViewById(R.id.btn_1);
        button2 = findViewById(R.id.btn_2);
        button3 = findViewById(R.id.btn_3);
        button4 = findViewById(R.id.btn_4);
        button5 = findViewById(R.id.btn_5);
        button6 = findViewById(R.id.btn_6);
        button7 = findViewById(R.id.btn_7);
        button8 = findViewById(R.id.btn_8);
        button9 = findViewById(R.id.btn_9);
        clearButton = findViewById(R.id.btn_clean);
        plusButton = findViewById(R.id.btn_plus);
        subtractButton = findViewById(R.id.btn_subtract);
        pointButton = findViewById(R.id.btn_point);
        okButton = findViewById(R.id.btn_ok);
        deleteView = findViewById(R.id.btn_delete);

        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        pointButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        value = new BigDecimal("0");
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCaculator, defStyleAttr, 0);
        doneText = typedArray.getString(0);
        doneText = TextUtils.isEmpty(doneText) ? "完成" : doneText;
        typedArray.recycle();

        reset();
    }

    /**
     * Appends a digit only if the operand has room. A digit after a point or a decimal digit gives
     * STATE_DIGIT; any other digit is part of an integer, STATE_INIT. Example: "1." (POINT, 2
     * left) plus "5" gives "1.5" in DIGIT with 1 left, and of two more digits only one is kept.
     */
    private String appendDigit(String digit) {
        if (remaining > 0) {
            buffer.append(digit);
            --remaining;
            switch (state) {
                case STATE_POINT:
                case STATE_DIGIT:
                    state = STATE_DIGIT;
                    break;
                default:
                    state = STATE_INIT;
                    break;
            }

            Map<String, Object> map = new ArrayMap<>();
            map.put(STATE_KEY, state);
            map.put(LAST_KEY, remaining);
            this.history.push(map);
        }
        return buffer.toString();
    }

    /**
     * Right after another operator, the old operator is swapped in place and no history entry is
     * added. In a decimal part, the missing places are padded with zeros and the code falls
     * through to default, so "1.5" becomes "1.50+" and "1." becomes "1.00+". An empty buffer gets
     * a leading "0", so "+" gives "0+". The ok key then shows "=" until the next evaluation.
     */
    private String appendOperator(String op) {
        switch (state) {
            case STATE_OPERATOR:
                // 把上次的operator替换掉
                buffer.replace(buffer.length() - 1, buffer.length(), op);
                break;
            case STATE_POINT:
            case STATE_DIGIT:
                // Each padding zero gets its own history entry, so backspace removes them one
                // character at a time.
                while (remaining > 0) {
                    buffer.append("0");
                    Map<String, Object> map = new ArrayMap<>();
                    map.put(STATE_KEY, STATE_DIGIT);
                    map.put(LAST_KEY, --remaining);
                    history.push(map);
                }
            default:
                if (buffer.length() == 0) {
                    buffer.append("0");
                    Map<String, Object> map = new ArrayMap<>();
                    map.put(STATE_KEY, STATE_INIT);
                    map.put(LAST_KEY, --remaining);
                    history.push(map);
                }
                buffer.append(op);
                state = STATE_OPERATOR;
                remaining = MAX_DIGITS;
                canSubmit = false;
                okButton.setText("=");
                Map<String, Object> map = new ArrayMap<>();
                map.put(STATE_KEY, STATE_OPERATOR);
                map.put(LAST_KEY, remaining);
                history.push(map);
                break;
        }
        return buffer.toString();
    }

    /**
     * A second point in the same operand is ignored (the POINT and DIGIT states). After an
     * operator or on an empty buffer a "0" is added first, so "5+" followed by "." gives "5+0.".
     * The decimal part then allows DECIMAL_DIGITS digits.
     */
    private String appendDot() {
        switch (state) {
            case STATE_POINT:
                break;
            case STATE_DIGIT:
                break;
            default:
                if (state == STATE_OPERATOR || buffer.length() == 0) {
                    buffer.append("0");
                    Map<String, Object> map = new ArrayMap<>();
                    map.put(STATE_KEY, STATE_INIT);
                    map.put(LAST_KEY, remaining);
                    history.push(map);
                }
                buffer.append(".");
                remaining = DECIMAL_DIGITS;
                state = STATE_POINT;
                Map<String, Object> map = new ArrayMap<>();
                map.put(STATE_KEY, STATE_POINT);
                map.put(LAST_KEY, remaining);
                history.push(map);
                break;
        }
        return buffer.toString();
    }

    /**
     * Splits buffer into operands and operators and folds them left to right. A sign at index 0
     * stays with the first operand. Example: "12.5+3-1" gives [12.5, +, 3, -, 1] and a value of
     * 14.5. A trailing operator, as in "5+", has no right operand and fails the i + 1 < size test.
     * An empty buffer leaves value unchanged.
     */
    private String calculate() {
        List<String> values = new ArrayList<>();
        StringBuffer cache = new StringBuffer();
        char[] chars = buffer.toString().toCharArray();
        if (chars.length > 0) {
            // 拆分成数字和操作符
            for (int i = 0; i < chars.length; i++) {
                char character = chars[i];
                if ((character == '+' || character == '-') && i != 0) {
                    // 如果是操作符 push数字
                    values.add(cache.toString());
                    // push操作符
                    values.add(character + "");
                    // 开始累加下一个数字
                    cache = new StringBuffer();
                } else {
                    cache.append(character);
                }
            }
            if (!TextUtils.isEmpty(cache.toString())) {
                values.add(cache.toString());
            }

            // 计算字符串
            if (values.size() >= 1) {
                String first = values.get(0);
                // A buffer holding only a sign yields a lone "+" or "-" token, which counts as
                // zero.
                value = ("-".equals(first) || "+".equals(first)) ? BigDecimal.ZERO : new BigDecimal(first);
                for (int i = 1; i + 1 < values.size(); i += 2) {
                    String operator = values.get(i);
                    BigDecimal operatedValue = new BigDecimal(values.get(i + 1));
                    if ("+".equals(operator)) {
                        value = value.add(operatedValue);
                    } else if ("-".equals(operator)) {
                        value = value.subtract(operatedValue);
                    }
                }
            }
        }

        // Submits only if no operator was typed since the last reset. Otherwise this press only
        // evaluates, and setValue below makes submission possible again through reset.
        if (canSubmit && okListener != null) {
            okListener.onOkResult(StringUtils.formatMoney(value.toString()));
        }

        // A zero result clears the keypad and returns "". onClick shows that as "0.00" and
        // disables the ok key.
        if (value.doubleValue() == 0) {
            reset();
            return "";
        }
        // Loads the result into buffer and history so typing can continue from it. The false
        // argument stops setValue from calling the output callback, because onClick does that.
        setValue(value.doubleValue(), false, true);
        return StringUtils.formatMoney(value.toString());
    }

    /**
     * Deletes the last character, pops its history entry, and restores state and remaining from
     * the new top, so the next key behaves as it did before. With no entries left the keypad
     * resets. value is kept, so a nonzero earlier amount leaves the ok key enabled.
     */
    private String backspace() {
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
            if (history.size() >= 1) {
                // 撤销加入历史的一条记录
                history.pop();
                if (history.size() >= 1) {
                    // 显示前一步操作完成后的情况
                    Map<String, Object> last = history.peek();
                    state = last.containsKey(STATE_KEY) ? (int) last.get(STATE_KEY) : state;
                    remaining = last.containsKey(LAST_KEY) ? (int) last.get(LAST_KEY) : remaining;
                } else {
                    // 没有剩余记录，重置
                    reset();
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Needs okButton and doneText to be set, so the constructor calls it last. The ok key is
     * enabled here only for a nonzero value, but onClick resets that from the display text after
     * every key.
     */
    public void reset() {
        state = STATE_INIT;
        remaining = MAX_DIGITS;
        buffer = new StringBuffer("");
        canSubmit = true;
        okButton.setText(doneText);
        if (history == null) {
            history = new LinkedList<>();
        } else {
            history.clear();
        }
        if (value.doubleValue() == 0) {
            okButton.setEnabled(false);
        } else {
            okButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        String displayText = null;
        switch (v.getId()) {
            case R.id.btn_0:
                displayText = appendDigit("0");
                break;
            case R.id.btn_1:
                displayText = appendDigit("1");
                break;
            case R.id.btn_2:
                displayText = appendDigit("2");
                break;
            case R.id.btn_3:
                displayText = appendDigit("3");
                break;
            case R.id.btn_4:
                displayText = appendDigit("4");
                break;
            case R.id.btn_5:
                displayText = appendDigit("5");
                break;
            case R.id.btn_6:
                displayText = appendDigit("6");
                break;
            case R.id.btn_7:
                displayText = appendDigit("7");
                break;
            case R.id.btn_8:
                displayText = appendDigit("8");
                break;
            case R.id.btn_9:
                displayText = appendDigit("9");
                break;
            case R.id.btn_point:
                displayText = appendDot();
                break;
            case R.id.btn_clean:
                value = new BigDecimal("0");
                reset();
                displayText = "";
                break;
            case R.id.btn_plus:
                displayText = appendOperator("+");
                break;
            case R.id.btn_subtract:
                displayText = appendOperator("-");
                break;
            case R.id.btn_ok:
                displayText = calculate();
                break;
            case R.id.btn_delete:
                displayText = backspace();
                break;
            default:
                displayText = buffer.toString();
                break;
        }
        if (outputListener != null) {
            // An empty display is reported as "0.00" rather than as an empty string.
            outputListener.onOutput(TextUtils.isEmpty(displayText) ? "0.00" : displayText);
        }
        okButton.setEnabled(!TextUtils.isEmpty(displayText));
    }

    public void setOutputCallBack(OutputCallback listener) {
        outputListener = listener;
    }

    public void setOKCallBack(OkCallback listener) {
        okListener = listener;
    }

    /**
     * Loads an amount as if it had been typed. It sets value, runs reset, and fills buffer with
     * StringUtils output: formatMoney when currency is true, formatNumber otherwise. It then
     * replays each character to rebuild state, remaining and one history entry per character. The
     * canSubmit argument only decides whether the output callback fires; reset leaves the field of
     * that name true.
     */
    public void setValue(double value, boolean canSubmit, boolean currency) {
        this.value = new BigDecimal(value);
        reset();
        if (currency) {
            buffer = new StringBuffer(StringUtils.formatMoney(this.value.toString()));
        } else {
            buffer = new StringBuffer(StringUtils.formatNumber(this.value.toString()));
        }
        char[] chars = buffer.toString().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char character = chars[i];
            switch (character) {
                // A '+' or '-' in the formatted text, such as a leading minus, is handled like a
                // typed operator.
                case '+':
                case '-':
                    state = STATE_OPERATOR;
                    remaining = MAX_DIGITS;
                    break;
                case '.':
                    state = STATE_POINT;
                    remaining = DECIMAL_DIGITS;
                    break;
                default:
                    switch (state) {
                        case STATE_POINT:
                        case STATE_DIGIT:
                            state = STATE_DIGIT;
                            break;
                        default:
                            state = STATE_INIT;
                            break;
                    }
                    --remaining;
            }
            Map<String, Object> map = new ArrayMap<>();
            map.put(STATE_KEY, state);
            map.put(LAST_KEY, remaining);
            this.history.push(map);
        }

        if (canSubmit && outputListener != null) {
            String s = buffer.toString();
            outputListener.onOutput(TextUtils.isEmpty(s) ? "0.00" : s);
        }
    }

    /**
     * 输出回调接口
     */
    public interface OutputCallback {
        void onOutput(String output);
    }

    /**
     * 计算完成回调
     */
    public interface OkCallback {
        void onOkResult(String value);
    }
}
