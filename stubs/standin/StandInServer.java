/*
 * Stand-in for the two servers the app calls and that can't be had here: the currency web
 * service (SOAP 1.1 ConversionRate at www.webservicex.net) and the update server
 * (updates.example/update/update.xml). The app reaches it through Java's proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT); the URLs in the app stay as they are.
 * Rates come from stubs/currency/rates.properties; the update file is the one named by the
 * system property standin.update, stubs/update/update.xml by default.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class StandInServer {
	static final String SOAP_NS = "http://www.webserviceX.NET/";

	/** Starts the server on the loopback address; port 0 takes a free port. Returns the port. */
	public static int start(int port) throws IOException {
		final Properties rates = new Properties();
		try (InputStream in = new FileInputStream("stubs/currency/rates.properties")) {
			rates.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				String host = exchange.getRequestURI().getHost();
				if (host == null) {
					host = exchange.getRequestHeaders().getFirst("Host");
				}
				String path = exchange.getRequestURI().getPath();
				if (host != null && host.equalsIgnoreCase("www.webservicex.net") && path.equals("/CurrencyConvertor.asmx")
						&& exchange.getRequestMethod().equals("POST")) {
					// Neither the SOAPAction header nor the operation element is checked, so any
					// POST to this path is answered as ConversionRate, where an ASMX service
					// rejects a SOAPAction it does not recognize.
					conversionRate(exchange, rates);
				} else if (host != null && host.equals("updates.example") && path.equals("/update/update.xml")) {
					send(exchange, 200, Files.readAllBytes(Paths.get(System.getProperty("standin.update", "stubs/update/update.xml"))));
				} else {
					send(exchange, 404, "not found".getBytes("UTF-8"));
				}
			} catch (Exception e) {
				send(exchange, 500, e.toString().getBytes("UTF-8"));
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	/** Answers ConversionRate with rate(to) / rate(from), or a SOAP fault for an unknown code. */
	static void conversionRate(HttpExchange exchange, Properties rates) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
		String from = request.getElementsByTagNameNS("*", "FromCurrency").item(0).getTextContent().trim();
		String to = request.getElementsByTagNameNS("*", "ToCurrency").item(0).getTextContent().trim();
		String fromRate = rates.getProperty(from), toRate = rates.getProperty(to);
		String body;
		int status = 200;
		if (fromRate == null || toRate == null) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown currency code: "
					+ (fromRate == null ? from : to) + "</faultstring></soap:Fault>";
		} else {
			// The rate comes from the fixed table, rounded to 16 significant digits: with the from
			// rate at 2 and the to rate at 3, 3 / 2 gives 1.5.
			BigDecimal rate = new BigDecimal(toRate).divide(new BigDecimal(fromRate), MathContext.DECIMAL64);
			body = "<ConversionRateResponse xmlns=\"" + SOAP_NS + "\"><ConversionRateResult>" + rate.toPlainString()
					+ "</ConversionRateResult></ConversionRateResponse>";
		}
		send(exchange, status, ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>").getBytes("UTF-8"));
	}

	static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** java -cp target/classes standin.StandInServer [port] */
	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Stand-in server on 127.0.0.1:" + port);
	}
}
