package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletTag;

import rx.c.e_2;

/**
 * Predicate bound to one tag id. Matching is decided by LeafletFilters.matchesTagId.
 */
final class TagKeyFunc implements e_2<LeafletTag, Boolean> {
    public static e_2<LeafletTag, Boolean> of(String id) {
        return new TagKeyFunc(id);
    }
    private TagKeyFunc(String id) { this.key = id; }
    @Override
    public Boolean call(LeafletTag tag) {
        return LeafletFilters.matchesTagId(key, tag);
    }
    private final String key;
}
