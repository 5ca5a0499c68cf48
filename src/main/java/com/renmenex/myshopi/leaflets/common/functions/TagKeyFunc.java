/*
 * Filter predicate holding one tag id; for each LeafletTag it returns LeafletFilters.matchesTagId
 * for that id. A new instance is made per id.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletTag;

import rx.functions.Func1;

final class TagKeyFunc implements Func1<LeafletTag, Boolean> {
    public static Func1<LeafletTag, Boolean> of(String id) {
        return new TagKeyFunc(id);
    }
    private TagKeyFunc(String id) { this.key = id; }
    @Override
    public Boolean call(LeafletTag tag) {
        return LeafletFilters.matchesTagId(key, tag);
    }
    private final String key;
}
