/*
 * Part of the stand-in for the HealthCard HTTP server: computes the report endpoints of NCDFormInputDetails
 * (getRiskFactorIndicatorsDataReport, getNcdBreakDetailsTabular, getFollowupIndicatorsInfo1,
 * getPendingFollowUpDetails) and the dashboard's (getDashboardData, getStateDashboardData,
 * getFollowupDashboardData, getRiskFactorDashboardData) from the stored records and Patients.
 */
package healthcard.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import static healthcard.server.HealthCardServer.text;

final class Reports {

    private static final List<String> VIEWS = Arrays.asList("stateWise", "districtWise", "blockWise", "submitByWise");
    private static final List<String> FOLLOWUP_VIEWS = Arrays.asList("State", "District", "Block", "SubCenter");
    private static final String[] LEVELS = {"stateId", "districtId", "blockId", "submitBy"};
    /** The area collections of the levels, with their id and name fields. */
    private static final String[][] AREAS = {{"States", "stateId", "stateName"}, {"Districts", "districtId", "districtName"},
        {"Blocks", "blockId", "blockName"}, {"Villages", "villageId", "villageName"}};
    /** The MO form's yes/no questions (all but q17 and q18, as the app reads them) and the disease each one flags. */
    private static final String[][] MO_DISEASES = {
        {"q1", "CVDSuspect"}, {"q2", "CVDSuspectOther"}, {"q3", "DiabetesSuspect"}, {"q5", "CKDSuspect"}, {"q6", "ORALCancerSuspect"},
        {"q7", "CervicalCancerSuspect"}, {"q8", "BreastCancerSuspect"}, {"q9", "LungCancerSuspect"},
        {"q10", "OtherCancerSuspect"}, {"q11", "DeafnessSuspect"}, {"q12", "StrokeSuspect"},
        {"q13", "MentalIllnessSuspect"}, {"q14", "COPDOrAshtmaSuspect"}, {"q15", "BlindnessSuspect"},
        {"q16", "Epilepsy"}};
    private static final List<String> CANCERS = Arrays.asList("q6", "q7", "q8", "q9", "q10");
    private static final String[] AGE_TYPES = {"all", "belowAndEqual30", "above30"};
    /** Per kind of worker: its form's name ends with it, and the dashboard's keys of its counters. */
    private static final String[][] COUNTERS = {{"ASHA", "YTDAshaHealthcard", "ashaYTDFollowupDue", "MTDAshaFollowDone"},
        {"ANM", "YTDAnmHealthcard", "anmYTDFollowupDue", "anmMTDFollowupDone"},
        {"MO", "YTDMOHealthcard", "moYTDFollowupDue", "moMTDFollowupDone"}};
    /**
     * Counts a follow-up visit. The seeded follow-up form asks q1 Alive or Dead, q2 whether the treatment is taken
     * regularly, q3 Controlled or Uncontrolled (when regular) and q4 the reason for not being regular.
     */
    private static final BiConsumer<JsonObject, JsonObject> FOLLOWUP_COUNTER = (row, record) -> {
        JsonObject answers = responses(record);
        boolean regular = yes(answers.get("q2"));
        String status = text(answers.get("q3"));
        count(row, "totalfollowupDone", null, true);
        count(row, "regularFollowup", null, regular);
        count(row, "lifeStyleModification", null, text(answers.get("q4")).equals("Lifestyle modification"));
        count(row, "controlled", null, regular && status.equals("Controlled"));
        count(row, "unControlled", null, regular && status.equals("Uncontrolled"));
        count(row, "dead", null, text(answers.get("q1")).equals("Dead"));
    };

