/*
 * A mutable holder of address strings. It is built empty and filled through its setters, or copied
 * field by field from another Address. Any field left unset stays null.
 */
package net.ixdavel.pellatia.model;

/**
 * A place's postal address: the full label as shown, and its parts where known.
 */
public class Address {

    /**
     * The label is set separately from the parts; nothing here derives it from them or keeps them
     * in step.
     */
    private String label;
    private String street;
    private String houseNumber;
    private String postalCode;
    private String city;
    private String subDistrict;
    private String country;

    public Address() {
    }

    /**
     * A null argument throws NullPointerException on the first field read. The copy shares the
     * String values, which cannot change, so setters on either object do not affect the other.
     */
    public Address(Address address) {
        this.label = address.label;
        this.street = address.street;
        this.houseNumber = address.houseNumber;
        this.postalCode = address.postalCode;
        this.city = address.city;
        this.subDistrict = address.subDistrict;
        this.country = address.country;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSubDistrict() {
        return subDistrict;
    }

    public void setSubDistrict(String subDistrict) {
        this.subDistrict = subDistrict;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        // Only the label appears, so a logged address shows no street, postal code or other parts.
        return "Address{label='" + label + "'}";
    }
}
