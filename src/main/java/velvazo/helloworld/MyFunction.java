/*
 * A plain holder for one built-in function's list entry. The constructor stores its six arguments
 * in package-private fields that same-package code reads directly.
 */
package velvazo.helloworld;

/**
 * A built-in function of the function list: its code in Constant.functionArray, name, template,
 * description and an example of use.
 */
public class MyFunction {
	int code;
	String name;
	String formula;
	String description;
	String usage;
	String x;

	public MyFunction(int code, String name, String formula, String description, String usage, String x) {
		this.code = code;
		this.name = name;
		this.formula = formula;
		this.description = description;
		this.usage = usage;
		this.x = x;
	}
}
