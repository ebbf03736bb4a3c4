/*
 * Three integer counters; getYear, getMonth and getDay return inviteCount, totalReward and
 * pendingReward respectively.
 */
package app.account;

public class ProfileInfo {

    private int inviteCount;
    private int totalReward;
    private int pendingReward;

    public int getYear() {
        return inviteCount;
    }

    public int getMonth() {
        return totalReward;
    }

    public int getDay() {
        return pendingReward;
    }
}
