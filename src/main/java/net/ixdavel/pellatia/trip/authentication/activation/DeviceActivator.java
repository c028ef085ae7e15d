/*
 * Two activation steps: turning a one-time token into credentials, and credentials into activation
 * details.
 */
package net.ixdavel.pellatia.trip.authentication.activation;

public interface DeviceActivator {

  ActivationResponse requestActivation(ActivationRequest credentials) throws Exception;
  ActivationRequest requestActivationRequestViaToken(String token) throws Exception;
}
