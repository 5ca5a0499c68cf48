/*
 * Singleton comparator that sorts categories by their normalized, lowercase long name. Names that
 * start with the stored prefix come before names that do not. setPrefix must be called before
 * sorting, and because every caller shares one instance, it also shares the prefix.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.Comparator;

public class CategoryNameComparator implements Comparator {

    private static CategoryNameComparator instance;

    private String prefix;

    @Override
    public int compare(Object a, Object b) {
        return this.compareByPrefix((Category) a, (Category) b);
    }

    public int compareByPrefix(Category a, Category b) {
        int c = 0;

        // If either category is null, the pair counts as equal (0).
        if (a != null && b != null) {

            String stra = StringUtils.normalize(a.getLongName().toLowerCase());
            String strb = StringUtils.normalize(b.getLongName().toLowerCase());

            // The prefix is lowercased but not normalized; a null prefix makes this throw
            // NullPointerException.
            boolean asc = stra.startsWith(this.prefix.toLowerCase());
            boolean bsc = strb.startsWith(this.prefix.toLowerCase());

            if (asc && !bsc) {
                c = -1;
            } else if (!asc && bsc) {
                c = 1;
            } else {
                // Example with prefix "to": "tomato" against "potato" gives -1, because only the
                // first matches. When both or neither match, plain string order decides.
                c = stra.compareTo(strb);
            }
        }

        return c;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    private CategoryNameComparator() {
    }

    /**
     * Created on the first call; every later call returns the same object, along with its last
     * prefix.
     */
    public static CategoryNameComparator getInstance() {
        if (instance == null) {
            instance = new CategoryNameComparator();
        }

        return instance;
    }
}
