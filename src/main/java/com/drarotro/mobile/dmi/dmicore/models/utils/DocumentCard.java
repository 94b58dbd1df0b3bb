/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.drarotro.mobile.dmi.dmicore.models.utils;

public class DocumentCard {
}
