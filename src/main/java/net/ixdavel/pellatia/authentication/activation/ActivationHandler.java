/*
 * Contract for unlocking the device, either from a full ActivationRequest or from a code, with
 * progress reported through a JobListener.
 */
package net.ixdavel.pellatia.authentication.activation;

import net.ixdavel.pellatia.core.concurency.JobListener;
import net.ixdavel.pellatia.trip.authentication.activation.ActivationRequest;

public interface ActivationHandler {

    void unlockWithActivationData(ActivationRequest request, final JobListener jobListener);

    void unlockWithCode(String code, JobListener jobListener);
}
