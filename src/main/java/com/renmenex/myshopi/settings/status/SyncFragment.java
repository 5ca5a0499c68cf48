/*
 * Shows the sync status and lets the user start a data sync or share a report. onCreate builds a
 * SyncComponent with this fragment as the view, which fills presenter and info. Lifecycle
 * callbacks then forward to the presenter, which pushes values back through the show methods into
 * the bound layout. Clicks on the two layouts are routed to syncData or sendReport.
 */
package com.renmenex.myshopi.settings.status;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.databinding.SyncStatusBinding;
import com.renmenex.myshopi.settings.common.BasePreferenceFragment;
import com.renmenex.myshopi.settings.status.SyncContract.SyncPresenter;
import com.renmenex.myshopi.settings.status.SyncContract.SyncView;
import com.renmenex.myshopi.utils.App;

public class SyncFragment extends BasePreferenceFragment implements View.OnClickListener, SyncView {

  /**
   * Filled by SyncFragmentInjector during onCreate; left package-private so that injector can
   * assign it directly.
   */
  SyncPresenter presenter;
  ParameterDao info;

  private SyncStatusBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must finish before onStart, which calls the presenter; the module passes this fragment in as
    // the presenter's view.
    SyncComponent.builder()
        .setAppComponent(App.getInstance().getAppComponent())
        .setSyncModule(new SyncModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Every show method writes through binding, so they depend on this having run.
    binding = SyncStatusBinding.inflate(inflater, container, false);
    // Both layouts share this fragment as their listener; onClick tells them apart by reference.
    binding.repairLayout.setOnClickListener(this);
    binding.sendReportLayout.setOnClickListener(this);
    return binding.getRoot();
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.onSessionStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onSessionEnd();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.releaseResources();
  }

  @Override
  public void onResult(SyncPresenter presenter) {
    // unused
  }

  @Override
  public void showNetworkType(String networkType) {
    binding.networkValue.setText(networkType);
  }

  @Override
  public void showConnected() {
    binding.internetValue.setText(R.string.Connected);
  }

  @Override
  public void showNotConnected() {
    binding.internetValue.setText(R.string.Not_connected);
  }

  @Override
  public void showServerConnected() {
    binding.serverValue.setText(R.string.Connected);
  }

  @Override
  public void showServerNotConnected() {
    binding.serverValue.setText(R.string.Not_connected);
  }

  @Override
  public void showEmail(String email) {
    binding.emailValue.setText(email);
  }

  @Override
  public void showLastSync(String lastSync) {
    binding.lastSyncValue.setText(lastSync);
  }

  @Override
  public void showRefreshDialog() {
    new AlertDialog.Builder(getContext())
        .setTitle((CharSequence) null)
        .setMessage(getString(R.string.Your_data_will_be_refresh_soon))
        .setPositiveButton(R.string.ok, SyncFragment::onRefreshDialogClick)
        .setNegativeButton(null, null)
        .show();
  }

  static void onRefreshDialogClick(DialogInterface dialogInterface, int i) {
    // Unimplemented
  }

  @Override
  public void shareReport(String message) {
    startActivity(
        new Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.Synchronization_reports))
            .putExtra(Intent.EXTRA_EMAIL, new String[] {info.getParameterValue("InfoEmail")})
            .setType("plain/text")
            .putExtra(Intent.EXTRA_TEXT, message));
  }

  @Override
  public void onClick(View view) {
    // Compares view references, so clicks from any other view fall through both branches and do
    // nothing.
    if (view == binding.repairLayout) {
      presenter.syncData();
    } else if (view == binding.sendReportLayout) {
      presenter.sendReport();
    }
  }

  @Override
  public int getTitle() {
    return R.string.Synchronization;
  }
}
