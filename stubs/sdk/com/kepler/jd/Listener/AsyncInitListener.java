// Stand-in for the JD Kepler SDK's init listener (a sign-in service; no registry serves the SDK).
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}
