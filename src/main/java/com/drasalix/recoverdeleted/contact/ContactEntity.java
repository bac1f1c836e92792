/*
 * Plain mutable bean with no checks: each field is null until its setter runs, and the raw contact
 * id is kept as a String.
 */
package com.drasalix.recoverdeleted.contact;

/**
 * One deleted raw contact as listed: its raw contact id, display name and first phone number.
 */
public class ContactEntity {
    private String id;
    private String name;
    private String number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Any value, null included, is stored as given.
     */
    public void setNumber(String number) {
        this.number = number;
    }
}
