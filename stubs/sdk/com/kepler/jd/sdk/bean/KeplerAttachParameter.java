// Stand-in for the JD Kepler SDK's page parameters (a sign-in service; no registry serves the SDK).
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
