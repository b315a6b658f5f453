/*
 * A mutable bean that ParseXmlUtils fills with one setter per element. A field whose element is
 * absent from the file stays null, so readers must expect null.
 */
package velvazo.helloworld;

/**
 * What the update server's update.xml tells: the latest version, its description in Chinese and
 * in English, where to download it and the link pinged when the user accepts.
 */
public class UpdateInfomation {
	/**
	 * Kept as the element's text with no parsing, such as "1.0".
	 */
	private String version;
	private String descriptionCn;
	private String descriptionEn;
	/**
	 * Accepting the new-version dialog opens this value in a view intent, as HelpAndUpdateTest
	 * checks.
	 */
	private String downloadUrl;
	private String phpLinkUrl;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescriptionCn() {
		return descriptionCn;
	}

	public void setDescriptionCn(String descriptionCn) {
		this.descriptionCn = descriptionCn;
	}

	public String getDescriptionEn() {
		return descriptionEn;
	}

	public void setDescriptionEn(String descriptionEn) {
		this.descriptionEn = descriptionEn;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getPhpLinkUrl() {
		return phpLinkUrl;
	}

	public void setPhpLinkUrl(String phpLinkUrl) {
		this.phpLinkUrl = phpLinkUrl;
	}
}
