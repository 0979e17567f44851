/*
 * Presenter for InviteInsiderView that sends an invitation with map parameters and requests a
 * verification code for a phone number.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.InviteInsiderView;

import java.util.Map;

public interface PresenterInviteInsider extends Presenter<InviteInsiderView> {
    void addInviteInsider(Map<String,Object>mMap);
    void onRequestVerificationCode(String phone);
}
