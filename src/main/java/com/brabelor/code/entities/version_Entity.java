/*
 * Reads a version number from JSON, keeping 0.1 if the key is absent.
 */
package com.brabelor.code.entities;

import com.google.gson.annotations.SerializedName;

public class version_Entity {

    @SerializedName("version")
    public float version = 0.1f;
}
