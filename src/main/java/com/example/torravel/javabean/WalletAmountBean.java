/*
 * Pairs a wallet id with its total, as a long and a double. Unlike the other beans here, it does
 * not implement Serializable.
 */
package com.example.torravel.javabean;

/**
 * 余额钱包id 余额
 */

public class WalletAmountBean {
    private long walletId;
    private double walletTotal;

    public long getWalletId() {
        return walletId;
    }

    public double getWalletTotal() {
        return walletTotal;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public void setWalletTotal(double walletTotal) {
        this.walletTotal = walletTotal;
    }
}
