// Stand-in for MoEngage's DataCenter (marketing SDK, served by no registry): the data centre an app id belongs to.
package com.moengage.core;

public enum DataCenter {
    DATA_CENTER_1, DATA_CENTER_2, DATA_CENTER_3, DATA_CENTER_4, DATA_CENTER_5
}
