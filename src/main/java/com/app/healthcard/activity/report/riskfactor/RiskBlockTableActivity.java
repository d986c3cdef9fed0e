package com.app.healthcard.activity.report.riskfactor;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmReportRiskFactorBlock;
import com.app.healthcard.util.Utility;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.Map;

/**
 * Block-wise risk-factor counts of one form, for the blocks of the district in the extra
 * "districtId"; a block row opens the block's sub-centres. The rest is as in the district table.
 */
public class RiskBlockTableActivity extends RiskDistrictTableActivity {

    @Override
    protected int getAreaTitle() {
        return R.string.blocks;
    }

    @Override
    protected String getLevel() {
        return "isFromBlock";
    }

    @Override
    protected String getViewData() {
        return "blockWise";
    }

    @Override
    protected Class<? extends RealmModel> getReportClass() {
        return RealmReportRiskFactorBlock.class;
    }

    @Override
    protected String getAreaKey() {
        return "blockId";
    }

    @Override
    protected String getParentKey() {
        return "districtId";
    }

    @Override
    protected Map<String, String> getAreas(Realm realm, String parentId) {
        return Utility.getBlockNames(realm, parentId);
    }
}
