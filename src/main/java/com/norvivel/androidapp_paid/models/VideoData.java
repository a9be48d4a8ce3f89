/*
 * Holds one video's id, description and type; WordInfo reads the id.
 */
package com.norvivel.androidapp_paid.models;

public class VideoData {
    String id;
    String description;
    String type;

}
