/*
 * Extends Produit with a selection: a quantite, a chosen couleurSelect and tailleSelect, and a
 * separate nested produit reference. One object therefore carries both the inherited Produit
 * fields and a nested Produit, which the constructors fill independently.
 */
package com.velritra.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Panier extends Produit implements Serializable {

    public Produit produit;
    public Integer quantite;
    public String couleurSelect, tailleSelect;

    public Panier(){}

    /**
     * Sets only quantite and produit, leaving every inherited field and both selections null, so
     * the data is reached through getProduit() rather than the inherited getters.
     */
    public Panier(Integer quantite, Produit produit) {
        this.quantite = quantite;
        this.produit = produit;
    }

    public Panier(String id, String nom, String image0, String image, String image2, String thumb0, String thumb, String thumb2, String description, String boutique, String boutiqueId, String boutiqueLieux, Integer prix, Integer promo, Integer commission, ArrayList<String> categorie, Integer quantite, Produit produit, ArrayList<String> couleur, ArrayList<String> taille, Boolean available) {
        // The inherited fields and the nested produit may end up holding different values, and
        // couleurSelect and tailleSelect are still null after this constructor.
        super(id, nom, image0, image, image2, thumb0, thumb, thumb2, description, boutique, boutiqueId, boutiqueLieux, prix, promo, commission, categorie, couleur, taille, available);
        this.quantite = quantite;
        this.produit = produit;
    }

    public String getCouleurSelect() {
        return couleurSelect;
    }
    public Produit getProduit() {
        return produit;
    }
    public Integer getQuantite() {
        return quantite;
    }
    public String getTailleSelect() {
        return tailleSelect;
    }

    public void setCouleurSelect(String couleurSelect) {
        this.couleurSelect = couleurSelect;
    }
    public void setProduit(Produit produit) {
        this.produit = produit;
    }
    public void setQuantite(Integer quantite) {
        this.quantite = quantite;
    }
    public void setTailleSelect(String tailleSelect) {
        this.tailleSelect = tailleSelect;
    }
}
