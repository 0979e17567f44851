/*
 * Holds one static final instance of each of six API classes, created when ApiService is first
 * initialized and shared by all callers. The API classes whose code appears here keep no instance
 * fields, so one shared instance serves every request.
 */
package com.example.torravel.api2;

import com.example.torravel.api.GoodsItemApi;
import com.example.torravel.api.GoodsOutOrderApi;
import com.example.torravel.api.GoodsOutOrderReturnApi;
import com.example.torravel.api.GoodsRelationApi;
import com.example.torravel.api.GoodsStocktakeApi;
import com.example.torravel.api.OrganizationApi;

/**
 * Shared stateless API instances.
 */
public class ApiService {



    public static final GoodsItemApi goodsItemApi=new GoodsItemApi();
    public static final GoodsOutOrderApi goodsOutOrderApi=new GoodsOutOrderApi();
    public static final GoodsOutOrderReturnApi goodsOutOrderReturnApi=new GoodsOutOrderReturnApi();
    public static final OrganizationApi organizationApi=new OrganizationApi();
    public static final GoodsStocktakeApi goodsStocktakeApi=new GoodsStocktakeApi();
    public static final GoodsRelationApi goodsRelationApi=new GoodsRelationApi();

}
