/*
 * Lets the user choose, category by category, whether shelves are displayed, in a list that
 * expands like a tree. It starts with the non-seasonal root children. A row's arrow inserts that
 * category's children just below it, or removes them and every deeper row again. Checkbox changes
 * are kept in the changes map and only written to each category's extension when the positive
 * button is pressed; the negative button discards them. The rows always show a staged value before
 * the stored one.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.DimensionUtils;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShelvesDisplayed extends BaseNetworkActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_shelves_displayed);
        setupDefaultToolbar();

        positiveButton = (Button) findViewById(R.id.bt_Positive);
        positiveButton.setOnClickListener(this);
        negativeButton = (Button) findViewById(R.id.bt_Negative);
        negativeButton.setOnClickListener(this);

        for (Category category : CategoryManager.getRoot().getChilds())
            if (!category.isSeasonal) categories.add(category);

        adapter = new ShelvesDisplayedCallback();

        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == negativeButton)
            finish();
        else if (v == positiveButton) {
            saveChanges();
            finish();
        }
    }

    /**
     * Only categories the user toggled are written, and each is saved on its own. The value is the
     * one staged in changes.
     */
    private void saveChanges() {
        for (Map.Entry<Category, Boolean> entry : changes.entrySet()) {
            Category category = entry.getKey();
            category.categoryExtension.isShelvesDisplayed = changes.get(category);
            category.categoryExtension.save();
        }
    }

    class ShelvesDisplayedCallback extends BaseAdapter {

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * The categories whose children are currently inserted. It decides both the arrow rotation
         * and whether a click expands or collapses.
         */
        ArrayList<Category> expandedCategories = new ArrayList<>();

        private View.OnClickListener arrowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder holder = (ViewHolder) v.getTag();
                Category currentCategory = holder.category;

                // Expanding puts the children right after their parent. For example, [A,B,C] with
                // B's children [B1,B2] becomes [A,B,B1,B2,C].
                if (!expandedCategories.contains(currentCategory)) {
                    //Slide the list to add the parent's children
                    categories.addAll(categories.indexOf(currentCategory) + 1, currentCategory.getParentChilds());
                    expandedCategories.add(currentCategory);
                    adapter.notifyDataSetChanged();
                } else {
                    // Collapsing removes the direct children, and any of them that were expanded
                    // lose that state.
                    categories.removeAll(currentCategory.getParentChilds());
                    expandedCategories.remove(currentCategory);

                    //Remove every other category which orphaned if a parent was removed
                    expandedCategories.removeAll(currentCategory.getParentChilds());

                    // Removes any row whose parent is neither root nor still in the list, meaning
                    // deeper descendants of the rows just removed. Children are always inserted
                    // after their parent, so one forward pass also catches grandchildren. The i--
                    // rechecks the row that shifts into slot i. For example, [A,B,B1,B1a,C] after
                    // removing B1 becomes [A,B,B1a,C], and then B1a is dropped.
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getParent() != CategoryManager.getRoot() && !categories.contains(categories.get(i).getParent())) {
                            expandedCategories.remove(categories.get(i));
                            categories.remove(i);
                            i--;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };

        /**
         * Stages the new value even if it matches the stored one, so saving writes it anyway. It
         * also greys or blackens the name and sends a Show or Hide tracking event.
         */
        final void onCheckBoxClicked(View v) {
            Category category = ((ViewHolder) v.getTag()).category;
            changes.put(category, ((CheckBox) v).isChecked());

            int color;
            String action;
            if (((CheckBox) v).isChecked()) {
                action = "ShowCategory";
                color = getResources().getColor(R.color.black);
            } else {
                action = "HideCategory";
                color = getResources().getColor(R.color.grey_hint);
            }

            TextView nameView = ((ViewHolder) v.getTag()).nameView;
            nameView.setTextColor(color);

            App.getInstance().getAppComponent().eventTracker()
                    .trackEvent("ShoppingList", action, nameView.getText().toString());
        }

        private View.OnClickListener checkClickListener = v -> onCheckBoxClicked(v);

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Category category = categories.get(i);
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.settings_shelves_displayed_item, viewGroup, false);

                holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);

                holder.iconView = (ImageView) view.findViewById(R.id.imageView);
                holder.nameView = (TextView) view.findViewById(R.id.textView);
                holder.arrowView = (ImageView) view.findViewById(R.id.image_arrow);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.category = category;

            // A staged value wins over the stored one, so scrolling a row out of view and back
            // does not undo an unsaved toggle.
            boolean checked = changes.containsKey(category) ? changes.get(category) : category.isShelvesDisplayed();
            if (checked) {
                holder.nameView.setTextColor(getResources().getColor(R.color.black));
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.grey_hint));
            }
            holder.checkBox.setChecked(checked);
            holder.checkBox.setTag(holder);

            holder.nameView.setText(category.getName());
            com.renmenex.myshopi.shoppinglist.support.ImageLoader.loadCategoryImageWithFallback(category, holder.iconView, getBaseContext(), null);

            //Set left margin depending on the level
            int level = category.getParentLevel();
            ((RelativeLayout.LayoutParams) holder.arrowView.getLayoutParams()).leftMargin = (int) ((level - 1) * DimensionUtils.dpToPx(getResources(), 15));


            //Rotate the arrow down if the category is expanded
            if (expandedCategories.contains(category)) {
                Animation downArrow = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate_90);
                holder.arrowView.startAnimation(downArrow);
            } else {
                holder.arrowView.clearAnimation();
            }

            // Rows without children hide the arrow but keep their space, so names stay lined up.
            if (!category.hasParentChild())
                holder.arrowView.setVisibility(View.INVISIBLE);
            else
                holder.arrowView.setVisibility(View.VISIBLE);

            // The holder is tagged on both the arrow and the checkbox so their listeners can find
            // the row's current category.
            holder.arrowView.setTag(holder);
            holder.arrowView.setOnClickListener(arrowClickListener);

            (holder.checkBox).setOnClickListener(checkClickListener);

            return view;
        }

        /**
         * Holds a row's views and the category it is currently bound to, which changes each time
         * the row is recycled.
         */
        private class ViewHolder {
            CheckBox checkBox;
            ImageView arrowView;
            TextView nameView;
            ImageView iconView;

            Category category;

        }
    }

    private ShelvesDisplayedCallback adapter;
    private ArrayList<Category> categories = new ArrayList<>();
    /**
     * Unsaved checkbox states, keyed by category. Only these entries are written by saveChanges.
     */
    private HashMap<Category, Boolean> changes = new HashMap<>();

    private Button positiveButton, negativeButton;

}
