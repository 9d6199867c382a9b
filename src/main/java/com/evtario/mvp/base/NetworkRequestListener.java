/*
 * The callback of a network request: the result text on success, or an error message on failure.
 */
package com.evtario.mvp.base;

public interface NetworkRequestListener {

    void onSuccess(String result);

    void onFailure(String errorMsg);
}
