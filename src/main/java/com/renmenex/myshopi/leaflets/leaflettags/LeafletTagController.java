/*
 * Turns a list of leaflet tags into Epoxy models for a grid and reports clicks back to the screen.
 * setTags builds one LeafletTagModelBuilder per tag, holding a glyph from iconFor, the tag name
 * and a click listener that calls onTagSelected on the screen. clearTags drops every model.
 * Diffing is enabled, so changes to the grid are worked out from the models' equals and hashCode.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import android.view.View;

import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.airbnb.epoxy.EpoxyAdapter;

import java.util.List;

/**
 * Adapter Epoxy qui contient l'ensemble des tags disponibles
 */
public class LeafletTagController extends EpoxyAdapter {
    private final LeafletTagContract.LeafletTagsScreen view;

    /**
     * Constructeur de la classe
     *
     * @param view vue à qui notifier les interactions utilisateur
     */
    public  LeafletTagController(LeafletTagContract.LeafletTagsScreen view) {
        this.view = view;
        enableDiffing();
    }

    public void setTags(List<LeafletTag> modelList) {
        // Models are appended to those already held, so a reload that should replace the grid
        // needs clearTags first, as the presenter's refresh paths do.
        for (final LeafletTag tag : modelList){
            addModel(new LeafletTagModelBuilder()
                    .icon(iconFor(tag.getImageName()))
                    .title(tag.getName())
                    .listener((View view) -> onTagClicked(tag, view)));
        }
    }

    private void onTagClicked(LeafletTag tag, final View view) {
        this.view.onTagSelected(tag);
    }

    public void clearTags() {
        // models is the adapter's own list. notifyModelsChanged then lets the diffing update the
        // grid after the bulk removal.
        models.clear();
        notifyModelsChanged();
    }

    /**
     * Maps a tag's image name to a one-character string that LeafletTagView shows in the font
     * loaded from assets. Matching is exact and case sensitive: for example "Jucarii" and
     * "jucarii" differ. Any unknown name falls to the default, and a null name throws
     * NullPointerException from the switch.
     */
    private String iconFor(String imageName) {
        switch (imageName) {
            case "sport":
                return "\ue601";
            case "beauty":
                return "\ue600";
            case "diy":
                return "\ue602";
            case "electro":
                return "\ue603";
            case "game":
                return "\ue604";
            case "garden":
                return "\ue605";
            case "home":
                return "\ue606";
            case "jouet":
                return "\ue607";
            case "mode":
                return "\ue608";
            case "other":
                return "\ue609";
            case "supermarkt":
                return "\ue60a";
            case "auto":
                return "\ue60b";
            case "flight":
                return "\ue60c";
            case "culture":
                return "\ue60d";
            case "autoro":
                return "\ue60f";
            case "Jucarii":
                return "\ue610";
            case "cash":
                return "\ue611";
            case "Magproximitate":
                return "\ue612";
            case "Telefonie":
                return "\ue613";
            case "farmacie":
                return "\ue614";
            case "bbq":
                return "\ue90f";
            case "carnaval":
                return "\ue90d";
            case "easter":
                return "\ue910";
            case "father":
                return "\ue911";
            case "halloween":
                return "\ue90c";
            case "mother":
                return "\ue90a";
            case "myshopizine":
                return "\ue90e";
            case "backToSchool":
                return "\ue909";
            case "sint":
                return "\ue90b";
            case "batibauw":
                return "\ue905";
            case "champagne":
                return "\ue907";
            case "sale":
                return "\ue904";
            case "valentine":
                return "\ue908";
            case "wineFestival":
                return "\ue903";
            case "allTag":
                return "\ue902";
            default:
                return "\ue60e";
        }
    }
}
