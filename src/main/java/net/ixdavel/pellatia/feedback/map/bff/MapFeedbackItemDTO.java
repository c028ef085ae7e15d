/*
 * Serialization shape for the request. Gson uses these field names as JSON keys, so renaming a
 * field changes the wire format; for example, feedbackMessage is sent as feedback.
 */
package net.ixdavel.pellatia.feedback.map.bff;

class MapFeedbackItemDTO {
    private String feedback;
    private String image;
    private String metaData;
    private String[] feedbackCategories;
    public String email;

    MapFeedbackItemDTO(String feedbackMessage, String image, String metaData, String[] feedbackCategories, String email) {
        feedback = feedbackMessage;
        this.image = image;
        this.metaData = metaData;
        this.feedbackCategories = feedbackCategories;
        this.email = email;
    }
}
