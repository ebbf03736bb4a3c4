// Stand-in for the JD Kepler SDK's page-opening listener (a sign-in service; no registry serves the SDK).
package com.kepler.jd.Listener;

public interface OpenAppAction {

    void onStatus(int status);
}
