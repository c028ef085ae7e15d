package net.ixdavel.pellatia.android.base.infrastructure.constants;

/**
 * Constants connected to persistence.
 */
@Deprecated
public interface PersistenceConstants {

    /** Key for storing the available authentication context. */
    String AUTHENTICATION_CONTEXT = "AUTHENTICATION_CONTEXT";
}
