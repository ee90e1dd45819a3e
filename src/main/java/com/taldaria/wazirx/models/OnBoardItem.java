/*
 * Serializable bean holding three String values (title, image and description), each read and
 * written through its own final getter and setter. Nothing is validated or copied, and every value
 * starts as null until its setter is called.
 */
package com.taldaria.wazirx.models;

import java.io.Serializable;

public final class OnBoardItem implements Serializable {

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String value) {
        this.description = value;
    }

    private String description;
    public final String getImage() {
        return this.image;
    }

    public final void setImage(String value) {
        this.image = value;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    private String image;
    private String title;

}
