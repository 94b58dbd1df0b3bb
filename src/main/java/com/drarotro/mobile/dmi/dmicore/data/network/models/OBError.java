/*
 * The list starts empty, not null, so getError can be iterated when the answer has no error key.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.ErrorBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Error answer holding a list of errors: {"error":[{"code":...,"message":...}]}.
 */
public class OBError {

    private List<OBError_> error = new ArrayList<>();

    public List<OBError_> getError() {
        return error;
    }

    /**
     * Adds nothing to ErrorBody; it gives the list element its own type.
     */
    public static class OBError_ extends ErrorBody {
    }
}
