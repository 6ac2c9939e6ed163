/*
 * Checks that the manifest's application class is running and that Prefs gives back values as
 * written: an int, a long and a boolean stored and read back, and a removed key reading as false.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorronor.andraise.app.RaisePlaces;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

	@Test
	public void theAppStartsFromTheManifestAndKeepsEachValueWithTheTypeItIsReadWith() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof RaisePlaces);
		Prefs.put("count", 3);
		Prefs.put("when", 1700000000000L);
		Prefs.putBoolean("flag", true);
		// Read with an int default, 3 comes back as an int, so 3 + 1 gives 4.
		assertEquals(4, Prefs.get("count", 0) + 1);
		assertEquals(1700000000000L, (long) Prefs.get("when", 0L));
		assertEquals(Boolean.TRUE, Prefs.get("flag"));
		assertTrue(Prefs.contains("flag"));
		Prefs.remove("flag");
		assertFalse(Prefs.getBoolean("flag"));
	}
}
