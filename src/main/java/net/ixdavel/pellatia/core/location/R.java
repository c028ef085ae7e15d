package net.ixdavel.pellatia.core.location;

public final class R {
    private R() {
    }
}
