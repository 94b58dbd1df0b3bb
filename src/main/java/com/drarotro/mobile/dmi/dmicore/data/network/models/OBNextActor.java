package com.drarotro.mobile.dmi.dmicore.data.network.models;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.NextActor;

/**
 * A possible actor of the next task: {"actor":{"id":..., "name":...}}.
 */
public class OBNextActor extends NextActor {
}
