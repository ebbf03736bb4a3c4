// Stand-in for the JD Kepler SDK's login listener (a sign-in service; no registry serves the SDK).
package com.kepler.jd.Listener;

public interface LoginListener {

    void authSuccess();

    void authFailed(int errCode);
}
