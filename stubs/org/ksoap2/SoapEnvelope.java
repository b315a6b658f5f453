/*
 * Stand-in for the ksoap2 library, which no package registry serves: only what
 * CurrencyConvActivity calls. The envelope carries the request out and the answer back.
 */
package org.ksoap2;

public class SoapEnvelope {
	/** SOAP 1.1, the version the currency service speaks. */
	public static final int VER10 = 100;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public int version;
	/** The request, a SoapObject. */
	public Object bodyOut;
	/** The answer's result text, set by the transport. */
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
