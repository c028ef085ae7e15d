package net.ixdavel.pellatia.app;

/**
 * Marker class for the Hilt component tree of the application.
 */
public final class PellatiaApplication_ComponentTreeDeps {}
