/*
 * Model of one share of a shopping list with an email address and a ShareStatus. save and delete
 * both update the in-memory ShareCache first, then hand the matching ShareDataAccess call to
 * ThreadHelper, and only then, if asked, queue the share for sync. The status enum maps to and
 * from the integer codes stored in the database.
 */
package com.renmenex.myshopi.share.models;

import com.renmenex.myshopi.share.cache.ShareCache;
import com.renmenex.myshopi.share.dataaccess.ShareDataAccess;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.handlers.SyncQueue;

import java.util.UUID;

public class Share {

  public UUID shareId;
  public UUID shoppingListId;
  public String email;
  public ShareStatus status;

  public Share(final UUID shareId, final UUID shoppingListId, final String email, final ShareStatus shareStatus) {
    this.shareId = shareId;
    this.shoppingListId = shoppingListId;
    this.email = email;
    this.status = shareStatus;
  }

  public void save(boolean enqueue) {
    ShareCache.addShare(this);
    // The data access method is passed by name as a string, so renaming upsert in ShareDataAccess
    // would not be caught by the compiler.
    ThreadHelper.invokeStaticWithArg(ShareDataAccess.class, "upsert", this);
    if(enqueue) {
      SyncQueue.enqueueShare(this);
    }
  }

  public void delete(boolean enqueue) {
    ShareCache.removeShare(this);
    ThreadHelper.invokeStaticWithArg(ShareDataAccess.class, "delete", this);
    if(enqueue) {
      // Deletion is queued through the same enqueueShare call as save, with the share object
      // passed as it is.
      SyncQueue.enqueueShare(this);
    }
  }

  public enum ShareStatus {
    Pending(1),
    Accepted(2),
    Denied(3);

    public int code;

    ShareStatus(int code) {
      this.code = code;
    }

    /**
     * Scans the values in order. For example, 2 gives Accepted, while 0 or 7 match nothing and
     * fall back to Pending.
     */
    public static ShareStatus fromCode(int code) {
      for (ShareStatus value : ShareStatus.values()) {
        if (value.code == code) {
          return value;
        }
      }

      return Pending;
    }
  }
}
