package com.example.torravel.api2;

import com.example.torravel.api.BonusApi;
import com.example.torravel.api.CropApi;
import com.example.torravel.api.FundsAccountApi;
import com.example.torravel.api.HandleApi;
import com.example.torravel.api.HandleOrgApi;
import com.example.torravel.api.IdCardScanApi;
import com.example.torravel.api.LoanApi;
import com.example.torravel.api.PropertyApi;
import com.example.torravel.api.RecycleApi;
import com.example.torravel.api.UserApi;

/**
 * Shared API singletons; field names differ from their types, so look up the type before calling
 * one.
 */
public class CustomerApi {

    public static final RecycleApi supplierApi = new RecycleApi();
    public static final PropertyApi memberApi = new PropertyApi();

    public static final HandleApi reportApi = new HandleApi();
    public static final HandleOrgApi settingsApi = new HandleOrgApi();
    public static final IdCardScanApi printApi = new IdCardScanApi();
    public static final FundsAccountApi fundsAccountApi = new FundsAccountApi();
    public static final LoanApi couponApi = new LoanApi();
    public static final BonusApi shopApi = new BonusApi();
    public static final CropApi invoiceApi = new CropApi();

    public static final UserApi warehouseApi = new UserApi();
}
