/*
 * Shows the settings list and carries out the choices made from it. onCreate injects a presenter,
 * records whether the layout has a detail pane and sets up the list, and onStart asks the
 * presenter for items, which return through showItems. A tapped row goes to the presenter, which
 * calls back one of the open methods or confirmReset. Confirming the reset erases data off the
 * main thread and restarts the app on success, and the work's subscription is held until
 * onDestroy.
 */
package com.renmenex.myshopi.settings.list;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.common.material_list.views.MaterialItem;
import com.renmenex.myshopi.databinding.FrameRecyclerViewBinding;
import com.renmenex.myshopi.database3.DatabaseUtils;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.backup.BackupFragment;
import com.renmenex.myshopi.settings.email.EmailSubscriptionFragment;
import com.renmenex.myshopi.settings.common.BasePreferenceFragment;
import com.renmenex.myshopi.settings.common.PreferenceDetailIntent;
import com.renmenex.myshopi.settings.wakelock.WakeLockFragment;
import com.renmenex.myshopi.settings.list.adapter.SettingsListController;
import com.renmenex.myshopi.settings.location.LocationFragment;
import com.renmenex.myshopi.settings.status.SyncFragment;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.utils.App;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import timber.log.Timber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class PreferenceListActivity extends BaseMenuActivity<FrameRecyclerViewBinding> implements SettingsListController.Listener,
        PreferenceListContract.View2 {

    /**
     * Package-visible with no initializer because PreferenceListMembersInjector assigns it during
     * onCreate; it stays null until then.
     */
    PreferenceListContract.Presenter presenter;

    private boolean hasDetailPane;
    private CompositeSubscription subscriptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerPreferenceListComponent.builder()
            .appComponent(App.getInstance().getAppComponent())
            .preferenceListModule(new PreferenceListModule(this))
            .build()
            .inject(this);

        // A layout variant that contains frameLayout is treated as having a detail pane. Both
        // openDetail and the list controller branch on this flag.
        hasDetailPane = contentBinding.frameLayout != null;

        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Unsubscribing this in onDestroy stops a pending reset's callbacks from reaching the
        // destroyed activity.
        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onSessionStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onSessionEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.preference_list;
    }

    @Override
    public void onResult(PreferenceListContract.Presenter presenter) {
    }

    @Override
    public void showItems(List<MaterialItem> items) {
        // Each call replaces the adapter with a new controller that uses this activity as its
        // listener, so taps arrive in onSelected.
        SettingsListController mAdapter = new SettingsListController(items, this, hasDetailPane);
        contentBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void openEmailSettings() {
        openDetail(EmailSubscriptionFragment.class);
    }

    @Override
    public void openScreenLockSettings() {
        openDetail(WakeLockFragment.class);
    }

    @Override
    public void openSaveRestoreSettings() {
        openDetail(BackupFragment.class);
    }

    @Override
    public void openLocationSettings() {
        openDetail(LocationFragment.class);
    }

    @Override
    public void openSyncSettings() {
        openDetail(SyncFragment.class);
    }

    @Override
    public void confirmReset() {
        // Only the positive button leads on, through onResetConfirmed; the negative button has no
        // listener and just closes the dialog.
        new AlertDialog.Builder(this).setTitle(getString(R.string.warning))
            .setMessage(getString(R.string.allTheContentWillBeErased))
            .setPositiveButton(getString(R.string.ok), ResetClickListener.create(this))
            .setNegativeButton(getString(R.string.cancel), null)
            .show();
    }

    /**
     * Package-visible so ResetClickListener can call it. The presenter answers the request by
     * calling showAccount with its stored preferences.
     */
    final void onResetConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.onResetRequested();
    }

    @Override
    public void showAccount(final AppPreferences account) {
        // The dialog is indeterminate and not cancelable, so it stays up until the stream
        // dismisses it.
        final ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.pleaseWait), true, false);
        // On an io thread the callable deletes the databases, clears the given preferences and
        // shuts down the shared executor, then emits one null item. That item dismisses the
        // dialog, and completion restarts the app.
        Subscription subscription = Observable.fromCallable(new Callable<Void>() {
            @Override public Void call() throws Exception {
                return resetInBackground();
            }

            public Void resetInBackground() throws Exception {
                DatabaseUtils.deleteDatabases(PreferenceListActivity.this);
                account.clear();
                ThreadHelper.shutdownExecutor();
                return null;
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    dialog.dismiss();
                }
            })
            .subscribe(
                HideProgressAction.create(dialog),
                ResetErrorAction.create(),
                ResetSuccessAction.create()
            );

        subscriptions.add(subscription);
    }

    /**
     * These helpers are static so the small action classes can call them without holding the
     * activity.
     */
    static void hideProgress(ProgressDialog dialog, Void aVoid) {
        dialog.dismiss();
    }

    static void logResetError(Throwable throwable) {
        Timber.e("App reset failed : %s", throwable.toString());
    }

    static void resetAppData() {
        App.getInstance().restart();
    }

    /**
     * With a detail pane, the fragment is created by class name and replaces the container's
     * contents. Without one, PreferenceDetailIntent opens the same fragment class in a separate
     * activity.
     */
    private void openDetail(Class<? extends BasePreferenceFragment> fragmentTarget) {
        if (hasDetailPane) {
            getSupportFragmentManager().beginTransaction().replace(R.id.preference_detail_container, Fragment.instantiate(this, fragmentTarget.getName())).commit();
        } else {
            startActivity(new PreferenceDetailIntent(this, fragmentTarget));
        }
    }


    @Override
    protected boolean usesDrawer() {
        return true;
    }

    @Override
    protected int getCheckedMenuItemId() {
        return R.id.settings;
    }

    @Override
    public void onSelected(int position) {
        presenter.onItemClicked(position);
    }
}
