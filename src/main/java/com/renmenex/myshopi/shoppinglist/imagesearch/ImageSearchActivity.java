/*
 * Lets the user search for images by keyword and pick one as the result. onCreate injects the
 * search service, wires up the text field, button and grid, and starts a search at once when the
 * intent carries a keyword. searchImages runs the service call on an IO thread and gathers
 * thumbnail URLs on the main thread; completion fills the grid adapter, and an error shows a
 * connection message. Tapping a loaded cell saves its bitmap on a worker thread and returns its
 * URI and the typed text through setResult. A search still running at onStop is cancelled and run
 * again in onRestart.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;

import rx.Subscription;
import timber.log.Timber;

public class ImageSearchActivity extends BaseNetworkActivity implements View.OnClickListener, AbsListView.OnScrollListener, TextView.OnEditorActionListener {

    /**
     * Static so the static showResults, called from UpdateAdapterAction, can reach it. Each
     * onCreate replaces it with the new activity's adapter.
     */
    private static ImageAdapter adapter;
    /**
     * Package-private so ActivityMembersInjector can assign it. It is set at the start of
     * onCreate, before any search can run.
     */
    ImageSearchService searchService;
    /**
     * Shared by all instances and holds the dialog of the latest search that showed one.
     * showError, showResults and onStop dismiss it.
     */
    private static ProgressDialog progressDialog;
    private Button searchButton;
    private EditText mEditText;
    /**
     * Handle of the latest search, kept so onStop can cancel it while it is still active.
     */
    private Subscription mSubscription;
    /**
     * Set when onStop cancels an active search; onRestart clears it and runs the search again.
     */
    private boolean mSearchInterrupted;
    private TextView mTextViewEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen first, because searchImages below reads searchService and that
        // field stays null until this call assigns it.
        ImageSearchComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectMembers(this);

        setContentView(R.layout.bing_image);
        setupDefaultToolbar();

        Intent i = getIntent();
        // The keyword fills the search field. The field's text, possibly edited later, is returned
        // as the new category name.
        String category = i.getStringExtra("keyword");

        mEditText = (EditText)findViewById(R.id.editText);
        mEditText.setText(category);
        mEditText.setOnEditorActionListener(this);

        mTextViewEmpty = (TextView)findViewById(R.id.textView_Empty);


        adapter = new ImageAdapter();
        GridView gridView = (GridView)findViewById(R.id.gridView);
        // The empty view shows while the adapter has no items. searchImages sets its text to the
        // no-image message and showError sets it to the no-connection message.
        gridView.setEmptyView(mTextViewEmpty);
        gridView.setOnScrollListener(this);
        gridView.setAdapter(adapter);

        searchButton = (Button)findViewById(R.id.bt_Search);
        searchButton.setOnClickListener(this);

        // A search starts straight away only when a keyword came in. With an empty field nothing
        // is queried until the user types.
        if (mEditText.getText().toString().length() > 0) {
            searchImages();
        } else {
            KeyboardHelper.hideKeyboard(this, mEditText);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(final View v) {

        // Only the search button is handled, and an empty field is ignored so no empty query is
        // sent.
        if (v == searchButton) {
            if (!mEditText.getText().toString().isEmpty()) {
                KeyboardHelper.hideKeyboard(getBaseContext(), mEditText);
                searchImages();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // The keyboard hides only when a finger starts dragging the grid. Flings and the idle
        // state leave it alone.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            KeyboardHelper.hideKeyboard(getBaseContext(), mEditText);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the keyboard's search action starts a query. Returning false leaves the event
        // unconsumed, so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
            KeyboardHelper.hideKeyboard(getBaseContext(), mEditText);
            searchImages();
        }
        return false;
    }


    private void searchImages() {

        // Resets the empty-view text, which showError may have set to the connection message on an
        // earlier attempt.
        mTextViewEmpty.setText(getString(R.string.noImage));
        if (!mEditText.getText().toString().isEmpty()) {

            // Touches outside are disabled just below, so the user can cancel this indeterminate
            // dialog only with the back key, and cancelling closes the whole activity.
            progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.queryingBingImage), true, true, new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    progressDialog.dismiss();
                    finish();
                }
            });

            progressDialog.setCanceledOnTouchOutside(false);
        }

        // Each search gets a fresh list, so a rerun does not append to earlier results, and the
        // adapter keeps this same list once completion hands it over. subscribeOn puts the service
        // call on the IO scheduler, and observeOn moves every later stage and all three callbacks
        // to the main thread, where adapter and dialog updates are allowed. Example: a response
        // with 3 results is mapped to its result list, split into 3 emissions, each reduced to a
        // thumbnail string and appended, and completion then shows all 3 in the grid.
        final ArrayList<String> arrayList=new ArrayList<>();

        // Collects the thumbnail URLs of the results, then hands them to the adapter once the stream completes
        mSubscription= searchService.search(mEditText.getText().toString())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(ResultsExtractor.getInstance())
                .flatMap(ListToObservable.getInstance())
                .map(ThumbnailExtractor.getInstance())
                .subscribe(AddToListAction.create(arrayList), ErrorAction.create(this), UpdateAdapterAction.create(arrayList));
    }




    /**
     * Runs on the main thread through ErrorAction. The grid keeps any items it already had; only
     * the empty-view text changes, the dialog closes and the error is logged.
     */
    void showError(Throwable throwable) {
        mTextViewEmpty.setText(getString(R.string.noActiveConnection));
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Timber.e(throwable);
    }

    /**
     * Static because UpdateAdapterAction calls it without an activity reference. It passes the
     * list to the static adapter, so the grid of the most recently created activity shows the
     * results.
     */
    static void showResults(ArrayList<String> arrayList) {

        adapter.setItems(arrayList);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Grid adapter over thumbnail URLs. It loads each cell's image with Glide and makes a cell
     * clickable only once its bitmap has arrived.
     */
    class ImageAdapter extends BaseAdapter {

        /**
         * Starts empty, so getCount is 0 and the empty view shows until the first results arrive.
         */
        private ArrayList<String> items = new ArrayList<String>();
        /**
         * One listener is shared by all cells; it passes the clicked root view back to
         * onItemClick.
         */
        private View.OnClickListener itemClickListener = ItemClickListener.create(this);

        private ImageAdapter() {
        }

        public void setItems(ArrayList<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new cell gets a holder stored as the tag of both its root and its image view. A
            // recycled cell reads the root's tag and then that image view's tag, which is the same
            // holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater vi = getLayoutInflater();
                convertView = vi.inflate(R.layout.bing_image_item, parent, false);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
                viewHolder.rootView = convertView;
                viewHolder.imageView = imageView;
                imageView.setTag(viewHolder);
                convertView.setTag(viewHolder);
            } else {
                ViewHolder holder = (ViewHolder) convertView.getTag();
                viewHolder = (ViewHolder) holder.imageView.getTag();
            }

            final ViewHolder viewHolder_ = viewHolder;
            final String aArrayList = items.get(position);
            // Cancels the load still bound to a recycled cell, so an older URL that finishes late
            // cannot overwrite this position's image.
            if (viewHolder.target != null) {
                Glide.clear(viewHolder.target);
            }
            viewHolder.target = Glide
                    .with(ImageSearchActivity.this)
                    .load(aArrayList)
                    .asBitmap()
                    .placeholder(getResources().getDrawable(R.drawable.ic_placeholder_grey))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // While an image is loading or after it fails, the cell has no click
                            // listener, so only a cell showing a downloaded bitmap can be picked.
                            viewHolder_.rootView.setOnClickListener(null);
                            viewHolder_.imageView.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            viewHolder_.rootView.setOnClickListener(null);
                            viewHolder_.imageView.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                            viewHolder_.imageView.setImageBitmap(resource);
                            // Clicks are enabled only after setImageBitmap, so onItemClick finds
                            // the image view holding this bitmap.
                            viewHolder_.rootView.setOnClickListener(itemClickListener);
                        }
                    });
            return convertView;
        }

        /**
         * The clicked view is the cell root, whose tag is its holder. The holder's image view
         * supplies the drawable to save.
         */
        void onItemClick(View view) {
            saveImageFromView((ImageView) ((ViewHolder) view.getTag()).imageView);
        }

        private class ViewHolder {
            View rootView;
            ImageView imageView;
            /**
             * The Glide target loading into this cell, kept so getView can clear it when the cell
             * is reused.
             */
            SimpleTarget<Bitmap> target;
        }
    }

    /**
     * With no drawable, the activity closes without setting a result. Otherwise saving and
     * returning the result run on a new thread.
     */
    private void saveImageFromView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();

        if (drawable != null) {
            Thread thread = new Thread(SetResultRunnable.create(this, drawable));
            thread.start();
        } else {
            finish();
        }
    }

    /**
     * Runs on the thread started by saveImageFromView. The cast holds because the cell received
     * its image through setImageBitmap, which wraps the bitmap in a BitmapDrawable. If saving
     * yields no URI, the result is still RESULT_OK, with a null image URI and the field's current
     * text as the category name.
     */
    void returnImageResult(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        String imageUriFromWeb = null;
        Uri imageUri = FileUtils.saveBitmap(bitmap, getBaseContext());
        if (imageUri != null) {
            imageUriFromWeb = imageUri.toString();
        }

        setResult(RESULT_OK, new Intent()
                .putExtra("searchOnWebImageUri", imageUriFromWeb)
                .putExtra("searchOnWebNewCategoryName", mEditText.getText().toString()));
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // An in-flight search is dropped on stop and restarted in onRestart.
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            // Reached only while the subscription is still active. Unsubscribing stops further
            // emissions and callbacks, the flag makes onRestart repeat the query, and the dialog
            // of the dropped search is closed.
            mSubscription.unsubscribe();
            mSearchInterrupted = true;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared first, so one interruption leads to exactly one rerun, using
        // whatever text is in the field at that moment.
        if (mSearchInterrupted) {
            mSearchInterrupted = false;
            searchImages();
        }
    }
}
