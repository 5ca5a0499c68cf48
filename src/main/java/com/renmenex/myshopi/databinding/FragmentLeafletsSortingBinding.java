/*
 * Abstract binding for fragment_leaflets_sorting that holds an OK text, a title and a filters
 * RecyclerView. A subclass maps the views and passes them to the protected constructor. The static
 * inflate methods inflate the layout with no parent and cast the result to this type.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

public abstract class FragmentLeafletsSortingBinding extends ViewDataBinding {

    public final TextView buttonOk;

    public final RecyclerView filtersList;

    public final TextView title;

    /**
     * Only stores the views it receives; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentLeafletsSortingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView buttonOk, RecyclerView filtersList, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.buttonOk = buttonOk;
        this.filtersList = filtersList;
        this.title = title;
    }

    public static FragmentLeafletsSortingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLeafletsSortingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached tree with no parent layout
        // params; the cast works only if the binding made for this layout is a subclass of this
        // type.
        return (FragmentLeafletsSortingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_leaflets_sorting, null, false, bindingComponent);
    }
}
