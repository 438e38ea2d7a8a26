/*
 * A status-and-text reply. isStatusOk returns the status field, which stays false when the key is
 * absent.
 */
package com.gardarix.municipality.base.pojos;

public class Message {
    private boolean status;
    private String message;

    public boolean isStatusOk() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
