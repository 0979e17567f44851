/*
 * Lets the refresh header layout be placed as an ordinary view: every constructor inflates the
 * same layout directly into this LinearLayout as its children.
 */
package app.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import zn.basemodel.R;

public class PtrRefresherLayout extends LinearLayout {


    public PtrRefresherLayout(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.view_ptrrefresher,this);
    }

    public PtrRefresherLayout(Context context, AttributeSet attrs) {
        // A style attribute of 0 means no default style is looked up.
        super(context, attrs,0);
        LayoutInflater.from(context).inflate(R.layout.view_ptrrefresher,this);
    }

    public PtrRefresherLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_ptrrefresher,this);
    }


}
