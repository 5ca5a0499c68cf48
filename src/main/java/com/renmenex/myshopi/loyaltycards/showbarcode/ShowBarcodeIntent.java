/*
 * An Intent subclass with no members of its own; the lint suppression covers the Parcelable
 * creator check.
 */
package com.renmenex.myshopi.loyaltycards.showbarcode;

import android.annotation.SuppressLint;
import android.content.Intent;

@SuppressLint("ParcelCreator")
public class ShowBarcodeIntent extends Intent {
}
