/*
 * Turns an update.xml stream into an UpdateInfomation by walking the pull-parser events once and
 * copying the text of each recognised element.
 */
package velvazo.helloworld;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Has only a static method, so it is used without an instance.
 */
public class ParseXmlUtils
{
	/**
	 * Reads update.xml: one element each for version, descriptionCn, descriptionEn, downloadUrl
	 * and phpLinkUrl. A parse error throws to the caller.
	 */
	public static UpdateInfomation parseXml(InputStream inStream) throws Exception
	{
		UpdateInfomation info = new UpdateInfomation();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inStream, "UTF-8");
		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				// Names match ignoring case, and any other element is skipped. A missing element
				// leaves its field null, and a repeated one overwrites, so the last one wins.
				if(name.equalsIgnoreCase("version"))
					info.setVersion(parser.nextText());
				else if(name.equalsIgnoreCase("descriptionCn"))
					info.setDescriptionCn(parser.nextText());
				else if(name.equalsIgnoreCase("descriptionEn"))
					info.setDescriptionEn(parser.nextText());
				else if(name.equalsIgnoreCase("downloadUrl"))
					info.setDownloadUrl(parser.nextText());
				else if(name.equalsIgnoreCase("phpLinkUrl"))
					info.setPhpLinkUrl(parser.nextText());
			}
			// nextText has already moved to the element's end tag, so next() continues with
			// whatever follows it.
			eventType = parser.next();
		}
		// Closes the caller's stream once the whole document has been read.
		inStream.close();
		return info;
	}
}
