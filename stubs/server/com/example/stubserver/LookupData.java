// Stand-in for the app's server (stubs/server): what the look-up services keep (agri-input registry).
package com.example.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The registers the look-up services search: agri-input products (pesticides "1", fertilizers
 * "2"/"3", seeds "4"), each with its registration fields, and enterprises.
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

    /** A registered enterprise (CusCompanyInfoBean), as the company register lists it. */
    public static final class Enterprise {
        public String corporateName = "";
        public String corporateNo = "";
        public String legalRepresentative = "";
        public String businessLicenseCode = "";
        public String businessScope = "";
        public String registerFunds = "";
        public String openTime = "";
        public String validityFrom = "";
        public String validityTo = "";
    }

    /** The company register the company look-up searches. */
    public final List<Enterprise> enterprises = new ArrayList<>();

    public Enterprise addEnterprise(String corporateName, String corporateNo, String legalRepresentative) {
        Enterprise e = new Enterprise();
        e.corporateName = corporateName;
        e.corporateNo = corporateNo;
        e.legalRepresentative = legalRepresentative;
        enterprises.add(e);
        return e;
    }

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
