/*
 * Declares a handler-like contract: build messages keyed by an int "what" code, schedule one at a
 * time, remove or check pending ones, and expose the looper.
 */
package app.account;

import android.os.Looper;
import android.os.Message;

public interface MessageHandler {

    Message obtainMessage(int what, int arg1, int arg2, Object obj);

    boolean sendMessageAtTime(int what, long timeMs);

    void removeMessages(int what);

    Message obtainMessageWithArgs(int what, int arg1, int arg2);

    Message obtainMessageWithData(int what, Object obj);

    boolean hasMessages(int what);

    Looper getLooper();
}
