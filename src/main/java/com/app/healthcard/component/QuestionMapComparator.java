package com.app.healthcard.component;

import com.app.healthcard.bean.Questions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders a form's questions as the form shows them.
 */
public class QuestionMapComparator {

    /**
     * @return the questions by ascending displayOrder; those of the same order keep the order they had
     */
    public static Map<String, Questions> sortByValue(Map<String, Questions> questions) {
        List<Map.Entry<String, Questions>> entries = new ArrayList<Map.Entry<String, Questions>>(questions.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Questions>>() {
            @Override
            public int compare(Map.Entry<String, Questions> a, Map.Entry<String, Questions> b) {
                return Integer.compare(a.getValue().getDisplayOrder(), b.getValue().getDisplayOrder());
            }
        });
        Map<String, Questions> sorted = new LinkedHashMap<String, Questions>();
        for (Map.Entry<String, Questions> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }
}
