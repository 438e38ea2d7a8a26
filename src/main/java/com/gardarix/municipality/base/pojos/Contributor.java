/*
 * An immutable record of one contributor, filled only through the constructor and read through
 * getters.
 */
package com.gardarix.municipality.base.pojos;

public class Contributor {
    private String url;
    private String applicationInfo;
    private String contributorName;
    private String contributorInfo;
    private int logoID;

    /**
     * The arguments run in a different order from the fields: logoID, url, applicationInfo,
     * contributorName, then contributorInfo. Callers must follow this order, because four adjacent
     * String parameters would silently swap if misordered.
     */
    public Contributor(int logoID, String url, String applicationInfo, String contributorName, String contributorInfo) {
        this.logoID = logoID;
        this.url = url;
        this.applicationInfo = applicationInfo;
        this.contributorInfo = contributorInfo;
        this.contributorName = contributorName;
    }

    public int getLogoID() {
        return logoID;
    }

    public String getUrl() {
        return url;
    }

    public String getApplicationInfo() {
        return applicationInfo;
    }

    public String getContributorInfo() {
        return contributorInfo;
    }

    public String getContributorName() {
        return contributorName;
    }
}
