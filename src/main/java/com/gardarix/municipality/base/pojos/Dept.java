/*
 * Maps a debt record whose JSON uses uppercase keys onto readable field names through
 * SerializedName. Every field but the total is kept as a String exactly as sent. Only totalDept is
 * numeric, decoded as a double from the lowercase "total" key. Getters only read, and nothing is
 * computed.
 */
package com.gardarix.municipality.base.pojos;

import com.google.gson.annotations.SerializedName;

public class Dept {
    @SerializedName("AD")
    private String name;
    @SerializedName("TUR")
    private String type;
    /**
     * The Java names mirror their JSON keys in lowercase, as with thkyil, so each stays traceable
     * to its key.
     */
    @SerializedName("THKDNM")
    private String thkdnm;
    @SerializedName("SONODMTRH")
    private String sonodmtrh;
    @SerializedName("SOYAD")
    private String surName;
    @SerializedName("TCNO")
    private String tcNo;
    @SerializedName("SERINO")
    private String serialNo;
    @SerializedName("SIRANO")
    private String sequenceNo;
    /**
     * A missing key yields 0.
     */
    @SerializedName("total")
    private double totalDept;
    @SerializedName("THKYIL")
    private String thkyil;

    public String getName() { return name; }

    public String getType() { return type; }

    public String getThkdnm() {
        return thkdnm;
    }

    public String getSonodmtrh() {
        return sonodmtrh;
    }

    public String getSurName() {
        return surName;
    }

    public String getTcNo() {
        return tcNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public double getTotalDept() {
        return totalDept;
    }

    public String getThkyil() {
        return thkyil;
    }
}
