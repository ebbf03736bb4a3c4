/*
 * A single check of whether writing the call log is currently allowed.
 */
package app.account;

interface CallLogProbe {

    boolean canWriteCallLog();
}
