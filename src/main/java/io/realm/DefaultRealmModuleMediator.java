/*
 * Routes each persistence request the Realm runtime makes for this schema to the proxy type of the
 * matching model class, for a fixed set of 37 model classes. MODEL_CLASSES and
 * getExpectedObjectSchemaInfoMap announce that set and each class's expected schema.
 * createColumnInfo and getSimpleClassNameImpl describe one class. newInstance, copyOrUpdate, the
 * insert and insertOrUpdate overloads, the two JSON factories and createDetachedCopy create,
 * write, parse or copy objects. Every dispatcher is a chain of Class.equals tests in the same
 * class order, and a class that matches no branch ends in getMissingProxyClassException. The only
 * state is the immutable class set and, inside newInstance, an object context that is filled
 * before a proxy is built and emptied afterwards.
 */
package io.realm;

import android.util.JsonReader;

import com.app.healthcard.RealmBean.RealmAUserAshaMO;
import com.app.healthcard.RealmBean.RealmBlock;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmForm;
import com.app.healthcard.RealmBean.RealmFormSection;
import com.app.healthcard.RealmBean.RealmHelpData;
import com.app.healthcard.RealmBean.RealmNCDBreakupDetail;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmNCDMOBlock;
import com.app.healthcard.RealmBean.RealmNCDMOBlockAll;
import com.app.healthcard.RealmBean.RealmNCDMODistrict;
import com.app.healthcard.RealmBean.RealmNCDMODistrictAll;
import com.app.healthcard.RealmBean.RealmNCDMOState;
import com.app.healthcard.RealmBean.RealmNCDMOStateAll;
import com.app.healthcard.RealmBean.RealmNCDMOSubCenter;
import com.app.healthcard.RealmBean.RealmPanchyat;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmPatientIndivdual;
import com.app.healthcard.RealmBean.RealmQuestions;
import com.app.healthcard.RealmBean.RealmReportFollowupBlock;
import com.app.healthcard.RealmBean.RealmReportFollowupDistrict;
import com.app.healthcard.RealmBean.RealmReportFollowupState;
import com.app.healthcard.RealmBean.RealmReportFollowupSubCenter;
import com.app.healthcard.RealmBean.RealmReportRiskFactorBlock;
import com.app.healthcard.RealmBean.RealmReportRiskFactorDistrict;
import com.app.healthcard.RealmBean.RealmReportRiskFactorState;
import com.app.healthcard.RealmBean.RealmRiskFactorBlock;
import com.app.healthcard.RealmBean.RealmRiskFactorBlockAll;
import com.app.healthcard.RealmBean.RealmRiskFactorDistrict;
import com.app.healthcard.RealmBean.RealmRiskFactorDistrictAll;
import com.app.healthcard.RealmBean.RealmRiskFactorState;
import com.app.healthcard.RealmBean.RealmRiskFactorStateAll;
import com.app.healthcard.RealmBean.RealmRiskFactorSubCenter;
import com.app.healthcard.RealmBean.RealmState;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.RealmBean.RealmUserLogin;
import com.app.healthcard.RealmBean.RealmVillage;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class holds no instance fields; every method works only from its arguments and the static
 * class set. Adding, removing or renaming a model class means editing MODEL_CLASSES, the
 * expected-schema map and every dispatch chain together, or that one operation will fail for the
 * class.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds every model class this mediator knows, built once when the class is initialized and
     * returned as is by getModelClasses. It has to name exactly the classes the dispatch chains
     * test: a class listed here but missing from one chain would be reported as supported, yet
     * that operation would throw the missing-proxy exception for it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 37 matches the 37 adds below. Under the standard HashSet sizing,
        // 37 rounds up to a 64-slot table that grows only past 48 entries, so building the set
        // never rehashes. A HashSet keeps no insertion order, so callers of getModelClasses cannot
        // rely on the order of these adds.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(37);
        // The order of the adds does not change the set, but every dispatch chain below uses the
        // same class order. Keeping a new class in the same position everywhere lets the methods
        // be checked against each other line by line.
        modelClasses.add(RealmReportRiskFactorState.class);
        modelClasses.add(RealmRiskFactorStateAll.class);
        modelClasses.add(RealmRiskFactorBlock.class);
        modelClasses.add(RealmReportFollowupBlock.class);
        modelClasses.add(RealmRiskFactorDistrict.class);
        modelClasses.add(RealmNCDBreakupDetail.class);
        modelClasses.add(RealmRiskFactorBlockAll.class);
        modelClasses.add(RealmRiskFactorState.class);
        modelClasses.add(RealmRiskFactorSubCenter.class);
        modelClasses.add(RealmDistricts.class);
        modelClasses.add(RealmQuestions.class);
        modelClasses.add(RealmHelpData.class);
        modelClasses.add(RealmForm.class);
        modelClasses.add(RealmUser.class);
        modelClasses.add(RealmNCDMOSubCenter.class);
        modelClasses.add(RealmNCDMOBlockAll.class);
        modelClasses.add(RealmRiskFactorDistrictAll.class);
        modelClasses.add(RealmBlock.class);
        modelClasses.add(RealmPanchyat.class);
        modelClasses.add(RealmState.class);
        modelClasses.add(RealmNCDMOStateAll.class);
        modelClasses.add(RealmFormSection.class);
        modelClasses.add(RealmReportFollowupState.class);
        modelClasses.add(RealmNCDInputForm.class);
        modelClasses.add(RealmReportFollowupSubCenter.class);
        modelClasses.add(RealmReportRiskFactorDistrict.class);
        modelClasses.add(RealmNCDMOState.class);
        modelClasses.add(RealmVillage.class);
        modelClasses.add(RealmPatient.class);
        modelClasses.add(RealmNCDMODistrict.class);
        modelClasses.add(RealmAUserAshaMO.class);
        modelClasses.add(RealmUserLogin.class);
        modelClasses.add(RealmNCDMODistrictAll.class);
        modelClasses.add(RealmPatientIndivdual.class);
        modelClasses.add(RealmReportRiskFactorBlock.class);
        modelClasses.add(RealmReportFollowupDistrict.class);
        modelClasses.add(RealmNCDMOBlock.class);
        // The unmodifiable view makes any add or remove attempted through getModelClasses throw
        // UnsupportedOperationException. The backing HashSet is referenced only inside this block,
        // so the contents cannot change after class initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, pairing each of the 37 model classes with the schema its
     * proxy reports from getExpectedObjectSchemaInfo. Nothing is cached, so every call repeats 37
     * proxy lookups. A caller that edits the returned map changes only its own copy.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 37 is sized like the class set: a 64-slot table with room for 48 entries, so
        // the 37 puts below never trigger a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(37);
        // Keys must be the same Class objects that MODEL_CLASSES holds. A class added to the set
        // without a put here would have no expected schema in this map, while the set would still
        // report it as a model class.
        infoMap.put(RealmReportRiskFactorState.class, com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmRiskFactorStateAll.class, com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmRiskFactorBlock.class, com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmReportFollowupBlock.class, com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmRiskFactorDistrict.class, com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmNCDBreakupDetail.class, com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmRiskFactorBlockAll.class, com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmRiskFactorState.class, com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmRiskFactorSubCenter.class, com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmDistricts.class, com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmQuestions.class, com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmHelpData.class, com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmForm.class, com_app_healthcard_RealmBean_RealmFormRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmUser.class, com_app_healthcard_RealmBean_RealmUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmNCDMOSubCenter.class, com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmNCDMOBlockAll.class, com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmRiskFactorDistrictAll.class, com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmBlock.class, com_app_healthcard_RealmBean_RealmBlockRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmPanchyat.class, com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmState.class, com_app_healthcard_RealmBean_RealmStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmNCDMOStateAll.class, com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmFormSection.class, com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmReportFollowupState.class, com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmNCDInputForm.class, com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmReportFollowupSubCenter.class, com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmReportRiskFactorDistrict.class, com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmNCDMOState.class, com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmVillage.class, com_app_healthcard_RealmBean_RealmVillageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmPatient.class, com_app_healthcard_RealmBean_RealmPatientRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmNCDMODistrict.class, com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmAUserAshaMO.class, com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmUserLogin.class, com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmNCDMODistrictAll.class, com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmPatientIndivdual.class, com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmReportRiskFactorBlock.class, com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmReportFollowupDistrict.class, com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmNCDMOBlock.class, com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.getExpectedObjectSchemaInfo());
        // The map is returned as a plain mutable HashMap rather than an unmodifiable view, unlike
        // MODEL_CLASSES.
        return infoMap;
    }

    /**
     * Returns the column layout of one model class by delegating to that class's proxy.
     * copyOrUpdate casts column info it fetches from the realm schema to a proxy-specific
     * ColumnInfo subtype, and that cast succeeds only if the info is of the type the matching
     * branch here produces.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so an argument it rejects never reaches the
        // chain. A class it accepts that matches no branch still falls through to the final throw.
        checkClass(clazz);

        // Each test is Class.equals, which compares Class objects by identity, so only the exact
        // model class matches. A proxy type or any other subclass is not matched and ends at the
        // throw. The tests run top to bottom: RealmReportRiskFactorState is found on the first
        // comparison, while RealmNCDMOBlock, the last class, needs all 37.
        if (clazz.equals(RealmReportRiskFactorState.class)) {
            // Only the caller's schemaInfo is passed on. The expected schema from
            // getExpectedObjectSchemaInfoMap is not consulted here.
            return com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmRiskFactorBlock.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmReportFollowupBlock.class)) {
            return com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
            return com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmRiskFactorState.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmDistricts.class)) {
            return com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmQuestions.class)) {
            return com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmHelpData.class)) {
            return com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmForm.class)) {
            return com_app_healthcard_RealmBean_RealmFormRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmUser.class)) {
            return com_app_healthcard_RealmBean_RealmUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
            return com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmBlock.class)) {
            return com_app_healthcard_RealmBean_RealmBlockRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmPanchyat.class)) {
            return com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmState.class)) {
            return com_app_healthcard_RealmBean_RealmStateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmNCDMOStateAll.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmFormSection.class)) {
            return com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmReportFollowupState.class)) {
            return com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmNCDInputForm.class)) {
            return com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
            return com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
            return com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmNCDMOState.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmVillage.class)) {
            return com_app_healthcard_RealmBean_RealmVillageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmPatient.class)) {
            return com_app_healthcard_RealmBean_RealmPatientRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmNCDMODistrict.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmAUserAshaMO.class)) {
            return com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmUserLogin.class)) {
            return com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
            return com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmPatientIndivdual.class)) {
            return com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
            return com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
            return com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmNCDMOBlock.class)) {
            // RealmNCDMOBlock is the 37th and final branch, so a request for it costs 37 equals
            // calls before its proxy is reached. Any class added after it extends every such chain
            // by one comparison.
            return com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached when clazz is accepted by checkClass but none of the 37 branches names it,
            // for example a model class added to the project without a branch here. Throwing keeps
            // the method from ever returning null column info.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the name under which each model class is known. The name is a string literal, not
     * clazz.getSimpleName(), so no reflection runs at call time. Each literal matches the simple
     * name of the class it is paired with, so renaming a model class without editing its literal
     * makes the two disagree.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Validation again comes before the chain. An argument checkClass rejects therefore fails
        // with checkClass's error rather than with the missing-proxy exception at the end.
        checkClass(clazz);

        if (clazz.equals(RealmReportRiskFactorState.class)) {
            // For example, RealmReportRiskFactorState.class yields "RealmReportRiskFactorState" on
            // the first comparison. A subclass of it yields no name and throws, because equals
            // does not match subtypes.
            return "RealmReportRiskFactorState";
        } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
            return "RealmRiskFactorStateAll";
        } else if (clazz.equals(RealmRiskFactorBlock.class)) {
            return "RealmRiskFactorBlock";
        } else if (clazz.equals(RealmReportFollowupBlock.class)) {
            return "RealmReportFollowupBlock";
        } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
            return "RealmRiskFactorDistrict";
        } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
            return "RealmNCDBreakupDetail";
        } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
            return "RealmRiskFactorBlockAll";
        } else if (clazz.equals(RealmRiskFactorState.class)) {
            return "RealmRiskFactorState";
        } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
            return "RealmRiskFactorSubCenter";
        } else if (clazz.equals(RealmDistricts.class)) {
            return "RealmDistricts";
        } else if (clazz.equals(RealmQuestions.class)) {
            return "RealmQuestions";
        } else if (clazz.equals(RealmHelpData.class)) {
            return "RealmHelpData";
        } else if (clazz.equals(RealmForm.class)) {
            return "RealmForm";
        } else if (clazz.equals(RealmUser.class)) {
            return "RealmUser";
        } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
            return "RealmNCDMOSubCenter";
        } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
            return "RealmNCDMOBlockAll";
        } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
            return "RealmRiskFactorDistrictAll";
        } else if (clazz.equals(RealmBlock.class)) {
            return "RealmBlock";
        } else if (clazz.equals(RealmPanchyat.class)) {
            return "RealmPanchyat";
        } else if (clazz.equals(RealmState.class)) {
            return "RealmState";
        } else if (clazz.equals(RealmNCDMOStateAll.class)) {
            return "RealmNCDMOStateAll";
        } else if (clazz.equals(RealmFormSection.class)) {
            return "RealmFormSection";
        } else if (clazz.equals(RealmReportFollowupState.class)) {
            return "RealmReportFollowupState";
        } else if (clazz.equals(RealmNCDInputForm.class)) {
            return "RealmNCDInputForm";
        } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
            return "RealmReportFollowupSubCenter";
        } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
            return "RealmReportRiskFactorDistrict";
        } else if (clazz.equals(RealmNCDMOState.class)) {
            return "RealmNCDMOState";
        } else if (clazz.equals(RealmVillage.class)) {
            return "RealmVillage";
        } else if (clazz.equals(RealmPatient.class)) {
            return "RealmPatient";
        } else if (clazz.equals(RealmNCDMODistrict.class)) {
            return "RealmNCDMODistrict";
        } else if (clazz.equals(RealmAUserAshaMO.class)) {
            return "RealmAUserAshaMO";
        } else if (clazz.equals(RealmUserLogin.class)) {
            return "RealmUserLogin";
        } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
            return "RealmNCDMODistrictAll";
        } else if (clazz.equals(RealmPatientIndivdual.class)) {
            // The literal copies the class name's spelling exactly, including "Indivdual".
            // Changing the spelling in only one of the two places makes the returned name differ
            // from the class's simple name.
            return "RealmPatientIndivdual";
        } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
            return "RealmReportRiskFactorBlock";
        } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
            return "RealmReportFollowupDistrict";
        } else if (clazz.equals(RealmNCDMOBlock.class)) {
            return "RealmNCDMOBlock";
        } else {
            // Unknown classes get no fallback name such as a getSimpleName() result; the caller
            // always receives an exception instead.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy of the requested model class bound to a realm, row and column info.
     * These values are not passed to the proxy constructor. They travel through the object
     * context, which is filled before construction and emptied in finally, so only work done while
     * the proxy is being constructed can see them. acceptDefaultValue and excludeFields travel the
     * same way.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and kept in a local, so the instance filled in the
        // try block is the same one cleared in finally.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The five values are stored inside the try, before checkClass and before any branch.
            // A rejected or unmatched class therefore still passes through finally and clears the
            // context. baseRealm is typed Object and cast to BaseRealm here, so any other type
            // raises ClassCastException, also inside the try.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // Same class order as createColumnInfo. Each branch calls the proxy's no-argument
            // constructor, so the object context set above is the only route by which the proxy
            // receives its realm, row and column info.
            if (clazz.equals(RealmReportRiskFactorState.class)) {
                // clazz.cast checks at runtime that the new proxy is an instance of the requested
                // model class, and throws ClassCastException otherwise. A branch that paired a
                // class with the wrong proxy would therefore fail here instead of returning a
                // mistyped object.
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy());
            } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy());
            } else if (clazz.equals(RealmRiskFactorBlock.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy());
            } else if (clazz.equals(RealmReportFollowupBlock.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy());
            } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy());
            } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy());
            } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy());
            } else if (clazz.equals(RealmRiskFactorState.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy());
            } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy());
            } else if (clazz.equals(RealmDistricts.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmDistrictsRealmProxy());
            } else if (clazz.equals(RealmQuestions.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmQuestionsRealmProxy());
            } else if (clazz.equals(RealmHelpData.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmHelpDataRealmProxy());
            } else if (clazz.equals(RealmForm.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmFormRealmProxy());
            } else if (clazz.equals(RealmUser.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmUserRealmProxy());
            } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy());
            } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy());
            } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy());
            } else if (clazz.equals(RealmBlock.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmBlockRealmProxy());
            } else if (clazz.equals(RealmPanchyat.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmPanchyatRealmProxy());
            } else if (clazz.equals(RealmState.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmStateRealmProxy());
            } else if (clazz.equals(RealmNCDMOStateAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy());
            } else if (clazz.equals(RealmFormSection.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmFormSectionRealmProxy());
            } else if (clazz.equals(RealmReportFollowupState.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy());
            } else if (clazz.equals(RealmNCDInputForm.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy());
            } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy());
            } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy());
            } else if (clazz.equals(RealmNCDMOState.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy());
            } else if (clazz.equals(RealmVillage.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmVillageRealmProxy());
            } else if (clazz.equals(RealmPatient.class)) {
                // Trace for RealmPatient.class: the context receives the realm, row and column
                // info, checkClass passes, the RealmPatient branch constructs its proxy,
                // clazz.cast returns it typed as RealmPatient, and finally clears the context
                // before the caller sees the object.
                return clazz.cast(new com_app_healthcard_RealmBean_RealmPatientRealmProxy());
            } else if (clazz.equals(RealmNCDMODistrict.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy());
            } else if (clazz.equals(RealmAUserAshaMO.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy());
            } else if (clazz.equals(RealmUserLogin.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmUserLoginRealmProxy());
            } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy());
            } else if (clazz.equals(RealmPatientIndivdual.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy());
            } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy());
            } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy());
            } else if (clazz.equals(RealmNCDMOBlock.class)) {
                return clazz.cast(new com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy());
            } else {
                // Throwing here still runs the finally block, so an unknown class leaves no realm
                // or row data behind in the context for the next newInstance call.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing after every call, whether it succeeded or not, means the context only ever
            // holds values for the proxy currently being built. Without this, a construction that
            // did not set the context itself could pick up this call's row and realm.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy, so every call gets the same object.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies a model object into the realm, or updates a stored one when update is true, by
     * handing it to its class's proxy. The proxy also receives the column info for that class,
     * taken from realm.getSchema(). cache and flags are passed through unchanged; this method
     * neither reads nor clears them. No checkClass call is made, because the class comes from obj
     * rather than from a parameter.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy's runtime class is the proxy type, which no branch tests, so for a
        // RealmObjectProxy the superclass is used; any other object is taken at its own class. A
        // null obj fails at obj.getClass() with NullPointerException, because instanceof is false
        // for null and the second operand is evaluated.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The column info is looked up through realm.getSchema() on every call rather than cached
        // in this class. It is then cast, along with obj, to the types the proxy's static
        // copyOrUpdate expects.
        if (clazz.equals(RealmReportRiskFactorState.class)) {
            // The cast of obj to RealmReportRiskFactorState cannot fail once the equals test has
            // passed, because clazz is obj's own class or its direct superclass. The cast to
            // RealmReportRiskFactorStateColumnInfo is the one that depends on the schema supplying
            // info of this proxy's type.
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.RealmReportRiskFactorStateColumnInfo) realm.getSchema().getColumnInfo(RealmReportRiskFactorState.class), (RealmReportRiskFactorState) obj, update, cache, flags));
        } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.RealmRiskFactorStateAllColumnInfo) realm.getSchema().getColumnInfo(RealmRiskFactorStateAll.class), (RealmRiskFactorStateAll) obj, update, cache, flags));
        } else if (clazz.equals(RealmRiskFactorBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.RealmRiskFactorBlockColumnInfo) realm.getSchema().getColumnInfo(RealmRiskFactorBlock.class), (RealmRiskFactorBlock) obj, update, cache, flags));
        } else if (clazz.equals(RealmReportFollowupBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.RealmReportFollowupBlockColumnInfo) realm.getSchema().getColumnInfo(RealmReportFollowupBlock.class), (RealmReportFollowupBlock) obj, update, cache, flags));
        } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.RealmRiskFactorDistrictColumnInfo) realm.getSchema().getColumnInfo(RealmRiskFactorDistrict.class), (RealmRiskFactorDistrict) obj, update, cache, flags));
        } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.RealmNCDBreakupDetailColumnInfo) realm.getSchema().getColumnInfo(RealmNCDBreakupDetail.class), (RealmNCDBreakupDetail) obj, update, cache, flags));
        } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.RealmRiskFactorBlockAllColumnInfo) realm.getSchema().getColumnInfo(RealmRiskFactorBlockAll.class), (RealmRiskFactorBlockAll) obj, update, cache, flags));
        } else if (clazz.equals(RealmRiskFactorState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.RealmRiskFactorStateColumnInfo) realm.getSchema().getColumnInfo(RealmRiskFactorState.class), (RealmRiskFactorState) obj, update, cache, flags));
        } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.RealmRiskFactorSubCenterColumnInfo) realm.getSchema().getColumnInfo(RealmRiskFactorSubCenter.class), (RealmRiskFactorSubCenter) obj, update, cache, flags));
        } else if (clazz.equals(RealmDistricts.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.RealmDistrictsColumnInfo) realm.getSchema().getColumnInfo(RealmDistricts.class), (RealmDistricts) obj, update, cache, flags));
        } else if (clazz.equals(RealmQuestions.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.RealmQuestionsColumnInfo) realm.getSchema().getColumnInfo(RealmQuestions.class), (RealmQuestions) obj, update, cache, flags));
        } else if (clazz.equals(RealmHelpData.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.RealmHelpDataColumnInfo) realm.getSchema().getColumnInfo(RealmHelpData.class), (RealmHelpData) obj, update, cache, flags));
        } else if (clazz.equals(RealmForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmFormRealmProxy.RealmFormColumnInfo) realm.getSchema().getColumnInfo(RealmForm.class), (RealmForm) obj, update, cache, flags));
        } else if (clazz.equals(RealmUser.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmUserRealmProxy.RealmUserColumnInfo) realm.getSchema().getColumnInfo(RealmUser.class), (RealmUser) obj, update, cache, flags));
        } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.RealmNCDMOSubCenterColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMOSubCenter.class), (RealmNCDMOSubCenter) obj, update, cache, flags));
        } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.RealmNCDMOBlockAllColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMOBlockAll.class), (RealmNCDMOBlockAll) obj, update, cache, flags));
        } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.RealmRiskFactorDistrictAllColumnInfo) realm.getSchema().getColumnInfo(RealmRiskFactorDistrictAll.class), (RealmRiskFactorDistrictAll) obj, update, cache, flags));
        } else if (clazz.equals(RealmBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmBlockRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmBlockRealmProxy.RealmBlockColumnInfo) realm.getSchema().getColumnInfo(RealmBlock.class), (RealmBlock) obj, update, cache, flags));
        } else if (clazz.equals(RealmPanchyat.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.RealmPanchyatColumnInfo) realm.getSchema().getColumnInfo(RealmPanchyat.class), (RealmPanchyat) obj, update, cache, flags));
        } else if (clazz.equals(RealmState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmStateRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmStateRealmProxy.RealmStateColumnInfo) realm.getSchema().getColumnInfo(RealmState.class), (RealmState) obj, update, cache, flags));
        } else if (clazz.equals(RealmNCDMOStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.RealmNCDMOStateAllColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMOStateAll.class), (RealmNCDMOStateAll) obj, update, cache, flags));
        } else if (clazz.equals(RealmFormSection.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.RealmFormSectionColumnInfo) realm.getSchema().getColumnInfo(RealmFormSection.class), (RealmFormSection) obj, update, cache, flags));
        } else if (clazz.equals(RealmReportFollowupState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.RealmReportFollowupStateColumnInfo) realm.getSchema().getColumnInfo(RealmReportFollowupState.class), (RealmReportFollowupState) obj, update, cache, flags));
        } else if (clazz.equals(RealmNCDInputForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.RealmNCDInputFormColumnInfo) realm.getSchema().getColumnInfo(RealmNCDInputForm.class), (RealmNCDInputForm) obj, update, cache, flags));
        } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.RealmReportFollowupSubCenterColumnInfo) realm.getSchema().getColumnInfo(RealmReportFollowupSubCenter.class), (RealmReportFollowupSubCenter) obj, update, cache, flags));
        } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.RealmReportRiskFactorDistrictColumnInfo) realm.getSchema().getColumnInfo(RealmReportRiskFactorDistrict.class), (RealmReportRiskFactorDistrict) obj, update, cache, flags));
        } else if (clazz.equals(RealmNCDMOState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.RealmNCDMOStateColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMOState.class), (RealmNCDMOState) obj, update, cache, flags));
        } else if (clazz.equals(RealmVillage.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmVillageRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmVillageRealmProxy.RealmVillageColumnInfo) realm.getSchema().getColumnInfo(RealmVillage.class), (RealmVillage) obj, update, cache, flags));
        } else if (clazz.equals(RealmPatient.class)) {
            // Trace: a RealmPatient proxy is a RealmObjectProxy, so getSuperclass() yields
            // RealmPatient.class and this branch runs. A RealmPatient that is not a proxy takes
            // getClass() directly and reaches the same branch. Either way the result is cast back
            // to RealmPatient.
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmPatientRealmProxy.RealmPatientColumnInfo) realm.getSchema().getColumnInfo(RealmPatient.class), (RealmPatient) obj, update, cache, flags));
        } else if (clazz.equals(RealmNCDMODistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.RealmNCDMODistrictColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMODistrict.class), (RealmNCDMODistrict) obj, update, cache, flags));
        } else if (clazz.equals(RealmAUserAshaMO.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.RealmAUserAshaMOColumnInfo) realm.getSchema().getColumnInfo(RealmAUserAshaMO.class), (RealmAUserAshaMO) obj, update, cache, flags));
        } else if (clazz.equals(RealmUserLogin.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.RealmUserLoginColumnInfo) realm.getSchema().getColumnInfo(RealmUserLogin.class), (RealmUserLogin) obj, update, cache, flags));
        } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.RealmNCDMODistrictAllColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMODistrictAll.class), (RealmNCDMODistrictAll) obj, update, cache, flags));
        } else if (clazz.equals(RealmPatientIndivdual.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.RealmPatientIndivdualColumnInfo) realm.getSchema().getColumnInfo(RealmPatientIndivdual.class), (RealmPatientIndivdual) obj, update, cache, flags));
        } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.RealmReportRiskFactorBlockColumnInfo) realm.getSchema().getColumnInfo(RealmReportRiskFactorBlock.class), (RealmReportRiskFactorBlock) obj, update, cache, flags));
        } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.RealmReportFollowupDistrictColumnInfo) realm.getSchema().getColumnInfo(RealmReportFollowupDistrict.class), (RealmReportFollowupDistrict) obj, update, cache, flags));
        } else if (clazz.equals(RealmNCDMOBlock.class)) {
            // The last branch, so an object of this class is routed only after 36 failed
            // comparisons. The cost is the same in every object-driven method because they share
            // the order.
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.copyOrUpdate(realm, (com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.RealmNCDMOBlockColumnInfo) realm.getSchema().getColumnInfo(RealmNCDMOBlock.class), (RealmNCDMOBlock) obj, update, cache, flags));
        } else {
            // Reached by an obj whose resolved class is none of the 37, for instance a subclass of
            // a model class that is not a proxy. Its own class is tested, and equals does not
            // match subtypes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through its class's static proxy insert and returns nothing. The caller's
     * cache, which maps model objects to Long values, is handed on unchanged. As in copyOrUpdate,
     * the class comes from the object, so there is no checkClass step.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Resolves the class as copyOrUpdate does: a proxy maps to its superclass, anything else
        // to its own class. A null object throws NullPointerException from getClass().
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Each branch casts object to the exact model type, so the compiler selects the
        // single-object insert overload of that proxy rather than the Iterator overload used in
        // the collection method.
        if (clazz.equals(RealmReportRiskFactorState.class)) {
            com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insert(realm, (RealmReportRiskFactorState) object, cache);
        } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insert(realm, (RealmRiskFactorStateAll) object, cache);
        } else if (clazz.equals(RealmRiskFactorBlock.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insert(realm, (RealmRiskFactorBlock) object, cache);
        } else if (clazz.equals(RealmReportFollowupBlock.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insert(realm, (RealmReportFollowupBlock) object, cache);
        } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insert(realm, (RealmRiskFactorDistrict) object, cache);
        } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
            com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insert(realm, (RealmNCDBreakupDetail) object, cache);
        } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insert(realm, (RealmRiskFactorBlockAll) object, cache);
        } else if (clazz.equals(RealmRiskFactorState.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insert(realm, (RealmRiskFactorState) object, cache);
        } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insert(realm, (RealmRiskFactorSubCenter) object, cache);
        } else if (clazz.equals(RealmDistricts.class)) {
            com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insert(realm, (RealmDistricts) object, cache);
        } else if (clazz.equals(RealmQuestions.class)) {
            com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insert(realm, (RealmQuestions) object, cache);
        } else if (clazz.equals(RealmHelpData.class)) {
            com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insert(realm, (RealmHelpData) object, cache);
        } else if (clazz.equals(RealmForm.class)) {
            com_app_healthcard_RealmBean_RealmFormRealmProxy.insert(realm, (RealmForm) object, cache);
        } else if (clazz.equals(RealmUser.class)) {
            com_app_healthcard_RealmBean_RealmUserRealmProxy.insert(realm, (RealmUser) object, cache);
        } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insert(realm, (RealmNCDMOSubCenter) object, cache);
        } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insert(realm, (RealmNCDMOBlockAll) object, cache);
        } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insert(realm, (RealmRiskFactorDistrictAll) object, cache);
        } else if (clazz.equals(RealmBlock.class)) {
            com_app_healthcard_RealmBean_RealmBlockRealmProxy.insert(realm, (RealmBlock) object, cache);
        } else if (clazz.equals(RealmPanchyat.class)) {
            com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insert(realm, (RealmPanchyat) object, cache);
        } else if (clazz.equals(RealmState.class)) {
            com_app_healthcard_RealmBean_RealmStateRealmProxy.insert(realm, (RealmState) object, cache);
        } else if (clazz.equals(RealmNCDMOStateAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insert(realm, (RealmNCDMOStateAll) object, cache);
        } else if (clazz.equals(RealmFormSection.class)) {
            com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insert(realm, (RealmFormSection) object, cache);
        } else if (clazz.equals(RealmReportFollowupState.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insert(realm, (RealmReportFollowupState) object, cache);
        } else if (clazz.equals(RealmNCDInputForm.class)) {
            com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insert(realm, (RealmNCDInputForm) object, cache);
        } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insert(realm, (RealmReportFollowupSubCenter) object, cache);
        } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
            com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insert(realm, (RealmReportRiskFactorDistrict) object, cache);
        } else if (clazz.equals(RealmNCDMOState.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insert(realm, (RealmNCDMOState) object, cache);
        } else if (clazz.equals(RealmVillage.class)) {
            com_app_healthcard_RealmBean_RealmVillageRealmProxy.insert(realm, (RealmVillage) object, cache);
        } else if (clazz.equals(RealmPatient.class)) {
            com_app_healthcard_RealmBean_RealmPatientRealmProxy.insert(realm, (RealmPatient) object, cache);
        } else if (clazz.equals(RealmNCDMODistrict.class)) {
            com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insert(realm, (RealmNCDMODistrict) object, cache);
        } else if (clazz.equals(RealmAUserAshaMO.class)) {
            com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insert(realm, (RealmAUserAshaMO) object, cache);
        } else if (clazz.equals(RealmUserLogin.class)) {
            com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insert(realm, (RealmUserLogin) object, cache);
        } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insert(realm, (RealmNCDMODistrictAll) object, cache);
        } else if (clazz.equals(RealmPatientIndivdual.class)) {
            com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insert(realm, (RealmPatientIndivdual) object, cache);
        } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
            com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insert(realm, (RealmReportRiskFactorBlock) object, cache);
        } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insert(realm, (RealmReportFollowupDistrict) object, cache);
        } else if (clazz.equals(RealmNCDMOBlock.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insert(realm, (RealmNCDMOBlock) object, cache);
        } else {
            // Unlike the collection overload, this method has no emptiness check. It always either
            // dispatches or throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes a collection in two steps that share one cache. The first element alone goes through
     * the single-object insert and fixes the class used for routing. All remaining elements are
     * then passed to the same proxy as the partly consumed iterator. Routing never looks at the
     * class of the second or later elements, so the collection is treated as holding one model
     * type.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator serves both steps. Because next() has already taken the first element
        // before the bulk call receives the iterator, that element is not written twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized from objects.size() only as a hint: for example, 10 objects give a
        // 16-slot table that grows after 12 entries. It is created before the emptiness check, so
        // an empty collection still allocates it, and it is dropped when the method returns.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no class is resolved, no proxy is called and no
        // exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is dispatched as in the single-object insert, but with the cache
            // created above. Anything the proxy records in it for this element is therefore
            // visible to the bulk call that follows.
            if (clazz.equals(RealmReportRiskFactorState.class)) {
                com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insert(realm, (RealmReportRiskFactorState) object, cache);
            } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insert(realm, (RealmRiskFactorStateAll) object, cache);
            } else if (clazz.equals(RealmRiskFactorBlock.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insert(realm, (RealmRiskFactorBlock) object, cache);
            } else if (clazz.equals(RealmReportFollowupBlock.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insert(realm, (RealmReportFollowupBlock) object, cache);
            } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insert(realm, (RealmRiskFactorDistrict) object, cache);
            } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
                com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insert(realm, (RealmNCDBreakupDetail) object, cache);
            } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insert(realm, (RealmRiskFactorBlockAll) object, cache);
            } else if (clazz.equals(RealmRiskFactorState.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insert(realm, (RealmRiskFactorState) object, cache);
            } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insert(realm, (RealmRiskFactorSubCenter) object, cache);
            } else if (clazz.equals(RealmDistricts.class)) {
                com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insert(realm, (RealmDistricts) object, cache);
            } else if (clazz.equals(RealmQuestions.class)) {
                com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insert(realm, (RealmQuestions) object, cache);
            } else if (clazz.equals(RealmHelpData.class)) {
                com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insert(realm, (RealmHelpData) object, cache);
            } else if (clazz.equals(RealmForm.class)) {
                com_app_healthcard_RealmBean_RealmFormRealmProxy.insert(realm, (RealmForm) object, cache);
            } else if (clazz.equals(RealmUser.class)) {
                com_app_healthcard_RealmBean_RealmUserRealmProxy.insert(realm, (RealmUser) object, cache);
            } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insert(realm, (RealmNCDMOSubCenter) object, cache);
            } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insert(realm, (RealmNCDMOBlockAll) object, cache);
            } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insert(realm, (RealmRiskFactorDistrictAll) object, cache);
            } else if (clazz.equals(RealmBlock.class)) {
                com_app_healthcard_RealmBean_RealmBlockRealmProxy.insert(realm, (RealmBlock) object, cache);
            } else if (clazz.equals(RealmPanchyat.class)) {
                com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insert(realm, (RealmPanchyat) object, cache);
            } else if (clazz.equals(RealmState.class)) {
                com_app_healthcard_RealmBean_RealmStateRealmProxy.insert(realm, (RealmState) object, cache);
            } else if (clazz.equals(RealmNCDMOStateAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insert(realm, (RealmNCDMOStateAll) object, cache);
            } else if (clazz.equals(RealmFormSection.class)) {
                com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insert(realm, (RealmFormSection) object, cache);
            } else if (clazz.equals(RealmReportFollowupState.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insert(realm, (RealmReportFollowupState) object, cache);
            } else if (clazz.equals(RealmNCDInputForm.class)) {
                com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insert(realm, (RealmNCDInputForm) object, cache);
            } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insert(realm, (RealmReportFollowupSubCenter) object, cache);
            } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
                com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insert(realm, (RealmReportRiskFactorDistrict) object, cache);
            } else if (clazz.equals(RealmNCDMOState.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insert(realm, (RealmNCDMOState) object, cache);
            } else if (clazz.equals(RealmVillage.class)) {
                // Trace for a list of three RealmVillage objects: the first is written here
                // through the single-object insert, iterator.hasNext() is then true, and the
                // RealmVillage bulk insert further down receives the iterator positioned at the
                // second element.
                com_app_healthcard_RealmBean_RealmVillageRealmProxy.insert(realm, (RealmVillage) object, cache);
            } else if (clazz.equals(RealmPatient.class)) {
                com_app_healthcard_RealmBean_RealmPatientRealmProxy.insert(realm, (RealmPatient) object, cache);
            } else if (clazz.equals(RealmNCDMODistrict.class)) {
                com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insert(realm, (RealmNCDMODistrict) object, cache);
            } else if (clazz.equals(RealmAUserAshaMO.class)) {
                com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insert(realm, (RealmAUserAshaMO) object, cache);
            } else if (clazz.equals(RealmUserLogin.class)) {
                com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insert(realm, (RealmUserLogin) object, cache);
            } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insert(realm, (RealmNCDMODistrictAll) object, cache);
            } else if (clazz.equals(RealmPatientIndivdual.class)) {
                com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insert(realm, (RealmPatientIndivdual) object, cache);
            } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
                com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insert(realm, (RealmReportRiskFactorBlock) object, cache);
            } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insert(realm, (RealmReportFollowupDistrict) object, cache);
            } else if (clazz.equals(RealmNCDMOBlock.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insert(realm, (RealmNCDMOBlock) object, cache);
            } else {
                // Thrown when the first element's class matches nothing. At that point this method
                // has written no element, and the iterator has advanced past exactly one.
                throw getMissingProxyClassException(clazz);
            }
            // Guard for single-element collections. With nothing left, the bulk call is skipped.
            // With more, every remaining element is handed over in one call rather than dispatched
            // one at a time.
            if (iterator.hasNext()) {
                // Tests the class resolved from the first element a second time. The two chains
                // must list the same classes: a class present only in the first would have its
                // first element written and then throw on the rest, leaving the collection partly
                // stored.
                if (clazz.equals(RealmReportRiskFactorState.class)) {
                    // The Iterator overload continues from where next() stopped, so it receives
                    // the second element onward together with the shared cache.
                    com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorBlock.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmReportFollowupBlock.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
                    com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorState.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmDistricts.class)) {
                    com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmQuestions.class)) {
                    com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmHelpData.class)) {
                    com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmForm.class)) {
                    com_app_healthcard_RealmBean_RealmFormRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmUser.class)) {
                    com_app_healthcard_RealmBean_RealmUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmBlock.class)) {
                    com_app_healthcard_RealmBean_RealmBlockRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmPanchyat.class)) {
                    com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmState.class)) {
                    com_app_healthcard_RealmBean_RealmStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMOStateAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmFormSection.class)) {
                    com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmReportFollowupState.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDInputForm.class)) {
                    com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMOState.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmVillage.class)) {
                    // Continuing the three-RealmVillage example: this call receives the iterator
                    // with two elements left and the cache that already holds whatever the first
                    // insert recorded.
                    com_app_healthcard_RealmBean_RealmVillageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmPatient.class)) {
                    com_app_healthcard_RealmBean_RealmPatientRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMODistrict.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmAUserAshaMO.class)) {
                    com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmUserLogin.class)) {
                    com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmPatientIndivdual.class)) {
                    com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
                    com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMOBlock.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }

            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate.
     * The caller's cache is passed on without being read here.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // As in insert, a proxy resolves to its model superclass. An object of an unlisted class
        // reaches the final throw before any proxy has been called, so nothing is written.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The chain order matches insert exactly, so a branch added to one method can be copied
        // into the other in the same position.
        if (clazz.equals(RealmReportRiskFactorState.class)) {
            com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insertOrUpdate(realm, (RealmReportRiskFactorState) obj, cache);
        } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insertOrUpdate(realm, (RealmRiskFactorStateAll) obj, cache);
        } else if (clazz.equals(RealmRiskFactorBlock.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insertOrUpdate(realm, (RealmRiskFactorBlock) obj, cache);
        } else if (clazz.equals(RealmReportFollowupBlock.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insertOrUpdate(realm, (RealmReportFollowupBlock) obj, cache);
        } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insertOrUpdate(realm, (RealmRiskFactorDistrict) obj, cache);
        } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
            com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insertOrUpdate(realm, (RealmNCDBreakupDetail) obj, cache);
        } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insertOrUpdate(realm, (RealmRiskFactorBlockAll) obj, cache);
        } else if (clazz.equals(RealmRiskFactorState.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insertOrUpdate(realm, (RealmRiskFactorState) obj, cache);
        } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insertOrUpdate(realm, (RealmRiskFactorSubCenter) obj, cache);
        } else if (clazz.equals(RealmDistricts.class)) {
            com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insertOrUpdate(realm, (RealmDistricts) obj, cache);
        } else if (clazz.equals(RealmQuestions.class)) {
            com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insertOrUpdate(realm, (RealmQuestions) obj, cache);
        } else if (clazz.equals(RealmHelpData.class)) {
            com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insertOrUpdate(realm, (RealmHelpData) obj, cache);
        } else if (clazz.equals(RealmForm.class)) {
            com_app_healthcard_RealmBean_RealmFormRealmProxy.insertOrUpdate(realm, (RealmForm) obj, cache);
        } else if (clazz.equals(RealmUser.class)) {
            com_app_healthcard_RealmBean_RealmUserRealmProxy.insertOrUpdate(realm, (RealmUser) obj, cache);
        } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insertOrUpdate(realm, (RealmNCDMOSubCenter) obj, cache);
        } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insertOrUpdate(realm, (RealmNCDMOBlockAll) obj, cache);
        } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
            com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insertOrUpdate(realm, (RealmRiskFactorDistrictAll) obj, cache);
        } else if (clazz.equals(RealmBlock.class)) {
            com_app_healthcard_RealmBean_RealmBlockRealmProxy.insertOrUpdate(realm, (RealmBlock) obj, cache);
        } else if (clazz.equals(RealmPanchyat.class)) {
            com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insertOrUpdate(realm, (RealmPanchyat) obj, cache);
        } else if (clazz.equals(RealmState.class)) {
            com_app_healthcard_RealmBean_RealmStateRealmProxy.insertOrUpdate(realm, (RealmState) obj, cache);
        } else if (clazz.equals(RealmNCDMOStateAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insertOrUpdate(realm, (RealmNCDMOStateAll) obj, cache);
        } else if (clazz.equals(RealmFormSection.class)) {
            com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insertOrUpdate(realm, (RealmFormSection) obj, cache);
        } else if (clazz.equals(RealmReportFollowupState.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insertOrUpdate(realm, (RealmReportFollowupState) obj, cache);
        } else if (clazz.equals(RealmNCDInputForm.class)) {
            com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insertOrUpdate(realm, (RealmNCDInputForm) obj, cache);
        } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insertOrUpdate(realm, (RealmReportFollowupSubCenter) obj, cache);
        } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
            com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insertOrUpdate(realm, (RealmReportRiskFactorDistrict) obj, cache);
        } else if (clazz.equals(RealmNCDMOState.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insertOrUpdate(realm, (RealmNCDMOState) obj, cache);
        } else if (clazz.equals(RealmVillage.class)) {
            com_app_healthcard_RealmBean_RealmVillageRealmProxy.insertOrUpdate(realm, (RealmVillage) obj, cache);
        } else if (clazz.equals(RealmPatient.class)) {
            com_app_healthcard_RealmBean_RealmPatientRealmProxy.insertOrUpdate(realm, (RealmPatient) obj, cache);
        } else if (clazz.equals(RealmNCDMODistrict.class)) {
            com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insertOrUpdate(realm, (RealmNCDMODistrict) obj, cache);
        } else if (clazz.equals(RealmAUserAshaMO.class)) {
            com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insertOrUpdate(realm, (RealmAUserAshaMO) obj, cache);
        } else if (clazz.equals(RealmUserLogin.class)) {
            com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insertOrUpdate(realm, (RealmUserLogin) obj, cache);
        } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
            com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insertOrUpdate(realm, (RealmNCDMODistrictAll) obj, cache);
        } else if (clazz.equals(RealmPatientIndivdual.class)) {
            com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insertOrUpdate(realm, (RealmPatientIndivdual) obj, cache);
        } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
            com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insertOrUpdate(realm, (RealmReportRiskFactorBlock) obj, cache);
        } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
            com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insertOrUpdate(realm, (RealmReportFollowupDistrict) obj, cache);
        } else if (clazz.equals(RealmNCDMOBlock.class)) {
            com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insertOrUpdate(realm, (RealmNCDMOBlock) obj, cache);
        } else {
            // Reached only for a class outside the 37; the realm has not been touched by this
            // method at that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, built like insert(Collection): one cache for the whole
     * call, the first element routed alone to resolve the class, then the rest handed to the same
     * proxy's Iterator overload.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A new cache per call, so nothing recorded while writing one collection carries over to
        // the next call. The size hint works as in insert: for example, 100 objects give a
        // 128-slot table that grows after 96 entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Empty input returns with no side effects, exactly as insert(Collection) does.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element goes through the single-object insertOrUpdate with the local
            // cache, which the bulk call below then reuses.
            if (clazz.equals(RealmReportRiskFactorState.class)) {
                com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insertOrUpdate(realm, (RealmReportRiskFactorState) object, cache);
            } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insertOrUpdate(realm, (RealmRiskFactorStateAll) object, cache);
            } else if (clazz.equals(RealmRiskFactorBlock.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insertOrUpdate(realm, (RealmRiskFactorBlock) object, cache);
            } else if (clazz.equals(RealmReportFollowupBlock.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insertOrUpdate(realm, (RealmReportFollowupBlock) object, cache);
            } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insertOrUpdate(realm, (RealmRiskFactorDistrict) object, cache);
            } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
                com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insertOrUpdate(realm, (RealmNCDBreakupDetail) object, cache);
            } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insertOrUpdate(realm, (RealmRiskFactorBlockAll) object, cache);
            } else if (clazz.equals(RealmRiskFactorState.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insertOrUpdate(realm, (RealmRiskFactorState) object, cache);
            } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insertOrUpdate(realm, (RealmRiskFactorSubCenter) object, cache);
            } else if (clazz.equals(RealmDistricts.class)) {
                com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insertOrUpdate(realm, (RealmDistricts) object, cache);
            } else if (clazz.equals(RealmQuestions.class)) {
                com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insertOrUpdate(realm, (RealmQuestions) object, cache);
            } else if (clazz.equals(RealmHelpData.class)) {
                com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insertOrUpdate(realm, (RealmHelpData) object, cache);
            } else if (clazz.equals(RealmForm.class)) {
                com_app_healthcard_RealmBean_RealmFormRealmProxy.insertOrUpdate(realm, (RealmForm) object, cache);
            } else if (clazz.equals(RealmUser.class)) {
                com_app_healthcard_RealmBean_RealmUserRealmProxy.insertOrUpdate(realm, (RealmUser) object, cache);
            } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insertOrUpdate(realm, (RealmNCDMOSubCenter) object, cache);
            } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insertOrUpdate(realm, (RealmNCDMOBlockAll) object, cache);
            } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
                com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insertOrUpdate(realm, (RealmRiskFactorDistrictAll) object, cache);
            } else if (clazz.equals(RealmBlock.class)) {
                com_app_healthcard_RealmBean_RealmBlockRealmProxy.insertOrUpdate(realm, (RealmBlock) object, cache);
            } else if (clazz.equals(RealmPanchyat.class)) {
                com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insertOrUpdate(realm, (RealmPanchyat) object, cache);
            } else if (clazz.equals(RealmState.class)) {
                com_app_healthcard_RealmBean_RealmStateRealmProxy.insertOrUpdate(realm, (RealmState) object, cache);
            } else if (clazz.equals(RealmNCDMOStateAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insertOrUpdate(realm, (RealmNCDMOStateAll) object, cache);
            } else if (clazz.equals(RealmFormSection.class)) {
                com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insertOrUpdate(realm, (RealmFormSection) object, cache);
            } else if (clazz.equals(RealmReportFollowupState.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insertOrUpdate(realm, (RealmReportFollowupState) object, cache);
            } else if (clazz.equals(RealmNCDInputForm.class)) {
                com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insertOrUpdate(realm, (RealmNCDInputForm) object, cache);
            } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insertOrUpdate(realm, (RealmReportFollowupSubCenter) object, cache);
            } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
                com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insertOrUpdate(realm, (RealmReportRiskFactorDistrict) object, cache);
            } else if (clazz.equals(RealmNCDMOState.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insertOrUpdate(realm, (RealmNCDMOState) object, cache);
            } else if (clazz.equals(RealmVillage.class)) {
                com_app_healthcard_RealmBean_RealmVillageRealmProxy.insertOrUpdate(realm, (RealmVillage) object, cache);
            } else if (clazz.equals(RealmPatient.class)) {
                com_app_healthcard_RealmBean_RealmPatientRealmProxy.insertOrUpdate(realm, (RealmPatient) object, cache);
            } else if (clazz.equals(RealmNCDMODistrict.class)) {
                com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insertOrUpdate(realm, (RealmNCDMODistrict) object, cache);
            } else if (clazz.equals(RealmAUserAshaMO.class)) {
                com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insertOrUpdate(realm, (RealmAUserAshaMO) object, cache);
            } else if (clazz.equals(RealmUserLogin.class)) {
                com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insertOrUpdate(realm, (RealmUserLogin) object, cache);
            } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
                com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insertOrUpdate(realm, (RealmNCDMODistrictAll) object, cache);
            } else if (clazz.equals(RealmPatientIndivdual.class)) {
                com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insertOrUpdate(realm, (RealmPatientIndivdual) object, cache);
            } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
                com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insertOrUpdate(realm, (RealmReportRiskFactorBlock) object, cache);
            } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
                com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insertOrUpdate(realm, (RealmReportFollowupDistrict) object, cache);
            } else if (clazz.equals(RealmNCDMOBlock.class)) {
                com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insertOrUpdate(realm, (RealmNCDMOBlock) object, cache);
            } else {
                // If the first element's class is unknown, nothing is written, and the iterator is
                // left just past that element.
                throw getMissingProxyClassException(clazz);
            }
            // The bulk overload is called only when a second element exists. A one-element
            // collection ends after the single call above.
            if (iterator.hasNext()) {
                // Second dispatch on the same clazz. Every remaining element is handed to this
                // class's proxy, since none of them is inspected here.
                if (clazz.equals(RealmReportRiskFactorState.class)) {
                    com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorBlock.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmReportFollowupBlock.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
                    com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorState.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmDistricts.class)) {
                    com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmQuestions.class)) {
                    com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmHelpData.class)) {
                    com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmForm.class)) {
                    com_app_healthcard_RealmBean_RealmFormRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmUser.class)) {
                    com_app_healthcard_RealmBean_RealmUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
                    com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmBlock.class)) {
                    com_app_healthcard_RealmBean_RealmBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmPanchyat.class)) {
                    com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmState.class)) {
                    com_app_healthcard_RealmBean_RealmStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMOStateAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmFormSection.class)) {
                    com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmReportFollowupState.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDInputForm.class)) {
                    com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMOState.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmVillage.class)) {
                    com_app_healthcard_RealmBean_RealmVillageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmPatient.class)) {
                    com_app_healthcard_RealmBean_RealmPatientRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMODistrict.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmAUserAshaMO.class)) {
                    com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmUserLogin.class)) {
                    com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmPatientIndivdual.class)) {
                    com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
                    com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
                    com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmNCDMOBlock.class)) {
                    com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }

            }
        }
    }

    /**
     * Builds an object of the requested class from an org.json JSONObject by delegating to that
     * class's proxy, with update passed through unchanged. A JSONException raised while the proxy
     * reads the JSON propagates to the caller, because nothing here catches it.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike the object-driven writers, the class here is a parameter, so it is validated with
        // checkClass before the chain.
        checkClass(clazz);

        if (clazz.equals(RealmReportRiskFactorState.class)) {
            // The proxy's result is cast to the requested class with clazz.cast, so a proxy
            // returning an object of another type would throw ClassCastException here rather than
            // hand back a mistyped object.
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmRiskFactorBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmReportFollowupBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmRiskFactorState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmDistricts.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmQuestions.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmHelpData.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmUser.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmPanchyat.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmNCDMOStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmFormSection.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmReportFollowupState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmNCDInputForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmNCDMOState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmVillage.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmVillageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmPatient.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmNCDMODistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmAUserAshaMO.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmUserLogin.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmPatientIndivdual.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmNCDMOBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // For an unknown class, no proxy has read json when this throws, so the JSONObject is
            // left as the caller passed it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Streaming counterpart of the JSONObject method: the proxy builds the object from an
     * android.util.JsonReader supplied by the caller. This path has no update flag. The reader is
     * passed on as is, never opened or closed here, and an IOException from it propagates out.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Validation comes first, as in the other methods that take a class parameter, so the
        // reader is not touched for a rejected class.
        checkClass(clazz);

        if (clazz.equals(RealmReportRiskFactorState.class)) {
            // The reader is handed over without reading any token here. How far it advances is
            // decided entirely by the proxy.
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmRiskFactorStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmRiskFactorBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmReportFollowupBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmNCDBreakupDetail.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmRiskFactorBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmRiskFactorState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmRiskFactorSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmDistricts.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmQuestions.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmHelpData.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmUser.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmNCDMOSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmNCDMOBlockAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmBlockRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmPanchyat.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmStateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmNCDMOStateAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmFormSection.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmReportFollowupState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmNCDInputForm.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmReportFollowupSubCenter.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmNCDMOState.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmVillage.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmVillageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmPatient.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmNCDMODistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmAUserAshaMO.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmUserLogin.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmNCDMODistrictAll.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmPatientIndivdual.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmReportRiskFactorBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmReportFollowupDistrict.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmNCDMOBlock.class)) {
            return clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // If no branch matches, the reader is left exactly where the caller put it, since
            // nothing above read from it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a copy of realmObject through its class's proxy, passing 0 together with maxDepth
     * and the caller's cache, which maps model objects to cache entries. The cache is passed
     * through unchanged and belongs to the caller. No checkClass call is made; the class is
     * resolved from the object.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The class is always taken from getSuperclass(), with no instanceof test like the other
        // object-driven methods have, so realmObject is expected to be a proxy instance. For an
        // object of a model class itself, the superclass is that model's parent type, and routing
        // succeeds only if that parent is one of the 37. A null realmObject throws
        // NullPointerException from getClass().
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();
        // Written as separate if blocks that each return rather than as an else-if chain. The
        // effect is the same, because at most one test can match and every match leaves the
        // method.
        if (clazz.equals(RealmReportRiskFactorState.class)) {
            // 0 is the value passed for this root object alongside maxDepth. The copy that comes
            // back is checked against the model type by clazz.cast before it is returned.
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorStateRealmProxy.createDetachedCopy((RealmReportRiskFactorState) realmObject, 0, maxDepth, cache));
        }
        // Each later block is reached only when every earlier test has failed, so the class order
        // and cost match the else-if chains in the other methods. A new class's block belongs in
        // the same position as its branches elsewhere.
        if (clazz.equals(RealmRiskFactorStateAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateAllRealmProxy.createDetachedCopy((RealmRiskFactorStateAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmRiskFactorBlock.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockRealmProxy.createDetachedCopy((RealmRiskFactorBlock) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmReportFollowupBlock.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupBlockRealmProxy.createDetachedCopy((RealmReportFollowupBlock) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmRiskFactorDistrict.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictRealmProxy.createDetachedCopy((RealmRiskFactorDistrict) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmNCDBreakupDetail.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDBreakupDetailRealmProxy.createDetachedCopy((RealmNCDBreakupDetail) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmRiskFactorBlockAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorBlockAllRealmProxy.createDetachedCopy((RealmRiskFactorBlockAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmRiskFactorState.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorStateRealmProxy.createDetachedCopy((RealmRiskFactorState) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmRiskFactorSubCenter.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorSubCenterRealmProxy.createDetachedCopy((RealmRiskFactorSubCenter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmDistricts.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmDistrictsRealmProxy.createDetachedCopy((RealmDistricts) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmQuestions.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmQuestionsRealmProxy.createDetachedCopy((RealmQuestions) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmHelpData.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmHelpDataRealmProxy.createDetachedCopy((RealmHelpData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmForm.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmFormRealmProxy.createDetachedCopy((RealmForm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmUser.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmUserRealmProxy.createDetachedCopy((RealmUser) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmNCDMOSubCenter.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOSubCenterRealmProxy.createDetachedCopy((RealmNCDMOSubCenter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmNCDMOBlockAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockAllRealmProxy.createDetachedCopy((RealmNCDMOBlockAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmRiskFactorDistrictAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmRiskFactorDistrictAllRealmProxy.createDetachedCopy((RealmRiskFactorDistrictAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmBlock.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmBlockRealmProxy.createDetachedCopy((RealmBlock) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmPanchyat.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmPanchyatRealmProxy.createDetachedCopy((RealmPanchyat) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmState.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmStateRealmProxy.createDetachedCopy((RealmState) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmNCDMOStateAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateAllRealmProxy.createDetachedCopy((RealmNCDMOStateAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmFormSection.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmFormSectionRealmProxy.createDetachedCopy((RealmFormSection) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmReportFollowupState.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupStateRealmProxy.createDetachedCopy((RealmReportFollowupState) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmNCDInputForm.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDInputFormRealmProxy.createDetachedCopy((RealmNCDInputForm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmReportFollowupSubCenter.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupSubCenterRealmProxy.createDetachedCopy((RealmReportFollowupSubCenter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmReportRiskFactorDistrict.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorDistrictRealmProxy.createDetachedCopy((RealmReportRiskFactorDistrict) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmNCDMOState.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOStateRealmProxy.createDetachedCopy((RealmNCDMOState) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmVillage.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmVillageRealmProxy.createDetachedCopy((RealmVillage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmPatient.class)) {
            // Trace: a RealmPatient proxy has getSuperclass() equal to RealmPatient.class, this
            // block matches after 28 tests, and the proxy's createDetachedCopy receives it cast to
            // RealmPatient, together with 0, maxDepth and the cache.
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmPatientRealmProxy.createDetachedCopy((RealmPatient) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmNCDMODistrict.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictRealmProxy.createDetachedCopy((RealmNCDMODistrict) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmAUserAshaMO.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmAUserAshaMORealmProxy.createDetachedCopy((RealmAUserAshaMO) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmUserLogin.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmUserLoginRealmProxy.createDetachedCopy((RealmUserLogin) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmNCDMODistrictAll.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMODistrictAllRealmProxy.createDetachedCopy((RealmNCDMODistrictAll) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmPatientIndivdual.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmPatientIndivdualRealmProxy.createDetachedCopy((RealmPatientIndivdual) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmReportRiskFactorBlock.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportRiskFactorBlockRealmProxy.createDetachedCopy((RealmReportRiskFactorBlock) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmReportFollowupDistrict.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmReportFollowupDistrictRealmProxy.createDetachedCopy((RealmReportFollowupDistrict) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmNCDMOBlock.class)) {
            return (E) clazz.cast(com_app_healthcard_RealmBean_RealmNCDMOBlockRealmProxy.createDetachedCopy((RealmNCDMOBlock) realmObject, 0, maxDepth, cache));
        }
        // Reached only after all 37 tests fail. No proxy has been called, so this method has left
        // the cache unchanged.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Answers the base mediator's transformerApplied with a constant. Nothing in this class reads
     * or changes the value, and it does not depend on any model class.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
