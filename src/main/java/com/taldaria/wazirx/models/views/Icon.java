/*
 * Carries an icon's image, unicode and color strings behind getters; the class has no setters and
 * is Serializable.
 */
package com.taldaria.wazirx.models.views;

import java.io.Serializable;

public class Icon implements Serializable {
    private String image;
    private String unicode;
    private String color;

    public String getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }

    public String getUnicode() {
        return unicode;
    }
}
