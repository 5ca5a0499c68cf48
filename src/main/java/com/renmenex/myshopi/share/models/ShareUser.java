/*
 * Holds a user's name, email and optional image Uri. Equality and hashing go by email alone,
 * ignoring case, so users that differ only in name, image or email letter case count as the same.
 */
package com.renmenex.myshopi.share.models;

import android.net.Uri;

public class ShareUser {
    public String name;
    public String email;
    public Uri imageUri;

    public ShareUser(String name, String email, String imageUri) {
        this.name = name;
        this.email = email;

        // A null image string stays null instead of being parsed.
        this.imageUri = imageUri != null ? Uri.parse(imageUri) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShareUser shareUser = (ShareUser) o;

        // Both equals and hashCode read email directly, so it must be non-null.
        return email.equalsIgnoreCase(shareUser.email);
    }

    @Override
    public int hashCode() {
        // Case-insensitive hash, consistent with equalsIgnoreCase in equals
        int hash = 0;
        for (int i = 0; i < email.length(); i++) {
            // Folding each character to upper and then lower case gives one value for every pair
            // that equalsIgnoreCase treats as equal. For example, 'A' and 'a' both become 'a'.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(email.charAt(i)));
        }
        return hash;
    }
}