    /** Per area (or submitter): patients screened by the form, those with a "Yes", and the "Yes" count per question. */
    static JsonArray riskFactors(HealthCardServer server, Map<String, String> params) {
        String from = null, to = null;
        Set<Double> years = null;
        Integer year = null;
        String financialYear = given(params, "financialYear");
        if (financialYear != null) {
            String[] span = financialYear.split("-");
            from = span[0].trim() + "-04-01";
            to = span[1].trim() + "-03-31";
            year = Integer.valueOf(span[0].trim());
        } else if (given(params, "year") != null) {
            JsonElement requested = JsonParser.parseString(params.get("year"));
            years = new HashSet<Double>();
            for (JsonElement item : requested.isJsonArray() ? requested.getAsJsonArray() : Arrays.asList(requested)) {
                years.add(item.getAsDouble());
                year = item.getAsInt();
            }
        }
        Integer rowYear = year;
        Set<Double> inYears = years;
        List<JsonObject> rows = report(server, params, view(VIEWS, params.get("viewData")), from, to, true,
                record -> inYears == null || inYears.contains(number(record.get("year"))), (row, record) -> {
            row.addProperty("formId", params.get("formId"));
            row.addProperty("year", rowYear);
            JsonObject answers = responses(record);
            boolean risk = false;
            for (Map.Entry<String, JsonElement> answer : answers.entrySet()) {
                risk |= yes(answer.getValue());
            }
            count(row, "peopleScreened", gender(record), true);
            count(row, "totalRiskPatient", gender(record), risk);
            for (int q = 1; q <= 15; q++) {
                count(row, "q" + q, null, yes(answers.get("q" + q)));
            }
        });
        String skipped = given(params, "numberSkipped"), limited = given(params, "numberLimit");
        int skip = Math.min(rows.size(), skipped == null ? 0 : Integer.parseInt(skipped));
        int limit = limited == null ? rows.size() : Integer.parseInt(limited);
        JsonArray page = new JsonArray();
        rows.subList(skip, Math.min(rows.size(), skip + limit)).forEach(page::add);
        return page;
    }

    /** Per area (or submitter): patients examined with the MO form, those with an NCD, and the count per disease. */
    static JsonArray ncdBreakUp(HealthCardServer server, Map<String, String> params) {
        JsonArray rows = new JsonArray();
        report(server, params, view(VIEWS, params.get("viewData")), given(params, "fromDate"), given(params, "toDate"), true,
                record -> true, (row, record) -> {
            JsonObject answers = responses(record);
            boolean any = false, cancer = false;
            for (String[] disease : MO_DISEASES) {
                any |= yes(answers.get(disease[0]));
                cancer |= CANCERS.contains(disease[0]) && yes(answers.get(disease[0]));
            }
            count(row, "peopleExamined", gender(record), true);
            count(row, "ncdDetected", gender(record), any);
            for (String[] disease : MO_DISEASES) {
                count(row, disease[1], null, yes(answers.get(disease[0])));
            }
            count(row, "cancerSuspect", null, cancer);
        }).forEach(rows::add);
        return rows;
    }

    /**
     * Per area (or health worker of a block): the follow-up visits of the year's months (all months when none are
     * given; 0 is January).
     */
    static JsonArray followups(HealthCardServer server, Map<String, String> params) {
        Double year = Double.valueOf(params.get("year"));
        Set<Double> months = new HashSet<Double>();
        if (given(params, "month") != null) {
            for (JsonElement month : JsonParser.parseString(params.get("month")).getAsJsonArray()) {
                months.add(month.getAsDouble());
            }
        }
        JsonArray rows = new JsonArray();
        report(server, params, view(FOLLOWUP_VIEWS, params.get("type")), null, null, false,
                record -> year.equals(number(record.get("year")))
                        && (months.isEmpty() || months.contains(number(record.get("month")))), FOLLOWUP_COUNTER).forEach(rows::add);
        return rows;
    }

