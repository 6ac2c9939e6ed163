package com.rm.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseEventTest {

	private static PurchaseItem listing(String id, float price) {
		// As CartViewModel.toPurchaseItem builds one item per cart listing.
		PurchaseItem item = new PurchaseItem();
		item.setProduct_id(id);
		item.setDescription("25.0 Brand");
		item.setUnit_price(price);
		item.setQuantity(1);
		return item;
	}

	@Test
	public void cartPurchaseIsStoredReadyWithItsTotals() {
		Context context = RuntimeEnvironment.getApplication();
		SdkEventEcommercePurchase purchase = new SdkEventEcommercePurchase(context);
		assertTrue(purchase.is_first());
		purchase.setPurchase_description("ump");
		purchase.setPurchase_currency("USD");
		purchase.setPurchase_order_id("R-100");
		purchase.getPurchase_items().add(listing("l1", 23.5f));
		purchase.getPurchase_items().add(listing("l2", 47.25f));
		purchase.send();

		List<EventModel> ready = new Storage(context).getEventsByStatusWithLimit(EventStatus.READY, 100);
		ready.removeIf(event -> !"purchase_event".equals(event.getType()));
		assertEquals(1, ready.size());
		JsonObject data = JsonParser.parseString(ready.get(0).getData()).getAsJsonObject();
		assertEquals("purchase_event", data.get("event_type").getAsString());
		assertEquals("ecommerce", data.get("purchase_type").getAsString());
		assertEquals(70.75, data.get("purchase_total").getAsDouble(), 1e-4);
		assertEquals(2, data.getAsJsonArray("purchase_items").size());
		assertEquals(ready.get(0).getId().longValue(), data.get("event_seq").getAsLong());
		assertFalse(new SdkEventEcommercePurchase(context).is_first());
	}

	@Test
	public void theAppsStartRecordsALaunchEvent() {
		Context context = RuntimeEnvironment.getApplication();
		assertFalse(new Storage(context).isEventTypeNotExist("launch_event"));
	}
}
