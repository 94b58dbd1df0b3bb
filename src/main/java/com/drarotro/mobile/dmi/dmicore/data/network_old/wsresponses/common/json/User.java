package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.UserContent;

/**
 * A user object (assigned or executing user of a task, comment author); same content as the
 * "user" object of the users list.
 */
public class User extends UserContent {
}
