/*
 * Base dialog fragment with a transparent window background that also works as a plain embedded
 * fragment when no dialog exists. onAttach keeps the host activity in both activity and context,
 * and toasts go through ToastUtil.
 */
package com.example.kingnew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.torravel.common.ToastUtil;

public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = BaseDialogFragment.class.getSimpleName();

    protected Activity activity;
    protected Context context;

    public BaseDialogFragment() {
    }

    public void showToastById(int msgId) {
        // getActivity() is null once the fragment is detached, so call this only while attached.
        ToastUtil.showToast(getActivity(), getActivity().getString(msgId));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // With no dialog, showsDialog is turned off before super runs, so the superclass treats
        // this as an embedded fragment instead of putting its view into a dialog.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the context, so the fragment must attach to an Activity; both fields hold the same
        // object.
        this.context = this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Colour 0 is fully transparent ARGB, so only the dialog's own layout draws a background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }
}
