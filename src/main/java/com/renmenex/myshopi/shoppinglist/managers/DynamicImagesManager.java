/*
 * Downloads category images listed in a remote XML index and keeps local copies in step with it.
 * downloadChildImages starts one low-priority thread per non-personal child whose image is not yet
 * queued. Each thread compares the locally recorded download, loaded once from
 * DynamicImagesDataAccess, with its index entry, parsed from a cached XML file that is refreshed
 * from the network when stale, and then inserts, updates or deletes the local file, saving the
 * parent category after a change. The queue, the downloaded-image map and the parsed index are
 * static state guarded by three separate locks.
 */
package com.renmenex.myshopi.shoppinglist.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.renmenex.myshopi.common.models.Zone;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.network.ImageCache;
import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.shoppinglist.dataaccess.DynamicImagesDataAccess;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.utils.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Request;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import timber.log.Timber;

public class DynamicImagesManager {
    /**
     * One parsed index entry: where to fetch the image, and the last-modified text used to tell
     * whether a local copy is stale.
     */
    private static class RemoteImageInfo {
        String url;
        String lastModified;

        public RemoteImageInfo(String lastModified, String url) {
            this.lastModified = lastModified;
            this.url = url;
        }
    }

    /**
     * An image already saved on the device, keyed by file name. lastModified is the index value at
     * download time, and imageUri points at the saved file.
     */
    public static class DownloadedImage {
        public String imageName;
        public String lastModified;
        public Uri imageUri;

        public DownloadedImage(String imageName, String lastModified, Uri imageUri) {
            this.imageName = imageName;
            this.lastModified = lastModified;
            this.imageUri = imageUri;
        }
    }

    /**
     * Image names for which a worker thread has started. A name leaves the queue only when
     * saveImage returns false, so an image handled any other way is not processed again while the
     * process lives.
     */
    private static ArrayList<String> queuedImages = new ArrayList<String>();
    /**
     * Null until loadDownloadedImages runs; keys are image names with the .jpg suffix.
     */
    private static HashMap<String, DownloadedImage> downloadedImages;
    /**
     * Maps image file name, with the current zone prefix stripped, to its index entry. Null until
     * the XML is first parsed.
     */
    private static HashMap<String, RemoteImageInfo> xmlImages;

    private static final Object xmlLock = new Object();
    private static final Object imagesLock = new Object();

    /**
     * Read once when the class initializes, so a later change to this parameter is not seen.
     */
    private static final String xmlUrl = App.getInstance().getAppComponent().parameterDao().getParameterValue("SponsoringSDUrl");

    public static void downloadChildImages(Context context, Category category) {
        try {
            // Nothing starts when no sponsoring URL is set or the device is offline.
            if (App.getInstance().getAppComponent().dataHelper().hasSponsoringSdUrl() && App.getInstance().getAppComponent().networkChecker().isOnline())
                for (final Category child : category.getChilds()) {
                    // enqueue returns false for an image already queued, which keeps two threads
                    // from working on the same image.
                    if (!child.isPersonal && enqueue(child.getImage())) {

                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String imageFileName = child.getImage() + ".jpg";

                                    DownloadedImage download = getDownloadedImage(imageFileName);

                                    // A refresh is forced only for a seasonal child with no local
                                    // copy yet.
                                    RemoteImageInfo remote = getXmlEntry(context, imageFileName, child.isSeasonal && download == null);

                                    // Outcomes: no local copy plus an entry inserts; a local copy
                                    // with no entry deletes; a local copy whose lastModified
                                    // differs updates; no copy and no entry, or equal values, do
                                    // nothing.
                                    if (download == null) {
                                        // New download

                                        if (remote != null) {
                                            // After a successful save the parent category is
                                            // saved. On failure the name is unqueued so a later
                                            // call can retry.
                                            if (saveImage(context, imageFileName, remote))
                                                saveCategory(child.getParent());
                                            else
                                                unqueue(child.getImage());
                                        }
                                    } else {
                                        // Update or delete if necessary

                                        if (remote == null) { // should delete image
                                            deleteImage(download);
                                            saveCategory(child.getParent());
                                        } else if (!remote.lastModified.equals(download.lastModified)) { // should update image
                                            if (saveImage(context, imageFileName, remote))
                                                saveCategory(child.getParent());
                                            else
                                                unqueue(child.getImage());
                                        }
                                    }
                                } catch (Exception ex) {
                                    Timber.e(ex);
                                }
                            }
                        });

