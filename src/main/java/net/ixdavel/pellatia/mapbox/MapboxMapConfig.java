package net.ixdavel.pellatia.mapbox;

public interface MapboxMapConfig {
    /**
     * Returns the url where MapBox should ask for tiles.
     *
     * @return returns the url where MapBox should ask for tiles
     */
    String getTileServiceUrl();

    /**
     * Access token paired with the tile service URL for Mapbox requests.
     */
    String getAccessToken();
}
