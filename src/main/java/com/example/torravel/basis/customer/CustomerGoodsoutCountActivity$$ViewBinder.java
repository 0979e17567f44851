/*
 * Connects the detail screen's annotated view fields to the views of its inflated layout, and
 * later releases them. ButterKnife.bind on the activity reaches bind, which looks up each of the
 * sixteen ids, casts each view to its field's declared type and stores it. unbind sets the same
 * sixteen fields back to null. The fields are package-private on the activity, so this class has
 * to stay in the activity's package.
 */
package com.example.torravel.basis.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class CustomerGoodsoutCountActivity$$ViewBinder<T extends CustomerGoodsoutCountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error that quotes the field text in the last argument
        // when the id is missing from source, so every id bound here must exist in the layout.
        // castView then casts the view to the field's type; for example, the view behind
        // R.id.pre_account_tv becomes the TextView preAccountTv.
        target.preAccountTv = finder.castView((View) finder.findRequiredView(source, R.id.pre_account_tv, "field 'preAccountTv'"), R.id.pre_account_tv, "field 'preAccountTv'");
        target.accountTv = finder.castView((View) finder.findRequiredView(source, R.id.account_tv, "field 'accountTv'"), R.id.account_tv, "field 'accountTv'");
        target.preLl = finder.castView((View) finder.findRequiredView(source, R.id.pre_ll, "field 'preLl'"), R.id.pre_ll, "field 'preLl'");
        target.backBtn = finder.castView((View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
        // The field name does not follow the id here. The activity's click switch matches on
        // R.id.printcustomercountbtn, so renaming that id means changing both places.
        target.printBtn = finder.castView((View) finder.findRequiredView(source, R.id.printcustomercountbtn, "field 'printBtn'"), R.id.printcustomercountbtn, "field 'printBtn'");
        target.customerNameTv = finder.castView((View) finder.findRequiredView(source, R.id.customerName, "field 'customerNameTv'"), R.id.customerName, "field 'customerNameTv'");
        target.accountTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.accountTitle, "field 'accountTitleTv'"), R.id.accountTitle, "field 'accountTitleTv'");
        target.accountAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.accountAmount, "field 'accountAmountTv'"), R.id.accountAmount, "field 'accountAmountTv'");
        target.noteTv = finder.castView((View) finder.findRequiredView(source, R.id.note, "field 'noteTv'"), R.id.note, "field 'noteTv'");
        target.datatimeSelectTv = finder.castView((View) finder.findRequiredView(source, R.id.datatimeselect, "field 'datatimeSelectTv'"), R.id.datatimeselect, "field 'datatimeSelectTv'");
        target.testcexiaoIv = finder.castView((View) finder.findRequiredView(source, R.id.testcexiaoimg, "field 'testcexiaoIv'"), R.id.testcexiaoimg, "field 'testcexiaoIv'");
        target.revertBtn = finder.castView((View) finder.findRequiredView(source, R.id.revert_btn, "field 'revertBtn'"), R.id.revert_btn, "field 'revertBtn'");
        target.actionbarTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitleTv'"), R.id.actionbar_title, "field 'actionbarTitleTv'");
        target.drawerName = finder.castView((View) finder.findRequiredView(source, R.id.drawer_name, "field 'drawerName'"), R.id.drawer_name, "field 'drawerName'");
        target.meansOfPaymentTv = finder.castView((View) finder.findRequiredView(source, R.id.means_of_payment_tv, "field 'meansOfPaymentTv'"), R.id.means_of_payment_tv, "field 'meansOfPaymentTv'");
        target.meansOfPaymentListLl = finder.castView((View) finder.findRequiredView(source, R.id.means_of_payment_list_ll, "field 'meansOfPaymentListLl'"), R.id.means_of_payment_list_ll, "field 'meansOfPaymentListLl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views; any code that reads
        // them after this point gets null.
        target.preAccountTv = null;
        target.accountTv = null;
        target.preLl = null;
        target.backBtn = null;
        target.printBtn = null;
        target.customerNameTv = null;
        target.accountTitleTv = null;
        target.accountAmountTv = null;
        target.noteTv = null;
        target.datatimeSelectTv = null;
        target.testcexiaoIv = null;
        target.revertBtn = null;
        target.actionbarTitleTv = null;
        target.drawerName = null;
        target.meansOfPaymentTv = null;
        target.meansOfPaymentListLl = null;
    }
}
