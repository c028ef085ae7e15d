/*
 * Declares one operation that returns an instance identifier as a String.
 */
package net.ixdavel.pellatia.app.instance;

public interface InstanceIdProvider {
    String getInstanceId();
}
