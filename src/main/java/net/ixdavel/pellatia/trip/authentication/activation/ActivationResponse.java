/*
 * Read-only result of a device activation, built by HttpDeviceActivator from the server's JSON
 * reply. Values are kept as given, so any field the reply lacked is null.
 */
package net.ixdavel.pellatia.trip.authentication.activation;

public class ActivationResponse {
  private String mDecryptionKey;
  private String mCustomerName;
  private String mCustomerId;
  private String mDepotId;
  private String mDepotName;
  private String mDeviceName;

  /**
   * customerId comes before customerName here, although the fields are declared the other way
   * round, so callers must pass them in this order.
   */
  public ActivationResponse(
      String decryptionKey,
      String customerId,
      String customerName,
      String depotId,
      String depotName,
      String deviceName) {
    mDecryptionKey = decryptionKey;
    mCustomerName = customerName;
    mCustomerId = customerId;
    mDepotId = depotId;
    mDepotName = depotName;
    mDeviceName = deviceName;
  }

  public String getDecryptionKey() {
    return mDecryptionKey;
  }

  public String getCustomerName() {
    return mCustomerName;
  }

  public String getCustomerId() {
    return mCustomerId;
  }

  public String getDepotId() {
    return mDepotId;
  }

  public String getDepotName() {
    return mDepotName;
  }

  public String getDeviceName() {
    return mDeviceName;
  }
}
