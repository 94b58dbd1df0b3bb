package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Shares the document root; only the required error child marks this shape.
 */
@Root(name = "document")
public class DocumentPropertiesFail {

    @Element
    protected int error;

    /**
     * Get the value of the error property.
     */
    public int getError() {
        return error;
    }

    /**
     * Set the value of the error property.
     */
    public void setError(int value) {
        this.error = value;
    }
}
