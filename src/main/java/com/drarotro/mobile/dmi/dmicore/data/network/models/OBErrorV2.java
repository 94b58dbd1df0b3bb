package com.drarotro.mobile.dmi.dmicore.data.network.models;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Error;

/**
 * Error answer holding one error: {"error":{"code":...,"message":...}}.
 */
public class OBErrorV2 extends Error {
}
