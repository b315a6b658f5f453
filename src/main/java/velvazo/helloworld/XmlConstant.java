/*
 * An immutable record of one stored constant. The value stays as text here, so turning it into a
 * number is left to whoever reads it.
 */
package velvazo.helloworld;

/**
 * A user constant as stored in constants.xml; the value is kept as its text.
 */
public class XmlConstant {
	private String code;
	private String value;
	private String remark;

	public XmlConstant(String code, String value, String remark) {
		this.code = code;
		this.value = value;
		this.remark = remark;
	}

	public String getCode() {
		return code;
	}

	public String getValue() {
		return value;
	}

	public String getRemark() {
		return remark;
	}
}
