package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Same listItems root as ListItems; the required error child marks the failure shape.
 */
@Root(name = "listItems")
public class ListItemsFail {

    @Element
    protected int error;

    /**
     * Obtient la valeur de la propriété error.
     */
    public int getError() {
        return error;
    }

    /**
     * Définit la valeur de la propriété error.
     */
    public void setError(int value) {
        this.error = value;
    }
}
