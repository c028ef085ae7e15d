/*
 * Source from which callers obtain the current courier configuration.
 */
package net.ixdavel.pellatia.config.repo;

public interface CourierConfigRepository {
    CourierConfig getCourierConfig();
}
