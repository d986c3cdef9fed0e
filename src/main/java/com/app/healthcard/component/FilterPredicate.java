package com.app.healthcard.component;

import com.app.healthcard.bean.SpinnerList;
import com.google.common.base.Predicate;

/**
 * Filters of picker lists.
 */
public class FilterPredicate {

    /** Keeps the checked choices. */
    public final Predicate<SpinnerList> predicateSpnList = new Predicate<SpinnerList>() {
        @Override
        public boolean apply(SpinnerList input) {
            return input.isCheck();
        }
    };

    /** The same filter, for the lists where several choices can be picked. */
    public final Predicate<SpinnerList> filterMultiSpnList = predicateSpnList;
}
