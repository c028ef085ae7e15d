/*
 * Runnable that carries a payload for run() to read through getPayload; run(T) replaces the stored
 * payload before running.
 */
package net.ixdavel.pellatia.core;

public abstract class PayloadRunnable<T> implements Runnable {

    private T mPayload;

    public PayloadRunnable() {
    }

    public PayloadRunnable(T payload) {
        this.mPayload = payload;
    }

    public void run(T payload) {
        this.mPayload = payload;
        run();
    }

    public T getPayload() {
        return this.mPayload;
    }

}
