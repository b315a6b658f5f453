/*
 * A plain value holder: the constructor copies its four arguments into package-private fields, and
 * same-package code reads those fields directly because there are no getters.
 */
package velvazo.helloworld;

/**
 * A currency of the converter: its name, ISO code, a rate against the US dollar and its flag.
 */
public class Currency {
	String currencyName;
	String code;
	double rate;
	int flag;

	public Currency(String currencyName, String code, double rate, int flag) {
		this.currencyName = currencyName;
		this.code = code;
		this.rate = rate;
		this.flag = flag;
	}
}
