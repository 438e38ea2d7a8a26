/*
 * A request body built by callers rather than read back. Gson writes the two IDs under dev_id and
 * reg_id, and the class has no getters.
 */
package com.gardarix.municipality.base.pojos;

import com.google.gson.annotations.SerializedName;

public class GCMRegisterBody {
    @SerializedName("dev_id")
    String deviceID;
    @SerializedName("reg_id")
    String registrationID;

    public GCMRegisterBody(String deviceID, String registrationID) {
        this.deviceID = deviceID;
        this.registrationID = registrationID;
    }
}
