// Stand-in for the JD Kepler SDK's init callback.
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}
