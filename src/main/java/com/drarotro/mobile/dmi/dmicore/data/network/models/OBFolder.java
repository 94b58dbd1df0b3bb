package com.drarotro.mobile.dmi.dmicore.data.network.models;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder;

/**
 * Folder entry of a folder listing: {"folder":{...}}.
 */
public class OBFolder extends Folder {
}
