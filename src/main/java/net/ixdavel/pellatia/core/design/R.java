package net.ixdavel.pellatia.core.design;

// this is a stub class
public final class R {
    private R() {

    }
}
