/*
 * Receives a Call's outcome: an IOException on failure or the Response.
 */
package http;

import java.io.IOException;

import okhttp3.Response;

public interface Callback {
  void onFailure(Call call, IOException e);

  void onResponse(Call call, Response response);
}
