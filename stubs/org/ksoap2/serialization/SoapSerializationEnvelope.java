/*
 * Stand-in for the ksoap2 library (see org.ksoap2.SoapEnvelope): writes the request body and
 * hands back the result.
 */
package org.ksoap2.serialization;

import java.util.Map;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET services want the parameters in the method's namespace. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** The text of the answer's first result element. */
	public Object getResponse() {
		// Returns the stored result text as is, where ksoap2 gives a parsed object such as a
		// SoapPrimitive.
		return bodyIn;
	}

	/** The whole request document. */
	public String toXml() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		String prefix = dotNet ? "" : "n0:";
		xml.append('<').append(prefix).append(request.name).append(dotNet ? " xmlns" : " xmlns:n0")
				.append("=\"").append(escape(request.namespace)).append("\">");
		for (Map.Entry<String, Object> property : request.properties.entrySet()) {
			String name = property.getKey();
			// Each value goes out as its String.valueOf text with no type attribute, where ksoap2
			// by default adds an xsi:type unless implicitTypes is set.
			xml.append('<').append(name).append('>').append(escape(String.valueOf(property.getValue())))
					.append("</").append(name).append('>');
		}
		xml.append("</").append(prefix).append(request.name).append("></soap:Body></soap:Envelope>");
		return xml.toString();
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
