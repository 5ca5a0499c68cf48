/*
 * Epoxy model for one sort option row: bind fills the icon, title and description from its
 * SortingOption and shows the selected flag on a radio button. A click on the row reports the
 * option's value to the Listener unless the row is already checked. SortingOptionsAdapter flips
 * the selected flags and asks for a rebind.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.airbnb.epoxy.SimpleEpoxyModel;

public class SortingOptionModel extends SimpleEpoxyModel {

        private SortingOption option;
        private boolean selected;
        private Listener listener;

        public SortingOptionModel(SortingOption options, boolean selected, Listener listener) {
            super(R.layout.leaflets_sorting_option);
            this.option = options;
            this.selected = selected;
            this.listener = listener;
        }

        @Override
        public void bind(View view) {
            super.bind(view);

            ((ImageView) view.findViewById(R.id.image)).setImageResource(option.getIcon());
            ((TextView) view.findViewById(R.id.title)).setText(option.getTitle());
            ((TextView) view.findViewById(R.id.description)).setText(option.getDescription());

            RadioButton radioButton = (RadioButton) view.findViewById(R.id.selected);
            radioButton.setChecked(selected);
            // The radio button only displays the state; the whole row takes the click, so the
            // button must not consume it.
            radioButton.setClickable(false);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionClicked(v);
                }
            });
        }

        private void onOptionClicked(View v) {
            RadioButton rb = (RadioButton) v.findViewById(R.id.selected);
            // Clicking the row that is already selected does nothing, so the listener hears only
            // real changes.
            if(!rb.isChecked()){
                listener.onSortingSelected(option.getValue());
            }
        }

        @Override
        public void unbind(View view) {
            super.unbind(view);
            // Removing the click listener on unbind keeps a recycled row from calling this model.
            view.setOnClickListener(null);
        }

        @Override
        public int hashCode() {
            // The hash is the option value plus 1 when selected, so date (2) selected gives 3 and
            // unselected gives 2; a change of selection changes the hash used by diffing.
            return option.getValue() + (selected ? 1 : 0);
        }

        public SortingOption getOption() {
            return option;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    public interface Listener {
        void onSortingSelected(int value);
    }
}
