// Stand-in for MoEngage's OnClickActionListener (marketing SDK, served by no registry): told of taps on in-app messages;
// returns true when the app handled the tap.
package com.moengage.inapp.listeners;

import com.moengage.inapp.model.ClickData;

public interface OnClickActionListener {
    boolean onClick(ClickData clickData);
}