    /**
     * The dashboard's counters of the user's area and age band, in one row: per kind of worker, the patients
     * screened with its form this year, the patients whose follow-up by that kind falls due from 1 January to today
     * (none stopped), and the follow-up visits that workers of that kind made this month.
     */
    static JsonArray dashboard(HealthCardServer server, Map<String, String> params) {
        String today = LocalDate.now().toString(), year = today.substring(0, 4);
        JsonArray patients, users;
        synchronized (server) {
            patients = server.collection("Patients").deepCopy();
            users = server.collection("AppUsers").deepCopy();
        }
        JsonObject counters = new JsonObject();
        for (String[] worker : COUNTERS) {
            Map<String, String> form = new HashMap<String, String>(params);
            form.put("formId", formId(server, worker[0]));
            counters.addProperty(worker[1], countOf(whole(report(server, form, -1, year + "-01-01", today, true, record -> true,
                    (row, record) -> count(row, "screened", null, true))), "screened"));
            int due = 0;
            for (JsonElement element : patients) {
                JsonObject patient = element.getAsJsonObject();
                if (inScope(params, patient) && inBand(given(params, "ageType"), number(patient.get("age")))
                        && isDue(patient, worker[0], year + "-01-01", today)) {
                    due++;
                }
            }
            counters.addProperty(worker[2], due);
            form.put("formId", formId(server, "Follow Up"));
            counters.addProperty(worker[3], countOf(whole(report(server, form, -1, today.substring(0, 8) + "01", today, false, record -> {
                for (JsonElement user : users) {
                    if (text(user.getAsJsonObject().get("id")).equals(text(record.get("submitBy")))) {
                        return worker[0].equals(text(user.getAsJsonObject().get("designation")));
                    }
                }
                return false;
            }, (row, record) -> count(row, "done", null, true))), "done"));
        }
        JsonArray rows = new JsonArray();
        rows.add(counters);
        return rows;
    }

    /** The dashboard's follow-up indicators of the user's area and age band this year, in one row. */
    static JsonArray followupDashboard(HealthCardServer server, Map<String, String> params) {
        Map<String, String> form = new HashMap<String, String>(params);
        form.put("formId", formId(server, "Follow Up"));
        Double year = (double) LocalDate.now().getYear();
        JsonObject row = whole(report(server, form, -1, null, null, false, record -> year.equals(number(record.get("year"))), FOLLOWUP_COUNTER));
        JsonObject indicators = new JsonObject();
        String[][] names = {{"TotalfollowupDone", "totalfollowupDone"}, {"lifeStyleModification", "lifeStyleModification"},
            {"regularFollowup", "regularFollowup"}, {"Controlled", "controlled"}, {"Dead", "dead"}};
        for (String[] name : names) {
            indicators.addProperty(name[0], countOf(row, name[1]));
        }
        JsonArray rows = new JsonArray();
        rows.add(indicators);
        return rows;
    }

    /**
     * The dashboard's totals of the form in the user's area, one object per age band: PeopleScanned and
     * totalRiskPatient, with q1..q15 for the ASHA and ANM forms (of the year) or the disease counts for the MO form.
     */
    static JsonObject riskDashboard(HealthCardServer server, Map<String, String> params) {
        boolean mo = params.get("formId").equals(formId(server, "MO"));
        JsonObject bands = new JsonObject();
        for (String ageType : AGE_TYPES) {
            Map<String, String> band = new HashMap<String, String>(params);
            band.put("ageType", ageType);
            JsonArray rows = mo ? ncdBreakUp(server, band) : riskFactors(server, band);
            JsonObject total = rows.size() > 0 ? rows.get(0).getAsJsonObject() : new JsonObject();
            total.addProperty("PeopleScanned", countOf(total, mo ? "peopleExamined" : "peopleScreened"));
            if (mo) {
                total.add("totalRiskPatient", total.get("ncdDetected"));
            }
            bands.add(ageType, total);
        }
        return bands;
    }

    /** The id of the form whose name ends with the text (ASHA, ANM, MO or Follow Up). */
    private static String formId(HealthCardServer server, String name) {
        synchronized (server) {
            for (JsonElement form : server.collection("Forms")) {
                if (text(form.getAsJsonObject().get("formName")).endsWith(name)) {
                    return text(form.getAsJsonObject().get("id"));
                }
            }
        }
        return null;
    }

