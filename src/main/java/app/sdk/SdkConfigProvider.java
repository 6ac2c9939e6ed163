/*
 * Supplies client request settings as a ClientConfig: user agent, locale tag for Accept-Language,
 * access token, cache directory, session id and connectivity. One shared instance, created on
 * first use, holds the app context that the cache and connectivity lookups need.
 */
package app.sdk;

import android.content.Context;

import com.dorronor.andraise.app.RaisePlaces;

import java.io.File;

public class SdkConfigProvider implements ClientConfig {
  private static SdkConfigProvider instance;
  Context context;
  
  private SdkConfigProvider(Context context) {
    this.context = context;
  }
  
  public static SdkConfigProvider getInstance() {
    // Created on first call with the app context from RaisePlaces and reused after that.
    if (instance == null)
      instance = new SdkConfigProvider(RaisePlaces.getAppContext()); 
    return instance;
  }
  
  public String getUserAgent() {
    return RaisePlaces.getUserAgent();
  }
  
  public String getAcceptLanguage() {
    return DeviceUtils.getLocaleTag();
  }
  
  public String getAccessToken() {
    // Returns null when there is no current session.
    return (SessionStore.INSTANCE.getSession() != null) ? SessionStore.INSTANCE.getSession().getAccessToken() : null;
  }
  
  public File getCacheDirectory() {
    // Mode 0 is MODE_PRIVATE; getDir creates the directory if it does not exist.
    return this.context.getDir("service_api_cache", 0);
  }
  
  public String getSession() {
    return RaisePlaces.getSessionId();
  }
  
  public boolean isConnected() {
    return DeviceUtils.isNetworkConnected(this.context);
  }
}
