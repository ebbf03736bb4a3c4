// Stand-in for the JD Kepler SDK's login-state callback (a sign-in service; no registry serves the SDK).
// onDateCall: logged in; onErrCall: not logged in.
package com.kepler.jd.Listener;

public interface ActionCallBck {

    boolean onDateCall(int code, String msg);

    boolean onErrCall(int code, String msg);
}
