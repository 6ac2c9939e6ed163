/*
 * Pins the string helpers with worked inputs: ids and cursors read from links, amounts in cents
 * and back, and a code pulled from an SMS text.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

	@Test
	public void resourceIdsAndPageCursorsAreReadFromTheirLinks() {
		assertEquals("abc-123", StringUtils.toShortId("https://api.shop.example//brands/abc-123"));
		assertNull(StringUtils.toShortId(null));
		// The page[cursor] query value is decoded, so XY%3D gives XY=; without it the result is
		// null, and a bare string comes back as it is.
		assertEquals("XY=", StringUtils3.extractCursor("https://x/cards?page%5Bcursor%5D=XY%3D&per_page=50"));
		assertNull(StringUtils3.extractCursor("https://x/cards?per_page=50"));
		assertEquals("abc", StringUtils3.extractCursor("abc"));
	}

	@Test
	public void amountsAreCentsAndSurviveFormatting() {
		// Amounts are whole cents: 123450 formats as $1,234.50.
		assertEquals("$1,234.50", StringUtils3.formatCurrency(123450));
		assertEquals("123450", StringUtils3.stripFormatting(StringUtils3.formatCurrency(123450)));
		assertEquals(2550, StringUtils3.toCents("$25.50"));
		assertEquals(19.99, StringUtils3.toDouble(1999), 1e-9);
	}

	@Test
	public void smsCodeIsTakenFromTheMessageOrNotAtAll() {
		assertEquals("123456", StringUtils3.extractCode("Your code is 123-456."));
		assertNull(StringUtils3.extractCode("hello"));
	}
}
