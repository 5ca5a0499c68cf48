/*
 * Lets the user search zip codes by typing and returns the chosen one to the caller. Typed text is
 * debounced and passed to the presenter. The presenter fills its list and then calls back to
 * refresh the adapter or set the empty-list message. The text subscription and the presenter's
 * request are both stopped in onPause, and the text subscription is started again in onResume. A
 * selected code goes back as a RESULT_OK ZipSelectIntent and the screen finishes.
 */
package com.renmenex.myshopi.account.zipselect;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.common.ZipCodeGateway;
import com.renmenex.myshopi.databinding.AccountZipSelectBinding;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.leaflets.common.models.ZipCode;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import com.jakewharton.rxbinding.widget.RxTextView;

public class ZipSelectActivity extends BaseNetworkActivity implements ZipSelectPresenter.ZipSelectView {

    /**
     * Package-visible so the generated members injector can assign it; it is set by the inject
     * call in onCreate.
     */
    ZipCodeGateway zipCodeRepository;

    private ZipSelectPresenter presenter;
    private AccountZipSelectBinding binding;
    private ZipCodeAdapter adapter;
    private Subscription searchSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the presenter is built, since the presenter keeps the repository
        // reference it is given.
        App.getInstance().getAppComponent().inject(this);

        presenter = new ZipSelectPresenter(this, zipCodeRepository);
        adapter = new ZipCodeAdapter(this, presenter);

        binding = DataBindingUtil.setContentView(this, R.layout.account_zip_select);
        binding.textViewEmpty.setText(getString(R.string.Enter_your_zip_or_city));
        // The empty view shows while the adapter has no rows; the presenter's callbacks change its
        // text to give feedback.
        binding.listView.setEmptyView(binding.textViewEmpty);
        binding.listView.setAdapter(adapter);

        setupDefaultToolbar();

        // Optional title supplied by the caller
        ZipSelectIntent intent = new ZipSelectIntent(getIntent());
        if (intent.hasTitle()) {
            getSupportActionBar().setTitle(intent.getTitle());
        }

        subscribeToSearchInput();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onCreate has already subscribed, so this only resubscribes after onPause has ended the
        // subscription.
        if (searchSubscription == null || searchSubscription.isUnsubscribed()) {
            subscribeToSearchInput();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the presenter's in-flight request so its callbacks do not run after the screen is
        // paused.
        presenter.cancel();
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
    }

    private void subscribeToSearchInput() {
        searchSubscription = RxTextView.textChanges(binding.editText)
                                .debounce(400L, TimeUnit.MILLISECONDS)
                                .filter(new Func1<CharSequence, Boolean>() {
                                    @Override
                                    public Boolean call(CharSequence charSequence) {
                                        // An empty field starts no search, so clearing the text
                                        // leaves the last results on screen.
                                        return charSequence.length() > 0;
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<CharSequence>() {
                                    @Override
                                    public void call(CharSequence charSequence) {
                                        search(charSequence);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
    }

    private void search(CharSequence charSequence) {
        presenter.search(charSequence.toString());
    }

    @Override
    public void onZipCodeSelected(ZipCode zipCode) {
        // The keyboard is hidden while the edit text still belongs to a live window, before the
        // screen finishes.
        KeyboardHelper.hideKeyboard(this, binding.editText);

        ZipSelectIntent data = new ZipSelectIntent();
        data.setZipCode(zipCode);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showNoResults() {
        // Visible only while the adapter is empty.
        binding.textViewEmpty.setText(getString(R.string.No_result));
    }

    @Override
    public void showConnectionError() {
        binding.textViewEmpty.setText(R.string.connectionError);
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }
}
