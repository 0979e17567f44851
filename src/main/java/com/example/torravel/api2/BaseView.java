/*
 * Lets a screen supply its Context and show a message string.
 */
package com.example.torravel.api2;

import android.content.Context;

public interface BaseView {
    Context getContext();
    void showMessage(String msg);
}
