// Stand-in for the app's server (stubs/server): one served call.
package com.example.stubserver;

/**
 * Answers one call from what the server keeps. Returns a Gson JsonElement, a String (sent as it
 * is) or any other object (sent as JSON). Runs while holding the ServerData lock.
 */
public interface Handler {
    Object handle(Req req) throws Exception;
}