    /**
     * Per area of the level below the user's (villages for the users of a block): the patients whose follow-up by
     * the type of worker (ASHA, ANM or MO) falls due from fromDate to toDate, those whose follow-up was stopped
     * left out.
     */
    static JsonArray pendingFollowups(HealthCardServer server, Map<String, String> params) {
        int level = Math.min(Integer.parseInt(params.get("designationLevel")), 3);
        String scope = level == 0 ? null : AREAS[level - 1][1];
        JsonArray patients, areas;
        synchronized (server) {
            patients = server.collection("Patients").deepCopy();
            areas = server.collection(AREAS[level][0]).deepCopy();
        }
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        for (JsonElement element : patients) {
            JsonObject patient = element.getAsJsonObject();
            if (isDue(patient, params.get("type"), params.get("fromDate"), params.get("toDate"))
                    && (scope == null || text(patient.get(scope)).equals(params.get(scope)))) {
                counts.merge(text(patient.get(AREAS[level][1])), 1, Integer::sum);
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty(AREAS[level][1], count.getKey());
            for (JsonElement area : areas) {
                if (text(area.getAsJsonObject().get("id")).equals(count.getKey())) {
                    row.add(AREAS[level][2], area.getAsJsonObject().get(AREAS[level][2]));
                }
            }
            row.addProperty("count", count.getValue());
            rows.add(row);
        }
        return rows;
    }

    /** The index of the named view, or -1 for none: the whole area in one row. */
    private static int view(List<String> views, String name) {
        if (name != null && !views.contains(name)) {
            throw new IllegalArgumentException("unknown view " + name);
        }
        return views.indexOf(name);
    }

    /** Selects (form, scope, age, gender, date in from..to; null = open; and the period) the records, only the
     *  latest per patient if asked, groups them by the view's area (within its parents), and gives one row per
     *  group: its area ids, then what counter adds. */
    private static List<JsonObject> report(HealthCardServer server, Map<String, String> params, int view, String from,
            String to, boolean latestPerPatient, Predicate<JsonObject> period, BiConsumer<JsonObject, JsonObject> counter) {
        JsonArray records, patients;
        synchronized (server) {
            records = server.collection("NCDFormInputDetails").deepCopy();
            patients = server.collection("Patients").deepCopy();
        }
        String ageType = given(params, "ageType"), gender = given(params, "gender");
        Map<String, JsonObject> latest = new LinkedHashMap<String, JsonObject>();
        for (JsonElement element : records) {
            String key = latestPerPatient ? text(element.getAsJsonObject().get("patientId")) : "#" + latest.size();
            JsonObject record = element.getAsJsonObject();
            for (JsonElement patient : patients) {
                for (String field : new String[] {"age", "gender"}) {
                    if (text(record.get(field)).isEmpty()
                            && text(patient.getAsJsonObject().get("uniqueId")).equals(text(record.get("patientId")))) {
                        record.add(field, patient.getAsJsonObject().get(field));
                    }
                }
            }
            boolean selected = text(record.get("formId")).equals(params.get("formId")) && inScope(params, record);
            selected &= inBand(ageType, number(record.get("age")));
            selected &= gender == null || gender.equalsIgnoreCase("All")
                    || gender.equalsIgnoreCase(text(record.get("gender")));
            String date = day(record.get("dataCollectedDate"));
            selected &= (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)
                    && period.test(record);
            JsonObject kept = latest.get(key);
            if (selected && (kept == null || later(record, kept))) {
                latest.put(key, record);
            }
        }
        Map<String, JsonObject> rows = new TreeMap<String, JsonObject>();
        for (JsonObject record : latest.values()) {
            String key = "";
            for (int i = 0; i <= view; i++) {
                key += text(record.get(LEVELS[i])) + "/";
            }
            if (!rows.containsKey(key)) {
                rows.put(key, new JsonObject());
                for (int i = 0; i <= view; i++) {
                    rows.get(key).addProperty(LEVELS[i], text(record.get(LEVELS[i])));
                }
            }
            counter.accept(rows.get(key), record);
        }
        return new ArrayList<JsonObject>(rows.values());
    }

    /**
     * Whether the record or patient lies in the state, district and block that the parameters give (each optional),
     * and, for a health worker (designation level 4) who is named as submitBy, was submitted by that worker.
     */
    private static boolean inScope(Map<String, String> params, JsonObject item) {
        boolean inScope = true;
        for (int i = 0; i < 3; i++) {
            String scope = given(params, LEVELS[i]);
            inScope &= scope == null || scope.equals(text(item.get(LEVELS[i])));
        }
        String worker = "4".equals(params.get("designationLevel")) ? given(params, "submitBy") : null;
        return inScope && (worker == null || worker.equals(text(item.get("submitBy"))));
    }

    /** Whether the patient's follow-up by the kind of worker (ASHA, ANM or MO) falls due from..to, and was not stopped. */
    private static boolean isDue(JsonObject patient, String worker, String from, String to) {
        String due = day(patient.get(worker.toLowerCase(Locale.ROOT) + "FollowUpDate"));
        return !due.isEmpty() && due.compareTo(from) >= 0 && due.compareTo(to) <= 0
                && text(patient.get("followupStopReason")).isEmpty();
    }

    /** The one row of a report of the whole area (no view), empty when no record was selected. */
    private static JsonObject whole(List<JsonObject> rows) {
        return rows.isEmpty() ? new JsonObject() : rows.get(0);
    }

    /** The row's count of the name, 0 when it has none. */
    private static int countOf(JsonObject row, String name) {
        return row.has(name) ? row.get(name).getAsInt() : 0;
    }

    private static boolean inBand(String ageType, Double age) {
        if ("belowAndEqual30".equals(ageType)) {
            return age != null && age <= 30;
        }
        return !"above30".equals(ageType) || age != null && age > 30;
    }

    /** The yyyy-MM-dd day of a date's text. */
    private static String day(JsonElement date) {
        String text = text(date);
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    private static boolean later(JsonObject a, JsonObject b) {
        int byDate = text(a.get("dataCollectedDate")).compareTo(text(b.get("dataCollectedDate")));
        return byDate != 0 ? byDate > 0 : text(a.get("updatedAt")).compareTo(text(b.get("updatedAt"))) > 0;
    }

    /** Adds 1 to row[name] (and to row[name + gender] when a gender is given) if flagged; missing counts start at 0. */
    private static void count(JsonObject row, String name, String gender, boolean flagged) {
        for (String field : gender == null ? Arrays.asList(name)
                : Arrays.asList(name, name + "Male", name + "Female", name + "Other")) {
            boolean add = flagged && (field.equals(name) || field.equals(name + gender));
            row.addProperty(field, (row.has(field) ? row.get(field).getAsInt() : 0) + (add ? 1 : 0));
        }
    }

    private static String gender(JsonObject record) {
        String gender = text(record.get("gender"));
        return gender.equalsIgnoreCase("Male") ? "Male" : gender.equalsIgnoreCase("Female") ? "Female" : "Other";
    }

    private static JsonObject responses(JsonObject record) {
        return record.get("responses") instanceof JsonObject ? record.getAsJsonObject("responses") : new JsonObject();
    }

    private static boolean yes(JsonElement answer) {
        return text(answer).equalsIgnoreCase("Yes");
    }

    private static Double number(JsonElement element) {
        try {
            return Double.valueOf(text(element).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The parameter's value, or null when it is absent, empty or the text "null". */
    private static String given(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null || value.isEmpty() || value.equals("null") ? null : value;
    }
}
