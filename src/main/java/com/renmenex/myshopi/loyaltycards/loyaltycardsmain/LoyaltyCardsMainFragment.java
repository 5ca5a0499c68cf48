/*
 * Shows the user's loyalty cards in a grid, lets the user select cards in an action mode to edit
 * or delete them, and opens card selection from the create button. The fragment is the view side
 * of a presenter pair: it forwards lifecycle events and clicks to the presenter, and the presenter
 * calls back the show, set and update methods to drive the RecyclerView, the placeholder and the
 * action mode. Each change signalled by the badge counter becomes a presenter refresh until
 * onDestroy. Card positions are saved through the controller on every pause.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.LoyaltyCardsMainBinding;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.loyaltycards.common.cards.SelectableCardModel;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.editloyaltycard.EditLoyaltyCardIntent;
import com.renmenex.myshopi.loyaltycards.loyaltycardselection.LoyaltyCardSelectionIntent;
import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeDialog;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.BadgeCounter;
import com.renmenex.myshopi.utils.decoration.SpaceItemDecoration;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Loyalty cards screen. Its presenter arrives through onResult and its two fields through the
 * app component. Presenter calls from onCreate onward assume onResult has already run.
 */
public class LoyaltyCardsMainFragment extends Fragment implements LoyaltyCardsMainContract.LoyaltyCardsMainView {

    /**
     * Handed to the controller in onCreateView, so the injection in onCreate must already have run
     * by then.
     */
    @Inject CardDataAccess cardRepository;
    /**
     * Its observeChanges stream is subscribed in onViewCreated and drives presenter refreshes.
     */
    @Inject BadgeCounter dataManager;

    /**
     * Set only by onResult and null until then; onCreate, onViewCreated, onResume and onDestroy
     * all dereference it.
     */
    private LoyaltyCardsMainContract.LoyaltyCardsMainPresenter presenter;

    /**
     * Created in onCreateView, so onPause, showCards, showLoading and the action mode callbacks
     * all need the view to exist.
     */
    private LoyaltyCardsController adapter;
    /**
     * Non-null only between hideEmptyState starting action mode and onDestroyActionMode clearing
     * it; the private helpers check it, so title, finish and invalidate calls made while it is
     * inactive are ignored.
     */
    private ActionMode actionMode;
    /**
     * Holds the views inflated in onCreateView; every visibility method and getToolbar read
     * through it.
     */
    private LoyaltyCardsMainBinding binding;

    /**
     * Each fragment instance gets its own set in onCreate, and onDestroy unsubscribes it.
     */
    private CompositeSubscription subscriptions;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills cardRepository and dataManager before any code below reads them.
        App.getInstance().getAppComponent().inject(this);
        subscriptions = new CompositeSubscription();

        // Wraps the host activity's intent only to read its optional retailer id.
        LoyaltyCardsIntent intent = new LoyaltyCardsIntent(getActivity().getIntent());

