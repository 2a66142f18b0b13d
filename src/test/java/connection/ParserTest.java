/*
 * Tests Parser against feeds served over real HTTP. Each test writes XML into a temporary folder,
 * and FeedServer, set as the JVM's HTTP proxy, answers requests for the feed.test host from that
 * folder. setUp starts a fresh server before each test, and tearDown stops it.
 */
package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import feed.FeedServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FeedServer server;

    @Before
    public void setUp() throws Exception {
        server = new FeedServer(folder.getRoot());
        server.useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The file sits in the folder root, so the URL path /feed.xml maps straight onto it, and the
     * host only has to pass through the proxy.
     */
    private ArrayList<Item> parse(String feed) throws Exception {
        Files.writeString(new File(folder.getRoot(), "feed.xml").toPath(), feed);
        return new Parser().getData("http://feed.test/feed.xml");
    }

    @Test
    public void onlyItemsUpToTheirDurationAreStored() throws Exception {
        ArrayList<Item> items = parse("<rss xmlns:itunes=\"http://www.itunes.com/dtds/podcast-1.0.dtd\"><channel>"
                + "<title>Channel</title><link>http://feed.test/</link>"
                + "<item><title>One</title><itunes:duration>1:00</itunes:duration><guid>late</guid></item>"
                + "<item><title>No duration</title></item>"
                + "<item><description>Two</description><itunes:duration>2:00</itunes:duration></item>"
                + "</channel></rss>");
        // The item without itunes:duration is expected to be left out, which leaves One and Two.
        assertEquals(2, items.size());
        assertEquals("One", items.get(0).getTitle());
        // The guid comes after the duration inside the item and is expected to stay null, so
        // fields after the duration are not stored.
        assertNull(items.get(0).getGuid());
        // The channel's link does not carry over to the item.
        assertNull(items.get(0).getLink());
        assertNull(items.get(1).getTitle());
        assertEquals("Two", items.get(1).getDescription());
        assertEquals("2:00", items.get(1).getDuration());
    }

    @Test
    public void aBrokenOrMissingFeedGivesNull() throws Exception {
        // Cut-off XML and a 404 response both give null, not an empty list.
        assertNull(parse("<rss><channel><item><title>cut off"));
        assertNull(new Parser().getData("http://feed.test/missing.xml"));
    }
}
