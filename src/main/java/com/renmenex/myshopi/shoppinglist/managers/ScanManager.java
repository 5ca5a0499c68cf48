/*
 * Handles the result of a barcode scan in the shopping list screen. A barcode longer than four
 * characters is looked up first among locally known EANs, then, if online, remotely on a
 * background thread behind a progress dialog. A match is added to the current shopping list, and a
 * miss offers to create a product. A URL is opened in a viewer without history, and anything else
 * gets a plain unknown-code dialog.
 */
package com.renmenex.myshopi.shoppinglist.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.barcode.BarcodeLauncher;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.shoppinglist.activities.Infos;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.dataaccess.EanDataAccess;
import com.renmenex.myshopi.shoppinglist.models.CategoryEan;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

public class ScanManager {
    public static boolean isScanAvailable() {
        // The user's scanner setting wins when set; null falls back to the ScanAvailable
        // parameter.
        Boolean scanAvailable = App.getInstance().getAppComponent().settings().getShowScanner();

        if (scanAvailable != null)
            return scanAvailable;
        else
            return App.getInstance().getAppComponent().parameterDao().getParameterBoolean("ScanAvailable");
    }

    public static void startScan(Activity activity) {
        BarcodeLauncher.startScan(activity);
    }

    public static void handleScannedCode(final Tab_Fragments activity, final String ean) {
        NetworkChecker networkChecker = App.getInstance().getAppComponent().networkChecker();

        // Both checks must pass; a code of four characters or fewer falls through to the URL test.
        if (StringUtils.isBarcode(ean) && ean.length() > 4) {
            CategoryEan myshopiEAN = CategoryEanManager.findByEan(ean);

            if (myshopiEAN != null)
                addEanToList(activity, myshopiEAN);
            else if (networkChecker.isOnline()) {
                // Indeterminate and, with this overload, not cancelable, so it stays up until
                // searchEanRemote dismisses it.
                final ProgressDialog progress = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.searchOfBarCode), true);

                // The blocking lookup runs off the UI thread.
                new Thread(() -> searchEanRemote(ean, activity, progress)).start();
            } else
                showUnknownBarcodeDialog(activity, ean);
        } else if (StringUtils.isUrl(ean)) {
            // An Url ?
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(ean)).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
        } else {
            AlertDialog.Builder confirmDialogBox = new AlertDialog.Builder(activity);
            confirmDialogBox.setMessage(activity.getString(R.string.thisBarCodeIsUnknow) + ": " + ean);
            confirmDialogBox.setPositiveButton(activity.getResources().getString(R.string.ok), (dialogInterface, i) -> dismissDialog(dialogInterface, i));
            confirmDialogBox.create().show();
        }
    }

    private static void searchEanRemote(String ean, Tab_Fragments activity, ProgressDialog progress) {
        CategoryEan myshopiEAN = EanDataAccess.search(ean, activity.getBaseContext());

        progress.dismiss();

        // The list update and dialogs touch views, so they are posted back to the UI thread.
        activity.runOnUiThread(() -> onEanFound(myshopiEAN, activity, ean));
    }

    private static void onEanFound(CategoryEan myshopiEAN, Tab_Fragments activity, String ean) {
        if (myshopiEAN != null) {
            addEanToList(activity, myshopiEAN);
        } else
            showUnknownBarcodeDialog(activity, ean);
    }

    static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private static void addEanToList(final Tab_Fragments activity, CategoryEan myshopiEAN) {
        // The contains check keeps the EAN listed once among its parent's children across repeated
        // scans.
        if (!myshopiEAN.getParent().getChilds().contains(myshopiEAN))
            myshopiEAN.getParent().getChilds().add(myshopiEAN);

        ListItem item = new ListItem(myshopiEAN);

        BaseNetworkActivity.currentShoppingList.addToList(item);
        // The badge count is read after the add, so it includes the new item.
        activity.updateListBadge(BaseNetworkActivity.currentShoppingList.listItemsToPurchase.size());

        Toast toastAdd = Toast
                .makeText(activity.getBaseContext(), myshopiEAN.getName().trim() + " " + activity.getResources().getString(R.string.isAdd), Toast.LENGTH_LONG);

        toastAdd.show();

        item.save(false, false);

        App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "AddToList", "Scan");
    }

    private static void showUnknownBarcodeDialog(final Activity activity, final String ean) {
        Resources res = activity.getResources();

        NetworkChecker networkChecker = App.getInstance().getAppComponent().networkChecker();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Offline, the remote lookup was skipped, so the title reports no connection while the
        // message stays the same.
        if (networkChecker.isOnline())
            builder.setTitle(res.getString(R.string.thisBarCodeIsUnknow));
        else
            builder.setTitle(res.getString(R.string.noActiveConnection));
        builder.setMessage(res.getString(R.string.doYouWantToCreateAProductWithThisBarcode)).setCancelable(true)
               .setPositiveButton(res.getString(R.string.saveProduct), (dialog, id) -> openCreateProduct(activity, ean, dialog, id))
               .setNegativeButton(res.getString(R.string.cancel), (dialog, id) -> cancelDialog(dialog, id));

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens Infos with the scanned code under extra_ean and the action actionCreate. The dialog
     * and id parameters exist only to match the button listener signature.
     */
    static void openCreateProduct(Activity activity, String ean, DialogInterface dialog, int id) {
        Intent ean_to_product = new Intent(activity.getBaseContext(), Infos.class);
        ean_to_product.putExtra("extra_ean", ean);
        ean_to_product.setAction("actionCreate");
        activity.startActivity(ean_to_product);

    }

    static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
