/*
 * Value object for a customer's id, depot id and depot name, and a pro-account flag; its fields
 * are assigned only in the constructor.
 */
package net.ixdavel.pellatia.trip.infrastructure;

public class Customer {

    private String depotId;
    private String depotName;
    private String customerId;
    private boolean proAccount;

    public Customer(String customerId, String depotId, String depotName, boolean proAccount) {
        this.customerId = customerId;
        this.depotId = depotId;
        this.depotName = depotName;
        this.proAccount = proAccount;
    }

    /**
     * Returns the depot id given at construction.
     */
    public String getDepotPath() {
        return depotId;
    }

    public String getDepotName() {
        return depotName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public boolean isProAccount() {
        return proAccount;
    }

}
