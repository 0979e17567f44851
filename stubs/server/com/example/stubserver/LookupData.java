// Stand-in for the app's server (stubs/server): what the look-up services keep (agri-input registry).
package com.example.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The agri-input registry the look-up service searches: registered products (pesticides "1",
 * fertilizers "2"/"3", seeds "4"), each with its registration fields, as the registry lists them.
 */
public final class LookupData {

    public static final class Product {
        public String id;
        /** "1" pesticide, "2"/"3" fertilizer, "4" seed. */
        public String type;
        public String registry = "";
        public String name = "";
        public String productName = "";
        public String companyName = "";
        /** The other registration fields, by the names the registry gives them (toxicity, sdate…). */
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    public final List<Product> products = new ArrayList<>();

    /** Registers a product; its id is the next number. */
    public Product addProduct(String type, String registry, String name, String productName, String companyName) {
        Product p = new Product();
        p.id = String.valueOf(products.size() + 1);
        p.type = type;
        p.registry = registry;
        p.name = name;
        p.productName = productName;
        p.companyName = companyName;
        products.add(p);
        return p;
    }

    public Product product(String id) {
        for (Product p : products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }
}
