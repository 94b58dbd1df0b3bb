package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Group_;

/**
 * The "group" object of Group_ ({uri, idGroup, name}); same content as the meeting-report group.
 */
public class Group extends Group_ {
}
