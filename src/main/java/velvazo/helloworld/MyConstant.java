/*
 * A mutable constant entry. The full constructor fills every field, while the empty constructor
 * leaves them null or 0 for later filling; setters exist only for code and value.
 */
package velvazo.helloworld;

/**
 * A constant shown in the constant list: its name, the code typed into the text, its value,
 * unit and formula.
 */
public class MyConstant {
	String name;
	String code;
	double value;
	String unit;
	String formula;

	public MyConstant() {
	}

	public MyConstant(String name, String code, double value, String unit, String formula) {
		this.name = name;
		this.code = code;
		this.value = value;
		this.unit = unit;
		this.formula = formula;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
