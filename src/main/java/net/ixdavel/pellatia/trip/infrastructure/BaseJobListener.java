/*
 * Gives JobListener empty onStart, onFinished and onFailed bodies, so subclasses override only the
 * callbacks they need.
 */
package net.ixdavel.pellatia.trip.infrastructure;

import net.ixdavel.pellatia.core.concurency.JobListener;

public abstract class BaseJobListener<S, T> implements JobListener<S, T> {

    @Override
    public void onStart(S param) {

    }

    @Override
    public void onFinished(T result) {

    }

    @Override
    public void onFailed(Exception e) {

    }
}
