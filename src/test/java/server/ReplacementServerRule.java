package server;

import org.junit.rules.ExternalResource;

import java.io.File;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.sdk.ApiClient;

/** The replacement server of a test class: started from the seed with the app and Remote Config pointed at it before the class's tests, stopped after them. */
public final class ReplacementServerRule extends ExternalResource {
	private ReplacementServer server;

	@Override
	protected void before() throws Exception {
		server = ReplacementServer.start(new File("stubs/server/seed.json"));
		ApiClient.setBaseUrl(server.getOrigin() + "/");
		FirebaseRemoteConfig.host = server.getOrigin();
	}

	@Override
	protected void after() {
		server.stop();
	}
}
