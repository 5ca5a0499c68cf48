/*
 * Plain holder for one pending synchronization, stored by SyncOperationDataAccess, which writes
 * and reads the type enum by its constant name.
 */
package com.renmenex.myshopi.sync.models;

import java.util.UUID;

public class SyncOperation {

    public UUID syncId;
    public UUID secondObjectId;
    public UUID objectId;
    public SyncObjectType type;

    /**
     * Arguments come in syncId, objectId, secondObjectId order, unlike the order of the field
     * declarations.
     */
    public SyncOperation(final UUID syncId, final UUID objectId, final UUID secondObjectId, final SyncObjectType type) {
        this.syncId = syncId;
        this.secondObjectId = secondObjectId;
        this.objectId = objectId;
        this.type = type;
    }

    /** Types of objects that can be synchronized */
    public static enum SyncObjectType {SHOPPING_LIST, LIST_ITEM, CATEGORY, CATEGORY_INFO, LOYALTY_CARD, SHARE, SHARE_REQUEST}
}
