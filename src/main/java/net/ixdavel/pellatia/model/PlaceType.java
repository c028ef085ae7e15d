package net.ixdavel.pellatia.model;

@Deprecated
public enum PlaceType {


    /**
     * Persisted codes must use value, not ordinal: COUNTRY has ordinal 8 but value 2.
     */
    STREET_ADDRESS(0),
    ROUTE(1),
    ESTABLISHMENT(3),
    STORE(4),
    SUBLOCALITY_LEVEL_1(5),
    LOCALITY(6),
    POLITICAL(7),
    GEOCODE(8),
    COUNTRY(2),
    PREMISE(9),;

    private final int value;

    public int getValue() {
        return value;
    }

    private PlaceType(int value) {
        this.value = value;
    }


}
