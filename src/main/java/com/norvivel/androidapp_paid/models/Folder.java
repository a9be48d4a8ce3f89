/*
 * Plain model for a named folder with a database row id.
 */
package com.norvivel.androidapp_paid.models;

public class Folder {
    public String name;
    public Long _id;

    public Folder() {
    }
    public Folder(String name) {
        this.name = name;
    }
}
