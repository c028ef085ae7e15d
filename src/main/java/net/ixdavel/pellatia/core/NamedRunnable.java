package net.ixdavel.pellatia.core;

/**
 * A Runnable that carries a name; the logging executors print it (toString) for each job.
 */
public abstract class NamedRunnable implements Runnable {

    private final String name;

    public NamedRunnable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
