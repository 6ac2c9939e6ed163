/*
 * Supplies a set of Glide RequestManager objects through one method.
 */
package app.sdk;

import java.util.Set;

public interface RequestManagerProvider {
  Set<com.bumptech.glide.RequestManager> getRequestManagers();
}
