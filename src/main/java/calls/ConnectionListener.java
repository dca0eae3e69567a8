/*
 * Receives a service client and whether connecting succeeded; ApiClient.submitCall implements it.
 */
package calls;

import service.ServiceClient;

public interface ConnectionListener {
  void onConnection(ServiceClient client, boolean connected);
}
