/*
 * A Thread that every constructor marks as a daemon, so on its own it doesn't keep the JVM alive;
 * the name is optional.
 */
package net.ixdavel.pellatia.core.threading;

@Deprecated
public class DaemonThread extends Thread {

    public DaemonThread(Runnable runnable, String name) {
        super(runnable);
        setDaemon(true);
        setName(name);
    }

    public DaemonThread(Runnable runnable) {
        super(runnable);
        setDaemon(true);
    }

    public DaemonThread(String name) {
        super(name);
        setName(name);
        setDaemon(true);
    }

    public DaemonThread() {
        super();
        setDaemon(true);
    }
}
