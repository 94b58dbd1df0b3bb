/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

public class SendLogActivity {
}