                        thread.setPriority(Thread.MIN_PRIORITY);
                        thread.start();
                    }
                }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * The check and the add happen under one lock on the list itself, so two callers cannot both
     * claim the same image.
     */
    private static boolean enqueue(String image) {
        synchronized (queuedImages) {
            if (queuedImages.contains(image))
                return false;
            queuedImages.add(image);
            return true;
        }
    }

    private static void unqueue(String image) {
        synchronized (queuedImages) {
            queuedImages.remove(image);
        }
    }

    /**
     * Returns true only when the device is online, the bitmap decodes and the file is written. The
     * record is then inserted or updated in memory and passed to DynamicImagesDataAccess through
     * ThreadHelper.
     */
    private static boolean saveImage(Context context, String imageFileName, RemoteImageInfo remote) {
        boolean ok = false;

        if (App.getInstance().getAppComponent().networkChecker().isOnline()) {
            Bitmap image = ImageCache.decodeBitmap(remote.url);

            if (image == null) {
                Timber.i("DynamicImages Download FAILED: %s", imageFileName);
            } else {
                Uri filePath = FileUtils.saveBitmap(image, context);

                if (filePath != null) {
                    DownloadedImage download = getDownloadedImage(imageFileName);

                    if (download != null) // Update
                    {
                        Timber.v("DynamicImages Update: %s", imageFileName);
                        // The old file is deleted before the record is pointed at the new one.
                        FileUtils.deleteUriFile(download.imageUri);

                        // The existing record is changed in place, so the map entry needs no
                        // replacement.
                        download.imageUri = filePath;
                        download.lastModified = remote.lastModified;

                        ThreadHelper.invokeStaticWithArg(DynamicImagesDataAccess.class, "update", download);
                    } else // Insert
                    {
                        Timber.v("DynamicImages Insert: %s", imageFileName);
                        download = new DownloadedImage(imageFileName, remote.lastModified, filePath);

                        synchronized (imagesLock) {
                            downloadedImages.put(download.imageName, download);
                        }

                        ThreadHelper.invokeStaticWithArg(DynamicImagesDataAccess.class, "insert", download);
                    }

                    ok = true;
                }
            }
        }

        return ok;
    }

    /**
     * Removes the in-memory record, then asks for the stored record to be deleted, then deletes
     * the file.
     */
    private static void deleteImage(DownloadedImage image) {
        Timber.v("DynamicImages Delete: %s", image.imageName);

        synchronized (imagesLock) {
            downloadedImages.remove(image.imageName);
        }

        ThreadHelper.invokeStaticWithArg(DynamicImagesDataAccess.class, "delete", image);

        FileUtils.deleteUriFile(image.imageUri);
    }

    private static RemoteImageInfo getXmlEntry(Context context, String imageName, boolean forceRefresh) {
        refreshXml(context, forceRefresh);

        return xmlImages.get(imageName);
    }

    public static DownloadedImage getDownloadedImage(String imageName) {
        // Without a sponsoring URL this returns null and stored records are never loaded.
        if (!App.getInstance().getAppComponent().dataHelper().hasSponsoringSdUrl())
            return null;

        loadDownloadedImages();

        synchronized (imagesLock) {
            return downloadedImages.get(imageName);
        }
    }

    private static void saveCategory(Category category) {
        category.save(false);
    }

    private static void loadDownloadedImages() {
        synchronized (imagesLock) {
            if (downloadedImages == null)
                downloadedImages = DynamicImagesDataAccess.getObjects();
        }
    }

    /**
     * Re-parses when nothing is in memory, or when a forced refresh finds the last download at
     * least a minute old. It downloads first when forced and a minute old, or when a week old.
     * Example: not forced, nothing in memory, last download 8 days ago, so it downloads; forced,
     * 30 seconds ago, nothing in memory, so it parses the stored file. Errors are logged and the
     * previous map is kept.
     */
    private static void refreshXml(Context context, boolean forceRefresh) {
        try {
            synchronized (xmlLock) {
                if (xmlImages == null || (forceRefresh && isXmlOutdatedMinutely())) {
                    Timber.v("Load XML");

                    if ((!forceRefresh || !isXmlOutdatedMinutely()) && !isXmlOutdatedWeekly())
                        Timber.v("Load from memory");
                    else {
                        try {
                            Request.Builder request = new Request.Builder()
                                    .url(xmlUrl);

                            // saveXml replaces the file and records the download time. A failed
                            // request leaves the previous file in place, and that file is parsed
                            // below.
                            saveXml(JsonHttpClient.execute(request).body().byteStream(), context);
                        } catch (Exception exDl) {
                            Timber.i("FAILED to download XML");
                            Timber.e(exDl);
                        }
                    }

                    // The map is always built from the stored file, even right after a download.
                    FileInputStream xmlIn = new FileInputStream(getXmlUri(context).getPath());
                    try {
                        xmlImages = parseXml(xmlIn);
                    } finally {
                        xmlIn.close();
                    }
                }
            }
        } catch (Exception ex) {
            Timber.e(ex, "Download XML ERROR");
        }
    }

    private static boolean isXmlOutdatedWeekly() {
        long now = Calendar.getInstance().getTimeInMillis();
        long lastCheck = App.getInstance().getAppComponent().settings().getDynamicImagesLastUpdate();

        long diffInMillisecondes = now - lastCheck;
        // Integer division truncates: 6 days 23 hours gives 6, so the index counts as stale only
        // after 7 full days.
        long diffInDays = diffInMillisecondes / (1000 * 60 * 60 * 24);

        return diffInDays >= 7;
    }

    private static boolean isXmlOutdatedMinutely() {
        long now = Calendar.getInstance().getTimeInMillis();
        long lastCheck = App.getInstance().getAppComponent().settings().getDynamicImagesLastUpdate();

        long diffInMillisecondes = now - lastCheck;

        // 59 seconds gives 0, so a forced refresh downloads again only once a full minute has
        // passed since the last saved download.
        long diffInMin = diffInMillisecondes / (1000 * 60);

        return diffInMin >= 1;
    }

    private static Uri getXmlUri(Context context) {
        File file = new File(context.getFilesDir(), "dynamicImagesXML");

        return Uri.fromFile(file);
    }

    private static void saveXml(InputStream in, Context context) {
        Timber.v("Download XML");

        Uri storagePath = getXmlUri(context);

        // The old file is removed before the new stream is copied to the same path.
        FileUtils.deleteUriFile(storagePath);

        FileUtils.copyStreamToUri(in, storagePath);

        App.getInstance().getAppComponent().settings().setDynamicImagesLastUpdate(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Reads the first Blobs element and treats each of its child nodes as one blob. For each blob
     * it takes the text of the name, url and properties/last-modified children, matched
     * case-insensitively.
     */
    private static HashMap<String, RemoteImageInfo> parseXml(InputStream in) throws Exception {
        HashMap<String, RemoteImageInfo> output = new HashMap<String, RemoteImageInfo>();

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document dom = db.parse(in);
        Element docEle = dom.getDocumentElement();

        NodeList allBlobsList = docEle.getElementsByTagName("Blobs");
        Node blobsNode = allBlobsList.item(0);

        NodeList blobsList = blobsNode.getChildNodes();

        Zone currentZone = ZoneCache.getCurrentZone();
        // Lower-cased language-country pair, e.g. language fr and country FR give fr-fr.
        String zoneString = (currentZone.getLanguage() + "-" + currentZone.getCountry()).toLowerCase();

        for (int i = 0; i < blobsList.getLength(); i++) {
            NodeList details = blobsList.item(i).getChildNodes();

            String name = null;
            String url = null;
            String lastModified = null;

            for (int j = 0; j < details.getLength(); j++) {
                Node detailNode = details.item(j);
                String detailName = detailNode.getNodeName();

                if (detailName.equalsIgnoreCase("name"))
                    name = detailNode.getFirstChild().getNodeValue();
                else if (detailName.equalsIgnoreCase("url"))
                    url = detailNode.getFirstChild().getNodeValue();
                else if (detailName.equalsIgnoreCase("properties")) {
                    NodeList propList = detailNode.getChildNodes();

                    for (int k = 0; k < propList.getLength(); k++) {
                        Node prop = propList.item(k);
                        String nodeName = prop.getNodeName();

                        lastModified = nodeName.equalsIgnoreCase("last-modified") ? prop.getFirstChild().getNodeValue() : lastModified;
                    }
                }
            }

            // A name without a slash is stored only if no entry exists yet, so a zone entry read
            // earlier wins. A name containing the zone string is stored with that prefix stripped
            // and overwrites any generic entry, e.g. fr-fr/abc.jpg becomes abc.jpg. Other slashed
            // names are dropped.
            if (!name.contains("/") && !output.containsKey(name))
                output.put(name, new RemoteImageInfo(lastModified, url));
            else if (name.contains(zoneString))
                output.put(name.replace(zoneString + "/", ""), new RemoteImageInfo(lastModified, url));
        }

        return output;
    }
}
