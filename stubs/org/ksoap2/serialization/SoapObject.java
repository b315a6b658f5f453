/*
 * Stand-in for the ksoap2 library (see org.ksoap2.SoapEnvelope): a SOAP call's method name,
 * namespace and parameters.
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
	public final String namespace;
	public final String name;
	public final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		// A repeated name replaces the earlier value and keeps its first position, where ksoap2
		// adds a second property of the same name.
		properties.put(name, value);
		return this;
	}
}
