/*
 * Wires the views of the return-account entry screen into fields of the target activity and
 * releases them again. bind looks up each of the 23 fields by its resource id in source, checks it
 * against the field's declared widget type, and stores it on the target. unbind sets the same 23
 * fields back to null. The binder holds no state of its own, so one instance can serve any
 * activity of type T, and bind must run before the activity reads any of these fields.
 */
package com.example.torravel.basis.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;

/**
 * T is bounded by the activity class so the binder can assign the activity's view fields directly
 * by name.
 */
public class CustomerReturnaccountAddActivity$$ViewBinder<T extends CustomerReturnaccountAddActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // Each line follows the same pattern. findRequiredView fails with the quoted field
        // description if the id is absent from source. castView then fails with the same
        // description if the found view is not the expected widget class. A layout mismatch
        // therefore surfaces at bind time rather than as a later null or cast error.
        target.sendtogglebtn = ((ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.sendtogglebtn, "field 'sendtogglebtn'"), R.id.sendtogglebtn, "field 'sendtogglebtn'"));
        target.sendSMSLayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.sendSMS_Layout, "field 'sendSMSLayout'"), R.id.sendSMS_Layout, "field 'sendSMSLayout'"));
        target.billTypeList = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.billType_list, "field 'billTypeList'"), R.id.billType_list, "field 'billTypeList'"));
        // The cast targets the custom ClearableEditText class, so the layout must declare that
        // class for this id, not a plain EditText.
        target.preferentialAmount = ((ClearableEditText) finder.castView((View) finder.findRequiredView(source, R.id.preferentialAmount, "field 'preferentialAmount'"), R.id.preferentialAmount, "field 'preferentialAmount'"));
        target.preferentialLl = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.preferential_ll, "field 'preferentialLl'"), R.id.preferential_ll, "field 'preferentialLl'"));
        target.amount = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.amount, "field 'amount'"), R.id.amount, "field 'amount'"));
        target.countvalNameTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.countval_name_tv, "field 'countvalNameTv'"), R.id.countval_name_tv, "field 'countvalNameTv'"));
        target.countval = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.countval, "field 'countval'"), R.id.countval, "field 'countval'"));
        target.linkToReceiptBtn = ((Button) finder.castView((View) finder.findRequiredView(source, R.id.link_to_receipt_btn, "field 'linkToReceiptBtn'"), R.id.link_to_receipt_btn, "field 'linkToReceiptBtn'"));
        target.paymentMeansLl = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.payment_means_ll, "field 'paymentMeansLl'"), R.id.payment_means_ll, "field 'paymentMeansLl'"));
        target.paymentMeansList = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.payment_means_list, "field 'paymentMeansList'"), R.id.payment_means_list, "field 'paymentMeansList'"));
        // The two Space fields are bound like visible widgets, so even these spacer views must
        // exist in the layout or bind fails.
        target.noteSpace = ((Space) finder.castView((View) finder.findRequiredView(source, R.id.note_space, "field 'noteSpace'"), R.id.note_space, "field 'noteSpace'"));
        target.printSpace = ((Space) finder.castView((View) finder.findRequiredView(source, R.id.print_space, "field 'printSpace'"), R.id.print_space, "field 'printSpace'"));
        target.customerName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.customerName, "field 'customerName'"), R.id.customerName, "field 'customerName'"));
        target.datatimeselect = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.datatimeselect, "field 'datatimeselect'"), R.id.datatimeselect, "field 'datatimeselect'"));
        target.note = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.note, "field 'note'"), R.id.note, "field 'note'"));
        target.accountAmount = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.accountAmount, "field 'accountAmount'"), R.id.accountAmount, "field 'accountAmount'"));
        target.customerreturnadd = ((Button) finder.castView((View) finder.findRequiredView(source, R.id.customerreturnadd, "field 'customerreturnadd'"), R.id.customerreturnadd, "field 'customerreturnadd'"));
        target.printtogglebtn = ((ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.printtogglebtn, "field 'printtogglebtn'"), R.id.printtogglebtn, "field 'printtogglebtn'"));
        // The id here is all lowercase while the field is camel-cased; the lookup uses
        // R.id.accountname, so renaming one does not rename the other.
        target.accountName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.accountname, "field 'accountName'"), R.id.accountname, "field 'accountName'"));
        target.accountLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.account_Layout, "field 'accountLayout'"), R.id.account_Layout, "field 'accountLayout'"));
        target.printLL = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.print_ll, "field 'printLL'"), R.id.print_ll, "field 'printLL'"));
        target.printerConnectWarningRl = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'"), R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'"));
    }

    @Override
    public void unbind(T target) {
        target.sendtogglebtn = null;
        target.sendSMSLayout = null;
        target.billTypeList = null;
        target.preferentialAmount = null;
        target.preferentialLl = null;
        target.amount = null;
        target.countvalNameTv = null;
        target.countval = null;
        target.linkToReceiptBtn = null;
        target.paymentMeansLl = null;
        target.paymentMeansList = null;
        target.noteSpace = null;
        target.printSpace = null;
        target.customerName = null;
        target.datatimeselect = null;
        target.note = null;
        target.accountAmount = null;
        target.customerreturnadd = null;
        target.printtogglebtn = null;
        target.accountName = null;
        target.accountLayout = null;
        target.printLL = null;
        target.printerConnectWarningRl = null;
    }
}
