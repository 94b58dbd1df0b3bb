package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.tasks;

import org.simpleframework.xml.Root;

/**
 * XML answer of the to-do list; no content of it is read.
 */
@Root(name = "result", strict = false)
public class Result {
}
