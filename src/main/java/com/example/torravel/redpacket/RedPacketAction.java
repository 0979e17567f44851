/*
 * Callback contract with two no-argument outcomes: accept or reject.
 */
package com.example.torravel.redpacket;

public interface RedPacketAction {

    void onAccept();

    void onReject();

}
