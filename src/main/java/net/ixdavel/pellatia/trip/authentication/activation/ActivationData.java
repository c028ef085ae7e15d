/*
 * Gson fills each field from the JSON key its annotation names; absent keys leave the field null.
 */
package net.ixdavel.pellatia.trip.authentication.activation;

import com.google.gson.annotations.SerializedName;

public class ActivationData {

    @SerializedName("username")
    public String username;

    @SerializedName("activationKey")
    public String activationKey;

    @SerializedName("encryptedPassword")
    public String encryptedPassword;
}
