/*
 * Wraps one image id, which WordInfo reads to build an image address.
 */
package com.norvivel.androidapp_paid.models;

public class IdWrapper {
    int id;
}
