/*
 * Binds the four view fields of the return-account success screen and routes clicks on its three
 * buttons to the target's onClick. Each button is looked up once, and the same View is both cast
 * into its field and given a DebouncingOnClickListener, which drops rapid repeat clicks before
 * forwarding. accountTv is only bound, with no listener. unbind clears the four fields.
 */
package com.example.torravel.basis.customer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class CustomerReturnaccountAddSuccessActivity$$ViewBinder<T extends CustomerReturnaccountAddSuccessActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // The error text names both the field and the onClick method, since a missing id breaks
        // both bindings at once.
        View view = (View) finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback' and method 'onClick'");
        target.idBtnback = ((Button) finder.castView(view, R.id.id_btnback, "field 'idBtnback'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                // The clicked view is passed through so onClick can switch on its id to tell the
                // three buttons apart.
                target.onClick(clicked);
            }
        });
        target.accountTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.account_tv, "field 'accountTv'"), R.id.account_tv, "field 'accountTv'"));
        View backView = (View) finder.findRequiredView(source, R.id.btn_back2, "field 'btnBack2' and method 'onClick'");
        target.btnBack2 = ((Button) finder.castView(backView, R.id.btn_back2, "field 'btnBack2'"));
        backView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View detailView = (View) finder.findRequiredView(source, R.id.btn_detail, "field 'btnDetail' and method 'onClick'");
        target.btnDetail = ((Button) finder.castView(detailView, R.id.btn_detail, "field 'btnDetail'"));
        detailView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.idBtnback = null;
        target.accountTv = null;
        target.btnBack2 = null;
        target.btnDetail = null;
    }
}
