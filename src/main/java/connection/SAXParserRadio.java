package connection;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the item elements of a feed into a list; read it with getItemList once parsing has
 * finished.
 */
public class SAXParserRadio extends DefaultHandler {

	/******************* FIELDS *****************************/
	
	private boolean isItem = false;
	
	private ArrayList<Item> itemList = new ArrayList<Item>();
	
	private StringBuffer sb = new StringBuffer();

	private Item item = new Item();
	
	/******************* METHODS *****************************/

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		// One element's text may arrive in several chunks, so chunks are appended, not assigned.
		sb.append(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// Clearing at each opening tag means endElement sees only the text since the last opening
		// tag.
		if (sb.length()>0)
		{
		    //define a new StringBuffer to append character data.
			sb = new StringBuffer();
		}
		
		// A new Item per item tag keeps fields from carrying over between items.
		if (localName.equals("item")) 
		{
			item = new Item();
			isItem = true;		
		}
		
		if (attributes != null && localName.equals("enclosure"))
		{
		    //extract main link from enclosure tag and set it in item Object.
			item.setMainLink(attributes.getValue("", "url"));		
		}		
		
	}
	
    

	/**
	 * Methode is getting called if closing tag of an element is detected
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		// Closing tags outside an item, such as the feed's own title, are ignored.
		if (isItem)
		{
			if( localName.equals("description") )
			{
				item.setDescription(sb.toString());
			}
			
			else if ( localName.equals("duration") )
			{
				// An item is added only when its duration closes; fields after duration are not
				// stored.
				item.setDuration(sb.toString());
				//add filled Item to ArrayList
				isItem=false;
				itemList.add(item);	
			}
			
			else if ( localName.equals("guid") )
			{
				item.setGuid(sb.toString());
			}
			
			else if ( localName.equals("link") )
			{
				item.setLink(sb.toString());
			}			

			else if ( localName.equals("pubDate") )
			{
				item.setPubDate(sb.toString());
			}

			else if ( localName.equals("title") )
			{
				item.setTitle(sb.toString());
			}			
			
		}

	}

	
	/**
	 * 
	 * @return itemList
	 */
	public ArrayList<Item> getItemList()
	{
		return itemList;
	}

}
