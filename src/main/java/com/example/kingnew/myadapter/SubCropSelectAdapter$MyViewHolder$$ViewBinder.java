/*
 * Fills the three view fields of a SubCropSelectAdapter row holder and clears them again. bind
 * looks each id up as a required view, casts it to the field's type and assigns it, and the quoted
 * field name goes into the error raised when a view is missing. unbind sets every field back to
 * null.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class SubCropSelectAdapter$MyViewHolder$$ViewBinder<T extends SubCropSelectAdapter.MyViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, T holder, Object source)
  {
    holder.cropLl = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.crop_ll, "field 'cropLl'"), R.id.crop_ll, "field 'cropLl'"));
    holder.cropNameTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.crop_name_tv, "field 'cropNameTv'"), R.id.crop_name_tv, "field 'cropNameTv'"));
    holder.checkBox = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.check_box, "field 'checkBox'"), R.id.check_box, "field 'checkBox'"));
  }

  @Override
  public void unbind(T holder)
  {
    holder.cropLl = null;
    holder.cropNameTv = null;
    holder.checkBox = null;
  }
}
