/*
 * Two sides, RIGHT and LEFT, each carrying a fixed int value.
 */
package com.drarotro.mobile.dmi.dmicore.components.fab.arcanimator;

public enum Side {
    RIGHT(0), LEFT(1);

    final int value;

    Side(int value) {
        this.value = value;
    }
}
