/*
 * Parses an XML stream with Android's pull parser into a list of MyConstant objects, one per
 * constant element, each filled from its code and value child elements. Any parse or number error
 * makes the whole read return null rather than a partial list.
 */
package velvazo.helloworld;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PullXMLReader
{
	public static List<MyConstant> readXML(InputStream inStream)
	{
		List<MyConstant> constants = null;
		XmlPullParser parser = Xml.newPullParser();
		try
		{
			parser.setInput(inStream,"UTF-8");
			int eventType = parser.getEventType();
			MyConstant currentConstant = null;
			while(eventType != XmlPullParser.END_DOCUMENT)
			{
				switch(eventType)
				{
				case XmlPullParser.START_DOCUMENT:
					constants = new ArrayList<MyConstant>();
					break;
				case XmlPullParser.START_TAG:  
					String name = parser.getName();
					if(name.equalsIgnoreCase("constant"))
					{
						currentConstant = new MyConstant();
					}
					else if(currentConstant != null)
					{
						if(name.equalsIgnoreCase("code"))
						{
							currentConstant.setCode(parser.nextText());
						}
						else if(name.equalsIgnoreCase("value"))
						{
							// The value text is parsed as a double, so non-numeric text throws and
							// makes the method return null.
							currentConstant.setValue(new Double(parser.nextText()));
						}						
					}
					break;
				case XmlPullParser.END_TAG:
					// A constant is added only at its closing tag, and code or value tags outside
					// a constant are ignored because currentConstant is null there.
					if(parser.getName().equalsIgnoreCase("constant") && currentConstant != null)
					{
						constants.add(currentConstant);
						currentConstant = null;
					}
					break;
				}
				eventType = parser.next();
			}
			inStream.close();
		}catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return constants;
	}
}
