package com.app.healthcard.activity.report.morisk;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDMOBlockAll;
import com.app.healthcard.bean.NCDReport;
import com.app.healthcard.util.Utility;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import java.util.Map;

/**
 * The MO NCD breakup per block of the district in the extra "districtId"; a block row opens the
 * block's sub-centres. The rest is as in the district table.
 */
public class BlockTableActivity extends DistrictTableActivity {

    @Override
    protected int getAreaTitle() {
        return R.string.blocks;
    }

    @Override
    protected String getLevel() {
        return "isFromBlock";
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
    protected RealmQuery<? extends RealmModel> getRows(Realm realm) {
        return filter(realm.where(RealmNCDMOBlockAll.class));
    }

    @Override
    protected Map<String, String> getAreas(Realm realm, String parentId) {
        return Utility.getBlockNames(realm, parentId);
    }

    @Override
    protected void setAreaId(NCDReport report, String id) {
        report.setBlockId(id);
    }
}
