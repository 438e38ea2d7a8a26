/*
 * A read-only profile that Gson fills from the person endpoint; each key is a single word, so the
 * underscore naming policy leaves it unchanged, and absent keys stay null.
 */
package com.gardarix.municipality.base.pojos;

/**
 * Gson-populated person profile; image is a URL.
 */
public class Person {
    String name;
    String surname;
    String job;
    String description;
    String image;

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getJob() {
        return job;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
