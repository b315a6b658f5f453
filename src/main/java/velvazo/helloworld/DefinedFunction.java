/*
 * An immutable record of one stored function: the constructor fixes the name, expression and
 * remark, and afterwards only the getters expose them.
 */
package velvazo.helloworld;

/**
 * A user function as stored in functions.xml, such as "f(x,y)" = "x*y+1".
 */
public class DefinedFunction {
	/**
	 * Holds the whole signature with its parameters, such as "g(x)". The tests modify and delete a
	 * function by that same full text.
	 */
	private String functionName;
	private String expression;
	private String remark;

	public DefinedFunction(String functionName, String expression, String remark) {
		this.functionName = functionName;
		this.expression = expression;
		this.remark = remark;
	}

	public String getFunctionName() {
		return functionName;
	}

	public String getExpression() {
		return expression;
	}

	public String getRemark() {
		return remark;
	}
}
