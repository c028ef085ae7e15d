package net.ixdavel.pellatia.navigation.resolver;

import net.ixdavel.multiplatform.navigation.model.Routable;

/**
 * resolve may block on a remote call and throws on failure, so callers need to run it off the UI
 * thread and handle the exception.
 */
public interface DestinationResolver {
    /**
     * Resolve a destination reference to a full {@link Routable}.
     * This method may need to execute a remote call to gather all necessary information.
     *
     * @param destinationRef Reference of the destination to resolve.
     * @return A fully populated {@link Routable} object
     * @throws Exception if the destination could not be resolved
     */
    Routable resolve(String destinationRef) throws Exception;
}
