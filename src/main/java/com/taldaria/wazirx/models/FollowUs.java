/*
 * Plain holder for a link, its text, an int themeColor and a tracker string, all public and set in
 * the constructor.
 */
package com.taldaria.wazirx.models;

public class FollowUs {
    public String link;
    public String text;
    public int themeColor;
    public String constantTracker;

    public FollowUs(String link, String text, int themeColor, String constantTracker) {
        this.link = link;
        this.text = text;
        this.themeColor = themeColor;
        this.constantTracker = constantTracker;
    }
}
