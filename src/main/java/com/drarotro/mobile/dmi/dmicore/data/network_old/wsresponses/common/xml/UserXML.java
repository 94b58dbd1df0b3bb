/*
 * Maps the <authentication> XML answer; its idUser element is required, so reading fails when that
 * element is absent.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Successful answer of the XML authentication; AuthenticationFail is the refused one.
 */
@Root(name = "authentication")
public class UserXML {

    @Element
    protected int idUser;
}
