/*
 * An immutable record of one saved text. The constructor fixes all four strings and the getters
 * expose them, while XmlOperate finds and modifies entries by createTime.
 */
package velvazo.helloworld;

/**
 * A saved text as stored in texts.xml; its creation time is its key.
 */
public class XmlText {
	private String createTime;
	private String name;
	private String savedText;
	private String remark;

	public XmlText(String createTime, String name, String savedText, String remark) {
		this.createTime = createTime;
		this.name = name;
		this.savedText = savedText;
		this.remark = remark;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getName() {
		return name;
	}

	public String getSavedText() {
		return savedText;
	}

	public String getRemark() {
		return remark;
	}
}
