/*
 * Intercepts a payload, optionally with a PayloadRunnable to hand the payload on to.
 */
package net.ixdavel.pellatia.android.base.workflow;

import net.ixdavel.pellatia.core.PayloadRunnable;

@Deprecated
public interface WorkflowInterceptor<T>
{
    void intercept(T payload);

    void intercept(T payload, PayloadRunnable payloadRunnable);
}
