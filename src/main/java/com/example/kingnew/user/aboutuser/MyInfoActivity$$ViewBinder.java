/*
 * Connects MyInfoActivity's view fields to the views in its layout and later disconnects them.
 * bind looks up each of eighteen resource ids in source through the Finder, casts the found view
 * to the field's declared type and stores it on target. unbind sets the same eighteen fields back
 * to null. Keeping the two lists matched leaves no view referenced after unbind, and bind must run
 * before the activity touches any of these fields.
 */
package com.example.kingnew.user.aboutuser;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.kingnew.myview.CircleImageView;

/**
 * The type bound on T lets the binder serve MyInfoActivity or any subclass of it, writing to the
 * package-visible fields that class declares.
 */
public class MyInfoActivity$$ViewBinder<T extends com.example.kingnew.user.aboutuser.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused: each lookup result is cast and stored before the next
    // lookup overwrites it.
    View view;
    // findRequiredView treats every id as mandatory. The quoted text names the field in the error
    // raised when the layout lacks that view, so bind fails at once rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'btnback'");
    // castView casts to the field's declared type, here Button. If the layout holds a view of
    // another class under this id, the cast fails and the error carries the same description text.
    target.btnback = finder.castView(view, R.id.id_btnback, "field 'btnback'");
    view = finder.findRequiredView(source, R.id.touxiangtext, "field 'touxiangtext'");
    target.touxiangtext = finder.castView(view, R.id.touxiangtext, "field 'touxiangtext'");
    view = finder.findRequiredView(source, R.id.mytouxiang, "field 'mytouxiang'");
    target.mytouxiang = finder.castView(view, R.id.mytouxiang, "field 'mytouxiang'");
    view = finder.findRequiredView(source, R.id.mytouxiangimg, "field 'mytouxiangimg'");
    target.mytouxiangimg = finder.castView(view, R.id.mytouxiangimg, "field 'mytouxiangimg'");
    view = finder.findRequiredView(source, R.id.touxiangll, "field 'touxiangll'");
    target.touxiangll = finder.castView(view, R.id.touxiangll, "field 'touxiangll'");
    view = finder.findRequiredView(source, R.id.mynongziname, "field 'mynongziname'");
    target.mynongziname = finder.castView(view, R.id.mynongziname, "field 'mynongziname'");
    view = finder.findRequiredView(source, R.id.mynongzitelphone, "field 'mynongzitelphone'");
    target.mynongzitelphone = finder.castView(view, R.id.mynongzitelphone, "field 'mynongzitelphone'");
    view = finder.findRequiredView(source, R.id.dianpuname, "field 'dianpuname'");
    target.dianpuname = finder.castView(view, R.id.dianpuname, "field 'dianpuname'");
    view = finder.findRequiredView(source, R.id.dianpunameimg, "field 'dianpunameimg'");
    target.dianpunameimg = finder.castView(view, R.id.dianpunameimg, "field 'dianpunameimg'");
    view = finder.findRequiredView(source, R.id.dianpunamell, "field 'dianpunamell'");
    target.dianpunamell = finder.castView(view, R.id.dianpunamell, "field 'dianpunamell'");
    view = finder.findRequiredView(source, R.id.dianpuplace, "field 'dianpuplace'");
    target.dianpuplace = finder.castView(view, R.id.dianpuplace, "field 'dianpuplace'");
    view = finder.findRequiredView(source, R.id.dianpuplaceimg, "field 'dianpuplaceimg'");
    target.dianpuplaceimg = finder.castView(view, R.id.dianpuplaceimg, "field 'dianpuplaceimg'");
    view = finder.findRequiredView(source, R.id.dianpuplacell, "field 'dianpuplacell'");
    target.dianpuplacell = finder.castView(view, R.id.dianpuplacell, "field 'dianpuplacell'");
    view = finder.findRequiredView(source, R.id.usermember, "field 'usermember'");
    target.usermember = finder.castView(view, R.id.usermember, "field 'usermember'");
    view = finder.findRequiredView(source, R.id.nameimg, "field 'nameimg'");
    target.nameimg = finder.castView(view, R.id.nameimg, "field 'nameimg'");
    view = finder.findRequiredView(source, R.id.namell, "field 'namell'");
    target.namell = finder.castView(view, R.id.namell, "field 'namell'");
    // The field name conactinfoTv differs from its id conactinfo_tv, and the description string
    // quotes the field name, not the id.
    view = finder.findRequiredView(source, R.id.conactinfo_tv, "field 'conactinfoTv'");
    target.conactinfoTv = finder.castView(view, R.id.conactinfo_tv, "field 'conactinfoTv'");
    view = finder.findRequiredView(source, R.id.conactinfo_ll, "field 'conactinfoLl'");
    target.conactinfoLl = finder.castView(view, R.id.conactinfo_ll, "field 'conactinfoLl'");
  }

  /**
   * Dropping the references lets the views be collected with the layout. Target must not read
   * these fields afterwards, since each one is then null.
   */
  @Override
  public void unbind(T target) {
    target.btnback = null;
    target.touxiangtext = null;
    target.mytouxiang = null;
    target.mytouxiangimg = null;
    target.touxiangll = null;
    target.mynongziname = null;
    target.mynongzitelphone = null;
    target.dianpuname = null;
    target.dianpunameimg = null;
    target.dianpunamell = null;
    target.dianpuplace = null;
    target.dianpuplaceimg = null;
    target.dianpuplacell = null;
    target.usermember = null;
    target.nameimg = null;
    target.namell = null;
    target.conactinfoTv = null;
    target.conactinfoLl = null;
  }
}
