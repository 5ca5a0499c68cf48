/*
 * Shows the children of the shared current category as a grid, with a breadcrumb trail back to the
 * root, and lets the user navigate, add products to the current shopping list, and create, edit,
 * hide, delete or star categories. Navigation state lives in the static currentCategory: each
 * navigation method sets it and then calls refresh, which runs updateList to reload the adapter,
 * redraw the empty state and breadcrumbs, and post a scroll. The nested CategoryGridAdapter picks
 * one of four cell layouts per category and routes taps back through small listener classes into
 * this fragment. The long-pressed category is kept in the static contextCategory between the
 * context menu and the dialog callbacks that act on it.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import static com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity.currentCategory;
import static com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity.currentListItem;
import static com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity.currentShoppingList;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.activities.Pub;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.shoppinglist.activities.CreateParentCategory;
import com.renmenex.myshopi.shoppinglist.activities.Infos;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.DynamicImagesManager;
import com.renmenex.myshopi.shoppinglist.managers.ListItemFinder;
import com.renmenex.myshopi.shoppinglist.managers.SponsorManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.settings.ShelvesDisplayed;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.shoppinglist.support.ViewPool;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.BadgeCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CategoryActivity extends SubscriptionFragment
{

    /**
     * Category chosen by the last long press. It is set in onCreateContextMenu and read later by
     * the context menu and dialog handlers, so it has to stay the same between showing a dialog
     * and its OK click.
     */
    public static Category contextCategory;
    /**
     * Consumed once. The next updateList clears it and posts its scroll runnable instead of the
     * scrollToTop one.
     */
    public static boolean scrollToBottomPending = false;
    private LinearLayout navigationLayout;
    private GridView gridView;
    private LinearLayout rootLayout;
    /**
     * Captures the reference held in currentShoppingList when the fragment is constructed;
     * reassigning currentShoppingList later does not change this field.
     */
    private ShoppingList shoppingList = currentShoppingList;
    private TextView emptyView;
    private CategoryGridAdapter adapter;
    /**
     * One listener serves every breadcrumb, because each breadcrumb view carries its target
     * category as its tag.
     */
    private View.OnClickListener breadcrumbClickListener = CategoryClickListener.create(this);

    DataHelper settings;

    EventTracker tracker;
    BadgeCounter dataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().inject(this);

        // Category changes are observed on the main thread because the handlers touch views; the
        // subscription goes into the inherited subscriptions collection instead of being dropped.
        Subscription subscription = dataProvider.observeCategoryChanges().observeOn(AndroidSchedulers.mainThread()).subscribe(CategorySelectAction.create(this), ErrorLogAction.getInstance());
        subscriptions.add(subscription);
    }

    /**
     * Compares by identity, so only the exact Category instance being shown triggers a redraw. It
     * neither scrolls nor downloads images, so the user keeps their place in the grid.
     */
    final void refreshIfSelected(Category category)
    {
        if (currentCategory == category)
        {
            updateList(/*scrollToTop*/false, /*downloadImages*/false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.products, null);

        setHasOptionsMenu(true);

        // Defaults to the root so that updateList, the breadcrumbs and the options menu can
        // dereference currentCategory without null checks.
        if (currentCategory == null)
        {
            currentCategory = CategoryManager.getRoot();
        }

        gridView = (GridView) view.findViewById(R.id.gridView_Products);
        adapter = new CategoryGridAdapter();
        gridView.setAdapter(adapter);

        rootLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        navigationLayout = (LinearLayout) view.findViewById(R.id.layout_Navigation);
        emptyView = (TextView) view.findViewById(R.id.textView_Empty);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Redraws on every resume and keeps the scroll position, but does request child images.
        updateList(/*scrollToTop*/false, /*downloadImages*/true);
    }

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);

        // The hint can arrive while no view exists, and updateList needs the grid and the other
        // views, so it runs only when getView is non-null.
        if (visible && getView() != null)
        {
            updateList(/*scrollToTop*/false, /*downloadImages*/true);
        }
    }

    /**
     * Rebuilds the trail from scratch by walking parent links from the current category up to the
     * top, then adds the views in reverse so the root comes first. The current crumb is filled
     * with the primary color and its ancestors are white. Example: current C with parent B under
     * root A collects [C, B, A], adds A, B, C, and hides the image only on C, the last crumb.
     */
    private void updateBreadcrumbs()
    {
        Category chooseCategory = currentCategory;

        navigationLayout.removeAllViews();

        List<View> breadcrumbs = new ArrayList<>();
        while (chooseCategory != null)
        {
            LinearLayout newBreadcrumbLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.breadcrumbs_item, navigationLayout, false);
            final TextView breadcrumb = (TextView) newBreadcrumbLayout.findViewById(R.id.textView);

            newBreadcrumbLayout.setTag(chooseCategory);

            if (chooseCategory == currentCategory)
            {
                breadcrumb.setTextColor(getResources().getColor(R.color.white));
                breadcrumb.setBackground(getResources().getDrawable(R.drawable.breadcrumbs_rounded_color_primary_filled));
            }
            else
            {
                breadcrumb.setTextColor(getResources().getColor(R.color.color_primary));
                breadcrumb.setBackground(getResources().getDrawable(R.drawable.breadcrumbs_rounded_white_filled));
            }

            newBreadcrumbLayout.setOnClickListener(breadcrumbClickListener);

            // The root is labelled with a fixed string resource, not with its own long name.
            if (chooseCategory == CategoryManager.getRoot())
            {
                breadcrumb.setText(getString(R.string.Products_Breadcrumbs));
            }
            else
            {
                breadcrumb.setText(chooseCategory.getLongName());
            }

            breadcrumbs.add(newBreadcrumbLayout);

            // The walk stops only when getParent returns null, so every crumb up to that point is
            // collected.
            chooseCategory = chooseCategory.getParent();
        }

        for (int i = breadcrumbs.size() - 1; i >= 0; i--)
        {
            if (i == 0)
            {
                breadcrumbs.get(i).findViewById(R.id.imageView).setVisibility(View.INVISIBLE);
            }

            navigationLayout.addView(breadcrumbs.get(i));
        }
    }

    /**
     * Breadcrumb target: the tag set in updateBreadcrumbs becomes the current category, then the
     * grid reloads scrolled to the top.
     */
    private void selectCategoryFromTag(View view)
    {
        currentCategory = (Category) view.getTag();
        refresh();
    }

    /**
     * Steps one level up and reloads scrolled to the top; the breadcrumbs are then rebuilt from
     * the new category.
     */
    public void navigateToParent()
    {
        currentCategory = currentCategory.getParent();
        refresh();
    }

    /**
     * Full refresh used after navigation and edits: it scrolls to the top and requests child
     * images.
     */
    private void refresh()
    {
        updateList(/*scrollToTop*/true, /*downloadImages*/true);
    }

    /**
     * Steps run in a fixed order: images are requested first, then the empty state, the adapter
     * data and its notify, the breadcrumbs and a posted scroll. The options menu is invalidated
     * last, because its create item depends on whether the new current category is seasonal.
     */
    private void updateList(boolean scrollToTop, boolean downloadImages)
    {
        // Images are fetched only when the caller asks and the settings hold a sponsoring URL;
        // refreshIfSelected passes false so that repeated change events do not re-download.
        if (downloadImages && settings.hasSponsoringSdUrl())
        {
            DynamicImagesManager.downloadChildImages(getContext(), currentCategory);
        }

        updateEmptyState();

        // reloadCategories has to run before notifyDataSetChanged, otherwise the grid would redraw
        // from the previous category's children.
        adapter.reloadCategories();

        adapter.notifyDataSetChanged();
        updateBreadcrumbs();

        // Only one scroll runnable is posted per update, and a pending request takes priority over
        // scrollToTop. Posting to the grid runs it on a later main-thread pass, after this
        // update returns.
        if (scrollToBottomPending)
        {
            scrollToBottomPending = false;
            gridView.post(ScrollToEndRunnable.create(this));
        }
        else if (scrollToTop)
        {
            gridView.post(ScrollToTopRunnable.create(this));
        }

        getActivity().supportInvalidateOptionsMenu();
    }

    final void scrollToEnd()
    {
        // Selects the last cell, at index count - 1; with 12 cells that is index 11.
        gridView.setSelection(gridView.getCount() - 1);
    }

    final void scrollToTop()
    {
        gridView.setSelection(0);
    }

    private void updateEmptyState()
    {
        // Visibility is decided from hasDisplayedChild rather than from the adapter, so this can
        // run before reloadCategories. Html.fromHtml lets the message resource carry markup around
        // the inserted category name.
        if (!currentCategory.hasDisplayedChild())
        {
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(Html.fromHtml(getString(R.string.noProductInThisCategory, currentCategory.getName())));
        }
        else
        {
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Parents get a generic warning, other categories a message naming them. The OK button's
     * handler is supplied by DeleteCategoryConfirmListener.
     */
    private void confirmDeleteCategory()
    {
        new AlertDialog.Builder(getActivity()).setMessage(contextCategory.isParent() ? getResources().getString(R.string.thisCategoryWillBeDeleted) : getString(R.string.xWillBeRemoveFromCategories, contextCategory.getLongName())).setTitle(contextCategory.getName())
                .setPositiveButton(getResources().getString(R.string.ok), DeleteCategoryConfirmListener.create(this))
                .setNegativeButton(getResources().getString(R.string.cancel), null).create().show();
    }

    /**
     * OK handler for the delete dialog. It acts only on contextCategory, then reloads the grid and
     * recomputes the list tab badge from the items still to purchase.
     */
    final void onDeleteClicked(DialogInterface dialog, int which)
    {
        contextCategory.delete();
        refresh();
        ((Tab_Fragments) getActivity()).updateListBadge(shoppingList.listItemsToPurchase.size());
    }

    /**
     * Parents open CreateParentCategory with their GUID. Products open Infos through the static
     * currentListItem, which holds the list's existing entry when there is one, or else a fresh
     * ListItem built from the category together with the edit-category action.
     */
    private void openCategoryEditor(Category category)
    {
        if (category.isParent())
        {
            startActivity(new Intent(getContext(), CreateParentCategory.class).putExtra("categoryGuid", category.guid.toString()));
        }
        else
        {
            ListItem listItem = ListItemFinder.findListItem(category);

            if (listItem != null)
            {
                currentListItem = listItem;
                startActivity(new Intent(getContext(), Infos.class));
            }
            else
            {
                currentListItem = new ListItem(category);
                startActivity(new Intent(getActivity(), Infos.class).setAction("actionEditCategory"));
            }
        }
    }

    /**
     * Reached only for non-personal categories, which are hidden from the shelves instead of being
     * deleted.
     */
    private void confirmHideFromShelves()
    {
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.deleteX, contextCategory.getLongName())).setMessage(getString(R.string.xWillBeRemoveFromCategories, contextCategory.getLongName())).setPositiveButton(getResources().getString(R.string.ok), HideFromShelvesConfirmListener.create(this))
                .setNegativeButton(getResources().getString(R.string.cancel), null).create().show();
    }

    final void onHideFromShelvesClicked(DialogInterface dialog, int which)
    {
        // The flag is saved before the refresh, so reloadCategories, which keeps only children
        // passing isShelvesDisplayed, rebuilds the grid after the change.
        contextCategory.categoryExtension.isShelvesDisplayed = false;
        contextCategory.categoryExtension.save();
        refresh();
        ((Tab_Fragments) getActivity()).updateListBadge(shoppingList.listItemsToPurchase.size());
    }

    /**
     * Passes the tapped image's window coordinates and width to ViewPool.prepareTab, so the effect
     * can start from where the image sits on screen.
     */
    private void flyImageToCart(String animationImageName, ImageView categoryImage)
    {
        int[] location = new int[2];
        categoryImage.getLocationInWindow(location);
        ViewPool.prepareTab((Tab_Fragments) getActivity(), animationImageName, location, getContext(), categoryImage.getWidth());
    }

    private void showCreateDialog()
    {
        // Item order matters: onCreateChoice maps index 0 to the product entry and index 1 to the
        // category entry.
        final CharSequence[] items = new CharSequence[]
                {
                        getResources().getString(R.string.createAProduct),
                        getResources().getString(R.string.createACategory)
                };

        AlertDialog builder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.create))
                .setItems(items, DialogDismissListener.create(this)).create();

        builder.show();
    }

    private void onCreateChoice(DialogInterface dialog, int which)
    {
        if (which == 0)
        {
            Intent createIntent = new Intent(getContext(), Infos.class).setAction("actionCreate");
            // At the root no parent GUID is sent, so Infos receives no parent from this screen.
            if (currentCategory != CategoryManager.getRoot())
            {
                createIntent.putExtra("extraCategoryParentGuid", currentCategory.guid.toString());
            }
            startActivity(createIntent);
        }
        else if (which == 1)
        {
            startActivity(new Intent(getContext(), CreateParentCategory.class));
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, view, menuInfo);

        // Every view registered for the context menu is tagged with a ViewHolder. Promo cells
        // carry a Category tag but are never registered, so this cast holds.
        contextCategory = ((CategoryGridAdapter.ViewHolder) view.getTag()).category;
        menu.setHeaderTitle(contextCategory.getLongName());

        // Personal categories can be edited and deleted, while all others can only be hidden from
        // the shelves. These item IDs must match the cases in onContextItemSelected.
        if (contextCategory.isPersonal)
        {
            if (contextCategory.isParent())
            {
                menu.add(Menu.NONE, 23558, 1, getResources().getString(R.string.deleteThisCategory));
                menu.add(Menu.NONE, 22575, 1, getResources().getString(R.string.editThisCategory));
            }
            else
            {
                menu.add(Menu.NONE, 2234, 1, getResources().getString(R.string.editProduct));
                menu.add(Menu.NONE, 2856, 2, getResources().getString(R.string.deleteFromCategories));
            }
        }
        else
        {
            menu.add(Menu.NONE, 28675, 1, getString(R.string.deleteFromCategories));
        }

        // Starring is offered only for products that are not already starred.
        if (!contextCategory.isParent() && !contextCategory.isStarred())
        {
            menu.add(Menu.NONE, 20123, 1, getString(R.string.addToStarreds));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        boolean handled = true;

        switch (item.getItemId())
        {
            case 22575:
                openCategoryEditor(contextCategory);
                break;
            case 23558:
                // A parent that still has children is refused with a snackbar instead of getting
                // the delete dialog.
                if (contextCategory.getChilds().size() > 0)
                    Snackbar.make(rootLayout, getResources().getString(R.string.aCategoryMustBeEmptyToDeleteIt), Snackbar.LENGTH_LONG).show();
                else
                    confirmDeleteCategory();
                break;
            case 28675:
                confirmHideFromShelves();
                break;
            case 2856:
                confirmDeleteCategory();
                break;
            case 2234:
                openCategoryEditor(contextCategory);
                break;
            case 20123:
                contextCategory.setFavorites(true);
                Snackbar.make(rootLayout, contextCategory.getLongName() + " " + getResources().getString(R.string.isAddToStarreds), Snackbar.LENGTH_LONG).show();
                break;
            default:
                handled = super.onContextItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        // Seasonal categories get no create action. updateList invalidates the menu, so this check
        // runs again after each navigation.
        if (!currentCategory.isSeasonal)
        {
            MenuItem item = menu.add(0,
                    458, 0, getString(R.string.create)).setIcon(R.drawable.ic_add);
            android.support.v4.view.MenuItemCompat.setShowAsAction(item, android.support.v4.view.MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        }

        menu.add(0, 357, 0, getString(R.string.hideCategories));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case 458:
                showCreateDialog();
                break;
            case 357:
                startActivity(new Intent(getActivity(), ShelvesDisplayed.class));
                break;
        }
        // Returns the superclass result even for the two items handled above.
        return super.onOptionsItemSelected(item);
    }

    // Entry points for the listener classes, which cannot reach the private handlers directly
    static void handleBreadcrumbClick(CategoryActivity fragment, View view)
    {
        fragment.selectCategoryFromTag(view);
    }

    static void handleCreateChoice(CategoryActivity fragment, DialogInterface dialog, int which)
    {
        fragment.onCreateChoice(dialog, which);
    }

    /**
     * Backs the grid with the displayed children of currentCategory. Four view types keep recycled
     * cells apart: 0 product, 1 main parent, 2 promo, 3 other parent, checked in the order promo,
     * main parent, parent. A convertView passed to getView therefore holds the holder fields that
     * its own type set up.
     */
    protected class CategoryGridAdapter extends BaseAdapter
    {
        ListItem listItem;

        private ArrayList<Category> categories = new ArrayList<>();

        /**
         * Drops children hidden from the shelves and sorts the rest by Category's natural order.
         * It must be called before notifyDataSetChanged whenever currentCategory changes.
         */
        public void reloadCategories()
        {
            categories.clear();
            for (Category child : currentCategory.getChilds())
            {
                if (child.isShelvesDisplayed())
                {
                    categories.add(child);
                }
            }

            Collections.sort(categories);
        }

        @Override
        public int getCount()
        {
            return categories.size();
        }

        @Override
        public Object getItem(int location)
        {
            return categories.get(location);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public int getViewTypeCount()
        {
            return 4;
        }

        @Override
        public int getItemViewType(int position)
        {
            Category category = categories.get(position);
            return category.isCategoryPromo() ? 2 : category.isMainParent() ? 1 : category.isParent() ? 3 : 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent)
        {

            final Category category = categories.get(position);

            if (category.isCategoryPromo())
            {
                // Promo cells are inflated fresh on every call, tagged with the Category itself
                // instead of a ViewHolder, and never registered for the context menu.
                view = getActivity().getLayoutInflater().inflate(R.layout.products_item_promo, null);
                ((TextView) view.findViewById(R.id.textView)).setText(category.getName());
                ((TextView) view.findViewById(R.id.textView)).setSingleLine(category.getName().length() > 10);

                ImageLoader.loadCategoryImage(category, (ImageView) view.findViewById(R.id.imageView), getContext());

                view.setTag(category);
                view.setOnClickListener(PromoClickListener.create(this));
            }
            else if (category.isMainParent())
            {
                final ViewHolder localViewHolder;

                if (view == null)
                {
                    view = getActivity().getLayoutInflater().inflate(R.layout.products_item, null);
                    localViewHolder = new ViewHolder();
                    localViewHolder.name = (TextView) view.findViewById(R.id.textView);
                    localViewHolder.image = (ImageView) view.findViewById(R.id.imageView);
                    view.setTag(localViewHolder);
                }
                else
                {
                    localViewHolder = (ViewHolder) view.getTag();
                }

                // The holder's category is rebound on every call, so the click and context menu of
                // a recycled cell act on its current item.
                localViewHolder.category = category;

                bindMainParentView(view, category);

                view.setOnClickListener(OpenCategoryClickListener.create(this));

                registerForContextMenu(view);
            }
            else if (category.isParent())
            {
                final ViewHolder localViewHolder;

                if (view == null)
                {
                    view = getActivity().getLayoutInflater().inflate(R.layout.products_item_folder, null);
                    localViewHolder = new ViewHolder();
                    localViewHolder.name = (TextView) view.findViewById(R.id.textView);
                    localViewHolder.folderImage1 = (ImageView) view.findViewById(R.id.imageView_FolderItem1);
                    localViewHolder.folderImage2 = (ImageView) view.findViewById(R.id.imageView_FolderItem2);
                    localViewHolder.folderImage3 = (ImageView) view.findViewById(R.id.imageView_FolderItem3);
                    localViewHolder.folderImage4 = (ImageView) view.findViewById(R.id.imageView_FolderItem4);
                    view.setTag(localViewHolder);
                }
                else
                {
                    localViewHolder = (ViewHolder) view.getTag();
                }

                localViewHolder.category = category;

                bindFolderView(view, category);
                view.setOnClickListener(OpenFolderClickListener.create(this));

                registerForContextMenu(view);
            }
            else
            {
                final ViewHolder localViewHolder;

                if (view == null)
                {
                    view = getActivity().getLayoutInflater().inflate(R.layout.products_item, null);
                    localViewHolder = new ViewHolder();
                    localViewHolder.name = (TextView) view.findViewById(R.id.textView);
                    localViewHolder.image = (ImageView) view.findViewById(R.id.imageView);
                    localViewHolder.seasonIcon = (ImageView) view.findViewById(R.id.imageView_sun);
                    localViewHolder.quantity = (TextView) view.findViewById(R.id.textView_Quantity);
                    localViewHolder.quantityWithoutPlus = (TextView) view.findViewById(R.id.textView_QuantityWithoutPlus);
                    view.setTag(localViewHolder);
                }
                else
                {
                    localViewHolder = (ViewHolder) view.getTag();
                }

                localViewHolder.category = category;

                // Clears any listeners left on the name view, so a recycled name view carries
                // none.
                localViewHolder.name.setOnClickListener(null);
                localViewHolder.name.setOnTouchListener(null);

                bindProductView(view, category);

                view.setOnClickListener(AddToListClickListener.create(this));

                registerForContextMenu(view);
            }
            return view;
        }

        /**
         * Reads the cashback from the view tag and stores it in the static
         * CashbackActivityBase.cashback. Only when it is non-null is an event logged with its id
         * and the Pub screen opened.
         */
        final void onPromoClick(View view)
        {
            CategoryCashback categoryCashback = (CategoryCashback) view.getTag();

            CashbackActivityBase.cashback = categoryCashback.getCashback();
            if (CashbackActivityBase.cashback != null)
            {
                String aaId = CashbackActivityBase.cashback.id.toString();
                tracker.trackEvent("Cashback", "ShowPromoFromProducts", aaId);
                startActivity(new Intent(getActivity(), Pub.class));
            }
        }

        /**
         * Main-parent and folder taps both make the tapped category current and refresh scrolled
         * to the top.
         */
        final void openCategoryFromTag(View view)
        {
            currentCategory = ((ViewHolder) view.getTag()).category;
            refresh();
        }

        final void openFolderFromTag(View view)
        {
            currentCategory = ((ViewHolder) view.getTag()).category;
            refresh();
        }

        /**
         * A product already on the list opens its details instead of being added again. Otherwise
         * the cell is animated (sponsor categories excepted), a new ListItem is added to the
         * shopping list, the visit is recorded in history, the cell is marked, the list badge is
         * updated, an analytics event is logged and SponsorManager.showSponsor is called.
         */
        final void addCategoryToList(View view)
        {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            ListItem listItem = ListItemFinder.findListItem(viewHolder.category);

            if (listItem != null)
            {
                currentListItem = listItem;
                startActivity(new Intent(getContext(), Infos.class));
            }
            else
            {
                if (!SponsorManager.isSponsorCategory(viewHolder.category))
                {
                    flyImageToCart(viewHolder.category.getImage(), viewHolder.image);
                }

                Toast.makeText(getContext(), viewHolder.category.getName() + " " + getResources().getString(R.string.isAdd), Toast.LENGTH_SHORT).show();

                ListItem addListItem = new ListItem(viewHolder.category);
                shoppingList.addToList(addListItem);

                App.getInstance().getAppComponent().historyDataAccess().recordCategoryVisit(viewHolder.category);

                // The cell is marked right away instead of waiting for a rebind: it shows the
                // summary text when there is a quantity or note, and the plain quantity marker
                // otherwise.
                if (addListItem.haveQuantityAndNote())
                {
                    viewHolder.quantityWithoutPlus.setVisibility(View.VISIBLE);
                    viewHolder.quantityWithoutPlus.setText(addListItem.getQuantityOrNoteSummary());
                }
                else
                {
                    viewHolder.quantity.setVisibility(View.VISIBLE);
                }

                ((Tab_Fragments) getActivity()).updateListBadge(shoppingList.listItemsToPurchase.size());
                App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "AddToList", "Shelves");

                SponsorManager.showSponsor(viewHolder.category, getActivity());
            }
        }

        /**
         * Fills up to four preview slots, in order, from get4Childs. For example, two children
         * fill slots 1 and 2 and leave 3 and 4 invisible. An empty folder shows all four slots
         * with no drawable, which clears images left by a recycled cell.
         */
        private void bindFolderView(View view, Category category)
        {
            ViewHolder viewHolder = (ViewHolder) view.getTag();

            viewHolder.name.setText(category.getName());
            // Names longer than 10 characters are set single-line: an 11-character name stays on
            // one line, while a 10-character one may wrap.
            viewHolder.name.setSingleLine(category.getName().length() > 10);

            List<ImageView> categoryImages = new ArrayList<>();
            categoryImages.add(viewHolder.folderImage1);
            categoryImages.add(viewHolder.folderImage2);
            categoryImages.add(viewHolder.folderImage3);
            categoryImages.add(viewHolder.folderImage4);

            if (category.getChilds().size() > 0)
            {
                // All slots are hidden first, because a recycled cell may have shown more previews
                // than this folder has.
                for (int i = 0; i < categoryImages.size(); i++)
                {
                    categoryImages.get(i).setVisibility(View.INVISIBLE);
                }

                int currentPosition = 0;
                for (Category categoryItem : category.get4Childs())
                {
                    ImageLoader.loadCategoryImageWithFallback(categoryItem, categoryImages.get(currentPosition),
                            getContext(), null);
                    categoryImages.get(currentPosition).setVisibility(View.VISIBLE);
                    currentPosition++;
                }
            }
            else
            {
                for (int i = 0; i < categoryImages.size(); i++)
                {
                    categoryImages.get(i).setVisibility(View.VISIBLE);
                    categoryImages.get(i).setImageDrawable(null);
                }
            }
        }

        /**
         * The quantity markers have three states: both hidden when the product is not on the list,
         * only the summary text when its list entry has a quantity or note, and otherwise only the
         * plain marker.
         */
        private void bindProductView(View view, Category category)
        {
            ViewHolder viewHolder = (ViewHolder) view.getTag();

            viewHolder.name.setText(category.getName());
            viewHolder.name.setSingleLine(category.getName().length() > 10);

            ImageLoader.loadCategoryImageWithFallback(category, viewHolder.image, getContext(), null);

            if (category.isSeason())
            {
                viewHolder.seasonIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.seasonIcon.setVisibility(View.INVISIBLE);
            }

            // Stored in the adapter's shared listItem field, which each product bind overwrites.
            listItem = ListItemFinder.findListItem(category);

            if (listItem != null)
            {
                if (listItem.haveQuantityAndNote())
                {
                    viewHolder.quantity.setVisibility(View.INVISIBLE);
                    viewHolder.quantityWithoutPlus.setVisibility(View.VISIBLE);
                    viewHolder.quantityWithoutPlus.setText(listItem.getQuantityOrNoteSummary());
                }
                else
                {
                    viewHolder.quantity.setVisibility(View.VISIBLE);
                    viewHolder.quantityWithoutPlus.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                viewHolder.quantity.setVisibility(View.INVISIBLE);
                viewHolder.quantityWithoutPlus.setVisibility(View.INVISIBLE);
            }
        }

        private void bindMainParentView(View view, Category category)
        {
            ViewHolder viewHolder = (ViewHolder) view.getTag();

            viewHolder.name.setText(category.getName());
            viewHolder.name.setSingleLine(category.getName().length() > 10);

            ImageLoader.loadCategoryImageWithFallback(category, viewHolder.image, getContext(), null);
        }

        /**
         * One holder class serves every non-promo type, but only the fields inflated for that type
         * are set. For example, quantity stays null in a main-parent holder, so each bind must
         * match the type that created the holder.
         */
        public class ViewHolder
        {
            Category category;

            TextView name;
            ImageView image;
            ImageView folderImage1;
            ImageView folderImage2;
            ImageView folderImage3;
            ImageView folderImage4;
            TextView quantity;
            ImageView seasonIcon;
            TextView quantityWithoutPlus;
        }
    }
}
