/*
 * Call abstraction over OkHttp types: run synchronously, enqueue with a Callback, cancel; Factory
 * builds calls from requests.
 */
package http;

import okhttp3.Request;
import okhttp3.Response;

public interface Call extends Cloneable {

  Response execute();

  void enqueue(Callback responseCallback);

  void cancel();

  interface Factory {
    Call newCall(Request request);
  }
}
