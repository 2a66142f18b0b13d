/*
 * Opens the feed URL, runs it through a namespace-aware SAX parser with SAXParserRadio as the
 * handler, and hands back the items that the handler gathered.
 */
package connection;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * Fetches a podcast feed over HTTP and collects its items with SAXParserRadio.
 */
public class Parser {

	/**
	 * @return the feed's items, or null where fetching or parsing fails
	 */
	public ArrayList<Item> getData(String url) {
		try {
			// SAXParserRadio compares local names, which only a namespace-aware parser reports.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParserRadio handler = new SAXParserRadio();
			InputStream in = new URL(url).openStream();
			try {
				factory.newSAXParser().parse(in, handler);
			} finally {
				// The stream is closed even when parsing throws, before the outer catch turns the
				// failure into null, so callers must check for null.
				in.close();
			}
			return handler.getItemList();
		} catch (Exception e) {
			Log.e("Parser", "Feed not read: " + url, e);
			return null;
		}
	}
}
