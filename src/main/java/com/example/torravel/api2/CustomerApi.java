/*
 * Groups one static final instance of each of ten API classes, created when CustomerApi is
 * initialized and shared by every caller. FundsAccountApi reads AppState inside each call rather
 * than at construction, so its shared instance follows whichever store and user are current.
 */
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
 * Shared API singletons.
 */
public class CustomerApi {

    public static final RecycleApi recycleApi = new RecycleApi();
    public static final PropertyApi propertyApi = new PropertyApi();

    public static final HandleApi handleApi = new HandleApi();
    public static final HandleOrgApi handleOrgApi = new HandleOrgApi();
    public static final IdCardScanApi idCardScanApi = new IdCardScanApi();
    public static final FundsAccountApi fundsAccountApi = new FundsAccountApi();
    public static final LoanApi loanApi = new LoanApi();
    public static final BonusApi bonusApi = new BonusApi();
    public static final CropApi cropApi = new CropApi();

    public static final UserApi userApi = new UserApi();
}
