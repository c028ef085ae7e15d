package net.ixdavel.pellatia.android.base.concurency;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Simple Handler implementation which runs the callback of every Message immediately on the current Thread.
 * Should not be used for longer operations, as they block the calling Thread.
 */
public class CurrentThreadHandler extends Handler {
    public static CurrentThreadHandler getNewInstance() {
        return new CurrentThreadHandler();
    }

    private CurrentThreadHandler() {
        // The main looper only satisfies the Handler constructor; messages sent through
        // sendMessageAtTime are not queued on it.
        super(Looper.getMainLooper());
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        msg.getCallback().run();
        return true;
    }
}
