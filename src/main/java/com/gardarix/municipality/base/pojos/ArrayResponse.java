/*
 * A generic list reply: a Meta block plus the decoded objects of type T, both read-only through
 * getters.
 */
package com.gardarix.municipality.base.pojos;

import java.util.ArrayList;

public class ArrayResponse<T> {
    Meta meta;
    ArrayList<T> objects;

    public Meta getMeta() {
        return meta;
    }

    public ArrayList<T> getObjects() {
        return objects;
    }
}
