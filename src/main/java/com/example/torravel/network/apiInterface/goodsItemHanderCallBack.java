/*
 * Single no-argument callback; the implementer learns only that it was invoked.
 */
package com.example.torravel.network.apiInterface;

public interface goodsItemHanderCallBack {
     void goodsItemHanderOK();

}
