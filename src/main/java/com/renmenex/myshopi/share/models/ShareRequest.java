/*
 * Model of a request from a list owner to share a list, tracked by a token UUID. save and delete
 * both update the in-memory ShareRequestCache first, then hand the matching ShareRequestDataAccess
 * call to ThreadHelper, and only then, if asked, queue the request for sync.
 */
package com.renmenex.myshopi.share.models;

import com.renmenex.myshopi.share.cache.ShareRequestCache;
import com.renmenex.myshopi.share.dataaccess.ShareRequestDataAccess;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.handlers.SyncQueue;

import java.util.UUID;

public class ShareRequest {
  public java.util.UUID shareTokenId;
  public String ownerUserName;
  public String ownerUserFriendlyName;
  public String listName;
  public Share.ShareStatus status;

  public ShareRequest(final UUID shareTokenId, final String ownerUserName, final String ownerUserFriendlyName, final String listName, final Share.ShareStatus shareStatus) {
    this.shareTokenId = shareTokenId;
    this.ownerUserName = ownerUserName;
    this.ownerUserFriendlyName = ownerUserFriendlyName;
    this.listName = listName;
    this.status = shareStatus;
  }

  public void save(boolean enqueue) {
    ShareRequestCache.addRequest(this);
    // The method is named by string, so "upsert" and "delete" must match the static method names
    // in ShareRequestDataAccess.
    ThreadHelper.invokeStaticWithArg(ShareRequestDataAccess.class, "upsert", this);
    if(enqueue) {
      SyncQueue.enqueueShareRequest(this);
    }
  }

  public void delete(boolean enqueue) {
    ShareRequestCache.removeRequest(this);
    ThreadHelper.invokeStaticWithArg(ShareRequestDataAccess.class, "delete", this);
    // Deletion is queued through the same enqueueShareRequest call as save.
    if(enqueue) {
      SyncQueue.enqueueShareRequest(this);
    }
  }
}
