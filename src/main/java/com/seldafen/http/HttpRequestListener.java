package com.seldafen.http;

/**
 * Answer of one server request, delivered on the main thread.
 */
public interface HttpRequestListener {

    void onSuccess(String result);

    /**
     * @return true when the failure was handled
     */
    boolean onFailure(int code, String message);
}