        // Afin de proposer tout d'abord à afficher le magasin qui a été choisi, si jamais il a déjà une carte
        // (N'aplliquer qu'en cas de Premier lancement
        if (savedInstanceState == null && intent.hasRetailerId()) {
            // Recherche la carte correspondant à l'enseigne sélectionnée
            presenter.search(intent.getRetailerId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        binding = LoyaltyCardsMainBinding.inflate(inflater, container, false);

        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), R.dimen.activity_vertical_margin));
        // Grid whose column count comes from the resources
        int numberOfColumns = getResources().getInteger(R.integer.numberOfColumnsForFullWidthCollections);
        // The same column count goes to the grid and to the controller, so the span sizes the
        // controller reports match the grid's columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), numberOfColumns);
        adapter = new LoyaltyCardsController(this,cardRepository);
        adapter.setSpanCount(numberOfColumns);
        // The touch callback wraps the same controller whose positions onPause saves.
        CardTouchCallback cardTouchCallback = new CardTouchCallback(adapter);
        // Set the SpanSizeLookup so that we apply column spans correctly
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());

        //Initialisation du RecyclerView
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        // Attach the touch helper
        new ItemTouchHelper(cardTouchCallback).attachToRecyclerView(binding.recyclerView);

        // The add button calls onAddClicked, which goes through the presenter rather than opening
        // a screen directly.
        binding.createCardButton.setOnClickListener(this::onAddClicked);

        return binding.getRoot();
    }

    /**
     * With LoyaltyCardsMainPresenter, loadCards calls back showEmptyState, so this press opens the
     * card selection screen.
     */
    private void onAddClicked(View v) {
        presenter.loadCards();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With LoyaltyCardsMainPresenter, onSessionStart loads the cards off the main thread and
        // later calls showCards, which uses the adapter built in onCreateView.
        super.onViewCreated(view, savedInstanceState);
        // On met à jour la dernière utilisation
        presenter.onSessionStart();

        // Each change signalled by dataManager triggers presenter.onRefresh on the main thread,
        // and errors go to Timber::e. The subscription is released in onDestroy.
        Subscription refreshSub = dataManager.observeChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    // The emitted value carries nothing; only the fact of a change matters.
                    onRefreshRequested(v);
                }, Timber::e);
        // Kept in subscriptions so that onDestroy stops refreshes reaching the presenter.
        subscriptions.add(refreshSub);
    }

    /**
     * The argument is ignored; every signal triggers a full presenter refresh.
     */
    private void onRefreshRequested(Void v) {
        presenter.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With LoyaltyCardsMainPresenter this call does nothing.
        presenter.onSessionEnd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The controller persists the current card order each time the screen leaves the
        // foreground.
        adapter.saveCardPositions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With LoyaltyCardsMainPresenter, clearSearch unsubscribes its card load, so a load still
        // in flight does not call back this destroyed view.
        presenter.clearSearch();
        subscriptions.unsubscribe();
    }


    @Override
    public void onResult(LoyaltyCardsMainContract.LoyaltyCardsMainPresenter presenter) {
        // The injector of LoyaltyCardsMainPresenter calls attachView, which passes the presenter
        // in here.
        this.presenter = presenter;
    }

    @Override
    public void showEditCard(Card card) {
        // Edits by the Card's own id; showEditCardById uses setLoyaltyCardId instead.
        EditLoyaltyCardIntent intent = new EditLoyaltyCardIntent(getContext());
        intent.setCardId(card.getCardId());
        startActivity(intent);
    }

    @Override
    public void showCardBarcode(Card card) {
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        DialogFragment barcodeFragment  = ShowBarcodeDialog.newInstance(card.getCardId());
        barcodeFragment.show(getChildFragmentManager(), "BARCODE_FRAGMENT_TAG");
    }

    @Override
    public void setCardsVisible(boolean cardsVisible) {
        if (cardsVisible) {
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPlaceholderVisible(boolean placeholderVisible) {
        if (placeholderVisible) {
            binding.placeholderLayout.setVisibility(View.VISIBLE);
        } else {
            binding.placeholderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCards(List<Card> cards) {
        // Forces the grid visible and the placeholder hidden whatever earlier set calls chose.
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.placeholderLayout.setVisibility(View.GONE);
        // Ajout des cartes à la liste déroulante

        adapter.setCards(cards);
    }

    /**
     * Only the grid is changed here; with LoyaltyCardsMainPresenter the cards have already been
     * deleted from storage and from its list.
     */
    @Override
    public void showFilteredCards(List<SelectableCardModel> models) {
        // Suppression dans la liste déroulante
        adapter.removeItems(models);
    }

    @Override
    public void showEmptyState() {
        // Opens card selection; reached from the add button through loadCards.
        startActivity(new LoyaltyCardSelectionIntent(getContext()));
    }

    @Override
    public void hideEmptyState() {
        // Starts action mode only once; the field is cleared in onDestroyActionMode, which allows
        // the next start.
        if (actionMode == null) {
            // The cast requires the host activity to be an AppCompatActivity.
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Entering action mode hides the create button, inflates the edit menu and
                    // switches the status bar colour; onDestroyActionMode undoes each step.
                    binding.rootLayout.setActionModeEnabled(true);
                    binding.createCardButton.hide();
                    mode.getMenuInflater().inflate(R.menu.loyalty_cards_edit, menu);
                    updateStatusBarColor(true);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Returns true only when the edit item's visibility changed. For example, if
                    // one card is selected, edit is shown; selecting a second card hides it and
                    // returns true.
                    boolean menuUpdated = false;
                    MenuItem editItem = menu.findItem(R.id.action_edit);
                    boolean shouldShowEditButton = adapter.getCardCount() == 1;
                    if (editItem.isVisible() != shouldShowEditButton) {
                        menuUpdated = true;
                        editItem.setVisible(shouldShowEditButton);
                    }
                    return menuUpdated;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    boolean handled;

                    switch (item.getItemId()) {

                        // Edit passes the selected items, and LoyaltyCardsMainPresenter opens only
                        // the first item's card.
                        case R.id.action_edit:
                            presenter.showItems(
                                    adapter.getCardItems()
                            );
                            // Selection is released before finish; onDestroyActionMode releases it
                            // again.
                            adapter.releaseItems();
                            mode.finish();
                            handled = true;
                            break;

                        case R.id.action_delete:
                            // LoyaltyCardsMainPresenter deletes each selected card from storage,
                            // then calls showFilteredCards and updates the visibility of the grid
                            // and the placeholder.
                            presenter.removeCards(
                                    adapter.getCardItems()
                            );
                            adapter.releaseItems();
                            mode.finish();
                            handled = true;
                            break;

                        // Returning false leaves unknown items to other handlers.
                        default:
                            handled = false;
                            break;
                    }

                    return handled;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Clearing actionMode here lets hideEmptyState start a new action mode later.
                    binding.rootLayout.setActionModeEnabled(false);
                    binding.createCardButton.show();
                    actionMode = null;
                    adapter.releaseItems();
                    updateStatusBarColor(false);
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // LoyaltyCardsMainPresenter calls this from onRefresh when no cards remain.
        adapter.reset();
    }

    @Override
    public void updateCards(List<Card> cards) {
        adapter.updateCards(cards);
    }

    @Override
    public void updateActionModeCount(int count) {
        // A count of 0 ends action mode; otherwise the title shows the count and invalidate reruns
        // onPrepareActionMode. For example, 2 sets the title to "2" and hides edit.
        switch (count) {
            case 0:
                finishActionMode();
                break;
            default:
                setActionModeTitle(Integer.toString(count));
                invalidateActionMode();
                break;
        }
    }

    @Override
    public void showError(String s) {
        // LoyaltyCardsMainPresenter passes a card id here when a card matches the retailer from
        // the intent, so the dialog receives that id with the same tag as showCardBarcode.
        DialogFragment barcodeFragment  = ShowBarcodeDialog.newInstance(s);
        barcodeFragment.show(getChildFragmentManager(), "BARCODE_FRAGMENT_TAG");
    }

    @Override
    public void showEditCardById(String idLoyaltyCardToUpdate) {
        // Reached when only a loyalty card, not a stored card, matched the retailer.
        EditLoyaltyCardIntent intent = new EditLoyaltyCardIntent(getContext());
        intent.setLoyaltyCardId(idLoyaltyCardToUpdate);
        startActivity(intent);
    }

    /**
     * @return La toolbar du layout source
     */
    public Toolbar getToolbar () {
        // Valid only after onCreateView has set binding.
        return binding.toolbar;
    }

    /*
     * ActionMode
     */

    private void setActionModeTitle(String title) {
        if (actionMode != null) {
            actionMode.setTitle(title);
        }
    }

    private void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private void invalidateActionMode() {
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    /*
     * Helpers
     */

    /**
     * Update the status bar color.
     *
     * @param actionMode whether the action mode is shown
     */
    private void updateStatusBarColor(boolean actionMode) {
        // setStatusBarColor exists only from Lollipop on; older versions keep their colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color;
            if (actionMode) {
                // A colour resource id is picked first, then resolved to a colour value through
                // ContextCompat.
                color = R.color.grey_dark_synchro_ripple;
            } else {
                color = R.color.ColorPrimaryDarker;
            }
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), color));
        }

    }
}
