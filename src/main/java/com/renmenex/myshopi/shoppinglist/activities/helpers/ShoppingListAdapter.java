/*
 * Binds a list of ListItems to the shopping-list ListView using four row kinds: main-parent
 * section headers, the checked-products header, promo (cashback) rows, and ordinary rows with
 * quantity and note. Promo and ordinary rows strike out and dim purchased items, play a one-time
 * sync animation, open a detail, leaflet or cashback screen on tap, and queue checkbox taps.
 * Queued taps are applied 200 ms later on a Handler. Each queued item's purchased state is toggled
 * and saved, the tab badge is updated and the fragment is refreshed. Selected items reach other
 * screens through static fields of ShoppingActivity and CashbackActivityBase.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.activities.CashbackDetails;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionDetails;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.cashbacks.cache.CategoryCashbackCache;
import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.leaflets.knippedleaflet.KnippedLeafletActivity;
import com.renmenex.myshopi.shoppinglist.activities.Infos;
import com.renmenex.myshopi.shoppinglist.activities.categories.ShoppingListFragment;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;

public class ShoppingListAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied; every count, lookup and bind reads the list as it stands at
     * that call.
     */
    private ArrayList<ListItem> items;

    private ShoppingListFragment fragment;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ShoppingListAdapter(ArrayList<ListItem> items, ShoppingListFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    public int getCount() {
        return items.size();
    }

    public ListItem getItemAt(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every value returned by getItemViewType to be below this count; the
        // values used are 0 to 3.
        return 5;
    }

    /**
     * The order of the tests matters: a main parent wins over the checked-products id, which wins
     * over promo, so a category matching several tests gets the first type. ListView only recycles
     * rows of the same type into getView, whose branches use the same tests in the same order.
     */
    public int getItemViewType(int position) {
        ListItem item = getItemAt(position);
        int type;

        if (item.category.isMainParent()) {
            type = 0;
        } else if (item.category.guid == ListItemSorter.CHECKED_PRODUCTS_ID) {
            type = 1;
        } else if (item.category.isCategoryPromo()) {
            type = 2;
        } else {
            type = 3;
        }

        return type;
    }

    /**
     * indexOf compares with ListItem.equals and returns -1 when the element is not in the list.
     */
    public int getPosition(ListItem element) {
        return items.indexOf(element);
    }

    /**
     * A convertView can be cast to a holder and reused safely only because getItemViewType groups
     * rows by the same tests as the branches below. This ensures that a recycled view has the
     * layout and tag its branch expects.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ListItem item = getItemAt(position);

        if (item.category.isMainParent()) {
            ShoppingListViewHolder holder;

            if (convertView == null) {
                convertView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_parent, parent, false);

                holder = new ShoppingListViewHolder();
                holder.nameView = convertView.findViewById(R.id.textView);

                convertView.setTag(holder);
            } else {
                holder = (ShoppingListViewHolder) convertView.getTag();
            }

            holder.nameView.setText(item.category.getLongName());
        } else if (item.category.guid == ListItemSorter.CHECKED_PRODUCTS_ID) {
            // The checked header has no holder, so its two TextViews are looked up on every bind.
            if (convertView == null) {
                convertView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_purchased_header, parent, false);
            }

            TextView view;

            // With nothing left to purchase, the header uses the margin-free TextView; otherwise
            // it uses the one with a margin. The unused view is hidden on every bind because a
            // recycled header may have shown it before.
            if (ShoppingActivity.currentShoppingList.listItemsToPurchase.size() == 0) {
                view = convertView.findViewById(R.id.textView_Header);
                convertView.findViewById(R.id.textView_Header_With_Margin).setVisibility(View.GONE);
            } else {
                view = convertView.findViewById(R.id.textView_Header_With_Margin);
                convertView.findViewById(R.id.textView_Header).setVisibility(View.GONE);
            }

            view.setVisibility(View.VISIBLE);
            view.setText(StringUtils.formatHeader(item.category.getName()));
        } else { // The item is a classical item
            ShoppingListViewHolder holder;

            if (item.category.isCategoryPromo()) {
                // Layout avec clic sur le checkbox
                if (convertView == null) {
                    convertView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_promo, parent, false);

                    holder = new ShoppingListViewHolder();
                    holder.icon = convertView.findViewById(R.id.imageView);
                    holder.nameView = convertView.findViewById(R.id.textView_Name);
                    holder.checkBox = convertView.findViewById(R.id.checkBox);
                    holder.checkboxContainer = convertView.findViewById(R.id.relativeLayout_Checkbox);
                    holder.cashbackView = convertView.findViewById(R.id.textView_Cashback);
                    holder.descriptionView = convertView.findViewById(R.id.textView_Description);
                    holder.syncIcon = convertView.findViewById(R.id.imageView_Synchronization);

                    convertView.setTag(holder);
                } else {
                    holder = (ShoppingListViewHolder) convertView.getTag();
                }

                // The cast requires that promo categories are CategoryCashback instances whose
                // getCashback is non-null.
                float cashbackValue = ((CategoryCashback) item.category).getCashback().amount;

                // With an amount of 0, the badge shows a large "€" and the cashback's own
                // description. Otherwise the description and badge show the amount.
                if (cashbackValue == 0) {
                    holder.cashbackView.setText("€");
                    holder.cashbackView.setTextSize(25f);
                    holder.descriptionView.setText(((CategoryCashback) item.category).getCashback().description);
                } else {
                    // The dot in the formatted amount is replaced with a comma, so a formatted
                    // "2.00" gives the badge text "-2,00 €".
                    holder.descriptionView.setText(this.fragment.getResources().getString(R.string.XXXEuroPromotion, StringUtils.formatAmount(cashbackValue).replace(".", ",")));
                    holder.cashbackView.setText("-" + StringUtils.formatAmount(cashbackValue).replace(".", ",") + " €");
                    holder.cashbackView.setTextSize(10f);
                }
            } else {
                // Layout classique de cellule
                if (convertView == null) {
                    holder = new ShoppingListViewHolder();

                    convertView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_with_note, parent, false);
                    holder.quantityView = convertView.findViewById(R.id.textView_Quantity);
                    holder.icon = convertView.findViewById(R.id.imageView);
                    holder.nameView = convertView.findViewById(R.id.textView_Name);
                    holder.checkBox = convertView.findViewById(R.id.checkBox);
                    holder.checkboxContainer = convertView.findViewById(R.id.relativeLayout_Checkbox);
                    holder.syncIcon = convertView.findViewById(R.id.imageView_Synchronization);

                    convertView.setTag(holder);
                } else {
                    holder = (ShoppingListViewHolder) convertView.getTag();
                }

                // Il y a une quantité à afficher
                if (item.haveQuantityAndNote()) {
                    holder.quantityView.setVisibility(View.VISIBLE);

                    //On affiche le prix si l'option est activée
                    if (App.getInstance().getAppComponent().settings().isShowPrice()) {
                        holder.quantityView.setText(item.getQuantityAndNoteAndPriceSummary(fragment.getContext()));
                    } else {
                        holder.quantityView.setText(item.getQuantityAndNoteSummary());
                    }
                } else {
                    holder.quantityView.setVisibility(View.GONE);
                }
            }

            // rowView and item let the click listeners, which receive only the tapped view, reach
            // the whole row and its ListItem.
            holder.rowView = convertView;
            holder.item = item;

            // On rempli nos éléments d'interface
            holder.nameView.setText(item.category.getLongName());

            // On raye l'élément si nécessaire
            if (item.isPurchased()) {
                holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() & 0x7fffffef);
            }

            // Hidden by default on every bind, so a recycled row does not keep showing a sync
            // icon.
            holder.syncIcon.setVisibility(View.INVISIBLE);

            // The flag is cleared and saved before the animation starts, so later binds of the
            // same item skip it and the animation plays only once.
            if (item.hasJustBeSynchronized) {
                item.hasJustBeSynchronized = false;
                item.save(false, false);

                // Load rotation and fade animations
                final RotateAnimation rotate = (RotateAnimation) AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.rotate_2_turns);
                AlphaAnimation fadeOut = (AlphaAnimation) AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.fade_out);

                // The fade-out starts 1700 ms into the set; when it ends, the listener hides the
                // icon again.
                fadeOut.setStartOffset(1700);

                final ShoppingListViewHolder finalHolder = holder;
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        finalHolder.syncIcon.setVisibility(View.INVISIBLE);
                    }
                });

                // Show sync icon and run animation
                holder.syncIcon.setVisibility(View.VISIBLE);

                //On crée une animation qui combine les 2 premières
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(rotate);
                set.addAnimation(fadeOut);
                holder.syncIcon.clearAnimation();
                holder.syncIcon.setAnimation(set);
            }

            ImageLoader.loadCategoryImageWithFallback(item.category, holder.icon, this.fragment.getContext(), null);

            // Purchased items are drawn at half opacity; others are fully opaque.
            float viewsAlpha = item.isPurchased() ? 0.5f : 1f;

            holder.nameView.setAlpha(viewsAlpha);
            holder.icon.setAlpha(viewsAlpha);

            holder.checkBox.setChecked(item.isPurchased());
            // The checkbox container and the row both carry the holder as tag, so each listener
            // can reach the item. Re-attaching the listeners here also makes both views clickable
            // again after a checkbox tap disabled them.
            holder.checkboxContainer.setTag(holder);
            holder.checkboxContainer.setOnClickListener(onCheckboxClickListener);
            convertView.setOnClickListener(onRowClickListener);
        }

        return convertView;
    }

    private static class ShoppingListViewHolder {
        TextView nameView;
        TextView quantityView;
        ImageView icon;
        CheckBox checkBox;
        RelativeLayout checkboxContainer;
        ImageView syncIcon;
        TextView descriptionView;
        TextView cashbackView;

        ListItem item;
        View rowView;
    }

    private View.OnClickListener onCheckboxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShoppingListViewHolder holder = (ShoppingListViewHolder) v.getTag();
            // The row click and the checkbox are disabled until the next bind, so repeated taps
            // during the 200 ms delay cannot queue the item again or open its details.
            holder.rowView.setOnClickListener(null);
            v.setClickable(false);

            pendingItems.add(holder.item);
            // Each tap posts its own run of applyPendingChanges. The first run drains every queued
            // item; later runs find the queue empty and only refresh.
            handler.postDelayed(applyPendingChanges, 200);
        }
    };

    private View.OnClickListener onRowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShoppingListViewHolder holder = (ShoppingListViewHolder) v.getTag();
            ListItem item = holder.item;

            // Leaflet categories open the leaflet screen, and other non-promo categories open
            // Infos. In both cases the item is first stored in ShoppingActivity.currentListItem.
            if (item.category.isLeafletCategory()) {
                ShoppingActivity.currentListItem = item;

                // Afficher le prospectus
                fragment.startActivity(new Intent(fragment.getContext(), KnippedLeafletActivity.class));
            } else if (!item.category.isCategoryPromo()) {
                ShoppingActivity.currentListItem = item;
                // Display information
                fragment.startActivity(new Intent(fragment.getContext(), Infos.class));
            } else {
                CategoryCashback categoryCashback = (CategoryCashback) item.category;

                // A promo whose cashback is missing or inactive is removed from the list and the
                // list refreshed, instead of opening any screen.
                if (categoryCashback.getCashback() == null || !categoryCashback.getCashback().isActive()) {
                    ShoppingActivity.currentShoppingList.removeFromList(item);
                    fragment.refreshItems();
                } else {
                    ShoppingActivity.currentListItem = item;

                    // The promo is handed over through static fields of CashbackActivityBase that
                    // are set before the activity starts.
                    CashbackActivityBase.categoryCashback = (CategoryCashback) item.category;
                    CashbackActivityBase.cashback = CashbackActivityBase.categoryCashback.getCashback();

                    if (CashbackActivityBase.cashback != null) {
                        Class activityClass;

                        // Stamp cashbacks open SavingsActionDetails; all others open
                        // CashbackDetails. An analytics event carrying the cashback id follows the
                        // launch.
                        if (categoryCashback.getCashback().isStamp) {
                            activityClass = SavingsActionDetails.class;
                        } else {
                            activityClass = CashbackDetails.class;
                        }

                        Intent intent = new Intent(fragment.getActivity(), activityClass);
                        fragment.startActivity(intent);

                        App.getInstance().getAppComponent().eventTracker().trackEvent("Cashback", "ShowPromoFromShopList", CashbackActivityBase.cashback.id.toString());
                    }

                }
            }
        }
    };

    /****************/
    /**** BATCH ****/
    /****************/
    private ArrayList<ListItem> pendingItems = new ArrayList<>();
    /**
     * Created without a Looper argument, so it is bound to the thread that builds the adapter;
     * queued runnables run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Runs 200 ms after a checkbox tap and applies all taps queued so far, then refreshes the list
     * once.
     */
    private Runnable applyPendingChanges = new Runnable() {
        @Override
        public void run() {
            ListItem item;

            // Check or uncheck list items
            while (pendingItems.size() > 0) {
                // Items are taken from the end and removed only after processing, so the queue
                // empties in reverse tap order.
                item = pendingItems.get(pendingItems.size() - 1);

                // Toggles the purchased state; only checking a promo item, not unchecking it,
                // publishes its cashback through CategoryCashbackCache.
                if (item.isPurchased()) {
                    item.setPurchased(false);
                } else {
                    item.setPurchased(true);

                    if (item.category.isCategoryPromo()) {
                        CategoryCashbackCache.publishAsCategory((CategoryCashback) item.category);
                    }
                }

                item.save(true, true);

                // The badge update is skipped when there is no current shopping list; otherwise
                // the host must be a Tab_Fragments.
                if (ShoppingActivity.currentShoppingList != null) {
                    Tab_Fragments tab = (Tab_Fragments) fragment.getActivity();
                    tab.updateListBadge(ShoppingActivity.currentShoppingList.listItemsToPurchase.size());
                }

                pendingItems.remove(pendingItems.size() - 1);
            }

            // Refresh the shopping list
            fragment.refreshItems();
        }
    };
}
