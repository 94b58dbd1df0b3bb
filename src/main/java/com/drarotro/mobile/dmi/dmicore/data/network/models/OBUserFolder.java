package com.drarotro.mobile.dmi.dmicore.data.network.models;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.UserFolder;

/**
 * Personal folder of a user: {"id":..., "path":...}.
 */
public class OBUserFolder extends UserFolder {
}
