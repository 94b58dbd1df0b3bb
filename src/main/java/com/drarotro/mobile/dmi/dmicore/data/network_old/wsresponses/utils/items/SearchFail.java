/*
 * Reads an XML failure reply whose only content is a required int error element.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.items;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class SearchFail {
	
	@Element
	protected int error;
	
	public int getError() {
		return error;
	}

	public void setError(int value) {
		this.error = value;
	}

}
