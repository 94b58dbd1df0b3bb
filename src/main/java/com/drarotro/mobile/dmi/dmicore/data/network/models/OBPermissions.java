package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;

/**
 * Permission entry of a folder listing; none of its content is read.
 */
public class OBPermissions implements Serializable {
}
