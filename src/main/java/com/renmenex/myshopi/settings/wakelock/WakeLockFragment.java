/*
 * Shows the screen-lock setting as a switch with status text. onCreate injects a presenter built
 * with this fragment as its view. onStart asks the presenter to show the stored state, and switch
 * changes call enable or disable, which store the value and call back into showActivated or
 * showDeactivated.
 */
package com.renmenex.myshopi.settings.wakelock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.PreferenceScreenLockBinding;
import com.renmenex.myshopi.settings.common.BasePreferenceFragment;
import com.renmenex.myshopi.settings.wakelock.WakeLockContract.WakeLockPresenter;
import com.renmenex.myshopi.settings.wakelock.WakeLockContract.WakeLockView;
import com.renmenex.myshopi.utils.App;

public class WakeLockFragment extends BasePreferenceFragment implements WakeLockView {

  WakeLockPresenter presenter;

  private PreferenceScreenLockBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Passing this into the module makes the fragment the presenter's view; injection must finish
    // before onStart uses presenter.
    WakeLockComponent.builder()
        .setAppComponent(App.getInstance().getAppComponent())
        .setWakeLockModule(new WakeLockModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.binding = PreferenceScreenLockBinding.inflate(inflater, container, false);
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

    // Because the listener is attached here, after onStart has let the presenter set the switch,
    // that first setChecked does not reach onSwitchChanged.
    binding.screenLockSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
  }

  final void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
    if (isChecked) presenter.enable();
    else presenter.disable();
  }

  @Override
  public void onResult(WakeLockPresenter presenter) {
    // unused
  }

  @Override
  public void showActivated() {
    binding.screenLockStatus.setText(R.string.general_activated);
    // CompoundButton only notifies its listener when the checked state changes, so calling this
    // from enable on an already checked switch causes no loop.
    binding.screenLockSwitch.setChecked(true);
    binding.screenLockActivated.setVisibility(View.VISIBLE);
    binding.screenLockBenefits.setVisibility(View.GONE);
  }

  @Override
  public void showDeactivated() {
    binding.screenLockStatus.setText(R.string.general_deactivated);
    binding.screenLockSwitch.setChecked(false);
    binding.screenLockActivated.setVisibility(View.GONE);
    binding.screenLockBenefits.setVisibility(View.VISIBLE);
  }

  @Override
  public int getTitle() {
    return R.string.preference_screen_lock_title;
  }
}
