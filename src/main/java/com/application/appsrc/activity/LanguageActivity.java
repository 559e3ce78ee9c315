/*
 * Shows a selectable list of languages, with a toolbar, a text view and a banner ad. onCreate
 * builds the view binding once and marks the language whose index is stored in GCMPreferences as
 * selected. It then hands the list and its item callbacks to an ItemListAdapter on the
 * RecyclerView. Leaving the screen takes one of two paths. With the "come_from" extra it closes
 * the activities below it in the same affinity; otherwise it records that the language page was
 * shown and returns RESULT_OK.
 */
package com.application.appsrc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import locale.LanguageUtils;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityLanguageBinding;

import engine.app.adshandler.AHandler;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.OnBannerAdsIdLoaded;

import language.LanguageAdapterCallback;
import language.LanguageClickListener;
import language.LanguageSelectionListener;
import app.language.LanguageModel;

import app.itemlist.ItemListAdapter;

import logging.LogUtil;

import java.util.ArrayList;

public final class LanguageActivity extends AppCompatActivity implements OnBannerAdsIdLoaded {

    public static final int DEFAULT_INDEX = 0;
    public GCMPreferences preferences;
    public int selectedLanguage;
    /**
     * Same list object that the adapter receives, so the selected flag set on a LanguageModel
     * entry is seen through both.
     */
    public ArrayList languageList;
    public ActivityLanguageBinding binding;
    public ItemListAdapter adapter;
    /**
     * Read from the "come_from" extra in onCreate, defaulting to false; it decides both the
     * navigation icon and what the back press does.
     */
    public boolean comeFromIntent;

    /**
     * Neither banner callback does any work; the banner view is added directly in onCreate.
     */
    @Override
    public final void loadandshowBannerAds() {

    }

    @Override
    public final void onBannerFailToLoad() {

    }

    /**
     * Marks the language page as shown, then returns RESULT_OK with the launching intent as result
     * data.
     */
    public final void finishWithResult() {
        if (this.preferences != null) {
            preferences.languagePageShown(true);
        }
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public final void onBackPressed() {
        // finishAffinity finishes this activity and the ones below it in the task with the same
        // affinity, so no result is returned on this path.
        if (comeFromIntent) {
            finishAffinity();
        } else {
            finishWithResult();
        }
        // Runs on both paths, after the activity has already been asked to finish.
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The labelled block lets a complete set of lookups jump past the throw. Each lookup first
        // stores its ID in missingId, so a null result falls through carrying the ID of the first
        // absent view.
        bindViews:
        {
            // The binding is built only once; when it is already set, inflation and all lookups
            // are skipped.
            if (this.binding == null) {
                View view = getLayoutInflater().inflate(R.layout.activity_language, null, false);
                int missingId = R.id.languageAdsLayout;
                LinearLayoutCompat adsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.languageAdsLayout);
                if (adsLayout != null) {
                    missingId = R.id.doneText;
                    TextView textview = (TextView) ViewBindings.findChildViewById(view, R.id.doneText);
                    if (textview != null) {
                        missingId = R.id.languageRecycler;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.languageRecycler);
                        if (recyclerView != null) {
                            // The root is cast only after the RecyclerView is found, so the
                            // inflated root has to be a ConstraintLayout or this line throws
                            // ClassCastException.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            missingId = R.id.languageTitle;
                            AppCompatTextView txttitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.languageTitle);
                            if (txttitle != null) {
                                missingId = R.id.languageToolbar;
                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.languageToolbar);
                                if (materialToolbar != null) {
                                    this.binding = new ActivityLanguageBinding(constraintLayout,
                                            adsLayout,
                                            textview,
                                            recyclerView,
                                            materialToolbar,
                                            3);
                                    break bindViews;
                                }
                            }
                        }
                    }
                }

                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        ActivityLanguageBinding binding = this.binding;
        setContentView(binding != null ? binding.root : null);
        comeFromIntent = getIntent().getBooleanExtra("come_from",false);
        if (preferences == null) {
            preferences = new GCMPreferences(this);
        }
        if (this.adapter == null) {
            this.adapter = new ItemListAdapter();
        }
        // With the extra the navigation icon is removed; without it a drawable loaded through
        // ColorCompat is set.
        if(comeFromIntent){
            if (binding != null) {
                binding.toolbar.setNavigationIcon(null);
            }
        }else{
            if (binding != null) {
                binding.toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_icon));
            }
        }
        if (binding != null) {
            int languageIndex = 0;
            ArrayList list = null;
            // preferences was created just above if it was null, so in this method the list is
            // loaded here.
            if (preferences != null) {
                languageIndex = preferences.getLanguage();
                LogUtil.logWithValue(languageIndex, "initLanguageRecyclerView A14 : ", "LanguageActivity");
                this.selectedLanguage = languageIndex;
                list = LanguageUtils.getLanguageList(this);
                // The stored value is used directly as a list index: a stored 2 selects the third
                // entry, and a value outside the list makes get throw IndexOutOfBoundsException.
                LanguageModel language = (LanguageModel) list.get(selectedLanguage);
                language.setLanguageSelected(true);
            }
            this.languageList = list;

            /**
             * Setup the language adapter to populate the list of languages
             * */
            if (this.adapter != null) {
                // Items, view creator and bind callback are all set before the adapter is attached
                // to the RecyclerView below.
                this.adapter.setItems(list);
            }
            if (this.adapter != null) {
                this.adapter.setViewCreator(new LanguageAdapterCallback(0));
            }
            if (this.adapter != null) {
                this.adapter.setBindCallback(new LanguageSelectionListener(this));
            }
            binding.recyclerView.setAdapter(this.adapter);
        }
        // The text view and the toolbar's navigation button use the same LanguageClickListener
        // class and differ only in the int passed with the activity: 1 here, 0 below.
        if (this.binding != null) {
            this.binding.textView.setOnClickListener(new LanguageClickListener(this, 1));
        }
        if (this.binding != null) {
            this.binding.toolbar.setNavigationOnClickListener(new LanguageClickListener(this, DEFAULT_INDEX));
        }
        // The banner view from AHandler is appended to the linear layout and tagged with the
        // language page's analytics constant.
        if (this.binding != null) {
            this.binding.linearLayout.addView(AHandler.getInstance().getBannerRectangle(
                    this, EngineAnalyticsConstant.Companion.getGA_LANGUAGE_PAGE()));
        }
    }
}
