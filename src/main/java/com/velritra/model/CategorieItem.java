/*
 * Pairs an int image value with a name, both set at construction and read through getters.
 */
package com.velritra.model;

/**
 * One of the fixed home categories: a drawable resource and a name.
 */
public class CategorieItem {

    /**
     * An int, unlike Categorie's String image.
     */
    public int image;
    public String nom;

    public CategorieItem(int image, String nom) {
        this.image = image;
        this.nom = nom;
    }

    public int getImage() {
        return image;
    }
    public String getNom() {
        return nom;
    }
}
