package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reads an authentication element whose error child is required; a missing error makes reading
 * fail.
 */
@Root(name = "authentication")
public class AuthenticationFail {

    @Element
    protected int error;

    /**
     * Gets the value of the error property.
     */
    public int getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     */
    public void setError(int value) {
        this.error = value;
    }

}
