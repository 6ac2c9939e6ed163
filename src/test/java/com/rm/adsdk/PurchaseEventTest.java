/*
 * Robolectric tests of the ad SDK's event pipeline. Events built in the app are stored in Storage
 * with a status. The send job posts READY and ERROR events to a chosen URL and marks the sent ones
 * SENT, and the clean job deletes old SENT events. A single AdServer serves the whole class.
 * pointSdkAt sets the URL in the app's meta-data, and runJob drives a JobService until Robolectric
 * records that it finished.
 */
package com.rm.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.AdServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseEventTest {
	/**
	 * Static, so the one server started before the class serves every test.
	 */
	private static AdServer adServer;

	@BeforeClass
	public static void startAdServer() throws Exception {
		adServer = AdServer.start();
	}

	@AfterClass
	public static void stopAdServer() {
		adServer.stop();
	}

	/** The SDK's setting for its events endpoint: here the stand-in on this machine. */
	private static void pointSdkAt(String url) {
		// The URL is put into the application's meta-data under the SDK's key, as a manifest
		// meta-data entry would be.
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.metaData.putString("rm.adsdk.baseUrl", url);
	}

	/**
	 * Calls onStartJob with null parameters. It then idles the looper up to 100 times, 50 ms apart
	 * (about five seconds), until jobFinished has been called, and fails the test if it never is.
	 */
	private static void runJob(android.app.job.JobService job) throws InterruptedException {
		job.onStartJob(null);
		for (int i = 0; i < 100 && !shadowOf(job).getIsJobFinished(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertTrue(shadowOf(job).getIsJobFinished());
	}

	/**
	 * Builds one item for one listing, with quantity 1 and a fixed description.
	 */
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
		// Read before the purchase exists, so is_first must match whether no purchase event was
		// stored yet.
		boolean first = new Storage(context).isEventTypeNotExist("purchase_event");
		SdkEventEcommercePurchase purchase = new SdkEventEcommercePurchase(context);
		assertEquals(first, purchase.is_first());
		purchase.setPurchase_description("ump");
		purchase.setPurchase_currency("USD");
		purchase.setPurchase_order_id("R-100");
		purchase.getPurchase_items().add(listing("l1", 23.5f));
		purchase.getPurchase_items().add(listing("l2", 47.25f));
		purchase.send();

		List<EventModel> ready = new Storage(context).getEventsByStatusWithLimit(EventStatus.READY, 100);
		// Keeps only this test's purchase, found by type and order id, since other events may be
		// stored.
		ready.removeIf(event -> !"purchase_event".equals(event.getType()) || !event.getData().contains("R-100"));
		assertEquals(1, ready.size());
		JsonObject data = JsonParser.parseString(ready.get(0).getData()).getAsJsonObject();
		assertEquals("purchase_event", data.get("event_type").getAsString());
		assertEquals("ecommerce", data.get("purchase_type").getAsString());
		// 23.5 + 47.25 = 70.75 with both quantities 1. The tolerance allows for float prices.
		assertEquals(70.75, data.get("purchase_total").getAsDouble(), 1e-4);
		assertEquals(2, data.getAsJsonArray("purchase_items").size());
		// The event's sequence number equals its storage id.
		assertEquals(ready.get(0).getId().longValue(), data.get("event_seq").getAsLong());
		// Once a purchase is stored, a new purchase is no longer the first.
		assertFalse(new SdkEventEcommercePurchase(context).is_first());
	}

	@Test
	public void theAppsStartRecordsALaunchEvent() {
		Context context = RuntimeEnvironment.getApplication();
		// A launch event is expected to be stored by the time the test runs, with no other action.
		assertFalse(new Storage(context).isEventTypeNotExist("launch_event"));
	}

	@Test
	public void aPurchaseIsSentByTheSendJobAndMarkedSent() throws Exception {
		pointSdkAt(adServer.getUrl());
		Context context = RuntimeEnvironment.getApplication();
		SdkEventEcommercePurchase purchase = new SdkEventEcommercePurchase(context);
		purchase.setPurchase_order_id("R-200");
		purchase.getPurchase_items().add(listing("l3", 30f));
		purchase.send();
		// The send is expected to schedule a pending job under this id, with ServiceSendEvents as
		// its service.
		JobInfo job = context.getSystemService(JobScheduler.class).getPendingJob(1259525702);
		assertNotNull(job);
		assertEquals(ServiceSendEvents.class.getName(), job.getService().getClassName());

		runJob(Robolectric.buildService(ServiceSendEvents.class).create().get());
		// The event is found by its order id in the JSON text the server received.
		assertTrue(adServer.getEvents().stream().anyMatch(event -> event.toString().contains("\"purchase_order_id\":\"R-200\"")));
		Storage storage = new Storage(context);
		// After the run nothing is left READY, and the purchase is among the SENT events.
		assertTrue(storage.getEventsByStatus(EventStatus.READY).isEmpty());
		assertTrue(storage.getEventsByStatus(EventStatus.SENT).stream().anyMatch(event -> event.getData().contains("R-200")));
	}

	@Test
	public void aFailedBatchIsMarkedErrorAndSentFirstNextRunInBatchesOfTen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Storage storage = new Storage(context);
		// Nothing listens there: the batch fails and stays for a later run.
		pointSdkAt("http://127.0.0.1:1/data/v1/sdk4/android");
		// This single event goes into a batch that cannot be delivered.
		new SdkEventAction(context, "failed").send();
		runJob(Robolectric.buildService(ServiceSendEvents.class).create().get());
		List<EventModel> failed = storage.getEventsByStatus(EventStatus.ERROR);
		assertFalse(failed.isEmpty());
		// One failed send leaves the event in ERROR with one attempt counted.
		assertEquals(1, failed.get(0).getSendAttempts());
		assertTrue(storage.getEventsByStatus(EventStatus.READY).isEmpty());

		pointSdkAt(adServer.getUrl());
		// Twelve new events plus the failed one make 13, so at most ten per batch gives at least
		// two batches, for example 10 and 3.
		for (int i = 0; i < 12; i++) {
			new SdkEventAction(context, "action " + i).send();
		}
		// Batches already on the server are skipped, so only this run's batches are read.
		int before = adServer.getBatches().size();
		runJob(Robolectric.buildService(ServiceSendEvents.class).create().get());
		List<List<JsonObject>> batches = adServer.getBatches().subList(before, adServer.getBatches().size());
		List<String> names = new java.util.ArrayList<>();
		for (List<JsonObject> batch : batches) {
			assertTrue(batch.size() <= 10);
			batch.forEach(event -> names.add(event.has("action_name") ? event.get("action_name").getAsString() : ""));
		}
		assertTrue(batches.size() >= 2);
		// The failed event is sent before the first new one.
		assertTrue(names.indexOf("failed") >= 0 && names.indexOf("failed") < names.indexOf("action 0"));
		assertTrue(names.contains("action 11"));
		assertTrue(storage.getEventsByStatus(EventStatus.ERROR).isEmpty());
		assertTrue(storage.getEventsByStatus(EventStatus.READY).isEmpty());
	}

	@Test
	public void theCleanJobDeletesSentEventsOlderThanADay() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Storage storage = new Storage(context);
		// One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
		long day = 24 * 3600 * 1000L;
		// One minute past a day old, so it should be deleted. The next event is a minute short of
		// a day old and should stay.
		EventModel old = event(storage, EventStatus.SENT, System.currentTimeMillis() - day - 60000);
		EventModel fresh = event(storage, EventStatus.SENT, System.currentTimeMillis() - day + 60000);
		// Two days old but in ERROR, so age alone does not remove it.
		EventModel unsent = event(storage, EventStatus.ERROR, System.currentTimeMillis() - 2 * day);
		runJob(Robolectric.buildService(ServiceCleanEvents.class).create().get());
		// Only the old SENT event is gone.
		assertEquals(null, storage.getEvent(old.getId()));
		assertNotNull(storage.getEvent(fresh.getId()));
		assertNotNull(storage.getEvent(unsent.getId()));
	}

	/**
	 * Stores a page_event with the given status and creation time and empty JSON data. The test
	 * reads the id from the model after saveEvent.
	 */
	private static EventModel event(Storage storage, EventStatus status, long created) {
		EventModel model = new EventModel();
		model.setType("page_event");
		model.setStatus(status);
		model.setCreatedDate(created);
		model.setData("{}");
		storage.saveEvent(model);
		return model;
	}
}
