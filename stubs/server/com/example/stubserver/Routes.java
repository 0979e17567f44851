// Stand-in for the app's server (stubs/server): the table of served calls.
package com.example.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Where each service family registers its calls. */
public final class Routes {
    final Map<String, Handler> jsonws = new LinkedHashMap<>();
    final Map<String, Handler> rest = new LinkedHashMap<>();
    final Map<String, Handler> paths = new LinkedHashMap<>();
    final Map<String, Handler> prefixes = new LinkedHashMap<>();

    /** A form post to {base}/api/jsonws/{service}/{method} (ApiClient), also reached by JSON-RPC. */
    public void jsonws(String service, String method, Handler h) {
        jsonws.put(service + "/" + method, h);
    }

    /** A REST call to {base}/dian/{path} (ApiClient2), e.g. "recycle/addRecycle". */
    public void rest(String path, Handler h) {
        rest.put(path, h);
    }

    /** Any other path under {base}, e.g. "/cha/search/searchForJia" or "/dian/config/getall". */
    public void path(String path, Handler h) {
        paths.put(path, h);
    }

    /** Every path that starts with the prefix, e.g. "/image/" (the Req's service is the whole path). */
    public void prefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    Handler find(String path) {
        Handler h = paths.get(path);
        if (h == null && path.startsWith("/dian/")) {
            h = rest.get(path.substring("/dian/".length()));
        }
        if (h == null) {
            for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return h;
    }
}
