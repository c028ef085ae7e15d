package net.ixdavel.pellatia.search.provider.google;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a Google place request: the response code and the results it carried. A new result
 * holds nothing yet and counts as ZERO_RESULTS.
 */
public class RequestResult<T> {

    private final List<T> results = new ArrayList<>();
    private ResponseCode responseCode = ResponseCode.ZERO_RESULTS;

    public List<T> getResults() {
        return results;
    }

    public ResponseCode getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(ResponseCode responseCode) {
        this.responseCode = responseCode;
    }
}
