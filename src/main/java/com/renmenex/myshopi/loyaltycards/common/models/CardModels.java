/*
 * Groups small nested holder classes with no shared behaviour. DealCollection flattens its group's
 * entries into a list of Deal objects; the other holders carry one, three or four public strings,
 * the multi-field ones set through their constructors.
 */
package com.renmenex.myshopi.loyaltycards.common.models;

import com.renmenex.myshopi.bonsplans.models.Deal;

import java.util.ArrayList;
import java.util.List;

public class CardModels {

    public static class DealCollection {
        private DealGroup group;

        public static class DealGroup {
            private List<DealEntry> entries;

            /**
             * DealEntry is an inner class, so an instance exists only attached to an enclosing
             * DealGroup.
             */
            public class DealEntry {
                private Deal deal;
            }
        }

        public List<Deal> getDeals() {
            // The list is sized to the entry count and filled in entry order, one deal per entry,
            // so its size equals the number of entries.
            List<Deal> deals = new ArrayList<>(group.entries.size());
            for (DealGroup.DealEntry entry : group.entries) {
                deals.add(entry.deal);
            }
            return deals;
        }
    }

    public static class SingleValueHolder {
        public String value;
    }

    public static class TripleValueHolder {
        public String first;
        public String second;
        public String third;

        public TripleValueHolder(String first, String second, String third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    public static class LabeledValueHolder {
        public String label;
        public String number;
        public String value;

        public LabeledValueHolder(String label, String number, String value) {
            this.label = label;
            this.number = number;
            this.value = value;
        }
    }

    public static class QuadValueHolder {
        public String first;
        public String second;
        public String third;
        public String fourth;

        public QuadValueHolder(String first, String second, String third, String fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }
    }
}
