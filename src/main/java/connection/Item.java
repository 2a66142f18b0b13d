/*
 * Plain holder for one feed episode, filled field by field while the feed is parsed and read back
 * when rows are stored. Every value except id is kept as raw text and stays null until it is set.
 */
package connection;

/**
 * One news episode of the feed, as SAXParserRadio fills it and table Nachrichten stores it.
 */
public class Item {
	private int id;

	private String title;

	private String link;

	/** The episode's audio, from the url of the enclosure tag. */
	private String mainLink;

	private String description;

	/**
	 * Kept as text, such as a weekday, day, month, year and time with offset; nothing here parses
	 * it.
	 */
	private String pubDate;

	private String guid;

	/**
	 * Also text, in hours:minutes:seconds as the feed gives it, for example 00:01:00.
	 */
	private String duration;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getMainLink() {
		return mainLink;
	}

	public void setMainLink(String mainLink) {
		this.mainLink = mainLink;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
}
