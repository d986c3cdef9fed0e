/*
 * Part of the stand-in for the HealthCard HTTP server: computes the report endpoints of NCDFormInputDetails
 * (getRiskFactorIndicatorsDataReport, getNcdBreakDetailsTabular) from the stored records (Patients for age/gender).
 */
package healthcard.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;

import static healthcard.server.HealthCardServer.text;

final class Reports {

    private static final List<String> VIEWS = Arrays.asList("stateWise", "districtWise", "blockWise", "submitByWise");
    private static final String[] LEVELS = {"stateId", "districtId", "blockId", "submitBy"};
    /** The MO form's yes/no questions and the disease each one flags. */
    private static final String[][] MO_DISEASES = {
        {"q1", "CVDSuspect"}, {"q2", "CVDSuspectOther"}, {"q5", "CKDSuspect"}, {"q6", "ORALCancerSuspect"},
        {"q7", "CervicalCancerSuspect"}, {"q8", "BreastCancerSuspect"}, {"q9", "LungCancerSuspect"},
        {"q10", "OtherCancerSuspect"}, {"q11", "DeafnessSuspect"}, {"q12", "StrokeSuspect"},
        {"q13", "MentalIllnessSuspect"}, {"q14", "COPDOrAshtmaSuspect"}, {"q15", "BlindnessSuspect"},
        {"q16", "Epilepsy"}};
    private static final List<String> CANCERS = Arrays.asList("q6", "q7", "q8", "q9", "q10");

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
        List<JsonObject> rows = report(server, params, from, to, years, (row, record) -> {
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
        report(server, params, given(params, "fromDate"), given(params, "toDate"), null, (row, record) -> {
            JsonObject answers = responses(record);
            Double random = number(answers.get("q3")), fasting = number(answers.get("q4"));
            boolean diabetes = random != null && random >= 140 || fasting != null && fasting >= 126;
            boolean any = diabetes, cancer = false;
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
            count(row, "DiabetesSuspect", null, diabetes);
        }).forEach(rows::add);
        return rows;
    }

    /** Selects (form, scope, age, gender, date in from..to, year in years; null = open) the latest record per
     *  patient, groups them by the view, and gives one row per group: its area ids, then what counter adds. */
    private static List<JsonObject> report(HealthCardServer server, Map<String, String> params, String from, String to,
            Set<Double> years, BiConsumer<JsonObject, JsonObject> counter) {
        int view = VIEWS.indexOf(params.get("viewData"));
        if (view < 0) {
            throw new IllegalArgumentException("unknown viewData " + params.get("viewData"));
        }
        JsonArray records, patients;
        synchronized (server) {
            records = server.collection("NCDFormInputDetails").deepCopy();
            patients = server.collection("Patients").deepCopy();
        }
        String ageType = given(params, "ageType"), gender = given(params, "gender");
        Map<String, JsonObject> latest = new LinkedHashMap<String, JsonObject>();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            for (JsonElement patient : patients) {
                for (String field : new String[] {"age", "gender"}) {
                    if (text(record.get(field)).isEmpty()
                            && text(patient.getAsJsonObject().get("uniqueId")).equals(text(record.get("patientId")))) {
                        record.add(field, patient.getAsJsonObject().get(field));
                    }
                }
            }
            boolean selected = text(record.get("formId")).equals(params.get("formId"));
            for (int i = 0; i < 3; i++) {
                String scope = given(params, LEVELS[i]);
                selected &= scope == null || scope.equals(text(record.get(LEVELS[i])));
            }
            Double age = number(record.get("age"));
            selected &= !"belowAndEqual30".equals(ageType) || age != null && age <= 30;
            selected &= !"above30".equals(ageType) || age != null && age > 30;
            selected &= gender == null || gender.equalsIgnoreCase("All")
                    || gender.equalsIgnoreCase(text(record.get("gender")));
            String date = text(record.get("dataCollectedDate"));
            date = date.length() > 10 ? date.substring(0, 10) : date;
            selected &= (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)
                    && (years == null || years.contains(number(record.get("year"))));
            JsonObject kept = latest.get(text(record.get("patientId")));
            if (selected && (kept == null || later(record, kept))) {
                latest.put(text(record.get("patientId")), record);
            }
        }
        Map<String, JsonObject> rows = new TreeMap<String, JsonObject>();
        for (JsonObject record : latest.values()) {
            String key = text(record.get(LEVELS[view]));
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
