/*
 * Wraps a status flag and a list of Dept records. getDepts returns the field Gson fills from the
 * "datas" key.
 */
package com.gardarix.municipality.base.pojos;

import java.util.ArrayList;

public class DeptBase {
    private boolean status;
    private ArrayList<Dept> datas;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<Dept> getDepts() {
        return datas;
    }
}
