package net.ixdavel.pellatia.feature.courier;

public final class R {

    private R() {
    }

}
