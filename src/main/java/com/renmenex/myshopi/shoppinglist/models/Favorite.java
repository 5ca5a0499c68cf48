/*
 * Refers to a favorite category by UUID and keeps its position. getCategory resolves the Category
 * through CategoryManager on every call.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;

import java.util.UUID;

/**
 * Favorite model used to hold the reference of a favorite category
 */
public class Favorite {
    public UUID guid;

    public UUID categoryID;

    public int position;

    public Category getCategory() {
        return CategoryManager.getByGuid(categoryID);
    }

    /**
     * A new favorite gets a random guid and, as an int default, position 0.
     */
    public Favorite(UUID categoryID) {
        guid = UUID.randomUUID();
        this.categoryID = categoryID;
    }

    public Favorite(UUID guid, UUID categoryID, int position) {
        this.guid = guid;
        this.categoryID = categoryID;
        this.position = position;
    }
}
