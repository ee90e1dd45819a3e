// Stand-in for MoEngage's AppStatus (marketing SDK, served by no registry): whether this launch follows an install or
// an update.
package com.moengage.core.model;

public enum AppStatus {
    INSTALL, UPDATE
}
