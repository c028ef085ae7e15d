/*
 * Serializable holder for a list of tour infos plus an API reference id.
 */
package net.ixdavel.pellatia.trip.depot;

import java.io.Serializable;
import java.util.List;

import net.ixdavel.pellatia.courier.model.TourInfo;

@Deprecated
public class DepotInfo implements Serializable {

    private List<TourInfo> tourInfos;
    private String apiReferenceId;

    public DepotInfo(List<TourInfo> tourInfos, String apiReferenceId) {
        this.tourInfos = tourInfos;
        this.apiReferenceId = apiReferenceId;
    }

    /**
     * Leaves apiReferenceId null, so getApiReferenceId returns null for instances built here.
     */
    public DepotInfo(List<TourInfo> tourInfos) {
        this.tourInfos = tourInfos;
    }

    public List<TourInfo> getTourInfos() {
        return tourInfos;
    }

    public String getApiReferenceId() {
        return apiReferenceId;
    }

}
